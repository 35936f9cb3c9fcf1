// Stand-in for the B4X DateUtils library module: days between two dates, names of the day and the month.
package b4a.example;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;

public class dateutils {
	/**
	 * Only Days is kept here, unlike the library's Period type, which also has Years, Months,
	 * Hours, Minutes and Seconds.
	 */
	public static class _period {
		public boolean IsInitialized;
		public int Days;

		public void Initialize() {
			IsInitialized = true;
			Days = 0;
		}

		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	public static String _process_globals() throws Exception {
		return "";
	}

	/** Whole days from _start to _end in local time (negative when _end comes first). */
	public static _period _periodbetweenindays(BA _ba, long _start, long _end) throws Exception {
		_period _p = new _period();
		_p.Initialize();
		TimeZone _tz = TimeZone.getDefault();
		_p.Days = (int) ((_end + _tz.getOffset(_end) - _start - _tz.getOffset(_start)) / DateTime.TicksPerDay);
		return _p;
	}

	public static String _getdayofweekname(BA _ba, long _ticks) throws Exception {
		return new SimpleDateFormat("EEEE").format(_ticks);
	}

	public static String _getmonthname(BA _ba, long _ticks) throws Exception {
		return new SimpleDateFormat("MMMM").format(_ticks);
	}
}
