// Stand-in for the ContactsUtils class module: the device's contacts and their phones, read from the ContactsContract provider.
package jalnevik.com;

import android.database.Cursor;
import android.provider.ContactsContract;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class contactsutils extends B4AClass.ImplB4AClass {
	public static class _cucontact {
		public long Id;
		public String DisplayName;
	}

	/**
	 * Only the number is filled here, while the ContactsUtils module's cuPhone also carries the
	 * phone type.
	 */
	public static class _cuphone {
		public String Number;
	}

	/** The contacts (only those with a phone number when asked), ordered by name. */
	public List _getcontactlist(boolean _onlywithphonenumber) throws Exception {
		List l = new List();
		l.Initialize();
		try (Cursor c = BA.applicationContext.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
				new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
				_onlywithphonenumber ? ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1" : null, null, ContactsContract.Contacts.DISPLAY_NAME)) {
			while (c.moveToNext()) {
				_cucontact ct = new _cucontact();
				ct.Id = c.getLong(0);
				ct.DisplayName = c.getString(1);
				l.Add(ct);
			}
		}
		return l;
	}

	public List _getphones(long _id) throws Exception {
		List l = new List();
		l.Initialize();
		try (Cursor c = BA.applicationContext.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] {ContactsContract.CommonDataKinds.Phone.NUMBER}, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
				new String[] {String.valueOf(_id)}, null)) {
			while (c.moveToNext()) {
				_cuphone p = new _cuphone();
				p.Number = c.getString(0);
				l.Add(p);
			}
		}
		return l;
	}
}
