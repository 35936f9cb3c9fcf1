// Stand-in for the in-app update library (a Play store service, not here): the store answers that no update is available.
package com.khaan.iau;

import anywheresoftware.b4a.BA;

public class InAppUpdate {
	private BA ba;

	public void Initialize(BA ba, boolean flexible) {
		this.ba = ba;
	}

	/** Raises InAppUpdate_onAppUpdateInfoReceived(Success, Info). */
	public void GetAppUpdateInfo() {
		ba.raiseEventFromUI(this, "inappupdate_onappupdateinforeceived", true, new InAppUpdateInfo(InAppUpdateInfo.UPDATE_NOT_AVAILABLE));
	}

	/** No update flow is ever offered by the stand-in store. */
	public void StartImmediateUpdateFlow() {
	}

	public static void onActivityResult(BA ba, int requestCode, int resultCode) {
	}
}
