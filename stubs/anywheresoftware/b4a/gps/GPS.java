// Stand-in for the Basic4Android GPS library's GPS object: the state of the device's GPS provider over LocationManager.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

public class GPS {
	/**
	 * Empty in this stub, so the event name is dropped and no GPS events are raised; B4A's GPS
	 * keeps it as its events' prefix.
	 */
	public void Initialize(String eventName) {
	}

	public boolean getGPSEnabled() {
		return ((LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public Intent getLocationSettingsIntent() {
		return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	}
}
