// Stand-in for the payment gateways' hosts (PayU's payments API, ePayco's apify), served by the back end under
// /pasarelas/payu/ and /pasarelas/epayco/. Billing: each payment it makes stays pending (a card is declined), none is paid.
package standin;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.util.*;

/**
 * Answers PayU and ePayco calls from one synchronized handler that shares the pagos map, whose
 * size numbers each new reference from 1000. A request with an empty body whose last path segment
 * is a stored reference gets that payment back. Otherwise /payu/ paths go to payu. /login issues a
 * token for non-empty Basic credentials plus a ClientId header. Any other ePayco call needs such a
 * token before epayco answers. falta rejects a request that has any null or empty field, naming
 * that field.
 */
@SuppressWarnings("unchecked")
public class Pasarelas {
    static final Set<String> tokens = new HashSet<>();
    static final Map<String, Map<String, Object>> pagos = new LinkedHashMap<>();
    static final Map<String, List<Map<String, Object>>> listas = Map.of(
            "payment/pse/banks", List.of(m("bankCode", 1022L, "bankName", "BANCO DE PRUEBA")),
            "payment/cash/entities", List.of(m("id", "efecty", "name", "Efecty")),
            "transaction/payment/methods", List.of(m("id", "PSE", "name", "PSE")),
            "countries", List.of(m("iso", "CO", "name", "Colombia")),
            "type/documents", List.of(m("id", "CC", "name", "Cédula de ciudadanía")));

    static Map<String, Object> m(Object... kv) {
        return Backend.map(kv);
    }

    static synchronized void handle(HttpExchange x) throws IOException {
        String p = x.getRequestURI().getPath(), b = new String(x.getRequestBody().readAllBytes(), Backend.U),
                a = String.valueOf(x.getRequestHeaders().getFirst("Authorization")), base = "http://" + x.getRequestHeaders().getFirst("Host") + "/pasarelas/";
        Map<String, Object> q = b.isBlank() ? Map.of() : (Map<String, Object>) Backend.Json.parse(b), r;
        int st = 200;
        if (b.isEmpty() && pagos.containsKey(p.substring(p.lastIndexOf('/') + 1))) r = pagos.get(p.substring(p.lastIndexOf('/') + 1));
        else if (p.contains("/payu/")) r = payu(q, base);
        else if (p.endsWith("/login")) {
            String[] k = a.startsWith("Basic ") ? new String(Base64.getDecoder().decode(a.substring(6)), Backend.U).split(":", -1) : new String[0];
            boolean ok = k.length == 2 && !k[0].isEmpty() && !k[1].isEmpty() && !Objects.toString(x.getRequestHeaders().getFirst("ClientId"), "").isEmpty();
            String t = UUID.randomUUID().toString();
            if (ok) tokens.add(t);
            st = ok ? 200 : 401;
            r = ok ? m("token", t) : m("error", "Credenciales incorrectas");
        } else if (!tokens.contains(a.replace("Bearer ", ""))) {
            st = 401;
            r = m("success", false, "textResponse", "Token no válido");
        } else r = epayco(p.substring(p.indexOf("/epayco/") + 8), q, base);
        byte[] out = Backend.Json.write(r).getBytes(Backend.U);
        x.getResponseHeaders().set("Content-Type", "application/json");
        x.sendResponseHeaders(st, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    static Map<String, Object> epayco(String op, Map<String, Object> q, String base) {
        if (listas.containsKey(op)) return m("success", true, "data", listas.get(op));
        if (op.equals("collection/link")) return m("success", true, "data", m("data", new ArrayList<>(pagos.values())));
        if (op.equals("transaction/detail")) {
            Map<String, Object> t = pagos.get(Backend.s((Map<String, Object>) q.get("filter"), "referencePayco"));
            return t == null ? m("success", false, "textResponse", "La transacción no existe.") : m("success", true, "data", t);
        }
        String f = q.isEmpty() ? "data" : falta(q, "");
        if (f != null) {
            List<Object> e = List.of(m("errorMessage", "El campo " + f + " es requerido."));
            return m("success", false, "textResponse", "Datos incompletos.", "data", m("errors", e, "error", m("errores", e)));
        }
        String ref = "" + (pagos.size() + 1000);
        Map<String, Object> t = m("refPayco", ref, "ref_payco", ref, "ticketId", "T" + ref, "invoice", q.get("invoice"), "value", q.get("value"),
                "status", op.equals("payment/process") ? "Rechazada" : "Pendiente", "urlBank", base + "epayco/" + ref, "urlbanco", base + "epayco/" + ref);
        pagos.put(ref, t);
        return m("success", true, "titleResponse", "Transacción " + t.get("status"), "data", t);
    }

    static Map<String, Object> payu(Map<String, Object> q, String base) {
        String f = falta(q, "");
        if (f != null) return m("code", "ERROR", "error", "El campo " + f + " es requerido.");
        switch (Backend.s(q, "command")) {
        case "GET_BANKS_LIST":
            return m("code", "SUCCESS", "banks", List.of(m("pseCode", "1022", "description", "BANCO DE PRUEBA")));
        case "GET_PAYMENT_METHODS":
            return m("code", "SUCCESS", "paymentMethods", Backend.Json.write(List.of(m("id", "34", "description", "EFECTY"))));
        case "SUBMIT_TRANSACTION":
            String id = "" + (pagos.size() + 1000);
            pagos.put(id, m("orderId", id, "state", "PENDING"));
            return m("code", "SUCCESS", "transactionResponse", m("orderId", id, "transactionId", "T" + id, "state", "PENDING",
                    "extraParameters", m("URL_PAYMENT_RECEIPT_HTML", base + "payu/" + id, "BANK_URL", base + "payu/" + id)));
        }
        return m("code", "ERROR", "error", "Comando no válido.");
    }

    /** The first empty field of a request (nested maps included), or null. */
    static String falta(Object o, String k) {
        if (o instanceof Map)
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                String f = falta(e.getValue(), e.getKey());
                if (f != null) return f;
            }
        return o == null || o.equals("") ? k : null;
    }
}
