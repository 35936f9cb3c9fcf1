// Stand-in for the in-app update library's update info: the availability code the store answered.
package com.khaan.iau;

public class InAppUpdateInfo {
	static final int UPDATE_NOT_AVAILABLE = 1;
	private final int availability;

	InAppUpdateInfo(int availability) {
		this.availability = availability;
	}

	public int updateAvailability() {
		return availability;
	}
}
