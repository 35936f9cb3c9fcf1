// Stand-in for the app's outside servers on 127.0.0.1: starts the PHP back end (Backend), an FTP server
// (Apache FtpServer, home <data>/ftp) and an SMTP sink (mail kept in <data>/mail/<address>/).
// Run: java -cp <class path> standin.Servers [data folder] [http port] [ftp port] [smtp port]; stop with Ctrl-C / kill.
package standin;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * start first stops any running servers, makes the FTP home folders and draws fresh random
 * passwords. It then starts FTP, the SMTP listener and Backend, storing each bound port and
 * credential in Backend's static fields for callers to read. Each SMTP connection runs session on
 * its own daemon thread. session demands AUTH before MAIL FROM and saves every DATA message as a
 * numbered .eml file per recipient. lastMail reads back the highest-numbered of these files.
 */
public class Servers {
    static FtpServer ftp;
    static ServerSocket smtp;

    public static void main(String[] a) throws Exception {
        File d = new File(a.length > 0 ? a[0] : "target/standin");
        String url = start(d, a.length > 1 ? Integer.parseInt(a[1]) : 0, a.length > 2 ? Integer.parseInt(a[2]) : 0,
                a.length > 3 ? Integer.parseInt(a[3]) : 0);
        System.out.println("back end " + url + "\nftp 127.0.0.1:" + Backend.ftpPort + " user " + Backend.ftpUser + " pass "
                + Backend.ftpPass + "\nsmtp 127.0.0.1:" + Backend.smtpPort + " user " + Backend.smtpUser + " pass "
                + Backend.smtpPass + "\ndata " + d.getAbsolutePath());
        Thread.currentThread().join();
    }

    /** Starts the three servers (port 0 = a free port) and returns the back end's URL. */
    public static synchronized String start(File data, int httpPort, int ftpPort, int smtpPort) throws Exception {
        stop();
        File home = new File(data, "ftp");
        for (String s : new String[] {"apk", "datacred", "backups"}) new File(home, s).mkdirs();
        Backend.ftpUser = "app";
        Backend.ftpPass = Long.toHexString(new Random().nextLong());
        Backend.smtpUser = "app";
        Backend.smtpPass = Long.toHexString(new Random().nextLong());
        FtpServerFactory f = new FtpServerFactory();
        ListenerFactory l = new ListenerFactory();
        l.setServerAddress("127.0.0.1");
        l.setPort(ftpPort);
        DataConnectionConfigurationFactory dc = new DataConnectionConfigurationFactory();
        dc.setPassiveAddress("127.0.0.1");
        l.setDataConnectionConfiguration(dc.createDataConnectionConfiguration());
        f.addListener("default", l.createListener());
        BaseUser u = new BaseUser();
        u.setName(Backend.ftpUser);
        u.setPassword(Backend.ftpPass);
        u.setHomeDirectory(home.getAbsolutePath());
        u.setAuthorities(List.of(new WritePermission()));
        f.getUserManager().save(u);
        ftp = f.createServer();
        ftp.start();
        Backend.ftpPort = f.getListener("default").getPort();
        ServerSocket s = smtp = new ServerSocket(smtpPort, 50, InetAddress.getByName("127.0.0.1"));
        Backend.smtpPort = s.getLocalPort();
        bg(() -> {
            try {
                while (true) {
                    Socket c = s.accept();
                    bg(() -> session(c));
                }
            } catch (IOException e) {
            }
        });
        return "http://127.0.0.1:" + Backend.start(data, httpPort);
    }

    public static synchronized void stop() throws IOException {
        Backend.stop();
        if (ftp != null) ftp.stop();
        if (smtp != null) smtp.close();
        ftp = null;
        smtp = null;
    }

    /** The last mail (raw message text) that reached the sink for this address, or null. */
    public static synchronized String lastMail(String to) throws IOException {
        File[] l = new File(Backend.dir, "mail/" + to.toLowerCase()).listFiles();
        if (l == null || l.length == 0) return null;
        Arrays.sort(l);
        return Files.readString(l[l.length - 1].toPath(), StandardCharsets.ISO_8859_1);
    }

    static synchronized void keep(List<String> to, String msg) throws IOException {
        for (String t : to) {
            File d = new File(Backend.dir, "mail/" + t.toLowerCase());
            d.mkdirs();
            Files.writeString(new File(d, String.format("%08d.eml", d.list().length + 1)).toPath(), msg, StandardCharsets.ISO_8859_1);
        }
    }

    static void session(Socket c) {
        try (c; BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.ISO_8859_1));
                Writer out = new OutputStreamWriter(c.getOutputStream(), StandardCharsets.ISO_8859_1)) {
            say(out, "220 127.0.0.1 ESMTP");
            List<String> to = new ArrayList<>();
            boolean auth = false;
            for (String line; (line = in.readLine()) != null;) {
                String u = line.toUpperCase();
                if (u.startsWith("EHLO")) say(out, "250-127.0.0.1\r\n250 AUTH PLAIN LOGIN");
                else if (u.startsWith("HELO") || u.startsWith("RSET") || u.startsWith("NOOP")) say(out, "250 OK");
                else if (u.startsWith("AUTH PLAIN")) {
                    String[] x = dec(line.length() > 11 ? line.substring(11) : ask(in, out, "334 ")).split("\0");
                    auth = x.length == 3 && x[1].equals(Backend.smtpUser) && x[2].equals(Backend.smtpPass);
                    say(out, auth ? "235 OK" : "535 Bad credentials");
                } else if (u.startsWith("AUTH LOGIN")) {
                    String n = dec(line.length() > 11 ? line.substring(11) : ask(in, out, "334 VXNlcm5hbWU6"));
                    auth = n.equals(Backend.smtpUser) && dec(ask(in, out, "334 UGFzc3dvcmQ6")).equals(Backend.smtpPass);
                    say(out, auth ? "235 OK" : "535 Bad credentials");
                } else if (u.startsWith("MAIL FROM")) {
                    to.clear();
                    say(out, auth ? "250 OK" : "530 Authentication required");
                } else if (u.startsWith("RCPT TO")) {
                    to.add(line.replaceAll(".*<([^>]*)>.*", "$1").replaceFirst("(?i)^RCPT TO:\\s*", "").trim());
                    say(out, "250 OK");
                } else if (u.equals("DATA")) {
                    say(out, "354 End with .");
                    StringBuilder m = new StringBuilder();
                    while (!(line = in.readLine()).equals(".")) m.append(line.startsWith(".") ? line.substring(1) : line).append("\r\n");
                    keep(to, m.toString());
                    say(out, "250 OK");
                } else if (u.equals("QUIT")) {
                    say(out, "221 Bye");
                    break;
                } else say(out, "502 Not implemented");
            }
        } catch (Exception e) {
        }
    }

    static void bg(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    static String ask(BufferedReader in, Writer out, String s) throws IOException {
        say(out, s);
        return in.readLine();
    }

    static String dec(String s) {
        return new String(Base64.getMimeDecoder().decode(s.trim()), StandardCharsets.UTF_8);
    }

    static void say(Writer out, String s) throws IOException {
        out.write(s + "\r\n");
        out.flush();
    }
}
