// Stand-in for the app's PHP back end: POST apiRes_cuenta2.php / apiRes_general2.php (body "post=" + base64 JSON,
// answer base64 JSON [{state, msj, dataResult}]), GET condi.php, apk.php and files/. State lives in <data>/db.json.
// Billing answers unpaid unless a test calls setPaid or setPerpetual.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.regex.*;

@SuppressWarnings("unchecked")
public class Backend {
    static File dir;
    static Map<String, Object> db;
    static HttpServer http;
    static String ftpUser, ftpPass, smtpUser, smtpPass;
    static int ftpPort, smtpPort;
    static final java.nio.charset.Charset U = StandardCharsets.UTF_8;

    static int start(File data, int port) throws IOException {
        dir = data;
        dir.mkdirs();
        File f = new File(dir, "db.json");
        db = f.exists() ? (Map<String, Object>) Json.parse(Files.readString(f.toPath())) : new LinkedHashMap<>();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", Backend::handle);
        http.createContext("/pasarelas/", Pasarelas::handle);
        http.start();
        return http.getAddress().getPort();
    }

    static void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    /** The data folder (db.json, ftp/ = FTP home, files/ served under files/, mail/). */
    public static File dir() {
        return dir;
    }

    /** The stored data, to read or seed (e.g. "empresas", "videos", "permisos", "pedidos"); call save() after. */
    public static synchronized Map<String, Object> data() {
        return db;
    }

    public static synchronized void save() throws IOException {
        Files.writeString(new File(dir, "db.json").toPath(), Json.write(db));
    }

    /** Billing: only a test's call marks a route paid (a purchase due in 30 days) or unpaid (no purchase). */
    public static synchronized void setPaid(String codRuta, boolean paid) throws IOException {
        List<Map<String, Object>> l = list("compras");
        l.removeIf(m -> s(m, "cod_serv").equals(codRuta));
        if (paid) l.add(map("tps", "Ruta", "cod_serv", codRuta, "fecha_reg", day(0), "fecha_prox", day(30), "descrip",
                "Suscripción mensual de la ruta", "cod_pedido", seq("PD"), "forma", "Prueba"));
        save();
    }

    /** Billing: only a test's call gives a service (tps "Ruta" or "Duke", its code) a perpetual licence. */
    public static synchronized void setPerpetual(String tps, String codServ) throws IOException {
        list("perpetuas").add(map("tps", tps, "cod_serv", codServ));
        save();
    }

    static void handle(HttpExchange x) throws IOException {
        String p = x.getRequestURI().getPath();
        byte[] out = null;
        String type = "text/html; charset=utf-8";
        try {
            if (p.endsWith("/apiRes_cuenta2.php") || p.endsWith("/apiRes_general2.php")) {
                out = answer(p.endsWith("cuenta2.php"), new String(x.getRequestBody().readAllBytes(), U)).getBytes(U);
                type = "text/plain";
            } else if (p.endsWith("/condi.php")) {
                File f = new File(dir, "condi.html");
                out = f.exists() ? Files.readAllBytes(f.toPath())
                        : "<html><body><h1>Condiciones del servicio</h1><p>Servidor de prueba.</p></body></html>".getBytes(U);
            } else {
                boolean apk = p.endsWith("/apk.php");
                File b = new File(dir, apk ? "ftp/apk" : "files"),
                        f = new File(b, apk ? "" + cfg().get("apk") : p.substring(p.indexOf("/files/") + 7));
                if ((apk || p.contains("/files/")) && f.isFile() && f.getCanonicalPath().startsWith(b.getCanonicalPath() + File.separator)) {
                    out = Files.readAllBytes(f.toPath());
                    type = "application/octet-stream";
                }
            }
        } catch (Exception e) {
            out = null;
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) x.getResponseBody().write(out);
        x.close();
    }

    static synchronized String answer(boolean cuenta, String body) throws IOException {
        Map<String, Object> r = new LinkedHashMap<>();
        long st = 1;
        String msj;
        try {
            String b = body.startsWith("post=") ? body.substring(5) : body;
            if (b.contains("%")) b = URLDecoder.decode(b, U);
            Map<String, Object> post = obj(unb64(b));
            Map<String, Object> q = obj(post.get("data_json"));
            String f = s(q, "cls") + "/" + s(q, "funcion");
            if (cuenta != f.startsWith("cuenta/")) throw no("Función " + f + " no disponible aquí.");
            msj = call(f, q, post.get("sesion") == null ? map() : obj(post.get("sesion")), r);
            save();
        } catch (Exception e) {
            st = 0;
            msj = e instanceof IllegalStateException ? e.getMessage() : "Error del servidor: " + e;
        }
        return enc(map("state", st, "msj", msj, "dataResult", enc(r)));
    }

    static String call(String f, Map<String, Object> q, Map<String, Object> ses, Map<String, Object> r) throws Exception {
        Map<String, Object> a;
        String cr = s(q, "cod_ruta");
        switch (f) {
        case "cuenta/very_server":
            return "Servidor activo.";
        case "cuenta/accesos": {
            String tp = s(q, "tpAcceso"), o = s(q, "obj"),
                    k = tp.equals("correo") ? "correo" : tp.equals("cod") ? "cod_reg" : tp.equals("user") ? "usuario" : "-";
            a = find("cuentas", m -> s(m, k).equalsIgnoreCase(o) && !o.isEmpty() && s(m, "pass").equals(s(q, "pass")));
            if (a == null) throw no("Los datos de acceso son incorrectos.");
            return login(a, r);
        }
        case "cuenta/addCuenta": {
            String c = s(q, "correo").trim(), u = s(q, "usuario").trim();
            if (!c.contains("@") || s(q, "pass").isEmpty() || s(q, "nom").isBlank()) throw no("Faltan datos del registro.");
            if (find("cuentas", m -> s(m, "correo").equalsIgnoreCase(c)) != null) throw no("El correo ya está registrado.");
            if (!u.isEmpty() && find("cuentas", m -> s(m, "usuario").equalsIgnoreCase(u)) != null) throw no("El usuario ya existe.");
            a = map("nom", s(q, "nom").trim(), "correo", c, "cod_reg", seq("REG"), "pass", s(q, "pass"), "usuario", u,
                    "cel", s(q, "cel"), "fecha_reg", day(0));
            list("cuentas").add(a);
            return login(a, r);
        }
        case "cuenta/recorPass": {
            a = find("cuentas", m -> s(m, "correo").equalsIgnoreCase(s(q, "correo").trim()));
            if (a == null) throw no("El correo no está registrado.");
            Servers.keep(List.of(s(a, "correo")), "From: soporte@127.0.0.1\r\nTo: " + s(a, "correo")
                    + "\r\nSubject: Recuperar clave\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\nSu clave es: " + s(a, "pass") + "\r\n");
            return "Su clave fue enviada al correo:<br>" + s(a, "correo");
        }
        case "cuenta/setDato": {
            String c = s(q, "campo"), d = s(q, "dato").trim();
            a = find("cuentas", m -> s(m, "cod_reg").equals(s(q, "cod_reg")));
            if (a == null || !List.of("correo", "pass", "usuario").contains(c) || d.isEmpty()) throw no("No se pudo cambiar el dato.");
            Map<String, Object> me = a;
            if (!c.equals("pass") && find("cuentas", m -> m != me && s(m, c).equalsIgnoreCase(d)) != null) throw no("El dato ya está registrado.");
            a.put(c, d);
            return "";
        }
        case "cuenta/veryCorreo":
            r.put("exist1", count("cuentas", m -> s(m, "correo").equalsIgnoreCase(s(q, "correo").trim())));
            r.put("exist2", count("empresas", m -> s(m, "correo").equalsIgnoreCase(s(q, "correo").trim())));
            return "";
        case "herramientas/getConfig": {
            Map<String, Object> c = cfg();
            r.put("version_nombre", c.containsKey("version_nombre") ? c.get("version_nombre") : version());
            r.put("version_notas", c.getOrDefault("version_notas", "Versión " + r.get("version_nombre")));
            r.put("apk", c.get("apk"));
            r.put("state_jserver", c.get("state_jserver"));
            r.put("fecha_actual", day(0));
            r.put("dataEmail", enc(map("Server", "127.0.0.1", "Port", (long) smtpPort, "Username", smtpUser, "Pass", smtpPass)));
            return "";
        }
        case "herramientas/getFechaRealFormatos":
            r.putAll(map("fecha_actual", day(0), "fecha", day(0).replace('-', '/'),
                    "hora", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")), "ticks", System.currentTimeMillis()));
            return "";
        case "herramientas/VideosList":
            r.put("List", enc(list("videos")));
            return "";
        default:
            if (f.startsWith("cuenta/")) throw no("Función " + f + " desconocida.");
        }
        a = find("cuentas", m -> s(m, "cod_reg").equals(s(ses, "cod_reg")) && s(m, "pass").equals(s(ses, "pass")) && !s(ses, "pass").isEmpty());
        if (a == null) throw no("Sesión no válida, ingrese de nuevo a su cuenta.");
        String reg = s(a, "cod_reg"), correo = s(a, "correo");
        switch (f) {
        case "rutas/addRuta": {
            String n = s(q, "nom_ruta").trim();
            if (n.isEmpty() || find("rutas", m -> s(m, "cod_reg").equals(reg) && s(m, "ruta").equalsIgnoreCase(n)) != null)
                throw no("Ya existe una ruta con el nombre " + n + ".");
            Map<String, Object> rt = map("fecha_reg", day(0).replace('-', '/'), "cod_reg", reg, "cod_dk", "0", "nom_em", "", "ruta", n, "cod_ruta", seq("RT"));
            list("rutas").add(rt);
            r.put("mRutas", enc(rt));
            return "";
        }
        case "rutas/setNomRuta":
            ruta(reg, cr).put("ruta", s(q, "new_nom").trim());
            return "";
        case "rutas/borraRuta":
            list("rutas").remove(ruta(reg, cr));
            return "";
        case "herramientas/FtpLogin":
            r.put("List", enc(ftp(s(q, "carpeta"))));
            return "";
        case "herramientas/BackUpKEY": {
            String c = s(q, "correo"), n = s(q, "ruta");
            Map<String, Object> k = ftp("backups/" + c + "/V73");
            if (!n.isEmpty()) ftp("backups/" + c + "/" + n);
            k.put("ServerPath", "backups/");
            r.put("List", enc(k));
            r.put("code", seq("BK"));
            Map<String, Object> rt = find("rutas", m -> s(m, "cod_reg").equals(reg) && s(m, "ruta").equals(n));
            r.put("cod_ruta", rt == null ? "" : rt.get("cod_ruta"));
            return "";
        }
        case "herramientas/BackUpREG": {
            if (!new File(dir, "ftp/backups/" + correo + "/V73/" + s(q, "code") + ".zip").isFile())
                throw no("La copia " + s(q, "code") + " no está en el servidor.");
            Map<String, Object> b = new LinkedHashMap<>(q);
            b.remove("cls");
            b.remove("funcion");
            b.putAll(map("cod_reg", reg, "correo", correo, "fecha_reg", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")),
                    "rowid", Long.parseLong(seq(""))));
            list("backups").add(b);
            return "";
        }
        case "herramientas/BackUpLIST2": {
            List<Map<String, Object>> l = rows("backups", m -> s(m, "cod_reg").equals(reg));
            Collections.reverse(l);
            r.put("List", enc(l));
            return "";
        }
        case "herramientas/backupV72Usada":
            ruta(reg, cr);
            if (count("v72", m -> s(m, "cod_ruta").equals(cr)) == 0) list("v72").add(map("cod_ruta", cr, "fecha_reg", day(0)));
            return "";
        case "herramientas/backupV72Usada2":
            r.put("result", count("v72", m -> s(m, "cod_ruta").equals(cr)));
            return "";
        case "herramientas/addTokenFBM":
        case "herramientas/delTokenFBM":
            list("tokens").removeIf(m -> s(m, "cod_reg").equals(reg) && s(m, "imei").equals(s(q, "imei")));
            if (f.endsWith("addTokenFBM")) list("tokens").add(map("cod_reg", reg, "imei", s(q, "imei"), "token", s(q, "token"), "fecha_reg", day(0)));
            return "";
        case "herramientas/DataCreditoDL":
            if (!list("datacredito").removeIf(m -> s(m, "rowid").equals(s(q, "rowid")) && s(m, "correo").equals(correo)))
                throw no("El reporte no existe o no es de su cuenta.");
            return "";
        case "herramientas/DataCreditoVR": {
            String dni = s(q, "dni").trim(), dk = s(q, "cod_dk");
            r.put("HAY_FOTO", new File(dir, "ftp/datacred/" + dni + ".png").isFile());
            r.put("ListaGeneral", enc(rows("datacredito", m -> s(m, "dni").equalsIgnoreCase(dni))));
            Map<String, Object> clts = new HashMap<>();
            for (Map<String, Object> m : dk("clt")) if (s(m, "cod_dk").equals(dk) && s(m, "dni").equalsIgnoreCase(dni)) clts.put(s(m, "cod_clt"), m.get("nom"));
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> m : dk("prest"))
                if (!dk.equals("0") && s(m, "cod_dk").equals(dk) && clts.containsKey(s(m, "cod_clt"))) {
                    Map<String, Object> rt = find("rutas", x -> s(x, "cod_ruta").equals(s(m, "cod_ruta")));
                    l.add(map("nom_ruta", rt == null ? "" : rt.get("ruta"), "nom", clts.get(s(m, "cod_clt")), "entrega", m.get("entrega"), "sald", m.get("sald")));
                }
            r.put("ListaDuke", enc(l));
            return "";
        }
        case "tienda/EstadoSuscripcion": {
            Map<String, Object> rt = ruta(reg, cr);
            String fp = "";
            for (Map<String, Object> m : rows("compras", m -> s(m, "cod_serv").equals(cr))) if (s(m, "fecha_prox").compareTo(fp) > 0) fp = s(m, "fecha_prox");
            long d = ChronoUnit.DAYS.between(LocalDate.parse(fp.isEmpty() ? s(rt, "fecha_reg").replace('/', '-') : fp), LocalDate.now());
            r.put("perpetua", count("perpetuas", m -> s(m, "tps").equals("Ruta") && s(m, "cod_serv").equals(cr)) > 0);
            r.put("result", fp.isEmpty() || d > 0 ? 1L : d == 0 ? 2L : 0L);
            r.put("dias", Math.max(d, 0));
            return "";
        }
        case "tienda/getHistory": {
            if (s(q, "tps").equals("Ruta")) ruta(reg, s(q, "cod_serv"));
            java.util.function.Predicate<Map<String, Object>> sv = m -> s(m, "tps").equals(s(q, "tps")) && s(m, "cod_serv").equals(s(q, "cod_serv"));
            List<Map<String, Object>> l = rows("compras", sv);
            l.sort((x, y) -> s(y, "fecha_prox").compareTo(s(x, "fecha_prox")));
            r.put("isPerpetuo", count("perpetuas", sv) > 0);
            r.put("fecha_real", day(0));
            r.put("List", enc(l));
            return "";
        }
        case "tienda/delCodPedido":
            if (!list("pedidos").removeIf(m -> s(m, "cod_pedido").equals(s(q, "cod_pedido")) && s(m, "cod_reg").equals(reg)))
                throw no("El pedido no existe.");
            return "";
        case "duke/Vincular": {
            Map<String, Object> rt = ruta(reg, cr), e = find("empresas", m -> s(m, "nom").equalsIgnoreCase(s(q, "nom").trim()) && s(m, "code").equals(s(q, "code").trim()));
            if (e == null) throw no("La empresa o el código no existen en Duke.");
            rt.put("cod_dk", s(e, "cod_dk"));
            rt.put("nom_em", s(e, "nom"));
            r.putAll(map("cod_dk", rt.get("cod_dk"), "nom_em", rt.get("nom_em")));
            return "";
        }
        case "duke/isVinculo": {
            Map<String, Object> rt = ruta(reg, cr);
            r.putAll(map("cod_dk", rt.get("cod_dk"), "nom_em", rt.get("nom_em")));
            return "";
        }
        case "duke/DesVincular":
            dkRuta(reg, cr).putAll(map("cod_dk", "0", "nom_em", ""));
            for (Object t : dks().values()) ((List<Map<String, Object>>) t).removeIf(m -> s(m, "cod_ruta").equals(cr));
            r.put("cod_dk", "0");
            return "";
        case "duke/getPermisos_nom":
            r.put("List", enc(list("permisos_nom")));
            return "";
        case "duke/getPermisos": {
            Object p = ((Map<String, Object>) db.computeIfAbsent("permisos", k -> new LinkedHashMap<>())).get(cr);
            if (p == null) throw no("La ruta no tiene permisos asignados en Duke.");
            Map<String, Object> m = map("cod_ruta", cr);
            m.putAll((Map<String, Object>) p);
            r.put("mp", enc(m));
            return "";
        }
        case "duke/cantPrest":
            dkRuta(reg, cr);
            r.put("cant", dk("prest").stream().filter(m -> s(m, "cod_ruta").equals(cr)).count());
            return "";
        case "duke/primeraSinc": {
            String dk = s(dkRuta(reg, cr), "cod_dk");
            for (String t : new String[] {"clt", "prest", "tar"}) {
                dk(t).removeIf(m -> s(m, "cod_ruta").equals(cr));
                String sql = unb64(s(q, "INSERT_" + t.toUpperCase()));
                Matcher mt = Pattern.compile("(?is)INSERT INTO\\s+\\w+\\s*\\(([^)]*)\\)\\s*VALUES").matcher(sql);
                if (mt.find()) insert(dk(t), mt.group(1).split(","), sql, mt.end(), dk, cr);
            }
            return "";
        }
        case "duke/sinc": {
            String dk = s(dkRuta(reg, cr), "cod_dk"), t = s(q, "tabla");
            Map<String, Object> row = obj(unb64(s(q, "json_dato")));
            if (s(q, "sentencia").equals("DELETE")) {
                dk(t).removeIf(m -> s(m, "cod_ruta").equals(cr) && s(m, s(row, "campo")).equals(s(row, "cod_dato")));
                return "";
            }
            row.putIfAbsent("cod_ruta", cr);
            row.put("cod_dk", dk);
            return put(t, row);
        }
        case "duke/addReport": {
            Map<String, Object> row = obj(q.get("parametros"));
            row.put("cod_dk", s(dkRuta(reg, s(row, "cod_ruta")), "cod_dk"));
            return put("report", row);
        }
        case "duke/existenciaDias":
            dkRuta(reg, cr);
            r.put("exist", dk("report").stream().filter(m -> s(m, "cod_ruta").equals(cr) && s(m, "fecha_reg").equals(s(q, "fecha_lik"))).count());
            return "";
        case "duke/getReportFilaUlt":
        case "duke/openDay": {
            dkRuta(reg, cr);
            Map<String, Object> u = null;
            for (Map<String, Object> m : dk("report")) if (s(m, "cod_ruta").equals(cr) && (u == null || s(m, "fecha_reg").compareTo(s(u, "fecha_reg")) >= 0)) u = m;
            if (u == null) throw no("No hay liquidaciones de la ruta en Duke.");
            if (f.endsWith("openDay")) dk("report").remove(u);
            else r.put("fila", enc(u));
            return "";
        }
        }
        throw no("Función " + f + " desconocida.");
    }

    static String login(Map<String, Object> a, Map<String, Object> r) {
        r.put("dataRegistro", enc(map("nom", a.get("nom"), "correo", a.get("correo"), "cod_reg", a.get("cod_reg"), "pass", a.get("pass"), "usuario", a.get("usuario"))));
        r.put("listRutas", enc(rows("rutas", m -> s(m, "cod_reg").equals(s(a, "cod_reg")))));
        return "";
    }

    static Map<String, Object> ruta(String reg, String cr) {
        Map<String, Object> rt = find("rutas", m -> s(m, "cod_reg").equals(reg) && s(m, "cod_ruta").equals(cr));
        if (rt == null) throw no("La ruta " + cr + " no existe en su cuenta.");
        return rt;
    }

    static Map<String, Object> dkRuta(String reg, String cr) {
        Map<String, Object> rt = ruta(reg, cr);
        if (s(rt, "cod_dk").equals("0")) throw no("La ruta no está vinculada a Duke.");
        return rt;
    }

    static Map<String, Object> dks() {
        return (Map<String, Object>) db.computeIfAbsent("duke", k -> new LinkedHashMap<>());
    }

    static List<Map<String, Object>> dk(String t) {
        return (List<Map<String, Object>>) dks().computeIfAbsent(t, k -> new ArrayList<>());
    }

    static String put(String t, Map<String, Object> row) {
        String k = t.equals("tar") ? "cod_ab" : t.equals("report") ? "cod_repor" : "cod_" + t;
        if (row.containsKey(k)) dk(t).removeIf(m -> s(m, "cod_ruta").equals(s(row, "cod_ruta")) && s(m, k).equals(s(row, k)));
        dk(t).add(row);
        return "";
    }

    static void insert(List<Map<String, Object>> rows, String[] cols, String sql, int i, String dk, String cr) {
        List<String> v = new ArrayList<>();
        while (i < sql.length()) {
            char c = sql.charAt(i++);
            if (c == '\'') {
                StringBuilder b = new StringBuilder();
                for (char d; (d = sql.charAt(i++)) != '\'' || i < sql.length() && sql.charAt(i) == '\'' && i++ > 0;)
                    b.append(d == '\\' ? sql.charAt(i++) : d);
                v.add(b.toString());
            } else if (c == ')') {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int k = 0; k < cols.length; k++) row.put(cols[k].trim(), k < v.size() ? v.get(k) : "");
                row.put("cod_dk", dk);
                row.put("cod_ruta", cr);
                rows.add(row);
                v.clear();
            } else if (c != ',' && c != '(' && !Character.isWhitespace(c)) {
                int b = i - 1;
                while (i < sql.length() && ",)".indexOf(sql.charAt(i)) < 0) i++;
                v.add(sql.substring(b, i).trim());
            }
        }
    }

    static Map<String, Object> ftp(String folder) {
        if (!folder.isEmpty() && !folder.contains("..")) new File(dir, "ftp/" + folder).mkdirs();
        return map("host", "127.0.0.1", "port", (long) ftpPort, "user", ftpUser, "pass", ftpPass);
    }

    static Map<String, Object> cfg() {
        Map<String, Object> c = (Map<String, Object>) db.computeIfAbsent("config", k -> new LinkedHashMap<>());
        c.putIfAbsent("apk", "app.apk");
        c.putIfAbsent("state_jserver", 1L);
        return c;
    }

    static String version() {
        try {
            Matcher m = Pattern.compile("versionName=\"([^\"]*)\"").matcher(Files.readString(new File("src/main/AndroidManifest.xml").toPath()));
            return m.find() ? m.group(1) : "";
        } catch (IOException e) {
            return "";
        }
    }

    static String day(int plus) {
        return LocalDate.now().plusDays(plus).toString();
    }

    static String seq(String prefix) {
        long n = ((Number) db.getOrDefault("seq", 0L)).longValue() + 1;
        db.put("seq", n);
        return prefix + n;
    }

    static List<Map<String, Object>> list(String k) {
        return (List<Map<String, Object>>) db.computeIfAbsent(k, x -> new ArrayList<>());
    }

    static List<Map<String, Object>> rows(String k, java.util.function.Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> m : list(k)) if (p.test(m)) l.add(m);
        return l;
    }

    static Map<String, Object> find(String k, java.util.function.Predicate<Map<String, Object>> p) {
        List<Map<String, Object>> l = rows(k, p);
        return l.isEmpty() ? null : l.get(0);
    }

    static long count(String k, java.util.function.Predicate<Map<String, Object>> p) {
        return rows(k, p).size();
    }

    static IllegalStateException no(String m) {
        return new IllegalStateException(m);
    }

    static String s(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && Math.abs((Double) v) < 1e15) return String.valueOf(((Double) v).longValue());
        return v == null ? "" : v.toString();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A JSON text (or parsed value) as the app writes it, [ {...} ] or {...}: its last object. */
    static Map<String, Object> obj(Object json) {
        Object o = json instanceof String ? Json.parse((String) json) : json;
        if (o instanceof List) o = ((List<?>) o).isEmpty() ? map() : ((List<?>) o).get(((List<?>) o).size() - 1);
        return (Map<String, Object>) o;
    }

    static String unb64(String s) {
        return new String(Base64.getMimeDecoder().decode(s.replace(' ', '+')), U);
    }

    /** base64 of JSON: a map goes as [ {...} ] (the shape the app's base64 module reads), a list as it is. */
    static String enc(Object o) {
        return Base64.getEncoder().encodeToString(Json.write(o instanceof Map ? List.of(o) : o).getBytes(U));
    }

    static final class Json {
        final String s;
        int i;

        Json(String s) {
            this.s = s;
        }

        static Object parse(String s) {
            return new Json(s).val();
        }

        Object val() {
            ws();
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                i++;
                Map<String, Object> m = new LinkedHashMap<>();
                List<Object> l = new ArrayList<>();
                ws();
                if (s.charAt(i) == (c == '{' ? '}' : ']')) i++;
                else
                    do {
                        ws();
                        if (c == '[') l.add(val());
                        else {
                            String k = str();
                            ws();
                            i++;
                            m.put(k, val());
                        }
                        ws();
                    } while (s.charAt(i++) == ',');
                return c == '{' ? m : l;
            }
            if (c == '"') return str();
            int b = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String t = s.substring(b, i);
            return t.equals("null") ? null : t.equals("true") || t.equals("false") ? (Object) Boolean.valueOf(t)
                    : t.matches("-?\\d{1,18}") ? (Object) Long.valueOf(t) : Double.valueOf(t);
        }

        String str() {
            StringBuilder b = new StringBuilder();
            i++;
            for (char c; (c = s.charAt(i++)) != '"';) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    int k = "nrtbf".indexOf(c);
                    if (k >= 0) c = "\n\r\t\b\f".charAt(k);
                    else if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                        i += 4;
                    }
                }
                b.append(c);
            }
            return b.toString();
        }

        void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        static String write(Object o) {
            StringBuilder b = new StringBuilder();
            w(b, o);
            return b.toString();
        }

        static void w(StringBuilder b, Object o) {
            if (o instanceof Map || o instanceof Collection) {
                boolean m = o instanceof Map;
                b.append(m ? '{' : '[');
                int n = 0;
                for (Object e : m ? ((Map<?, ?>) o).entrySet() : (Collection<?>) o) {
                    if (n++ > 0) b.append(',');
                    if (m) {
                        q(b, String.valueOf(((Map.Entry<?, ?>) e).getKey()));
                        b.append(':');
                        e = ((Map.Entry<?, ?>) e).getValue();
                    }
                    w(b, e);
                }
                b.append(m ? '}' : ']');
            } else if (o == null || o instanceof Number || o instanceof Boolean) b.append(o);
            else q(b, o.toString());
        }

        static void q(StringBuilder b, String s) {
            b.append('"');
            for (char c : s.toCharArray())
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            b.append('"');
        }
    }
}
