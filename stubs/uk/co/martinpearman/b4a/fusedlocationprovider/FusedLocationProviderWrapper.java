// Stand-in for the FusedLocationProvider library (Play services are not here): LocationManager updates raised as <event>_LocationChanged(Location).
package uk.co.martinpearman.b4a.fusedlocationprovider;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.gps.LocationWrapper;

/**
 * Imitates the fused location client with the platform LocationManager: Connect always queues
 * success, and updates arrive on the main looper as <event>_LocationChanged.
 */
public class FusedLocationProviderWrapper implements LocationListener {
	private BA ba;
	private String event;

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		event = eventName.toLowerCase(BA.cul);
	}

	/** LocationManager needs no connection: raises <event>_ConnectionSuccess. */
	public void Connect() {
		ba.raiseEventFromUI(this, event + "_connectionsuccess");
	}

	/** High accuracy (priority 100) uses the GPS provider, the others the network provider. */
	public void RequestLocationUpdates(LocationRequest request) {
		((LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE)).requestLocationUpdates(
				request.priority == 100 ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER, request.interval,
				request.smallestDisplacement, this, Looper.getMainLooper());
	}

	public void onLocationChanged(Location location) {
		LocationWrapper w = new LocationWrapper();
		w.setObject(location);
		ba.raiseEvent(this, event + "_locationchanged", w);
	}
}
