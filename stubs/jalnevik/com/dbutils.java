// Stand-in for the DBUtils library module: the first row of a query as a Map (lower-case column names).
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class dbutils {
	public static String _process_globals() throws Exception {
		return "";
	}

	/** An uninitialized Map when the query gives no row. */
	public static Map _querymap(BA _ba, SQL _sql, String _query, String[] _stringargs) throws Exception {
		Map _res = new Map();
		SQL.ResultSetWrapper _cur = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql.ExecQuery2(_query, _stringargs));
		if (_cur.NextRow()) {
			_res.Initialize();
			for (int _i = 0; _i < _cur.getColumnCount(); _i++)
				_res.Put(_cur.GetColumnName(_i).toLowerCase(BA.cul), _cur.GetString(_cur.GetColumnName(_i)));
		}
		_cur.Close();
		return _res;
	}
}
