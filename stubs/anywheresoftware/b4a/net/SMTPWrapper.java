// Stand-in for the Basic4Android Net library's SMTP object: sends the mail with angus-mail on a worker thread, then raises <event>_MessageSent(Success).
package anywheresoftware.b4a.net;

import java.util.Properties;

import jakarta.mail.Message;
import jakarta.mail.Session;
import jakarta.mail.Transport;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SMTPWrapper {
	private String server, user, pass, event, subject = "", body = "";
	private int port;
	private boolean startTLS, html;
	private List to;

	public void Initialize(String server, int port, String user, String password, String eventName) {
		this.server = server;
		this.port = port;
		this.user = user;
		this.pass = password;
		event = eventName.toLowerCase(BA.cul);
		to = new List();
		to.Initialize();
	}

	public void setStartTLSMode(boolean value) {
		startTLS = value;
	}

	public List getTo() {
		return to;
	}

	public void setSubject(String s) {
		subject = s;
	}

	public void setBody(String s) {
		body = s;
	}

	public void setHtmlBody(boolean value) {
		html = value;
	}

	/**
	 * Returns nothing and raises MessageSent with this object as sender; the Net library's Send
	 * returns an object to Wait For. The From address here is always the user name.
	 */
	public void Send(BA ba) {
		new Thread(() -> {
			boolean ok = true;
			try {
				Properties p = new Properties();
				p.put("mail.smtp.host", server);
				p.put("mail.smtp.port", String.valueOf(port));
				p.put("mail.smtp.auth", "true");
				p.put("mail.smtp.starttls.enable", String.valueOf(startTLS));
				MimeMessage m = new MimeMessage(Session.getInstance(p));
				m.setFrom(new InternetAddress(user));
				for (Object a : to.getObject())
					m.addRecipient(Message.RecipientType.TO, new InternetAddress(String.valueOf(a)));
				m.setSubject(subject, "UTF-8");
				m.setText(body, "UTF-8", html ? "html" : "plain");
				Transport.send(m, user, pass);
			} catch (Exception e) {
				ba.setLastException(e);
				ok = false;
			}
			ba.raiseEventFromDifferentThread(this, null, 0, event + "_messagesent", false, new Object[] {ok});
		}).start();
	}
}
