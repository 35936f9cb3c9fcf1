// Stand-in for the Basic4Android Timer: raises <event>_Tick on the main looper every Interval ms while Enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer implements Runnable {
	private BA ba;
	private String event;
	private long interval;
	private boolean enabled;

	public void Initialize(BA ba, String eventName, long interval) {
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
	}

	public boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(boolean value) {
		enabled = value;
		BA.handler.removeCallbacks(this);
		if (value)
			BA.handler.postDelayed(this, interval);
	}

	public void setInterval(long value) {
		interval = value;
		setEnabled(enabled);
	}

	public void run() {
		BA.handler.postDelayed(this, interval);
		ba.raiseEvent(this, event);
	}
}
