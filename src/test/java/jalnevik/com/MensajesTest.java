/*
 * Robolectric tests of push messages, the messages screen, loan reminders and tutorials. Push
 * payloads go through FirebaseNotificationsService.Deliver, as the back end would send them. The
 * tests then read the notification manager and alarm manager shadows, launch the saved content
 * intents, and check the screen that opens. Reminders are written through starter._crupretacar,
 * which schedules their alarm, and tutorials are read from a videos table that the test fills
 * before login.
 */
package jalnevik.com;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.webkit.WebView;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.FirebaseNotificationsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** Push messages, the messages screen, collection reminders and tutorials. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class MensajesTest {
	static NotificationManager nm() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** A push message as the back end sends it: its payload, base64 JSON, in the data entry "body". */
	static void push(String codReg, String title) throws Exception {
		// The payload is a one-element JSON array. Only messages whose cod_reg matches the
		// logged-in account are expected to be notified.
		String json = "[{\"topic\":\"UNICO\",\"title\":\"" + title + "\",\"fecha_reg\":\"2026/01/02\",\"cod_reg\":\"" + codReg
				+ "\",\"title_html\":\"" + title + "\",\"html\":\"<p>Detalle de " + title + "</p>\"}]";
		// Deliver must report the message as taken; the base64 of the UTF-8 JSON goes in under the
		// key body.
		assertTrue(FirebaseNotificationsService.Deliver("1234567890", Map.of("body", java.util.Base64.getEncoder().encodeToString(json.getBytes("UTF-8")))));
		AppHost.pump();
	}

	@Test
	public void aPushMessageIsNotifiedStoredAndItsNotificationOpensTheMessages() throws Exception {
		Map<String, Object> acc = AppHost.account("Centro");
		mainmenu m = (mainmenu) AppHost.login(acc);
		push("OTRA", "Ajena");
		// A message for another registration raises no notification.
		assertEquals(0, shadowOf(nm()).size());
		push((String) acc.get("cod_reg"), "Compra aprobada");
		Notification n = shadowOf(nm()).getAllNotifications().get(0);
		assertEquals("MENSAJERIA", n.getChannelId());
		// The menu badge counts the unread message as 1, and the notification's intent opens the
		// messages screen with the message HTML.
		assertEquals("1", m._btnnoty._lbicon.getText());
		AppHost.launch(shadowOf(n.contentIntent).getSavedIntent());
		assertTrue(AppHost.html(((main_mensajes) AppHost.top())._tablamsj).contains("<p>Detalle de Compra aprobada</p>"));
	}

	@Test
	public void theMessagesAreReadDeletedMarkedReadAndTheSubscriptionAsksForNotifications() throws Exception {
		Map<String, Object> acc = AppHost.account("Centro");
		AppHost.login(acc);
		push((String) acc.get("cod_reg"), "Primero");
		push((String) acc.get("cod_reg"), "Segundo");
		main_mensajes mm = (main_mensajes) AppHost.open("Mensajes");
		String html = AppHost.html(mm._tablamsj);
		// Splitting on the box class yields one more part than there are boxes, so 3 means two
		// messages.
		assertEquals(3, html.split("class=\"cajaMsj1\"").length);
		// The first btn_Click handler in the page, confirmed, deletes the second message and keeps
		// the first.
		assertTrue(AppHost.callSub(mm._tablamsj, "btn", "btn_Click"));
		AppHost.answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(AppHost.html(mm._tablamsj).contains("Segundo"));
		assertTrue(AppHost.html(mm._tablamsj).contains("Primero"));
		shadowOf(nm()).setNotificationsEnabled(false);
		// With notifications disabled, subscribing asks twice and then sends the user to the app's
		// notification settings.
		AppHost.tap("\uf0f3");
		AppHost.answer(DialogInterface.BUTTON_POSITIVE);
		AppHost.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", AppHost.outside.get(0).getAction());
		shadowOf(nm()).setNotificationsEnabled(true);
		// A stored token for this account and device must be gone once the subscription succeeds.
		AppHost.table("tokens").add(new java.util.HashMap<>(Map.of("cod_reg", acc.get("cod_reg"), "imei", vari.getDeviceId(null), "token", "viejo")));
		AppHost.tap("\uf0f3");
		AppHost.answer(DialogInterface.BUTTON_POSITIVE);
		AppHost.waitUntil(() -> AppHost.dialogText().startsWith("¡ Se suscribió"), 10000);
		assertTrue(AppHost.table("tokens").isEmpty());
		AppHost.answer(DialogInterface.BUTTON_POSITIVE);
		AppHost.back(mm);
		// After the screen is left, the badge shows the tapped icon text rather than a count,
		// because the messages were read.
		assertEquals("\uf0f3", ((mainmenu) AppHost.top())._btnnoty._lbicon.getText().toString());
	}

	static void remind(String codPrest, String nom, long time) throws Exception {
		// The date and the hour of the record are both formatted from the same millisecond time
		// that is stored as AlarmaTime.
		starter._crupretacar._addrecord(Common.createMap(new Object[] {"cod_ruta", AppHost.checkedRoute(), "cod_prest", codPrest,
				"nom", nom, "dr", "Calle", "cel", "300", "fecha", new java.text.SimpleDateFormat("yyyy/MM/dd").format(time),
				"hora", new java.text.SimpleDateFormat("HH:mm").format(time), "state", 0, "AlarmaTime", time}));
	}

	@Test
	public void aDueReminderIsNotifiedOnceWhenItsAlarmGoesOffAndOpensTheLoan() throws Exception {
		AppHost.login(AppHost.account("Norte"));
		String p1 = AppHost.loan("101", "Pedro Perez", 600, 1), p2 = AppHost.loan("102", "Juan Gomez", 600, 2), p3 = AppHost.loan("103", "Luis Diaz", 600, 3);
		long now = System.currentTimeMillis();
		remind(p1, "Pedro Perez", now + 86400000L);
		java.util.Calendar overdue = java.util.Calendar.getInstance();
		overdue.set(java.util.Calendar.HOUR_OF_DAY, 0);
		overdue.set(java.util.Calendar.MINUTE, -1); // yesterday at 23:59, a later hour than now
		remind(p3, "Luis Diaz", overdue.getTimeInMillis());
		// The due reminder is added last, yet the next scheduled alarm is at its time. The one a
		// day ahead is later, and the overdue one is not what is scheduled.
		remind(p2, "Juan Gomez", now);
		AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		android.app.PendingIntent alarm = shadowOf(am).peekNextScheduledAlarm().operation;
		assertEquals(now, shadowOf(am).peekNextScheduledAlarm().triggerAtTime);
		// The alarm is sent twice. Only two notifications result, one for the due reminder and one
		// for the overdue one, and no further alarm is left scheduled.
		alarm.send();
		alarm.send();
		AppHost.pump();
		assertNull(shadowOf(am).peekNextScheduledAlarm());
		List<Notification> ns = shadowOf(nm()).getAllNotifications();
		assertEquals(2, ns.size());
		// The due reminder's notification is on the RECOBRAR channel, and its intent opens the
		// menu on that client's loan.
		Notification n = ns.stream().filter(x -> "Juan Gomez".equals(String.valueOf(x.extras.getCharSequence(Notification.EXTRA_TITLE)))).findFirst().get();
		assertEquals("RECOBRAR", n.getChannelId());
		AppHost.launch(shadowOf(n.contentIntent).getSavedIntent());
		assertEquals("Juan Gomez", ((mainmenu) AppHost.top())._btnnom._lb.getText().toString());
	}

	@Test
	public void theTutorialsComeFromTheBackEndAndAreSearchedPlayedAndShared() throws Exception {
		AppHost.servers();
		List<Object> v = AppHost.table("videos");
		v.clear();
		// Each row is {title, tp, orden, video id, tag}, and rowid is the list size at insertion.
		String[][] rows = {{"Crear una ruta", "1", "2", "ruta1", "rutas crear"}, {"Registrar un abono", "1", "1", "abono1", "abono cobro"}, {"Consejo de cobro", "2", "1", "tip1", "consejo"}};
		for (String[] r : rows)
			v.add(new java.util.HashMap<>(Map.of("title", r[0], "info", "Info " + r[0], "tp", r[1], "orden", r[2], "url", "https://www.youtube.com/watch?v=" + r[3],
					"visible", "1", "posi", "0", "tag", r[4], "rowid", "" + v.size())));
		AppHost.login(AppHost.account("Centro"));
		main_tutoriales t = (main_tutoriales) AppHost.open("Tutoriales");
		// op1 lists the tp 1 rows. Searching "ruta" then hides the payment tutorial, whose title
		// and tag lack that word.
		AppHost.click(t._op1);
		AppHost.waitUntil(() -> AppHost.find(t.getWindow().getDecorView(), "  Registrar un abono") != null, 10000);
		AppHost.type(t._txbuscar, "ruta");
		assertNull(AppHost.find(t.getWindow().getDecorView(), "  Registrar un abono"));
		AppHost.tap("Reproducir");
		WebView w = (WebView) ((ViewGroup) t._sombra.getObject()).getChildAt(0);
		// Playing loads a page embedding the first row's video id into the WebView inside the
		// shadow overlay.
		assertTrue(shadowOf(w).getLastLoadDataWithBaseURL().data.contains("src=\"https://www.youtube.com/embed/ruta1?rel=0\""));
		shadowOf(w).getWebViewClient().onPageFinished(w, "");
		AppHost.back(t);
		// Going back during playback asks first, and confirming hides the overlay.
		AppHost.answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(t._sombra.getVisible());
		AppHost.tap("Compartir");
		assertTrue(AppHost.outside.get(0).<android.content.Intent>getParcelableExtra("android.intent.extra.INTENT").getStringExtra("android.intent.extra.TEXT").contains("Crear una ruta"));
		// With the server pointed at a port nothing answers on, the download action ends in the
		// VideosList dialog.
		starter._crupserver._setserverurl("http://127.0.0.1:1");
		AppHost.tap("\uf019");
		AppHost.dialog("VideosList");
	}
}
