/*
 * Wraps a payment REST API for a B4A app. Each public underscore method starts a resumable sub
 * that sends one HTTP request through the shared httpjob in _post_g and waits for its jobdone. It
 * then reports to the caller object by raising the sub named eventPrefix plus a fixed suffix,
 * passing a Boolean success flag and a Map. _initialize must run before anything else, and _token
 * turns the stored credentials into a bearer token that the caller passes as tutoken to the other
 * requests. Request bodies come from toJson and replies go through parseJson, where the 'data'
 * member is usually split out into its own Map or List. The date helpers addDays and formatDate
 * stand apart from the HTTP flow.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Extends the B4A class base so the runtime can dispatch subs by name, such as class_globals, to
 * the underscore-prefixed methods listed in htSubs. Implementing SubDelegator adds the callSub
 * hook, which is consulted before that table.
 */
public class epaycolib extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static and shared by every instance. The first instance's innerInitialize fills it by
     * reflecting over this class, and every later instance hands the cached map to its BA
     * constructor, so the reflection runs only once per process.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * The single HTTP job that every request method reuses, whether it posts or downloads.
     * class_globals creates it, _initialize binds it to this object, and ResumableSub_ListLink
     * replaces it with a new job that later requests then use.
     */
    public httpjob _post_g = null;
    /**
     * Object whose subs receive every result event. Each resumable sub targets it through
     * CallSubDelayed3, so it must define a sub for each event it wants to handle.
     */
    public Object caller = null;
    /**
     * Prefix of every result event name. With a prefix of "ep", _token raises "ep_Token",
     * _listlink raises "ep_ListLink" and _creapinefectivo raises "ep_CreaPinEfectivo", each with a
     * Boolean and a Map argument.
     */
    public String eventPrefix = "";
    /**
     * Each request route is appended to this base, for example "countries" in
     * ResumableSub_ListPaises2 or "payment/process" in ResumableSub_Tarjetas_Crea. Only the token
     * request posts to _url_login instead.
     */
    public String baseUrl = "";
    public String _url_login = "";
    /**
     * The three credential fields are cleared by class_globals and set only by _initialize.
     * ResumableSub_Token checks them in the order customer id, public key, private key and refuses
     * to send a request while any of them is empty.
     */
    public String _p_cust_id_cliente = "";
    public String _private_key = "";
    public String _public_key = "";
    public dateutils _dateutils = null;
    public main _main = null;
    public main_clientela _main_clientela = null;
    public vari _vari = null;
    public base64 _base64 = null;
    public dbutils _dbutils = null;
    public fechas _fechas = null;
    public firebasemessaging _firebasemessaging = null;
    public main_abocanc _main_abocanc = null;
    public main_acceso _main_acceso = null;
    public main_actualizador _main_actualizador = null;
    public main_areaadmin _main_areaadmin = null;
    public main_backup _main_backup = null;
    public main_confg_exportar _main_confg_exportar = null;
    public main_confg_fltar _main_confg_fltar = null;
    public main_confg_grafica _main_confg_grafica = null;
    public main_confg_plclv _main_confg_plclv = null;
    public main_cred_edit _main_cred_edit = null;
    public main_cred_historial _main_cred_historial = null;
    public main_cred_reti _main_cred_reti = null;
    public main_cuenta _main_cuenta = null;
    public main_duke _main_duke = null;
    public main_enrutar _main_enrutar = null;
    public main_estadisticas _main_estadisticas = null;
    public main_herramientas _main_herramientas = null;
    public main_liquidar _main_liquidar = null;
    public main_liquidar_reportes _main_liquidar_reportes = null;
    public main_liquidar_reportes_caja _main_liquidar_reportes_caja = null;
    public main_mdlista _main_mdlista = null;
    public main_mensajes _main_mensajes = null;
    public main_movimientos _main_movimientos = null;
    public main_new _main_new = null;
    public main_nversion _main_nversion = null;
    public main_perapp _main_perapp = null;
    public main_registro _main_registro = null;
    public main_reportar_clavos _main_reportar_clavos = null;
    public main_restaurar_canc _main_restaurar_canc = null;
    public main_rutas _main_rutas = null;
    public main_share _main_share = null;
    public main_tienda _main_tienda = null;
    public main_tienda_config _main_tienda_config = null;
    public main_tienda_diamantes _main_tienda_diamantes = null;
    public main_tienda_existpin _main_tienda_existpin = null;
    public main_tienda_historial _main_tienda_historial = null;
    public main_tutoriales _main_tutoriales = null;
    public main_very_clavos _main_very_clavos = null;
    public mainmenu _mainmenu = null;
    public notyrecobro _notyrecobro = null;
    public setphoto _setphoto = null;
    public starter _starter = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    public b4xcollections _b4xcollections = null;

    /**
     * Creates this instance's BA on the first call and then runs class_globals. Because
     * class_globals reassigns every field, anything stored before this call is overwritten, which
     * is why _initialize stores its arguments only after calling it.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "jalnevik.com.epaycolib");
            // Only the first instance ever loads the sub table. Later instances already passed the
            // cached static map into the BA constructor above, so this branch is skipped for them.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals method is invoked directly by reflection. Otherwise it is
        // raised as the sub named class_globals, which the htSubs table maps to _class_globals.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", epaycolib.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Returns the Base64 text of the UTF-8 bytes of text. ResumableSub_Token uses it to build the
     * Basic authorization value, and toJson uses it when its encode flag is True.
     */
    public String encodeBase64(String text) throws Exception {
        byte[] bytes = text.getBytes("UTF8");
        StringUtils utils = new StringUtils();
        utils.EncodeBase64(bytes);
        return utils.EncodeBase64(new ByteConverter().StringToBytes(text, "UTF-8"));
    }

    /**
     * Resets all state to its defaults: a new httpjob that is not yet initialized, a placeholder
     * caller, an empty prefix, empty credentials, and the fixed base and login URLs. _initialize
     * relies on running after this, because it then initializes the job created here.
     */
    public String _class_globals() throws Exception {
        _post_g = new httpjob();
        caller = new Object();
        eventPrefix = "";
        baseUrl = "https://apify.epayco.co/";
        _url_login = "https://apify.epayco.co/login";
        _p_cust_id_cliente = "";
        _private_key = "";
        _public_key = "";
        return "";
    }

    /**
     * Starts the cash payment request and returns at once. The first resume runs synchronously up
     * to WaitFor, and the wrapper lets a caller Wait For the sub to end. The sub returns True on
     * every path, so success or failure is carried only by the raised event.
     */
    public Common.ResumableSubWrapper _creapinefectivo(String tutoken, Map data) throws Exception {
        ResumableSub_CreaPinEfectivo efectivo = new ResumableSub_CreaPinEfectivo(this, tutoken, data);
        efectivo.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), efectivo);
    }

    /**
     * Same calling pattern as _creapinefectivo. The map is forwarded unchanged as the JSON body of
     * the request.
     */
    public Common.ResumableSubWrapper _creapinsafetypay(String tutoken, Map data) throws Exception {
        ResumableSub_CreaPinSafetyPay pay = new ResumableSub_CreaPinSafetyPay(this, tutoken, data);
        pay.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), pay);
    }

    /**
     * Same calling pattern as the other payment starters. The response is reported as mp1 and mp2
     * through the event named with the _Daviplata_creaRef suffix.
     */
    public Common.ResumableSubWrapper _daviplata_crearef(String tutoken, Map data) throws Exception {
        ResumableSub_Daviplata_creaRef ref = new ResumableSub_Daviplata_creaRef(this, tutoken, data);
        ref.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), ref);
    }

    /**
     * Takes the reference to look up as a plain string rather than a Map. The sub wraps it in a
     * filter body itself.
     */
    public Common.ResumableSubWrapper _estadorefpayco(String tutoken, String referencePayco) throws Exception {
        ResumableSub_EstadoRefPayco payco = new ResumableSub_EstadoRefPayco(this, tutoken, referencePayco);
        payco.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), payco);
    }

    /**
     * Parses date with DateTime.DateParse and adds the days through the day argument of
     * DateTime.Add, so negative values go back in time. It renders the result with DateTime.Date
     * and then reorders it through formatDate. DateParse and DateTime.Date both follow the
     * app-wide DateTime.DateFormat, so formatDate's fixed positions fit only while that format is
     * month, day and year with single-character separators. A parse failure records the exception
     * and yields an empty string.
     */
    public String addDays(String date, int days, String format) throws Exception {
        try {
            long ticks = DateTime.Add(DateTime.DateParse(date), 0, 0, days);
            return formatDate(DateTime.Date(ticks), format);
        } catch (Exception e) {
            ba.setLastException(e);
            return "";
        }
    }

    // Expects a date as MM?dd?yyyy and reorders it into the requested format.
    public String formatDate(String date, String format) throws Exception {
        try {
            String result = "";
            // Reads fixed positions: characters 0-1 are the month, 3-4 the day and 6-9 the year,
            // so the separators themselves are ignored. Input shorter than ten characters throws,
            // and the catch then returns the input unchanged.
            String month = date.substring(0, 2);
            String day = date.substring(3, 5);
            String year = date.substring(6, 10);
            // Only these two format strings are recognised. Any other format returns an empty
            // string, not the input.
            if (format.equals("yyyy/MM/dd")) {
                result = year + "/" + month + "/" + day;
            } else if (format.equals("yy-MM-dd")) {
                // Keeps only the last two of the four year digits, giving a two-digit year before
                // the month and day.
                result = year.substring(2, year.length()) + "-" + month + "-" + day;
            }
            return result;
        } catch (Exception e) {
            ba.setLastException(e);
            return date;
        }
    }

    /**
     * Starts the link-creation request. The data map becomes the JSON body, and the response
     * arrives through the event named with the _generaLink suffix.
     */
    public Common.ResumableSubWrapper _generalink(String tutoken, Map data) throws Exception {
        ResumableSub_generaLink link = new ResumableSub_generaLink(this, tutoken, data);
        link.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), link);
    }

    /**
     * Order matters here. innerInitialize runs class_globals, which clears the fields, so the
     * arguments are stored afterwards. The fresh job created by class_globals is then initialized
     * with this object as target before its request receives the timeout.
     */
    public String _initialize(BA ba, Object callerObject, String eventName, String custId, String privateKey, String publicKey) throws Exception {
        innerInitialize(ba);
        caller = callerObject;
        eventPrefix = eventName;
        _p_cust_id_cliente = custId;
        _private_key = privateKey;
        _public_key = publicKey;
        // Uses an empty job name and this object as target. The resumable subs then wait on this
        // same job with WaitFor on "jobdone".
        _post_g._initialize(this.ba, "", this);
        OkHttpClientWrapper.OkHttpRequest request = _post_g._getrequest();
        // five minutes
        request.setTimeout((int) 300000L);
        return "";
    }

    /**
     * Needs only the token, because the sub builds an empty filter body itself.
     */
    public Common.ResumableSubWrapper _listlink(String tutoken) throws Exception {
        ResumableSub_ListLink link = new ResumableSub_ListLink(this, tutoken);
        link.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), link);
    }

    /**
     * Starts a GET-style fetch of the payment methods. The reply's 'data' array reaches the caller
     * as the "List" entry of the event map.
     */
    public Common.ResumableSubWrapper _listmetodos(String tutoken) throws Exception {
        ResumableSub_ListMetodos metodos = new ResumableSub_ListMetodos(this, tutoken);
        metodos.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), metodos);
    }

    /**
     * Fetches the cash entities. The event map includes an empty 'err' on success, alongside mp1
     * and the List.
     */
    public Common.ResumableSubWrapper _listmetodosefectivo(String tutoken) throws Exception {
        ResumableSub_ListMetodosEfectivo efectivo = new ResumableSub_ListMetodosEfectivo(this, tutoken);
        efectivo.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), efectivo);
    }

    /**
     * The only request method that takes no token. Its sub makes no HTTP call and answers with a
     * built-in list.
     */
    public Common.ResumableSubWrapper _listpaises() throws Exception {
        ResumableSub_ListPaises paises = new ResumableSub_ListPaises(this);
        paises.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), paises);
    }

    /**
     * Fetches the country list from the API using the token, where _listpaises builds one locally.
     */
    public Common.ResumableSubWrapper _listpaises2(String tutoken) throws Exception {
        ResumableSub_ListPaises2 paises = new ResumableSub_ListPaises2(this, tutoken);
        paises.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), paises);
    }

    /**
     * Fetches the document types. The request is a POST with an empty body.
     */
    public Common.ResumableSubWrapper _listtpdoc(String tutoken) throws Exception {
        ResumableSub_ListTPdoc pdoc = new ResumableSub_ListTPdoc(this, tutoken);
        pdoc.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), pdoc);
    }

    /**
     * Parses text whose top level is a JSON object. Malformed text, or a top-level array, makes
     * NextObject throw; the prepared empty map is then returned instead and the exception
     * recorded. Every resumable sub reads its reply through here, so an unparsable body does not
     * by itself raise the failure event.
     */
    public Map parseJson(String json) throws Exception {
        Map map = new Map();
        map.Initialize();
        try {
            JSONParser parser = new JSONParser();
            parser.Initialize(json);
            return parser.NextObject();
        } catch (Exception e) {
            ba.setLastException(e);
            return map;
        }
    }

    // The map is wrapped in a list, so callers strip the surrounding brackets.
    public String toJson(Map map, boolean encode) throws Exception {
        // JSONGenerator.Initialize2 takes a List, so the map is wrapped first. For example, a map
        // holding a=1 is generated as [{"a":1}], and the callers' replace calls reduce it to
        // {"a":1}.
        List list = new List();
        list.Initialize();
        list.Add(map.getObject());
        JSONParser.JSONGenerator generator = new JSONParser.JSONGenerator();
        generator.Initialize2(list);
        // Every shown caller passes False. True returns the Base64 of the JSON text instead of the
        // text itself.
        return encode ? encodeBase64(generator.ToString()) : generator.ToString();
    }

    /**
     * Builds one entry of the fixed country list, with the keys nombre, codeC, codeL and id in the
     * shape ResumableSub_ListPaises sends to the caller.
     */
    public Map createCountry(String name, String codeC, String codeL, int id) throws Exception {
        return Common.createMap(new Object[]{"nombre", name, "codeC", codeC, "codeL", codeL, "id", id});
    }

    /**
     * Starts the request that posts the caller's map to the payment/process/pse route. The reply
     * is reported as mp1 and mp2.
     */
    public Common.ResumableSubWrapper _psecrealink(String tutoken, Map data) throws Exception {
        ResumableSub_PSECreaLink link = new ResumableSub_PSECreaLink(this, tutoken, data);
        link.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), link);
    }

    /**
     * Starts a GET-style fetch of the bank list. The list arrives as the "List" entry of the event
     * map.
     */
    public Common.ResumableSubWrapper _pselistbancos(String tutoken) throws Exception {
        ResumableSub_PSEListBancos bancos = new ResumableSub_PSEListBancos(this, tutoken);
        bancos.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), bancos);
    }

    /**
     * Starts the card payment post. Its sub raises an event only on failure, so success shows only
     * as completion of the returned wrapper.
     */
    public Common.ResumableSubWrapper _tarjetas_crea(String tutoken, Map data) throws Exception {
        ResumableSub_Tarjetas_Crea crea = new ResumableSub_Tarjetas_Crea(this, tutoken, data);
        crea.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), crea);
    }

    /**
     * Starts card tokenization. Like _tarjetas_crea, it raises an event only when the request
     * fails.
     */
    public Common.ResumableSubWrapper _tarjetas_tokenizar(String tutoken, Map data) throws Exception {
        ResumableSub_Tarjetas_Tokenizar tokenizar = new ResumableSub_Tarjetas_Tokenizar(this, tutoken, data);
        tokenizar.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), tokenizar);
    }

    /**
     * Must be called after _initialize with non-empty credentials. On success the event map
     * carries 'token', which the caller passes as tutoken to the other request methods, since this
     * class keeps no copy of it.
     */
    public Common.ResumableSubWrapper _token() throws Exception {
        ResumableSub_Token token = new ResumableSub_Token(this);
        token.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), token);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

/**
 * State machine for the cash payment request. Each resume call loops over switch(state) until a
 * step returns: 0 names the event, 1 enters the try, 3 sends the request and suspends, 11 receives
 * the finished job, 4 chooses between failure (6) and parsing (7), and 9 is the catch handler. Any
 * exception raised while catchState is 9 lands in the outer catch, which jumps to state 9 and
 * records the exception so the handler can read its message.
 */
public static class ResumableSub_CreaPinEfectivo extends BA.ResumableSub {
public ResumableSub_CreaPinEfectivo(jalnevik.com.epaycolib parent,String _tutoken,anywheresoftware.b4a.objects.collections.Map _data) {
this.parent = parent;
this._tutoken = _tutoken;
this._data = _data;
}
jalnevik.com.epaycolib parent;
/**
 * Full event name, the prefix plus a fixed suffix, computed once in state 0 and reused by every
 * later branch.
 */
String _myevent = "";
String _tutoken;
anywheresoftware.b4a.objects.collections.Map _data;
String _parametros = "";
String _url = "";
jalnevik.com.httpjob _post = null;
/**
 * _m ends up holding the top-level reply fields without 'data', and _m2 wraps the 'data' object
 * itself.
 */
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_CreaPinEfectivo";
 if (true) break;

case 1:
//Try
this.state = 10;
// Setting catchState to 9 makes the outer catch send any exception from the following steps to the
// handler in case 9 rather than rethrowing it.
this.catchState = 9;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_parametros = "";
_parametros = parent.toJson(_data,anywheresoftware.b4a.keywords.Common.False).replace("[","").replace("]","");
_url = parent.baseUrl+"payment/process/cash";
parent._post_g._poststring(_url,_parametros);
// Headers are set after _poststring because _poststring sets up the request that these calls change. Headers set
// before _poststring would not reach this request.
parent._post_g._getrequest().SetContentType("application/json; charset=utf-8");
parent._post_g._getrequest().SetHeader("Authorization","Bearer "+_tutoken);
// Suspends the sub here. The runtime calls resume again with result[0] set to the job once _post_g
// raises jobdone, and the state set just below makes that call land on the step that reads it.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._post_g);
this.state = 11;
return;
case 11:
this.state = 4;
// result[0] carries the finished job; its _success, _errormessage and _getstring decide everything
// that follows.
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 7;
// _success is false for transport errors and for non-success HTTP status codes; _errormessage then
// holds the reason.
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Failure event: the flag is False and the map's only key is 'err', holding the job's error
// message.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(_post._errormessage)}));
// The sub returns True even after reporting a failure, so code waiting on the wrapper must read
// the outcome from the event.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 7:
this.state = 10;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = parent.parseJson(_post._getstring());
_m2 = new anywheresoftware.b4a.objects.collections.Map();
// Wraps the raw java.util.Map stored under 'data' so it can be sent on as _m2. If the reply has no
// 'data' key, the wrapper holds null.
_m2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("data"))));
// Removing 'data' after taking it leaves _m with only the top-level fields, so each part travels
// once. For example, {"success":true,"data":{"ref":1}} gives mp1 {"success":true} and mp2
// {"ref":1}.
_m.Remove((Object)("data"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("mp1"),(Object)(_m.getObject()),(Object)("mp2"),(Object)(_m2.getObject())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 9:
this.state = 10;
this.catchState = 0;
// Sends the message of the exception that the outer catch stored with setLastException, read back
// through the activity BA.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
catch (Exception e) {
// A catchState of 0 means the code is outside the try, either before state 1 or after the handler
// has cleared it, so the exception propagates to whoever called resume.
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Follows the same state sequence as ResumableSub_CreaPinEfectivo but posts to the
 * payment/process/safetypay route. On success it splits 'data' out of the reply in the same way,
 * as mp1 and mp2.
 */
public static class ResumableSub_CreaPinSafetyPay extends BA.ResumableSub {
public ResumableSub_CreaPinSafetyPay(jalnevik.com.epaycolib parent,String _tutoken,anywheresoftware.b4a.objects.collections.Map _data) {
this.parent = parent;
this._tutoken = _tutoken;
this._data = _data;
}
jalnevik.com.epaycolib parent;
String _myevent = "";
String _tutoken;
anywheresoftware.b4a.objects.collections.Map _data;
String _parametros = "";
String _url = "";
jalnevik.com.httpjob _post = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_CreaPinSafetyPay";
 if (true) break;

case 1:
//Try
this.state = 10;
this.catchState = 9;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_parametros = "";
_parametros = parent.toJson(_data,anywheresoftware.b4a.keywords.Common.False).replace("[","").replace("]","");
_url = parent.baseUrl+"payment/process/safetypay";
// The body is the caller's map serialized as a single JSON object, sent with the token as a Bearer
// authorization.
parent._post_g._poststring(_url,_parametros);
parent._post_g._getrequest().SetContentType("application/json; charset=utf-8");
parent._post_g._getrequest().SetHeader("Authorization","Bearer "+_tutoken);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._post_g);
this.state = 11;
return;
case 11:
this.state = 4;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 7;
// Any unsuccessful job goes to state 6. A successful one falls through to parsing in state 7,
// regardless of what the JSON says about the payment itself.
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Reports False with the job's error text. Returning here keeps the parsing state from running on
// a failed reply.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(_post._errormessage)}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 7:
this.state = 10;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = parent.parseJson(_post._getstring());
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("data"))));
_m.Remove((Object)("data"));
// Success event: mp1 holds the top-level fields without 'data', and mp2 holds the former 'data'
// object.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("mp1"),(Object)(_m.getObject()),(Object)("mp2"),(Object)(_m2.getObject())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 9:
this.state = 10;
this.catchState = 0;
// Exceptions from building the body, sending the request or reading the reply all end here with
// their message under 'err'.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Posts the caller's map to the payment/process/daviplata route and reports the reply the same way
 * as the other payment-process subs. Here the URL is built before the body, which makes no
 * difference to the request.
 */
public static class ResumableSub_Daviplata_creaRef extends BA.ResumableSub {
public ResumableSub_Daviplata_creaRef(jalnevik.com.epaycolib parent,String _tutoken,anywheresoftware.b4a.objects.collections.Map _data) {
this.parent = parent;
this._tutoken = _tutoken;
this._data = _data;
}
jalnevik.com.epaycolib parent;
String _myevent = "";
String _tutoken;
anywheresoftware.b4a.objects.collections.Map _data;
String _url = "";
String _parametros = "";
jalnevik.com.httpjob _post = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_Daviplata_creaRef";
 if (true) break;

case 1:
//Try
this.state = 10;
this.catchState = 9;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_url = parent.baseUrl+"payment/process/daviplata";
_parametros = "";
_parametros = parent.toJson(_data,anywheresoftware.b4a.keywords.Common.False).replace("[","").replace("]","");
// Posting first, then setting the content type and Bearer header, mirrors the order used by every
// other request sub.
parent._post_g._poststring(_url,_parametros);
parent._post_g._getrequest().SetContentType("application/json; charset=utf-8");
parent._post_g._getrequest().SetHeader("Authorization","Bearer "+_tutoken);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._post_g);
this.state = 11;
return;
case 11:
this.state = 4;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 7;
// Only the job's _success flag decides the branch. The body is parsed only when the request itself
// succeeded.
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(_post._errormessage)}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 7:
this.state = 10;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = parent.parseJson(_post._getstring());
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("data"))));
_m.Remove((Object)("data"));
// The success map has no 'err' key. A handler that branches on the Boolean flag reads either 'err'
// or mp1 and mp2, never both.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("mp1"),(Object)(_m.getObject()),(Object)("mp2"),(Object)(_m2.getObject())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 9:
this.state = 10;
this.catchState = 0;
// Reached when any step after state 1 throws. The handler then clears catchState, so an exception
// inside it would propagate.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Looks up one transaction by its reference. It wraps the reference in a nested filter object and
 * posts it to the transaction/detail route. Unlike the payment subs, it leaves 'data' inside mp1
 * while also sending it as mp2.
 */
public static class ResumableSub_EstadoRefPayco extends BA.ResumableSub {
public ResumableSub_EstadoRefPayco(jalnevik.com.epaycolib parent,String _tutoken,String _referencepayco) {
this.parent = parent;
this._tutoken = _tutoken;
this._referencepayco = _referencepayco;
}
jalnevik.com.epaycolib parent;
String _myevent = "";
String _tutoken;
String _referencepayco;
anywheresoftware.b4a.objects.collections.Map _filter = null;
anywheresoftware.b4a.objects.collections.Map _filter2 = null;
String _raw = "";
String _url = "";
jalnevik.com.httpjob _post = null;
anywheresoftware.b4a.objects.collections.Map _mp1 = null;
anywheresoftware.b4a.objects.collections.Map _mp2 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_EstadoRefPayco";
 if (true) break;

case 1:
//Try
this.state = 10;
this.catchState = 9;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_filter = new anywheresoftware.b4a.objects.collections.Map();
_filter.Initialize();
_filter.Put((Object)("referencePayco"),(Object)(_referencepayco));
// The outer map holds the inner one under "filter", giving a body of
// {"filter":{"referencePayco":"<ref>"}} once toJson's brackets are removed.
_filter2 = new anywheresoftware.b4a.objects.collections.Map();
_filter2.Initialize();
_filter2.Put((Object)("filter"),(Object)(_filter.getObject()));
_raw = parent.toJson(_filter2,anywheresoftware.b4a.keywords.Common.False).replace("[","").replace("]","");
_url = parent.baseUrl+"transaction/detail";
parent._post_g._poststring(_url,_raw);
parent._post_g._getrequest().SetContentType("application/json");
parent._post_g._getrequest().SetHeader("Authorization","Bearer "+_tutoken);
// This route also sends an Accept: application/json header, and its content type carries no
// charset.
parent._post_g._getrequest().SetHeader("Accept","application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._post_g);
this.state = 11;
return;
case 11:
this.state = 4;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 7;
// Branches on the job result exactly as the payment subs do: state 6 on failure, state 7 for
// parsing.
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(_post._errormessage)}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 7:
this.state = 10;
_mp1 = new anywheresoftware.b4a.objects.collections.Map();
_mp1 = parent.parseJson(_post._getstring());
_mp2 = new anywheresoftware.b4a.objects.collections.Map();
// Reads 'data' as a Map for mp2 but does not remove it, so the event holds that object twice, once
// inside mp1 and once as mp2.
_mp2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mp1.Get((Object)("data"))));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("mp1"),(Object)(_mp1.getObject()),(Object)("mp2"),(Object)(_mp2.getObject())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 9:
this.state = 10;
this.catchState = 0;
// The handler reports the stored exception's message under 'err', using the same map shape as a
// transport failure.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Creates a collection link from the caller's map by posting it to the collection/link/create
 * route. The reply is split into mp1 and mp2 like the payment subs.
 */
public static class ResumableSub_generaLink extends BA.ResumableSub {
public ResumableSub_generaLink(jalnevik.com.epaycolib parent,String _tutoken,anywheresoftware.b4a.objects.collections.Map _data) {
this.parent = parent;
this._tutoken = _tutoken;
this._data = _data;
}
jalnevik.com.epaycolib parent;
String _myevent = "";
String _tutoken;
anywheresoftware.b4a.objects.collections.Map _data;
String _parametros = "";
String _url = "";
jalnevik.com.httpjob _post = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_generaLink";
 if (true) break;

case 1:
//Try
this.state = 10;
this.catchState = 9;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_parametros = "";
_parametros = parent.toJson(_data,anywheresoftware.b4a.keywords.Common.False).replace("[","").replace("]","");
_url = parent.baseUrl+"collection/link/create";
// Uses the shared job exactly as the other post subs do, so the headers are applied after the post
// is prepared.
parent._post_g._poststring(_url,_parametros);
parent._post_g._getrequest().SetContentType("application/json; charset=utf-8");
parent._post_g._getrequest().SetHeader("Authorization","Bearer "+_tutoken);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._post_g);
this.state = 11;
return;
case 11:
this.state = 4;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 7;
// A failed job short-circuits to state 6. State 7 assumes the body is a JSON object with a 'data'
// member.
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(_post._errormessage)}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 7:
this.state = 10;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = parent.parseJson(_post._getstring());
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("data"))));
_m.Remove((Object)("data"));
// The success map carries the link reply as mp1, the top-level fields, and mp2, the former 'data'
// object.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("mp1"),(Object)(_m.getObject()),(Object)("mp2"),(Object)(_m2.getObject())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 9:
this.state = 10;
this.catchState = 0;
// Exceptions here include a ClassCastException when 'data' is not a JSON object, since state 7
// casts it to java.util.Map.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Lists collection links. It posts an empty filter, {"filter":{}}, and splits the reply on two
 * levels: the top-level fields, the 'data' object without its own 'data', and the inner 'data'
 * list.
 */
public static class ResumableSub_ListLink extends BA.ResumableSub {
public ResumableSub_ListLink(jalnevik.com.epaycolib parent,String _tutoken) {
this.parent = parent;
this._tutoken = _tutoken;
}
jalnevik.com.epaycolib parent;
String _myevent = "";
String _tutoken;
String _url = "";
anywheresoftware.b4a.objects.collections.Map _filter = null;
anywheresoftware.b4a.objects.collections.Map _filter2 = null;
String _raw = "";
jalnevik.com.httpjob _post = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.collections.Map _mp2 = null;
anywheresoftware.b4a.objects.collections.List _l1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_ListLink";
 if (true) break;

case 1:
//Try
this.state = 10;
this.catchState = 9;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_url = parent.baseUrl+"collection/link";
_filter = new anywheresoftware.b4a.objects.collections.Map();
_filter.Initialize();
_filter2 = new anywheresoftware.b4a.objects.collections.Map();
_filter2.Initialize();
// An empty inner map still yields the "filter" key, so the server always receives a filter object,
// even though it holds no conditions.
_filter2.Put((Object)("filter"),(Object)(_filter.getObject()));
_raw = parent.toJson(_filter2,anywheresoftware.b4a.keywords.Common.False).replace("[","").replace("]","");
// Replaces the shared job with a new one before posting, initialized with parent as target. Every
// request started afterwards, by any method, runs on this new job.
parent._post_g = new jalnevik.com.httpjob();
parent._post_g._initialize(ba,"",parent);
parent._post_g._poststring(_url,_raw);
parent._post_g._getrequest().SetContentType("application/json");
parent._post_g._getrequest().SetHeader("Authorization","Bearer "+_tutoken);
parent._post_g._getrequest().SetHeader("Accept","application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._post_g);
this.state = 11;
return;
case 11:
this.state = 4;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(_post._errormessage)}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 7:
this.state = 10;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp = parent.parseJson(_post._getstring());
_mp2 = new anywheresoftware.b4a.objects.collections.Map();
_mp2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_mp.Get((Object)("data"))));
_mp.Remove((Object)("data"));
_l1 = new anywheresoftware.b4a.objects.collections.List();
// The list sits at data.data. For example, {"data":{"total":2,"data":[a,b]}} gives mp2 {"total":2}
// and a List holding a and b.
_l1 = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mp2.Get((Object)("data"))));
_mp2.Remove((Object)("data"));
// The success map also carries 'err' set to an empty string, so a handler can read 'err' on either
// outcome.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(""),(Object)("mp1"),(Object)(_mp.getObject()),(Object)("mp2"),(Object)(_mp2.getObject()),(Object)("List"),(Object)(_l1.getObject())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 9:
this.state = 10;
this.catchState = 0;
// Any exception from building the filter, replacing the job or unpacking the nested reply is
// reported here.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Fetches the payment methods with _download instead of _poststring. The reply's 'data' is taken
 * as a List rather than a Map and is removed from mp1.
 */
public static class ResumableSub_ListMetodos extends BA.ResumableSub {
public ResumableSub_ListMetodos(jalnevik.com.epaycolib parent,String _tutoken) {
this.parent = parent;
this._tutoken = _tutoken;
}
jalnevik.com.epaycolib parent;
String _myevent = "";
String _tutoken;
String _url = "";
jalnevik.com.httpjob _post = null;
anywheresoftware.b4a.objects.collections.Map _mp1 = null;
anywheresoftware.b4a.objects.collections.List _l1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_ListMetodos";
 if (true) break;

case 1:
//Try
this.state = 10;
this.catchState = 9;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_url = parent.baseUrl+"transaction/payment/methods";
// Prepares the request through the shared job's download call. The header calls that follow act on
// the request it prepared.
parent._post_g._download(_url);
parent._post_g._getrequest().SetContentType("application/json");
parent._post_g._getrequest().SetHeader("Authorization","Bearer "+_tutoken);
parent._post_g._getrequest().SetHeader("Accept","application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._post_g);
this.state = 11;
return;
case 11:
this.state = 4;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 7;
// On failure the event carries only 'err'. On success it carries mp1 and List, with no 'err' key.
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(_post._errormessage)}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 7:
this.state = 10;
_mp1 = new anywheresoftware.b4a.objects.collections.Map();
_mp1 = parent.parseJson(_post._getstring());
_l1 = new anywheresoftware.b4a.objects.collections.List();
// The cast throws ClassCastException if 'data' is an object rather than an array. That exception
// reaches the handler in case 9 and becomes a failure event.
_l1 = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mp1.Get((Object)("data"))));
_mp1.Remove((Object)("data"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("mp1"),(Object)(_mp1.getObject()),(Object)("List"),(Object)(_l1.getObject())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 9:
this.state = 10;
this.catchState = 0;
// Reports the message of the exception recorded by the outer catch.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Fetches the cash entities with _download. 'data' is passed as a List but also left inside mp1,
 * and the success map includes an empty 'err'.
 */
public static class ResumableSub_ListMetodosEfectivo extends BA.ResumableSub {
public ResumableSub_ListMetodosEfectivo(jalnevik.com.epaycolib parent,String _tutoken) {
this.parent = parent;
this._tutoken = _tutoken;
}
jalnevik.com.epaycolib parent;
String _myevent = "";
String _tutoken;
String _url = "";
jalnevik.com.httpjob _post = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _l = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_ListMetodosEfectivo";
 if (true) break;

case 1:
//Try
this.state = 10;
this.catchState = 9;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_url = parent.baseUrl+"payment/cash/entities";
// A GET-style fetch: unlike the post subs, no body is built from the caller's input.
parent._post_g._download(_url);
parent._post_g._getrequest().SetContentType("application/json; charset=utf-8");
parent._post_g._getrequest().SetHeader("Authorization","Bearer "+_tutoken);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._post_g);
this.state = 11;
return;
case 11:
this.state = 4;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(_post._errormessage)}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 7:
this.state = 10;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = parent.parseJson(_post._getstring());
_l = new anywheresoftware.b4a.objects.collections.List();
// Takes 'data' as a List without removing it, so the same array appears both in mp1 and as List.
_l = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("data"))));
// The success map carries 'err', mp1 and List. The empty 'err' lets a handler read that key
// unconditionally.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(""),(Object)("mp1"),(Object)(_m.getObject()),(Object)("List"),(Object)(_l.getObject())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 9:
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Makes no request. It builds the fixed five-country list and raises the event, so its only
 * failure path is an exception while building. With no wait step, the handler is state 5 and the
 * end state is 6.
 */
public static class ResumableSub_ListPaises extends BA.ResumableSub {
public ResumableSub_ListPaises(jalnevik.com.epaycolib parent) {
this.parent = parent;
}
jalnevik.com.epaycolib parent;
String _myevent = "";
anywheresoftware.b4a.objects.collections.List _l = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_ListPaises";
 if (true) break;

case 1:
//Try
this.state = 6;
this.catchState = 5;
this.state = 3;
 if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// Each entry is a map from createCountry. The list order is the order the caller receives.
_l.Add(parent.createCountry("COLOMBIA","CO","COP",(int) (57)).getObject());
_l.Add(parent.createCountry("CHILE","CL","CLH",(int) (56)).getObject());
_l.Add(parent.createCountry("BRASIL","BR","BRL",(int) (55)).getObject());
_l.Add(parent.createCountry("PERÚ","PE","PER",(int) (51)).getObject());
_l.Add(parent.createCountry("MÉXICO","MX","MEX",(int) (52)).getObject());
// Even without a WaitFor, CallSubDelayed3 delivers the event later through the message queue, so
// the caller receives it after _listpaises has returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(""),(Object)("List"),(Object)(_l.getObject())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 5:
this.state = 6;
this.catchState = 0;
// Reports an exception raised while building the list, with the same 'err' map shape as the
// network subs.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 6:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Fetches the country list from the API with _download. 'data' comes back as a List, and mp1 holds
 * the remaining top-level fields.
 */
public static class ResumableSub_ListPaises2 extends BA.ResumableSub {
public ResumableSub_ListPaises2(jalnevik.com.epaycolib parent,String _tutoken) {
this.parent = parent;
this._tutoken = _tutoken;
}
jalnevik.com.epaycolib parent;
String _myevent = "";
String _tutoken;
String _url = "";
jalnevik.com.httpjob _post = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.List _l = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_ListPaises2";
 if (true) break;

case 1:
//Try
this.state = 10;
this.catchState = 9;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_url = parent.baseUrl+"countries";
// Targets the countries route with the token as a Bearer header. No Accept header is set here.
parent._post_g._download(_url);
parent._post_g._getrequest().SetContentType("application/json; charset=utf-8");
parent._post_g._getrequest().SetHeader("Authorization","Bearer "+_tutoken);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._post_g);
this.state = 11;
return;
case 11:
this.state = 4;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(_post._errormessage)}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 7:
this.state = 10;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = parent.parseJson(_post._getstring());
_l = new anywheresoftware.b4a.objects.collections.List();
// 'data' must be a JSON array here; otherwise the cast throws and the catch handler reports the
// failure.
_l = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_m.Get((Object)("data"))));
_m.Remove((Object)("data"));
// The success event carries mp1 without 'data' and the countries as List. This map has no 'err'
// key.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("mp1"),(Object)(_m.getObject()),(Object)("List"),(Object)(_l.getObject())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 9:
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Fetches the document types through a POST with an empty body. 'data' goes out as a List and also
 * stays inside mp1.
 */
public static class ResumableSub_ListTPdoc extends BA.ResumableSub {
public ResumableSub_ListTPdoc(jalnevik.com.epaycolib parent,String _tutoken) {
this.parent = parent;
this._tutoken = _tutoken;
}
jalnevik.com.epaycolib parent;
String _myevent = "";
String _tutoken;
String _url = "";
jalnevik.com.httpjob _post = null;
anywheresoftware.b4a.objects.collections.Map _mp1 = null;
anywheresoftware.b4a.objects.collections.List _l1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_ListTPdoc";
 if (true) break;

case 1:
//Try
this.state = 10;
this.catchState = 9;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_url = parent.baseUrl+"type/documents";
// Posts an empty string as the body; only the headers identify the request.
parent._post_g._poststring(_url,"");
parent._post_g._getrequest().SetContentType("application/json");
parent._post_g._getrequest().SetHeader("Authorization","Bearer "+_tutoken);
parent._post_g._getrequest().SetHeader("Accept","application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._post_g);
this.state = 11;
return;
case 11:
this.state = 4;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(_post._errormessage)}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 7:
this.state = 10;
_mp1 = new anywheresoftware.b4a.objects.collections.Map();
_mp1 = parent.parseJson(_post._getstring());
_l1 = new anywheresoftware.b4a.objects.collections.List();
// 'data' is read as a List but not removed, so mp1 still contains the same array.
_l1 = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mp1.Get((Object)("data"))));
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("mp1"),(Object)(_mp1.getObject()),(Object)("List"),(Object)(_l1.getObject())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 9:
this.state = 10;
this.catchState = 0;
// The failure map comes from the recorded exception, just as in the other request subs.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Posts the caller's map to the payment/process/pse route. The reply is split into mp1 and mp2
 * like the other payment-process subs.
 */
public static class ResumableSub_PSECreaLink extends BA.ResumableSub {
public ResumableSub_PSECreaLink(jalnevik.com.epaycolib parent,String _tutoken,anywheresoftware.b4a.objects.collections.Map _data) {
this.parent = parent;
this._tutoken = _tutoken;
this._data = _data;
}
jalnevik.com.epaycolib parent;
String _myevent = "";
String _tutoken;
anywheresoftware.b4a.objects.collections.Map _data;
String _parametros = "";
String _url = "";
jalnevik.com.httpjob _post = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_PSECreaLink";
 if (true) break;

case 1:
//Try
this.state = 10;
this.catchState = 9;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_parametros = "";
_parametros = parent.toJson(_data,anywheresoftware.b4a.keywords.Common.False).replace("[","").replace("]","");
_url = parent.baseUrl+"payment/process/pse";
// The shared job carries this post. The content type and Bearer header are applied right after it.
parent._post_g._poststring(_url,_parametros);
parent._post_g._getrequest().SetContentType("application/json; charset=utf-8");
parent._post_g._getrequest().SetHeader("Authorization","Bearer "+_tutoken);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._post_g);
this.state = 11;
return;
case 11:
this.state = 4;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(_post._errormessage)}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 7:
this.state = 10;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = parent.parseJson(_post._getstring());
_m2 = new anywheresoftware.b4a.objects.collections.Map();
// Wraps the 'data' object as _m2, so the cast to java.util.Map throws if 'data' is an array.
_m2 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_m.Get((Object)("data"))));
_m.Remove((Object)("data"));
// mp1 is the reply without 'data', and mp2 is the 'data' object on its own.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("mp1"),(Object)(_m.getObject()),(Object)("mp2"),(Object)(_m2.getObject())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 9:
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Fetches the bank list with _download and an Accept: application/json header. 'data' becomes a
 * List and is removed from mp1.
 */
public static class ResumableSub_PSEListBancos extends BA.ResumableSub {
public ResumableSub_PSEListBancos(jalnevik.com.epaycolib parent,String _tutoken) {
this.parent = parent;
this._tutoken = _tutoken;
}
jalnevik.com.epaycolib parent;
String _myevent = "";
String _tutoken;
String _url = "";
jalnevik.com.httpjob _post = null;
anywheresoftware.b4a.objects.collections.Map _mp1 = null;
anywheresoftware.b4a.objects.collections.List _l1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_PSEListBancos";
 if (true) break;

case 1:
//Try
this.state = 10;
this.catchState = 9;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_url = parent.baseUrl+"payment/pse/banks";
// A bodiless fetch. The token travels only in the Authorization header.
parent._post_g._download(_url);
parent._post_g._getrequest().SetContentType("application/json");
parent._post_g._getrequest().SetHeader("Authorization","Bearer "+_tutoken);
parent._post_g._getrequest().SetHeader("Accept","application/json");
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._post_g);
this.state = 11;
return;
case 11:
this.state = 4;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 7;
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(_post._errormessage)}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 7:
this.state = 10;
_mp1 = new anywheresoftware.b4a.objects.collections.Map();
_mp1 = parent.parseJson(_post._getstring());
_l1 = new anywheresoftware.b4a.objects.collections.List();
// Takes the banks array from 'data' and then removes it, so mp1 keeps only the top-level status
// fields.
_l1 = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_mp1.Get((Object)("data"))));
_mp1.Remove((Object)("data"));
// The success map holds mp1 and List. A handler can tell this shape from a failure by the Boolean
// flag or by the missing 'err' key.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("mp1"),(Object)(_mp1.getObject()),(Object)("List"),(Object)(_l1.getObject())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 9:
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Posts the caller's map to the payment/process route. Only failures raise an event; on success
 * the reply body is never read and the sub just returns True, so this class passes no response to
 * the caller.
 */
public static class ResumableSub_Tarjetas_Crea extends BA.ResumableSub {
public ResumableSub_Tarjetas_Crea(jalnevik.com.epaycolib parent,String _tutoken,anywheresoftware.b4a.objects.collections.Map _data) {
this.parent = parent;
this._tutoken = _tutoken;
this._data = _data;
}
jalnevik.com.epaycolib parent;
String _myevent = "";
String _tutoken;
anywheresoftware.b4a.objects.collections.Map _data;
String _parametros = "";
String _url = "";
jalnevik.com.httpjob _post = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_Tarjetas_Crea";
 if (true) break;

case 1:
//Try
this.state = 10;
this.catchState = 9;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_parametros = "";
// The card data map is serialized the same way as the other payment bodies.
_parametros = parent.toJson(_data,anywheresoftware.b4a.keywords.Common.False).replace("[","").replace("]","");
_url = parent.baseUrl+"payment/process";
parent._post_g._poststring(_url,_parametros);
parent._post_g._getrequest().SetContentType("application/json; charset=utf-8");
parent._post_g._getrequest().SetHeader("Authorization","Bearer "+_tutoken);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._post_g);
this.state = 11;
return;
case 11:
this.state = 4;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 7;
// Only the job's success flag is checked. A successful job goes straight to the return in state 7.
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(_post._errormessage)}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 7:
this.state = 10;
// Success path: no event is raised and no parsing is done.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 9:
this.state = 10;
this.catchState = 0;
// Exceptions still produce a failure event, so a handler can receive False from this sub but never
// True.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Posts the caller's map to the token/card route. Like ResumableSub_Tarjetas_Crea, success returns
 * without an event and without reading the reply.
 */
public static class ResumableSub_Tarjetas_Tokenizar extends BA.ResumableSub {
public ResumableSub_Tarjetas_Tokenizar(jalnevik.com.epaycolib parent,String _tutoken,anywheresoftware.b4a.objects.collections.Map _data) {
this.parent = parent;
this._tutoken = _tutoken;
this._data = _data;
}
jalnevik.com.epaycolib parent;
String _myevent = "";
String _tutoken;
anywheresoftware.b4a.objects.collections.Map _data;
String _url = "";
String _parametros = "";
jalnevik.com.httpjob _post = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_Tarjetas_Tokenizar";
 if (true) break;

case 1:
//Try
this.state = 10;
this.catchState = 9;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 9;
_url = parent.baseUrl+"token/card";
_parametros = "";
_parametros = parent.toJson(_data,anywheresoftware.b4a.keywords.Common.False).replace("[","").replace("]","");
// The URL is built before the body here; the post, content type and Bearer header follow in the
// usual order.
parent._post_g._poststring(_url,_parametros);
parent._post_g._getrequest().SetContentType("application/json; charset=utf-8");
parent._post_g._getrequest().SetHeader("Authorization","Bearer "+_tutoken);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._post_g);
this.state = 11;
return;
case 11:
this.state = 4;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 4:
this.state = 7;
// Failure leads to the 'err' event. Success reaches state 7, which only completes the sub.
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(_post._errormessage)}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 7:
this.state = 10;
// Returns True without raising an event or reading the reply.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 9:
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
/**
 * Obtains the bearer token. It checks the three credentials in a fixed order and stops at the
 * first empty one with a failure event naming it; only then does it post an empty body to the
 * login URL. Its states are numbered differently (handler 19, end 20, resume 21) because the
 * checks add three branches.
 */
public static class ResumableSub_Token extends BA.ResumableSub {
public ResumableSub_Token(jalnevik.com.epaycolib parent) {
this.parent = parent;
}
jalnevik.com.epaycolib parent;
String _myevent = "";
String _authorization = "";
String _unekeys = "";
jalnevik.com.httpjob _post = null;
anywheresoftware.b4a.objects.collections.Map _m = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_Token";
 if (true) break;

case 1:
//Try
this.state = 20;
this.catchState = 19;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 19;
if (true) break;

case 4:
this.state = 7;
// Each check jumps over its error state when the value is non-empty: 4 to 7, 7 to 10, and 10 to
// 13.
if (parent._p_cust_id_cliente.length()==0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Returns right after the event, so a missing customer id stops the sub before the key checks and
// before any network call.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)("P_CUST_ID_CLIENTE es requerido")}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 7:
this.state = 10;
if (parent._public_key.length()==0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)("PUBLIC_KEY es requerido")}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
this.state = 13;
if (parent._private_key.length()==0) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)("PRIVATE_KEY es requerido")}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 13:
this.state = 14;
// Posts an empty body. The credentials travel only in headers: ClientId carries the customer id,
// and Authorization the Basic value built below.
parent._post_g._poststring(parent._url_login,"");
parent._post_g._getrequest().SetContentType("application/json");
parent._post_g._getrequest().SetHeader("Accept","application/json");
parent._post_g._getrequest().SetHeader("ClientId",parent._p_cust_id_cliente);
_authorization = "";
// Joins the public and private keys with a colon before encoding. A public key "ab" and private
// key "cd" give "ab:cd", Base64 "YWI6Y2Q=", and the header "Basic YWI6Y2Q=".
_unekeys = ""+parent._public_key+":"+parent._private_key+"";
_authorization = "Basic "+parent.encodeBase64(_unekeys);
parent._post_g._getrequest().SetHeader("Authorization",_authorization);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, parent._post_g);
this.state = 21;
return;
case 21:
this.state = 14;
_post = (jalnevik.com.httpjob) result[0];
if (true) break;

case 14:
this.state = 17;
// A rejected login, for example wrong keys, arrives here as an unsuccessful job and is reported
// with the job's error message.
if (anywheresoftware.b4a.keywords.Common.Not(_post._success)) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(_post._errormessage)}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 17:
this.state = 20;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = parent.parseJson(_post._getstring());
// Forwards only the 'token' value of the reply. If the reply has no such key, the event carries
// null under 'token'.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.True),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("token"),_m.Get((Object)("token"))}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 19:
this.state = 20;
this.catchState = 0;
// Exceptions from building the header, sending the request or parsing the reply are all reported
// here under 'err'.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,parent.caller,_myevent,(Object)(anywheresoftware.b4a.keywords.Common.False),anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("err"),(Object)(anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage())}));
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 20:
this.state = -1;
this.catchState = 0;
if (true) break;

            }
        }
catch (Exception e) {
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
ba.setLastException(e);
}
    }
}
}
public void _jobdone(jalnevik.com.httpjob _job) throws Exception{
}
}
