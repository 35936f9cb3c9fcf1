/*
 * Checks three helpers that other app code relies on: date arithmetic in the app's format, the
 * base64 JSON encoding of maps exchanged with the back end, and the distance between two points
 * with heights.
 */
package jalnevik.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import com.example.SecondLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class HelpersTest {
	/** Credit states and record dates rest on these: days and periods added in the app's yyyy/MM/dd format. */
	@Test
	public void datesMoveByDaysAndPeriods() throws Exception {
		fechas._resetdateformat(null);
		// Adding and subtracting single days must cross a leap day and a year end correctly.
		assertEquals("2024/03/01", fechas._rest_sum(null, "2024/02/29", 1));
		assertEquals("2025/12/31", fechas._rest_sum(null, "2026/01/01", -1));
		// Four Semanal periods end 28 days on. Mensual counts 30 days a period, so two periods end
		// 60 days on rather than two calendar months.
		assertEquals("2026/01/29", fechas._fecha_fin(null, "Semanal", "2026/01/01", 4));
		assertEquals("2026/03/02", fechas._fecha_fin(null, "Mensual", "2026/01/01", 2));
		assertEquals(Common.DateTime.Date(Common.DateTime.getNow()), fechas._gettodayinformat(null, "y"));
	}

	/** What the app sends to and reads from its back end: a map as base64 JSON, whose '+' may come back as ' '. */
	@Test
	public void aMapGoesThroughBase64JsonAndBack() throws Exception {
		String sent = base64._tojsonencoded(null, Common.createMap(new Object[] {"nom", "año >>> ~~", "valor", 12}), true);
		assertTrue(sent, sent.contains("+"));
		Map back = base64._jsontomap(null, base64._decodebase64string(null, sent.replace("+", " ")));
		assertEquals("año >>> ~~", back.Get("nom"));
		assertEquals(12, back.Get("valor"));
	}

	/** One degree along a meridian is 111,194.93 m on a 6371 km sphere; 1000 m of height adds by Pythagoras. */
	@Test
	public void distanceBetweenTwoPoints() {
		assertEquals(111194.93, SecondLib.distance(0, 1, -74, -74, 0, 0), 0.01);
		assertEquals(111199.43, SecondLib.distance(0, 1, -74, -74, 2600, 1600), 0.01);
	}
}
