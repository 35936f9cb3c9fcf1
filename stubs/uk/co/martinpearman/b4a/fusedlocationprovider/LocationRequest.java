// Stand-in for the FusedLocationProvider library's LocationRequest: interval, priority and smallest displacement of the updates.
package uk.co.martinpearman.b4a.fusedlocationprovider;

/**
 * Initialize sets nothing, so unset fields stay 0; priority 0 picks the network provider.
 */
public class LocationRequest {
	long interval;
	int priority;
	float smallestDisplacement;

	public void Initialize() {
	}

	public void SetInterval(long ms) {
		interval = ms;
	}

	public void SetPriority(int priority) {
		this.priority = priority;
	}

	public void SetSmallestDisplacement(float meters) {
		smallestDisplacement = meters;
	}

	public LocationRequest getObject() {
		return this;
	}
}
