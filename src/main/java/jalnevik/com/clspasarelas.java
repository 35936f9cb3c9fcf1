/*
 * Puts two payment gateways, "payu" and "epayco", behind one object that lists branches and banks
 * and creates payment pins and PSE links. Callers run _initialize, supply credentials with
 * _setkeys and choose a gateway with _setgatewayname. The dispatchers (createPin, createPseLink,
 * _listphysicalbranches, _listonlinebranches) then route on _gatewayname to gateway-specific
 * resumable subs. Each async method starts a BA.ResumableSub state machine and returns a wrapper
 * whose complete event delivers a Map with an "err" flag plus either "msj" or the result fields.
 * Epayco flows first await fetchEpaycoToken, which caches a bearer token, and send through the
 * shared _post_g job; payu flows use a fresh httpjob per call and sign orders with an MD5 of
 * tilde-joined fields.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Locale;

/**
 * A B4A class object: the BA built in innerInitialize raises events and finds subs by name. The
 * nested ResumableSub classes hold the local state of each async method between resumes.
 */
public class clspasarelas
extends B4AClass.ImplB4AClass
implements BA.SubDelegator
{
	/**
	 * Sub lookup table shared by every instance. The first innerInitialize loads it from this
	 * class, and later instances pass the filled table to their BA so the lookup is built once.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	/**
	 * Shared HTTP job used by the epayco token, bank, cash-entity, cash-pin, PSE and safetypay
	 * requests. It is created in _class_globals and initialized with its callback target and
	 * timeout in _initialize. Each request reconfigures the same request object, so epayco calls
	 * issued in parallel use one job object.
	 */
	public httpjob _post_g = null;
	/**
	 * Read by the dispatchers with exact, case-sensitive equals against "payu" and "epayco". Any
	 * other value, including the initial empty string, makes those dispatchers complete with a
	 * null result.
	 */
	public String _gatewayname = "";
	/**
	 * Payu credentials looked up by the keys apiKey, apiLogin, merchantId and accountId. _setkeys
	 * replaces the wrapper with the caller's map.
	 */
	public Map _payukeys = null;
	/**
	 * Epayco credentials read by the token flow under P_CUST_ID_CLIENTE, PUBLIC_KEY and
	 * PRIVATE_KEY. _setkeys replaces the wrapper with the caller's map.
	 */
	public Map _epaycokeys = null;
	public String _url_payu = "";
	public String _url_epayco_apify = "";
	public String _url_epayco_login = "";
	/**
	 * Bearer token cache. An empty value means the next epayco call logs in first; once set, later
	 * epayco calls reuse it. In this class only _class_globals clears it.
	 */
	public String _epayco_token = "";
	public dateutils _dateutils = null;
	public main _main = null;
	public main_clientela _main_clientela = null;
	public vari variables = null;
	public base64 base64Util = null;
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
	 * Creates this object's BA on the first call only, passing the static table, which is still
	 * null for the very first instance and is then filled by loadHtSubs. On every call the class
	 * globals run again, which resets all fields to their starting values.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "jalnevik.com.clspasarelas");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// When BA reports shell mode, _class_globals is invoked by reflection; otherwise BA raises
		// the class_globals event. Either path must finish before _initialize touches _post_g,
		// because _post_g is only assigned there.
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", clspasarelas.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Starts the sub at once: resume(ba, null) runs from state 0 until its first WaitFor and then
	 * returns. The wrapper returned here lets the caller Wait For its complete event to receive
	 * the result Map. The other async methods below use the same three steps.
	 */
	public Common.ResumableSubWrapper listPseBanksEpayco() throws Exception {
		ResumableSub_BankPseEpayco wrapper = new ResumableSub_BankPseEpayco(this);
		wrapper.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	public Common.ResumableSubWrapper listPsePayuBanks() throws Exception {
		ResumableSub_BankPsePayu wrapper = new ResumableSub_BankPsePayu(this);
		wrapper.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * Resets per-instance state: a new httpjob that is not yet initialized, an empty gateway name
	 * and token, and Map wrappers that are created but not Initialize'd. _setkeys must therefore
	 * supply real maps before any request reads the credentials.
	 */
	public String _class_globals() throws Exception {
		_post_g = new httpjob();
		_gatewayname = "";
		_payukeys = new Map();
		_epaycokeys = new Map();
		// Every payu command is posted to this single service URL. Epayco request paths are
		// appended to the apify base, and login has its own URL.
		_url_payu = "https://api.payulatam.com/payments-api/4.0/service.cgi";
		_url_epayco_apify = "https://apify.epayco.co/";
		_url_epayco_login = "https://apify.epayco.co/login";
		_epayco_token = "";
		return "";
	}

	public Common.ResumableSubWrapper createPinSafetyPay(Map _data) throws Exception {
		ResumableSub_CreaPinSafetyPay wrapper = new ResumableSub_CreaPinSafetyPay(this, _data);
		wrapper.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	public Common.ResumableSubWrapper createPin(Map _mpdato) throws Exception {
		ResumableSub_CrearPin wrapper = new ResumableSub_CrearPin(this, _mpdato);
		wrapper.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	public Common.ResumableSubWrapper createPseLink(Map _mpdato) throws Exception {
		ResumableSub_CreateLinkPse wrapper = new ResumableSub_CreateLinkPse(this, _mpdato);
		wrapper.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	public Common.ResumableSubWrapper createPseLinkEpayco(Map _data) throws Exception {
		ResumableSub_CreateLinkPseEpayco wrapper = new ResumableSub_CreateLinkPseEpayco(this, _data);
		wrapper.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	public Common.ResumableSubWrapper createPseLinkPayu(Map _data1) throws Exception {
		ResumableSub_CreateLinkPsePayu wrapper = new ResumableSub_CreateLinkPsePayu(this, _data1);
		wrapper.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	public Common.ResumableSubWrapper createPinEpayco(Map _data) throws Exception {
		ResumableSub_CreatePinEpayco wrapper = new ResumableSub_CreatePinEpayco(this, _data);
		wrapper.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	public Common.ResumableSubWrapper createPinPayu(Map _data) throws Exception {
		ResumableSub_CreatePinPayu wrapper = new ResumableSub_CreatePinPayu(this, _data);
		wrapper.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	public Common.ResumableSubWrapper fetchEpaycoToken() throws Exception {
		ResumableSub_EpaycoToken wrapper = new ResumableSub_EpaycoToken(this);
		wrapper.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * Joins apiKey~merchantId~referenceCode~valor~currency~paymentMethods and returns its MD5 hex
	 * through _digest. For example, apiKey K, merchantId 5, referenceCode R1, valor 100, currency
	 * COP and paymentMethods PSE hash the text K~5~R1~100~COP~PSE. The two payu create flows build
	 * their own signature text without paymentMethods instead of calling this.
	 */
	public String _payusignature(Map _data) throws Exception {
		return _digest(BA.ObjectToString(_payukeys.Get("apiKey"))
				+ "~" + BA.ObjectToString(_payukeys.Get("merchantId")) + "~"
				+ BA.ObjectToString(_data.Get("referenceCode")) + "~" + BA.ObjectToString(_data.Get("valor")) + "~"
				+ BA.ObjectToString(_data.Get("currency")) + "~" + BA.ObjectToString(_data.Get("paymentMethods")), true);
	}

	/**
	 * Nests the two credential maps under keyEpayco and keyPayu, the same layout _setkeys reads,
	 * so the result can be fed back into _setkeys.
	 */
	public Map _getkeys() throws Exception {
		Map _mpr = new Map();
		_mpr.Initialize();
		_mpr.Put("keyEpayco", _epaycokeys.getObject());
		_mpr.Put("keyPayu", _payukeys.getObject());
		return _mpr;
	}

	public String _getgatewayname() throws Exception {
		return _gatewayname;
	}

	// MD5 when useMd5 is true, SHA-1 otherwise; both resolved by name on this class
	public String _digest(String _str, boolean _usemd5) throws Exception {
		// The JavaObject wraps this instance so that RunMethod can reach the static getMD5 or
		// getSHA1 by name. Only the selected digest is computed, and both helpers return null for
		// an empty input string.
		JavaObject _jo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), this);
		String _md5 = _usemd5 ? BA.ObjectToString(_jo.RunMethod("getMD5", new Object[]{_str})) : "";
		return !_usemd5 ? BA.ObjectToString(_jo.RunMethod("getSHA1", new Object[]{_str})) : _md5;
	}

	/**
	 * Must run before any other call. innerInitialize sets this.ba and the globals first; only
	 * then can _post_g be initialized against that BA, with an empty job name and this object as
	 * the target of its events.
	 */
	public String _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		_post_g._initialize(this.ba, "", this);
		OkHttpClientWrapper.OkHttpRequest request = _post_g._getrequest();
		// 5 minutes
		request.setTimeout((int) 300000L);
		return "";
	}

	/**
	 * The top level of the text must be a JSON object for NextObject to succeed. Inside the
	 * resumable subs, a parse exception is caught by the sub's catch state and returned as an err
	 * map.
	 */
	public Map _parsejson(String _s) throws Exception {
		JSONParser _jsonparser = new JSONParser();
		_jsonparser.Initialize(_s);
		return _jsonparser.NextObject();
	}

	/**
	 * Expects a map whose keyPayu and keyEpayco entries are themselves maps. The flows read these
	 * entries later, at request time, not when they are set.
	 */
	public String _setkeys(Map _data) throws Exception {
		_payukeys = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _data.Get("keyPayu"));
		_epaycokeys = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _data.Get("keyEpayco"));
		return "";
	}

	public String _setgatewayname(String _gn) throws Exception {
		_gatewayname = _gn;
		return "";
	}

	/**
	 * Completes with {err:false, list} of {id, nom} maps built from epayco cash entities, or with
	 * an err map.
	 */
	public Common.ResumableSubWrapper _listepaycobranches() throws Exception {
		ResumableSub_SucuEpayco wrapper = new ResumableSub_SucuEpayco(this);
		wrapper.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * _fis selects the list: true gives physical payment methods filtered by id, false gives a
	 * card entry followed by PSE banks.
	 */
	public Common.ResumableSubWrapper _listpayubranches(boolean _fis) throws Exception {
		ResumableSub_SucuPayu wrapper = new ResumableSub_SucuPayu(this, _fis);
		wrapper.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * Physical branches: payu runs _listpayubranches(true) and epayco runs _listepaycobranches.
	 */
	public Common.ResumableSubWrapper _listphysicalbranches() throws Exception {
		ResumableSub_SucursalesFisicas wrapper = new ResumableSub_SucursalesFisicas(this);
		wrapper.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * Online options: payu runs _listpayubranches(false) and epayco runs the epayco PSE bank list.
	 */
	public Common.ResumableSubWrapper _listonlinebranches() throws Exception {
		ResumableSub_SucursalesOnline wrapper = new ResumableSub_SucursalesOnline(this);
		wrapper.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * Records the sender for Sender lookups, then reports SubNotFound for every name, so this
	 * delegator handles no subs itself.
	 */
	@Override
	public Object callSub(String methodName, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

	/**
	 * Returns the 32-character lowercase hex MD5 of str, or null for an empty string or when the
	 * MD5 algorithm cannot be obtained.
	 */
	public static String getMD5(String str) {
		if ("".equals(str)) {
			return null;
		}
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		// Each char is narrowed to its low 8 bits, one byte per character, before hashing.
		char[] chars = str.toCharArray();
		byte[] bytes = new byte[chars.length];
		int i = 0;
		for (int j = 0; j < chars.length; j++) {
			bytes[j] = (byte) chars[j];
		}
		byte[] hash = md.digest(bytes);
		StringBuffer buffer = new StringBuffer();
		// Bytes are masked to 0..255, and values below 16 get a leading zero so each byte becomes
		// two hex digits: 0x0a gives "0a" and 0xff gives "ff".
		for (; i < hash.length; i++) {
			int value = hash[i] & 0xff;
			if (value < 16) {
				buffer.append("0");
			}
			buffer.append(Integer.toHexString(value));
		}
		return buffer.toString();
	}

	/**
	 * Same two-digits-per-byte formatting as getMD5: the bytes {0x0f, 0xa0} give "0fa0".
	 */
	public static String bytes2Hex(byte[] bytes) {
		String hex = "";
		for (int i = 0; i < bytes.length; i++) {
			// The & 0xff turns a signed byte such as -96 into 160 before toHexString; without it
			// the result would be the eight-digit "ffffffa0".
			String part = Integer.toHexString(bytes[i] & 0xff);
			if (part.length() == 1) {
				hex = hex + "0" + part;
			} else {
				hex = hex + part;
			}
		}
		return hex.toLowerCase(Locale.ENGLISH);
	}

	/**
	 * SHA-1 counterpart of getMD5. It returns null for an empty string or when the algorithm is
	 * missing, and otherwise returns the 20-byte digest as 40 hex characters.
	 */
	public static String getSHA1(String str) {
		if ("".equals(str)) {
			return null;
		}
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("SHA-1");
		} catch (Exception e) {
			return null;
		}
		// Uses the platform default encoding of str for the bytes that are fed to the digest.
		md.update(str.getBytes(), 0, str.length());
		return bytes2Hex(md.digest());
	}

	public void _complete(Map _data) throws Exception {}

	public void _jobdone(httpjob _job) throws Exception {}

	/**
	 * Lists epayco PSE banks: it awaits a token, GETs payment/pse/banks with that bearer token on
	 * the shared job, and completes with {err:false, list} of {id, nom} maps taken from entries
	 * whose bankCode is above 0.
	 */
	public static class ResumableSub_BankPseEpayco extends BA.ResumableSub {
		/**
		 * Loop cursor fields for the for-each over the response data. The cursor lives in fields
		 * because the switch is re-entered from state to state instead of running a Java loop.
		 */
		BA.IterableList group24;
		int groupLen24;
		int index24;
		Map _mptoken = null;
		boolean _err = false;
		String _url = "";
		httpjob _post = null;
		Map _m = null;
		boolean _success = false;
		List _l = null;
		List _l2 = null;
		Map _m2 = null;
		int _bankcode = 0;
		clspasarelas parent;

		public ResumableSub_BankPseEpayco(clspasarelas parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			// The outer loop stands in for a try/catch: when catchState is nonzero, an exception
			// from any state jumps to that state instead of leaving resume, and the exception is
			// recorded for LastException.
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								Common.ReturnFromResumableSub(this, null);
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								// State 26 is the exit after the try block and 25 its catch. Both
								// writes to state here are superseded by 3, so only catchState 25
								// takes effect on entering the try body.
								state = 26;
								catchState = 25;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 25;
								// WaitFor subscribes this sub to the token call's complete event
								// and returns. When that event fires, resume is called again with
								// the token map in result[0], and execution continues at state 27.
								Common.WaitFor("complete", ba, this, parent.fetchEpaycoToken());
								state = 27;
								return;
							case 4:
								state = 7;
								// A failed token fetch hands its own {err:true, msj} map back to
								// the caller unchanged.
								if (_err) {
									state = 6;
								}
								continue;
							case 6:
								state = 7;
								Common.ReturnFromResumableSub(this, _mptoken);
								return;
							case 7:
								state = 8;
								// A GET on the shared job. Headers are set after _download because
								// that call sets up the request they are applied to; the bearer is
								// the token the wait above just cached.
								_url = parent._url_epayco_apify + "payment/pse/banks";
								parent._post_g._download(_url);
								parent._post_g._getrequest().SetContentType("application/json");
								parent._post_g._getrequest().SetHeader("Authorization", "Bearer " + parent._epayco_token);
								parent._post_g._getrequest().SetHeader("Accept", "application/json");
								Common.WaitFor("jobdone", ba, this, parent._post_g);
								state = 28;
								return;
							case 8:
								state = 11;
								// A failed transport completes with err:true and the job's error
								// message. vari._line is inserted between the parts of every
								// message in this class.
								if (Common.Not(_post._success)) {
									state = 10;
								}
								continue;
							case 10:
								state = 11;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"Se rompio la conexion en \"BankPseEpayco\".\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", _post._errormessage)}));
								return;
							case 11:
								state = 12;
								_m = new Map();
								// The body is parsed as a JSON object, and its success flag
								// chooses between the error map (using titleResponse) and building
								// the list.
								_m = parent._parsejson(_post._getstring());
								_success = BA.ObjectToBoolean(_m.Get("success"));
								continue;
							case 12:
								state = 15;
								if (Common.Not(_success)) {
									state = 14;
								}
								continue;
							case 14:
								state = 15;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo obtener el listado de bancos y billeteras electronicas para la pasarela("
										+ Common.SmartStringFormatter("", parent._gatewayname) + ").\n"
										+ Common.SmartStringFormatter("", vari._line) + "\ntitleResponse: "
										+ Common.SmartStringFormatter("", _m.Get("titleResponse"))}));
								return;
							case 15:
								state = 16;
								_l = new List();
								// Entries are reshaped into {id, nom} maps in _l2 instead of being
								// returned raw, matching the shape of the branch lists.
								_l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m.Get("data"));
								_l2 = new List();
								_l2.Initialize();
								continue;
							case 16:
								state = 23;
								_m2 = new Map();
								group24 = _l;
								index24 = 0;
								groupLen24 = group24.getSize();
								state = 29;
								continue;
							case 18:
								state = 19;
								// bankCode is read as a number and truncated to int before the
								// test below.
								_bankcode = (int) BA.ObjectToNumber(_m2.Get("bankCode"));
								continue;
							case 19:
								state = 22;
								// Entries with bankCode 0 or below are skipped. For example, data
								// [{bankCode:0, bankName:A}, {bankCode:1007, bankName:B}] gives
								// list [{id:1007, nom:B}].
								if (_bankcode > 0) {
									state = 21;
								}
								continue;
							case 21:
								state = 22;
								_l2.Add(Common.createMap(new Object[]{"id", _bankcode, "nom", _m2.Get("bankName")}).getObject());
								continue;
							case 22:
								state = 30;
								continue;
							case 23:
								state = 26;
								// Reached when the loop ends; empty data goes straight here and
								// completes with an empty list.
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", false, "list", _l2.getObject()}));
								return;
							case 25:
								state = 26;
								catchState = 0;
								// Catch state: any exception in the try body ends up here and is
								// reported with the last exception's message. catchState goes back
								// to 0 so that an exception raised while building this map leaves
								// resume.
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo obtener el listado de bancos y billeteras electronicas para la pasarela("
										+ Common.SmartStringFormatter("", parent._gatewayname) + ").\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", Common.LastException(parent.getActivityBA()).getMessage())}));
								return;
							// Exit of the try block: catchState 0 makes later exceptions rethrow,
							// and state -1 would complete the sub with null if no earlier state
							// had already returned.
							case 26:
								state = -1;
								catchState = 0;
								continue;
							case 27:
								state = 4;
								// Resume point after the token wait: the awaited sub's return
								// value arrives as the first element of result.
								_mptoken = (Map) result[0];
								_err = BA.ObjectToBoolean(_mptoken.Get("err"));
								continue;
							case 28:
								state = 8;
								_post = (httpjob) result[0];
								continue;
							case 29:
								state = 23;
								// States 29, 18, 19, 21, 22 and 30 together form the for-each: 30
								// increments index24, and 29 leaves for 23 once index24 reaches
								// groupLen24.
								if (index24 < groupLen24) {
									state = 18;
									_m2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group24.Get(index24));
								}
								continue;
							case 30:
								state = 29;
								index24++;
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					// With no catch state active, the exception propagates out of resume;
					// otherwise the machine jumps to the catch state on the next loop pass.
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Lists payu PSE banks: it posts a GET_BANKS_LIST command for PSE in CO and completes with
	 * {err:false, list} holding the response's banks array unchanged. The online branch list
	 * filters these entries later by pseCode.
	 */
	public static class ResumableSub_BankPsePayu extends BA.ResumableSub {
		Map _data = null;
		Map _merchant = null;
		Map _banklistinformation = null;
		List _jsonlist = null;
		JSONParser.JSONGenerator _jsongenerator = null;
		String _jsonstring = "";
		httpjob _post = null;
		Map _m = null;
		String _code = "";
		List _l = null;
		clspasarelas parent;

		public ResumableSub_BankPsePayu(clspasarelas parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								Common.ReturnFromResumableSub(this, null);
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								state = 14;
								catchState = 13;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 13;
								// test false and language es are fixed; apiLogin and apiKey come
								// from the payu credentials.
								_data = new Map();
								_data.Initialize();
								_data.Put("test", false);
								_data.Put("language", "es");
								_data.Put("command", "GET_BANKS_LIST");
								_merchant = new Map();
								_merchant.Initialize();
								_merchant.Put("apiLogin", parent._payukeys.Get("apiLogin"));
								_merchant.Put("apiKey", parent._payukeys.Get("apiKey"));
								_data.Put("merchant", _merchant.getObject());
								_banklistinformation = new Map();
								_banklistinformation.Initialize();
								_banklistinformation.Put("paymentMethod", "PSE");
								_banklistinformation.Put("paymentCountry", "CO");
								_data.Put("bankListInformation", _banklistinformation.getObject());
								_jsonlist = new List();
								_jsonlist.Initialize();
								// The map goes into a one-element list for JSONGenerator, and
								// every [ and ] character is then removed so that the posted body
								// is the bare object text.
								_jsonlist.Add(_data.getObject());
								_jsongenerator = new JSONParser.JSONGenerator();
								_jsongenerator.Initialize2(_jsonlist);
								_jsonstring = "";
								_jsonstring = _jsongenerator.ToString();
								_jsonstring = _jsonstring.replace("[", "");
								_jsonstring = _jsonstring.replace("]", "");
								// A new httpjob named ApiPayu is created for each call instead of
								// _post_g, so this request does not share the epayco job or the
								// timeout set on it in _initialize.
								_post = new httpjob();
								_post._initialize(ba, "ApiPayu", parent);
								_post._poststring(parent._url_payu, _jsonstring);
								_post._getrequest().SetContentType("application/json; charset=utf-8");
								_post._getrequest().SetHeader("Accept", "application/json");
								Common.WaitFor("jobdone", ba, this, _post);
								state = 15;
								return;
							case 4:
								state = 7;
								if (Common.Not(_post._success)) {
									state = 6;
								}
								continue;
							case 6:
								state = 7;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"Se rompio la conexion en \"BankPsePayu\".\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", _post._errormessage)}));
								return;
							case 7:
								state = 8;
								_m = new Map();
								_m = parent._parsejson(_post._getstring());
								// The code is upper-cased before the comparison, so "success" also
								// passes here; the other payu flows compare without changing case.
								_code = BA.ObjectToString(_m.Get("code")).toUpperCase();
								continue;
							case 8:
								state = 11;
								if (Common.Not(_code.equals("SUCCESS"))) {
									state = 10;
								}
								continue;
							case 10:
								state = 11;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"Se rompio la conexion en \"BankPsePayu\".\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", _m.Get("error"))}));
								return;
							case 11:
								state = 14;
								_l = new List();
								// On success the raw banks list is returned with no reshaping.
								_l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m.Get("banks"));
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", false, "list", _l.getObject()}));
								return;
							case 13:
								state = 14;
								catchState = 0;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"Se rompio la conexion en \"BankPsePayu\".\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", Common.LastException(parent.getActivityBA()).getMessage())}));
								return;
							case 14:
								state = -1;
								catchState = 0;
								continue;
							case 15:
								state = 4;
								_post = (httpjob) result[0];
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Creates a safetypay payment through epayco: after the token wait it posts the caller's map
	 * to payment/process/safetypay, and maps data.refPayco, data.ticketId and data.urlBank to pin,
	 * cod_pasarela and url.
	 */
	public static class ResumableSub_CreaPinSafetyPay extends BA.ResumableSub {
		BA.IterableList group26;
		int groupLen26;
		int index26;
		Map _mptoken = null;
		boolean _err = false;
		String _parametros = "";
		String _url = "";
		httpjob _post = null;
		Map _m = null;
		boolean _success = false;
		String _atrapar_err = "";
		Map _dataerr = null;
		List _listerr = null;
		Map _mr = null;
		Map _datapin = null;
		Map _dataresult = null;
		clspasarelas parent;
		Map _data;

		public ResumableSub_CreaPinSafetyPay(clspasarelas parent, Map _data) {
			this.parent = parent;
			this._data = _data;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								Common.ReturnFromResumableSub(this, null);
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								state = 26;
								catchState = 25;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 25;
								Common.WaitFor("complete", ba, this, parent.fetchEpaycoToken());
								state = 27;
								return;
							case 4:
								state = 7;
								if (_err) {
									state = 6;
								}
								continue;
							case 6:
								state = 7;
								Common.ReturnFromResumableSub(this, _mptoken);
								return;
							case 7:
								state = 8;
								_parametros = "";
								// The caller's map is sent as it is: base64._tojsonencoded
								// produces the text, and every [ and ] character is then removed,
								// as in the other epayco posts.
								_parametros = base64._tojsonencoded(parent.getActivityBA(), _data, false);
								_parametros = _parametros.replace("[", "").replace("]", "");
								_url = parent._url_epayco_apify + "payment/process/safetypay";
								parent._post_g._poststring(_url, _parametros);
								parent._post_g._getrequest().SetContentType("application/json; charset=utf-8");
								parent._post_g._getrequest().SetHeader("Authorization", "Bearer " + parent._epayco_token);
								Common.WaitFor("jobdone", ba, this, parent._post_g);
								state = 28;
								return;
							case 8:
								state = 11;
								if (Common.Not(_post._success)) {
									state = 10;
								}
								continue;
							case 10:
								state = 11;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo crear link para SafetyPay.\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", _post._errormessage)}));
								return;
							case 11:
								state = 12;
								_m = new Map();
								_m = parent._parsejson(_post._getstring());
								_success = BA.ObjectToBoolean(_m.Get("success"));
								continue;
							case 12:
								state = 23;
								if (Common.Not(_success)) {
									state = 14;
								}
								continue;
							case 14:
								state = 15;
								_atrapar_err = "";
								_dataerr = new Map();
								// On failure the data object is logged and, when it is present,
								// its errors array is scanned for a message.
								_dataerr = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _m.Get("data"));
								vari.logMap(parent.getActivityBA(), _dataerr);
								continue;
							case 15:
								state = 22;
								// Without a data object the reply text keeps an empty captured
								// error and only textResponse follows it.
								if (_dataerr.IsInitialized()) {
									state = 17;
								}
								continue;
							case 17:
								state = 18;
								_listerr = new List();
								_listerr = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _dataerr.Get("errors"));
								continue;
							case 18:
								state = 21;
								_mr = new Map();
								// The loop only steps _mr through the entries; _atrapar_err is
								// read after the loop ends, so errors [{errorMessage:a},
								// {errorMessage:b}] produce the message b.
								group26 = _listerr;
								index26 = 0;
								groupLen26 = group26.getSize();
								state = 29;
								continue;
							case 20:
								state = 30;
								continue;
							case 21:
								state = 22;
								_atrapar_err = BA.ObjectToString(_mr.Get("errorMessage"));
								continue;
							case 22:
								state = 23;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo crear link para SafetyPay.\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", _atrapar_err) + "\n"
										+ Common.SmartStringFormatter("", _m.Get("textResponse"))}));
								return;
							case 23:
								state = 26;
								_datapin = new Map();
								_datapin = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _m.Get("data"));
								_dataresult = new Map();
								_dataresult.Initialize();
								_dataresult.Put("err", false);
								// Success keys for this path are refPayco, ticketId and urlBank in
								// camel case.
								_dataresult.Put("pin", _datapin.Get("refPayco"));
								_dataresult.Put("cod_pasarela", _datapin.Get("ticketId"));
								_dataresult.Put("url", _datapin.Get("urlBank"));
								Common.ReturnFromResumableSub(this, _dataresult);
								return;
							case 25:
								state = 26;
								catchState = 0;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo crear link para SafetyPay.\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", Common.LastException(parent.getActivityBA()).getMessage())}));
								return;
							case 26:
								state = -1;
								catchState = 0;
								continue;
							case 27:
								state = 4;
								_mptoken = (Map) result[0];
								_err = BA.ObjectToBoolean(_mptoken.Get("err"));
								continue;
							case 28:
								state = 8;
								_post = (httpjob) result[0];
								continue;
							case 29:
								state = 21;
								if (index26 < groupLen26) {
									state = 20;
									_mr = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group26.Get(index26));
								}
								continue;
							case 30:
								state = 29;
								index26++;
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Dispatcher: awaits createPinPayu or createPinEpayco according to _gatewayname and completes
	 * with that result. For any other name it completes with null, because _mpr keeps its initial
	 * value.
	 */
	public static class ResumableSub_CrearPin extends BA.ResumableSub {
		Map _mpr = null;
		clspasarelas parent;
		Map _mpdato;

		public ResumableSub_CrearPin(clspasarelas parent, Map _mpdato) {
			this.parent = parent;
			this._mpdato = _mpdato;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				// This machine has no catch state, so an exception while starting the inner sub
				// leaves resume directly.
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						state = 1;
						continue;
					case 1:
						state = 6;
						// payu is tested first; both tests are exact, so "PayU" matches neither
						// branch.
						if (parent._gatewayname.equals("payu")) {
							state = 3;
							continue;
						}
						if (parent._gatewayname.equals("epayco")) {
							state = 5;
						}
						continue;
					case 3:
						state = 6;
						Common.WaitFor("complete", ba, this, parent.createPinPayu(_mpdato));
						state = 7;
						return;
					case 5:
						state = 6;
						Common.WaitFor("complete", ba, this, parent.createPinEpayco(_mpdato));
						state = 8;
						return;
					case 6:
						state = -1;
						Common.ReturnFromResumableSub(this, _mpr);
						return;
					case 7:
					// Both wait outcomes share one resume step that stores the inner result before
					// completing.
					case 8:
						state = 6;
						_mpr = (Map) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Dispatcher for PSE links: payu goes to createPseLinkPayu and epayco to createPseLinkEpayco.
	 * Any other gateway name completes with null.
	 */
	public static class ResumableSub_CreateLinkPse extends BA.ResumableSub {
		Map _mpr = null;
		clspasarelas parent;
		Map _mpdato;

		public ResumableSub_CreateLinkPse(clspasarelas parent, Map _mpdato) {
			this.parent = parent;
			this._mpdato = _mpdato;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						state = 1;
						continue;
					case 1:
						state = 6;
						// Same exact-match routing as createPin; the inner sub's map, error or
						// success, is returned unchanged.
						if (parent._gatewayname.equals("payu")) {
							state = 3;
							continue;
						}
						if (parent._gatewayname.equals("epayco")) {
							state = 5;
						}
						continue;
					case 3:
						state = 6;
						Common.WaitFor("complete", ba, this, parent.createPseLinkPayu(_mpdato));
						state = 7;
						return;
					case 5:
						state = 6;
						Common.WaitFor("complete", ba, this, parent.createPseLinkEpayco(_mpdato));
						state = 8;
						return;
					case 6:
						state = -1;
						Common.ReturnFromResumableSub(this, _mpr);
						return;
					case 7:
					case 8:
						state = 6;
						_mpr = (Map) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Creates an epayco PSE payment link: after the token wait it posts a translated payload to
	 * payment/process/pse and returns ref_payco, ticketId and urlbanco as pin, cod_pasarela and
	 * url.
	 */
	public static class ResumableSub_CreateLinkPseEpayco extends BA.ResumableSub {
		BA.IterableList group42;
		int groupLen42;
		int index42;
		Map _mptoken = null;
		boolean _err = false;
		Map _data2 = null;
		String _parametros = "";
		String _url = "";
		httpjob _post = null;
		Map _m = null;
		boolean _success = false;
		String _atrapar_err = "";
		Map _dataerr = null;
		Map _dataerr2 = null;
		List _listerr = null;
		Map _mr = null;
		Map _datapin = null;
		Map _dataresult = null;
		clspasarelas parent;
		Map _data;

		public ResumableSub_CreateLinkPseEpayco(clspasarelas parent, Map _data) {
			this.parent = parent;
			this._data = _data;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								Common.ReturnFromResumableSub(this, null);
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								state = 26;
								catchState = 25;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 25;
								Common.WaitFor("complete", ba, this, parent.fetchEpaycoToken());
								state = 27;
								return;
							case 4:
								state = 7;
								if (_err) {
									state = 6;
								}
								continue;
							case 6:
								state = 7;
								Common.ReturnFromResumableSub(this, _mptoken);
								return;
							case 7:
								state = 8;
								_data2 = new Map();
								_data2.Initialize();
								// Renames the app's fields to epayco's: metodo becomes bank,
								// cod_pedido invoice, tp_dni and dni the document, nom and ape the
								// name, cel the phone. bank and value are converted to strings.
								_data2.Put("bank", BA.ObjectToString(_data.Get("metodo")));
								_data2.Put("invoice", _data.Get("cod_pedido"));
								_data2.Put("value", BA.ObjectToString(_data.Get("valor")));
								_data2.Put("docType", _data.Get("tp_dni"));
								_data2.Put("docNumber", _data.Get("dni"));
								_data2.Put("name", _data.Get("nom"));
								_data2.Put("lastName", _data.Get("ape"));
								_data2.Put("email", _data.Get("correo"));
								_data2.Put("cellPhone", _data.Get("cel"));
								_data2.Put("ip", _data.Get("ip"));
								_data2.Put("urlResponse", _data.Get("url_response"));
								_data2.Put("urlConfirmation", _data.Get("url_confirm"));
								// testMode is fixed to false for every request.
								_data2.Put("testMode", false);
								_data2.Put("description", _data.Get("description"));
								_parametros = "";
								_parametros = base64._tojsonencoded(parent.getActivityBA(), _data2, false);
								_parametros = _parametros.replace("[", "").replace("]", "");
								_url = parent._url_epayco_apify + "payment/process/pse";
								parent._post_g._poststring(_url, _parametros);
								parent._post_g._getrequest().SetContentType("application/json; charset=utf-8");
								parent._post_g._getrequest().SetHeader("Authorization", "Bearer " + parent._epayco_token);
								Common.WaitFor("jobdone", ba, this, parent._post_g);
								state = 28;
								return;
							case 8:
								state = 11;
								if (Common.Not(_post._success)) {
									state = 10;
								}
								continue;
							case 10:
								state = 11;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo conectar con " + Common.SmartStringFormatter("", parent._getgatewayname()) + " PSE.\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", _post._errormessage)}));
								return;
							case 11:
								state = 12;
								_m = new Map();
								_m = parent._parsejson(_post._getstring());
								_success = BA.ObjectToBoolean(_m.Get("success"));
								continue;
							case 12:
								state = 23;
								if (Common.Not(_success)) {
									state = 14;
								}
								continue;
							case 14:
								state = 15;
								_atrapar_err = "";
								_dataerr = new Map();
								// Errors here are nested one level deeper than in the safetypay
								// reply, under data.error.errores.
								_dataerr = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _m.Get("data"));
								continue;
							case 15:
								state = 22;
								if (_dataerr.IsInitialized()) {
									state = 17;
								}
								continue;
							case 17:
								state = 18;
								_dataerr2 = new Map();
								_dataerr2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _dataerr.Get("error"));
								_listerr = new List();
								_listerr = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _dataerr2.Get("errores"));
								continue;
							case 18:
								state = 21;
								_mr = new Map();
								group42 = _listerr;
								index42 = 0;
								groupLen42 = group42.getSize();
								state = 29;
								continue;
							case 20:
								state = 30;
								continue;
							case 21:
								state = 22;
								// As in the safetypay flow, only the errorMessage of the last
								// errores entry reaches the message.
								_atrapar_err = BA.ObjectToString(_mr.Get("errorMessage"));
								continue;
							case 22:
								state = 23;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo conectar con " + Common.SmartStringFormatter("", parent._getgatewayname()) + " PSE.\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", _atrapar_err) + "\n"
										+ Common.SmartStringFormatter("", _m.Get("textResponse"))}));
								return;
							case 23:
								state = 26;
								_datapin = new Map();
								_datapin = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _m.Get("data"));
								_dataresult = new Map();
								_dataresult.Initialize();
								_dataresult.Put("err", false);
								// Success keys differ from the cash and safetypay replies:
								// ref_payco and urlbanco here, against refPayco and urlBank there.
								_dataresult.Put("pin", _datapin.Get("ref_payco"));
								_dataresult.Put("cod_pasarela", _datapin.Get("ticketId"));
								_dataresult.Put("url", _datapin.Get("urlbanco"));
								Common.ReturnFromResumableSub(this, _dataresult);
								return;
							case 25:
								state = 26;
								catchState = 0;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo conectar con " + Common.SmartStringFormatter("", parent._getgatewayname()) + " PSE.\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", Common.LastException(parent.getActivityBA()).getMessage())}));
								return;
							case 26:
								state = -1;
								catchState = 0;
								continue;
							case 27:
								state = 4;
								_mptoken = (Map) result[0];
								_err = BA.ObjectToBoolean(_mptoken.Get("err"));
								continue;
							case 28:
								state = 8;
								_post = (httpjob) result[0];
								continue;
							case 29:
								state = 21;
								if (index42 < groupLen42) {
									state = 20;
									_mr = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group42.Get(index42));
								}
								continue;
							case 30:
								state = 29;
								index42++;
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Submits a payu PSE AUTHORIZATION_AND_CAPTURE transaction and completes with orderId as pin,
	 * transactionId as cod_pasarela and extraParameters.BANK_URL as url.
	 */
	public static class ResumableSub_CreateLinkPsePayu extends BA.ResumableSub {
		String _referencecode = "";
		String _paymentmethod = "";
		String _currency = "";
		int _valor = 0;
		String _emailaddress = "";
		String _fullname = "";
		String _contactphone = "";
		String _description = "";
		String _pse_reference1 = "";
		String _pse_reference2 = "";
		String _pse_reference3 = "";
		String _user_type = "";
		String _financial_institution_code = "";
		String _paymentcountry = "";
		String _response_url = "";
		String _notifyurl = "";
		Map _jsonmap = null;
		Map _merchant = null;
		Map _transaction = null;
		Map _extraparameters = null;
		Map _payer = null;
		Map _order = null;
		String _signature = "";
		Map _additionalvalues = null;
		Map _tx_tax_return_base = null;
		Map _tx_value = null;
		Map _tx_tax = null;
		Map _buyer = null;
		String _parametros = "";
		httpjob _post = null;
		Map _m = null;
		String _code = "";
		Map _transactionresponse = null;
		Map _dataresult = null;
		clspasarelas parent;
		Map _data1;

		public ResumableSub_CreateLinkPsePayu(clspasarelas parent, Map _data1) {
			this.parent = parent;
			this._data1 = _data1;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								Common.ReturnFromResumableSub(this, null);
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								state = 14;
								catchState = 13;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 13;
								// cod_pedido serves as referenceCode, as COD_ORDEN, and inside the
								// signature.
								_referencecode = BA.ObjectToString(_data1.Get("cod_pedido"));
								_paymentmethod = "PSE";
								_currency = BA.ObjectToString(_data1.Get("moneda"));
								// valor is truncated to int, so 1500.75 becomes 1500. The same int
								// is used in the signature text and in TX_VALUE, so the two agree.
								_valor = (int) BA.ObjectToNumber(_data1.Get("valor"));
								_emailaddress = BA.ObjectToString(_data1.Get("correo"));
								_fullname = BA.ObjectToString(_data1.Get("nom")) + " " + BA.ObjectToString(_data1.Get("ape"));
								_contactphone = BA.ObjectToString(_data1.Get("cel"));
								_description = BA.ObjectToString(_data1.Get("description"));
								// The client ip, document type and document number double as
								// PSE_REFERENCE1, 2 and 3; the ip is also the transaction
								// ipAddress.
								_pse_reference1 = BA.ObjectToString(_data1.Get("ip"));
								_pse_reference2 = BA.ObjectToString(_data1.Get("tp_dni"));
								_pse_reference3 = BA.ObjectToString(_data1.Get("dni"));
								_user_type = "N";
								_financial_institution_code = BA.ObjectToString(_data1.Get("metodo"));
								_paymentcountry = BA.ObjectToString(_data1.Get("pais"));
								_response_url = BA.ObjectToString(_data1.Get("url_response"));
								_notifyurl = BA.ObjectToString(_data1.Get("url_confirm"));
								_jsonmap = new Map();
								_jsonmap.Initialize();
								_jsonmap.Put("test", false);
								_jsonmap.Put("language", "es");
								_jsonmap.Put("command", "SUBMIT_TRANSACTION");
								_merchant = new Map();
								_merchant.Initialize();
								_merchant.Put("apiKey", parent._payukeys.Get("apiKey"));
								_merchant.Put("apiLogin", parent._payukeys.Get("apiLogin"));
								_jsonmap.Put("merchant", _merchant.getObject());
								_transaction = new Map();
								_transaction.Initialize();
								// A fixed cookie string and, further down, a fixed userAgent value
								// go into every transaction.
								_transaction.Put("cookie", "pt1t38347bs6jc9ruv2ecpv7o2");
								_transaction.Put("ipAddress", _pse_reference1);
								_extraparameters = new Map();
								_extraparameters.Initialize();
								_extraparameters.Put("COD_ORDEN", _referencecode);
								_extraparameters.Put("PSE_REFERENCE1", _pse_reference1);
								_extraparameters.Put("PSE_REFERENCE2", _pse_reference2);
								_extraparameters.Put("PSE_REFERENCE3", _pse_reference3);
								_extraparameters.Put("USER_TYPE", _user_type);
								_extraparameters.Put("RESPONSE_URL", _response_url);
								_extraparameters.Put("FINANCIAL_INSTITUTION_CODE", _financial_institution_code);
								_transaction.Put("extraParameters", _extraparameters.getObject());
								_transaction.Put("paymentMethod", _paymentmethod);
								_transaction.Put("userAgent", "Mozilla/5.0 (Windows NT 5.1; rv:18.0) Gecko/20100101 Firefox/18.0");
								// USER_TYPE is fixed to N, and the bank chosen by the user travels
								// as FINANCIAL_INSTITUTION_CODE.
								_transaction.Put("type", "AUTHORIZATION_AND_CAPTURE");
								_payer = new Map();
								_payer.Initialize();
								_payer.Put("emailAddress", _emailaddress);
								_payer.Put("fullName", _fullname);
								_payer.Put("contactPhone", _contactphone);
								_transaction.Put("payer", _payer.getObject());
								_transaction.Put("paymentCountry", _paymentcountry);
								_order = new Map();
								_order.Initialize();
								_order.Put("accountId", parent._payukeys.Get("accountId"));
								_signature = "";
								// Signature text apiKey~merchantId~referenceCode~valor~currency,
								// hashed with MD5. For example, K, 5, R1, 1500 and COP give
								// K~5~R1~1500~COP.
								_signature = BA.ObjectToString(parent._payukeys.Get("apiKey")) + "~"
										+ BA.ObjectToString(parent._payukeys.Get("merchantId")) + "~" + _referencecode + "~"
										+ BA.NumberToString(_valor) + "~" + _currency;
								_order.Put("signature", parent._digest(_signature, true));
								_order.Put("description", _description);
								_order.Put("notifyUrl", _notifyurl);
								_order.Put("language", "es");
								_order.Put("referenceCode", _referencecode);
								_additionalvalues = new Map();
								_additionalvalues.Initialize();
								// Tax and tax base are sent as "0", so TX_VALUE carries the whole
								// amount.
								_tx_tax_return_base = new Map();
								_tx_tax_return_base.Initialize();
								_tx_tax_return_base.Put("currency", _currency);
								_tx_tax_return_base.Put("value", "0");
								_tx_value = new Map();
								_tx_value.Initialize();
								_tx_value.Put("currency", _currency);
								_tx_value.Put("value", _valor);
								_tx_tax = new Map();
								_tx_tax.Initialize();
								_tx_tax.Put("currency", _currency);
								_tx_tax.Put("value", "0");
								_additionalvalues.Put("TX_TAX_RETURN_BASE", _tx_tax_return_base.getObject());
								_additionalvalues.Put("TX_VALUE", _tx_value.getObject());
								_additionalvalues.Put("TX_TAX", _tx_tax.getObject());
								_order.Put("additionalValues", _additionalvalues.getObject());
								_buyer = new Map();
								_buyer.Initialize();
								_buyer.Put("emailAddress", _emailaddress);
								_order.Put("buyer", _buyer.getObject());
								_transaction.Put("order", _order.getObject());
								_jsonmap.Put("transaction", _transaction.getObject());
								_parametros = "";
								_parametros = base64._tojsonencoded(parent.getActivityBA(), _jsonmap, false);
								// Every [ and ] character is removed from the encoded text before
								// posting, as in the other requests.
								_parametros = _parametros.replace("[", "").replace("]", "");
								_post = new httpjob();
								// A fresh ApiPayu job per call, independent of _post_g.
								_post._initialize(ba, "ApiPayu", parent);
								_post._poststring(parent._url_payu, _parametros);
								_post._getrequest().SetContentType("application/json; charset=utf-8");
								_post._getrequest().SetHeader("Accept", "application/json");
								Common.WaitFor("jobdone", ba, this, _post);
								state = 15;
								return;
							case 4:
								state = 7;
								if (Common.Not(_post._success)) {
									state = 6;
								}
								continue;
							case 6:
								state = 7;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo crear link de pago " + Common.SmartStringFormatter("", parent._getgatewayname()) + ".\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", _post._errormessage)}));
								return;
							case 7:
								state = 8;
								_m = new Map();
								_m = parent._parsejson(_post._getstring());
								// Compared case-sensitively with SUCCESS, unlike the bank list
								// flow, which upper-cases the code first.
								_code = BA.ObjectToString(_m.Get("code"));
								continue;
							case 8:
								state = 11;
								if (Common.Not(_code.equals("SUCCESS"))) {
									state = 10;
								}
								continue;
							case 10:
								state = 11;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo crear link de pago " + Common.SmartStringFormatter("", parent._getgatewayname()) + ".\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", _m.Get("error"))}));
								return;
							case 11:
								state = 14;
								_transactionresponse = new Map();
								_transactionresponse = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
										(java.util.Map) _m.Get("transactionResponse"));
								_dataresult = new Map();
								_dataresult.Initialize();
								_dataresult.Put("err", false);
								_dataresult.Put("pin", _transactionresponse.Get("orderId"));
								_dataresult.Put("cod_pasarela", _transactionresponse.Get("transactionId"));
								// The url comes from BANK_URL inside
								// transactionResponse.extraParameters.
								_dataresult.Put("url", ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
										(java.util.Map) _transactionresponse.Get("extraParameters"))).Get("BANK_URL"));
								Common.ReturnFromResumableSub(this, _dataresult);
								return;
							case 13:
								state = 14;
								catchState = 0;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo crear link de pago " + Common.SmartStringFormatter("", parent._getgatewayname()) + ".\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", Common.LastException(parent.getActivityBA()).getMessage())}));
								return;
							case 14:
								state = -1;
								catchState = 0;
								continue;
							case 15:
								state = 4;
								_post = (httpjob) result[0];
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Creates an epayco cash pin through payment/process/cash and completes with refPayco as pin,
	 * invoice as cod_pasarela and an empty url.
	 */
	public static class ResumableSub_CreatePinEpayco extends BA.ResumableSub {
		Map _mptoken = null;
		boolean _err = false;
		String _f = "";
		String _enddate = "";
		Map _data2 = null;
		String _parametros = "";
		String _url = "";
		httpjob _post = null;
		Map _m = null;
		boolean _success = false;
		Map _datapin = null;
		Map _dataresult = null;
		clspasarelas parent;
		Map _data;

		public ResumableSub_CreatePinEpayco(clspasarelas parent, Map _data) {
			this.parent = parent;
			this._data = _data;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								Common.ReturnFromResumableSub(this, null);
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								state = 18;
								catchState = 17;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 17;
								Common.WaitFor("complete", ba, this, parent.fetchEpaycoToken());
								state = 19;
								return;
							case 4:
								state = 7;
								if (_err) {
									state = 6;
								}
								continue;
							case 6:
								state = 7;
								Common.ReturnFromResumableSub(this, _mptoken);
								return;
							case 7:
								state = 8;
								_f = BA.ObjectToString(_data.Get("fecha_exp"));
								// endDate drops the first two characters of fecha_exp, so a
								// ten-character value becomes eight characters. A value shorter
								// than two characters makes substring throw, which catch state 17
								// reports.
								_enddate = _f.substring(2, _f.length());
								_data2 = new Map();
								_data2.Initialize();
								_data2.Put("invoice", _data.Get("cod_pedido"));
								_data2.Put("description", _data.Get("description"));
								_data2.Put("value", _data.Get("valor"));
								// tax and taxBase are fixed at 0 and typePerson at "0"; value and
								// currency pass through without conversion.
								_data2.Put("tax", 0);
								_data2.Put("taxBase", 0);
								_data2.Put("currency", _data.Get("moneda"));
								_data2.Put("typePerson", "0");
								_data2.Put("docType", _data.Get("tp_dni"));
								_data2.Put("docNumber", _data.Get("dni"));
								_data2.Put("name", _data.Get("nom"));
								_data2.Put("lastName", _data.Get("ape"));
								_data2.Put("email", _data.Get("correo"));
								_data2.Put("cellPhone", _data.Get("cel"));
								_data2.Put("endDate", _enddate);
								_data2.Put("ip", _data.Get("ip"));
								_data2.Put("paymentMethod", _data.Get("metodo"));
								_data2.Put("urlResponse", _data.Get("url_response"));
								_data2.Put("urlConfirmation", _data.Get("url_confirm"));
								// Confirmation is requested by POST to url_confirm, and testMode
								// is fixed to false.
								_data2.Put("methodConfirmation", "POST");
								_data2.Put("testMode", false);
								_parametros = "";
								_parametros = base64._tojsonencoded(parent.getActivityBA(), _data2, false);
								_parametros = _parametros.replace("[", "").replace("]", "");
								_url = parent._url_epayco_apify + "payment/process/cash";
								parent._post_g._poststring(_url, _parametros);
								parent._post_g._getrequest().SetContentType("application/json; charset=utf-8");
								// The bearer comes from the token cached on the parent by the wait
								// in state 3.
								parent._post_g._getrequest().SetHeader("Authorization", "Bearer " + parent._epayco_token);
								Common.WaitFor("jobdone", ba, this, parent._post_g);
								state = 20;
								return;
							case 8:
								state = 11;
								if (Common.Not(_post._success)) {
									state = 10;
								}
								continue;
							case 10:
								state = 11;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"La creaci\u00f3n del pin en la pasarela " + Common.SmartStringFormatter("", parent._getgatewayname()) + " fallo.\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", _post._errormessage)}));
								return;
							case 11:
								state = 12;
								_m = new Map();
								_m = parent._parsejson(_post._getstring());
								_success = BA.ObjectToBoolean(_m.Get("success"));
								continue;
							case 12:
								state = 15;
								if (Common.Not(_success)) {
									state = 14;
								}
								continue;
							case 14:
								state = 15;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"La creaci\u00f3n del pin en la pasarela " + Common.SmartStringFormatter("", parent._getgatewayname()) + " fallo.\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", _m.Get("textResponse"))}));
								return;
							case 15:
								state = 18;
								_datapin = new Map();
								// On success the pin fields come from the reply's data object.
								_datapin = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _m.Get("data"));
								_dataresult = new Map();
								_dataresult.Initialize();
								_dataresult.Put("err", false);
								_dataresult.Put("pin", _datapin.Get("refPayco"));
								_dataresult.Put("cod_pasarela", _datapin.Get("invoice"));
								// Cash pins have no payment URL, so url is always the empty string
								// on success.
								_dataresult.Put("url", "");
								Common.ReturnFromResumableSub(this, _dataresult);
								return;
							case 17:
								state = 18;
								catchState = 0;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"La creaci\u00f3n del pin en la pasarela " + Common.SmartStringFormatter("", parent._getgatewayname()) + " fallo.\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", Common.LastException(parent.getActivityBA()).getMessage())}));
								return;
							case 18:
								state = -1;
								catchState = 0;
								continue;
							case 19:
								state = 4;
								_mptoken = (Map) result[0];
								_err = BA.ObjectToBoolean(_mptoken.Get("err"));
								continue;
							case 20:
								state = 8;
								_post = (httpjob) result[0];
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Submits a payu cash transaction with the chosen payment method and an expiration time, then
	 * completes with orderId, transactionId and extraParameters.URL_PAYMENT_RECEIPT_HTML as pin,
	 * cod_pasarela and url.
	 */
	public static class ResumableSub_CreatePinPayu extends BA.ResumableSub {
		String _referencecode = "";
		String _currency = "";
		int _value = 0;
		String _emailaddress = "";
		String _fullname = "";
		String _description = "";
		String _notifyurl = "";
		String _ipaddress = "";
		String _paymentmethod = "";
		String _paymentcountry = "";
		String _expirationdate = "";
		Map _mp1 = null;
		Map _merchant = null;
		Map _tx_tax_return_base = null;
		Map _tx_value = null;
		Map _tx_tax = null;
		Map _additionalvalues = null;
		Map _extraparameters = null;
		Map _buyer = null;
		String _signature = "";
		Map _order = null;
		Map _transaction = null;
		String _parametros = "";
		httpjob _post = null;
		Map _m = null;
		String _code = "";
		Map _transactionresponse = null;
		Map _dataresult = null;
		clspasarelas parent;
		Map _data;

		public ResumableSub_CreatePinPayu(clspasarelas parent, Map _data) {
			this.parent = parent;
			this._data = _data;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								Common.ReturnFromResumableSub(this, null);
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								state = 14;
								catchState = 13;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 13;
								_referencecode = BA.ObjectToString(_data.Get("cod_pedido"));
								_currency = BA.ObjectToString(_data.Get("moneda"));
								_value = (int) BA.ObjectToNumber(_data.Get("valor"));
								_emailaddress = BA.ObjectToString(_data.Get("correo"));
								// SmartStringFormatter with an empty format renders nom and ape as
								// text, joined by one space.
								_fullname = Common.SmartStringFormatter("", _data.Get("nom")) + " "
										+ Common.SmartStringFormatter("", _data.Get("ape"));
								_description = BA.ObjectToString(_data.Get("description"));
								_notifyurl = BA.ObjectToString(_data.Get("url_confirm"));
								_ipaddress = BA.ObjectToString(_data.Get("ip"));
								_paymentmethod = BA.ObjectToString(_data.Get("metodo"));
								_paymentcountry = BA.ObjectToString(_data.Get("pais"));
								// Slashes in fecha_exp become dashes and a fixed T06:00:00 time is
								// appended; the date part is otherwise sent as given.
								_expirationdate = BA.ObjectToString(_data.Get("fecha_exp")).replace("/", "-") + "T06:00:00";
								_mp1 = new Map();
								_mp1.Initialize();
								_merchant = new Map();
								_merchant.Initialize();
								_merchant.Put("apiKey", parent._payukeys.Get("apiKey"));
								_merchant.Put("apiLogin", parent._payukeys.Get("apiLogin"));
								_tx_tax_return_base = new Map();
								_tx_tax_return_base.Initialize();
								_tx_tax_return_base.Put("currency", _currency);
								_tx_tax_return_base.Put("value", "0");
								_tx_value = new Map();
								_tx_value.Initialize();
								_tx_value.Put("currency", _currency);
								_tx_value.Put("value", _value);
								_tx_tax = new Map();
								_tx_tax.Initialize();
								_tx_tax.Put("currency", _currency);
								_tx_tax.Put("value", "0");
								_additionalvalues = new Map();
								_additionalvalues.Initialize();
								_additionalvalues.Put("TX_TAX_RETURN_BASE", _tx_tax_return_base.getObject());
								_additionalvalues.Put("TX_VALUE", _tx_value.getObject());
								_additionalvalues.Put("TX_TAX", _tx_tax.getObject());
								_extraparameters = new Map();
								_extraparameters.Initialize();
								_extraparameters.Put("COD_ORDEN", _referencecode);
								_buyer = new Map();
								_buyer.Initialize();
								_buyer.Put("emailAddress", _emailaddress);
								_buyer.Put("fullName", _fullname);
								_signature = "";
								// The same apiKey~merchantId~referenceCode~value~currency MD5
								// signature as the PSE link; value is the truncated int.
								_signature = BA.ObjectToString(parent._payukeys.Get("apiKey")) + "~"
										+ BA.ObjectToString(parent._payukeys.Get("merchantId")) + "~" + _referencecode + "~"
										+ BA.NumberToString(_value) + "~" + _currency;
								_order = new Map();
								_order.Initialize();
								_order.Put("accountId", parent._payukeys.Get("accountId"));
								_order.Put("signature", parent._digest(_signature, true));
								_order.Put("description", _description);
								_order.Put("notifyUrl", _notifyurl);
								_order.Put("language", "es");
								_order.Put("referenceCode", _referencecode);
								_order.Put("additionalValues", _additionalvalues.getObject());
								_order.Put("buyer", _buyer.getObject());
								_transaction = new Map();
								_transaction.Initialize();
								_transaction.Put("ipAddress", _ipaddress);
								_transaction.Put("extraParameters", _extraparameters.getObject());
								_transaction.Put("paymentMethod", _paymentmethod);
								_transaction.Put("type", "AUTHORIZATION_AND_CAPTURE");
								_transaction.Put("paymentCountry", _paymentcountry);
								_transaction.Put("order", _order.getObject());
								// Unlike the PSE link, this transaction carries expirationDate,
								// and its payer data is sent only through the buyer map.
								_transaction.Put("expirationDate", _expirationdate);
								_mp1.Put("test", false);
								_mp1.Put("merchant", _merchant.getObject());
								_mp1.Put("language", "es");
								_mp1.Put("command", "SUBMIT_TRANSACTION");
								_mp1.Put("transaction", _transaction.getObject());
								_parametros = "";
								_parametros = base64._tojsonencoded(parent.getActivityBA(), _mp1, false);
								_parametros = _parametros.replace("[", "").replace("]", "");
								_post = new httpjob();
								_post._initialize(ba, "ApiPayu", parent);
								_post._poststring(parent._url_payu, _parametros);
								_post._getrequest().SetContentType("application/json; charset=utf-8");
								_post._getrequest().SetHeader("Accept", "application/json");
								// Resumes at state 15 with the finished job in result[0].
								Common.WaitFor("jobdone", ba, this, _post);
								state = 15;
								return;
							case 4:
								state = 7;
								if (Common.Not(_post._success)) {
									state = 6;
								}
								continue;
							case 6:
								state = 7;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo generar el pin de pago " + Common.SmartStringFormatter("", parent._getgatewayname()) + ".\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", _post._errormessage)}));
								return;
							case 7:
								state = 8;
								_m = new Map();
								_m = parent._parsejson(_post._getstring());
								_code = BA.ObjectToString(_m.Get("code"));
								continue;
							case 8:
								state = 11;
								if (Common.Not(_code.equals("SUCCESS"))) {
									state = 10;
								}
								continue;
							case 10:
								state = 11;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo generar el pin de pago " + Common.SmartStringFormatter("", parent._getgatewayname()) + ".\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", _m.Get("error"))}));
								return;
							case 11:
								state = 14;
								_transactionresponse = new Map();
								_transactionresponse = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
										(java.util.Map) _m.Get("transactionResponse"));
								// The _extraparameters field is reused to hold the reply's
								// extraParameters, which supplies the receipt url.
								_extraparameters = new Map();
								_extraparameters = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
										(java.util.Map) _transactionresponse.Get("extraParameters"));
								_dataresult = new Map();
								_dataresult.Initialize();
								_dataresult.Put("err", false);
								_dataresult.Put("pin", _transactionresponse.Get("orderId"));
								_dataresult.Put("cod_pasarela", _transactionresponse.Get("transactionId"));
								// On success url is the receipt HTML link from the reply.
								_dataresult.Put("url", _extraparameters.Get("URL_PAYMENT_RECEIPT_HTML"));
								Common.ReturnFromResumableSub(this, _dataresult);
								return;
							case 13:
								state = 14;
								catchState = 0;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo generar el pin de pago " + Common.SmartStringFormatter("", parent._getgatewayname()) + ".\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", Common.LastException(parent.getActivityBA()).getMessage())}));
								return;
							case 14:
								state = -1;
								catchState = 0;
								continue;
							case 15:
								state = 4;
								_post = (httpjob) result[0];
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Gets an epayco bearer token. A cached _epayco_token is returned at once; otherwise it posts
	 * an empty body to the login URL with ClientId and Basic auth, caches the reply's token field
	 * and returns it as {err:false, token}.
	 */
	public static class ResumableSub_EpaycoToken extends BA.ResumableSub {
		String _authorization = "";
		String _unekeys = "";
		httpjob _post = null;
		clspasarelas parent;

		public ResumableSub_EpaycoToken(clspasarelas parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								Common.ReturnFromResumableSub(this, null);
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								state = 14;
								catchState = 13;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 13;
								// State 3 only enters the try block; the cache check follows in
								// state 4.
								continue;
							case 4:
								state = 7;
								// reuse the token already obtained
								if (parent._epayco_token.length() != 0) {
									state = 6;
								}
								continue;
							case 6:
								state = 7;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", false, "token", parent._epayco_token}));
								return;
							case 7:
								state = 8;
								// An empty body posted on the shared job; the headers are set
								// after _poststring so that they apply to this request.
								parent._post_g._poststring(parent._url_epayco_login, "");
								parent._post_g._getrequest().SetContentType("application/json");
								parent._post_g._getrequest().SetHeader("Accept", "application/json");
								parent._post_g._getrequest().SetHeader("ClientId",
										BA.ObjectToString(parent._epaycokeys.Get("P_CUST_ID_CLIENTE")));
								_authorization = "";
								_unekeys = BA.ObjectToString(parent._epaycokeys.Get("PUBLIC_KEY")) + ":"
										+ BA.ObjectToString(parent._epaycokeys.Get("PRIVATE_KEY"));
								// The Basic credentials are base64._encodebase64string of
								// PUBLIC_KEY:PRIVATE_KEY; for example, keys P and S give the text
								// P:S before encoding.
								_authorization = "Basic " + base64._encodebase64string(parent.getActivityBA(), _unekeys);
								parent._post_g._getrequest().SetHeader("Authorization", _authorization);
								Common.WaitFor("jobdone", ba, this, parent._post_g);
								state = 15;
								return;
							case 8:
								state = 11;
								if (Common.Not(_post._success)) {
									state = 10;
								}
								continue;
							case 10:
								state = 11;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo obtener el token de acceso de la pasarela("
										+ Common.SmartStringFormatter("", parent._gatewayname) + ").\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", _post._errormessage)}));
								return;
							case 11:
								state = 14;
								// The token is stored on the parent before completing, so later
								// epayco calls on this instance skip the login. It stays cached
								// until _class_globals clears it.
								parent._epayco_token = BA.ObjectToString(parent._parsejson(_post._getstring()).Get("token"));
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", false, "token", parent._epayco_token}));
								return;
							case 13:
								state = 14;
								catchState = 0;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo obtener el token de acceso de la pasarela("
										+ Common.SmartStringFormatter("", parent._gatewayname) + ").\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", Common.LastException(parent.getActivityBA()).getMessage())}));
								return;
							case 14:
								state = -1;
								catchState = 0;
								continue;
							case 15:
								state = 8;
								_post = (httpjob) result[0];
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Lists epayco cash entities from payment/cash/entities and reshapes each id and name into
	 * {id, nom}; unlike the bank list, no entry is filtered out.
	 */
	public static class ResumableSub_SucuEpayco extends BA.ResumableSub {
		BA.IterableList group23;
		int groupLen23;
		int index23;
		Map _mptoken = null;
		boolean _err = false;
		String _url = "";
		httpjob _post = null;
		Map _m = null;
		boolean _success = false;
		List _l = null;
		List _l2 = null;
		Map _m2 = null;
		clspasarelas parent;

		public ResumableSub_SucuEpayco(clspasarelas parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								Common.ReturnFromResumableSub(this, null);
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								state = 22;
								catchState = 21;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 21;
								Common.WaitFor("complete", ba, this, parent.fetchEpaycoToken());
								state = 23;
								return;
							case 4:
								state = 7;
								if (_err) {
									state = 6;
								}
								continue;
							case 6:
								state = 7;
								Common.ReturnFromResumableSub(this, _mptoken);
								return;
							case 7:
								state = 8;
								// A GET on the shared job with the cached bearer token.
								_url = parent._url_epayco_apify + "payment/cash/entities";
								parent._post_g._download(_url);
								parent._post_g._getrequest().SetContentType("application/json; charset=utf-8");
								parent._post_g._getrequest().SetHeader("Authorization", "Bearer " + parent._epayco_token);
								Common.WaitFor("jobdone", ba, this, parent._post_g);
								state = 24;
								return;
							case 8:
								state = 11;
								if (Common.Not(_post._success)) {
									state = 10;
								}
								continue;
							case 10:
								state = 11;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo obtener el listado de sucursales f\u00edsicas para la pasarela("
										+ Common.SmartStringFormatter("", parent._gatewayname) + ").\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", _post._errormessage)}));
								return;
							case 11:
								state = 12;
								_m = new Map();
								_m = parent._parsejson(_post._getstring());
								_success = BA.ObjectToBoolean(_m.Get("success"));
								continue;
							case 12:
								state = 15;
								if (Common.Not(_success)) {
									state = 14;
								}
								continue;
							case 14:
								state = 15;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo obtener el listado de sucursales f\u00edsicas para la pasarela("
										+ Common.SmartStringFormatter("", parent._gatewayname) + ").\n"
										+ Common.SmartStringFormatter("", vari._line) + "\ntitleResponse: "
										+ Common.SmartStringFormatter("", _m.Get("titleResponse"))}));
								return;
							case 15:
								state = 16;
								_l = new List();
								_l = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m.Get("data"));
								_l2 = new List();
								_l2.Initialize();
								continue;
							case 16:
								state = 19;
								_m2 = new Map();
								group23 = _l;
								index23 = 0;
								groupLen23 = group23.getSize();
								state = 25;
								continue;
							case 18:
								state = 26;
								// Every entry is copied, so data [{id:3, name:X}] gives list
								// [{id:3, nom:X}].
								_l2.Add(Common.createMap(new Object[]{"id", _m2.Get("id"), "nom", _m2.Get("name")}).getObject());
								continue;
							case 19:
								state = 22;
								// An empty data array completes with an empty list.
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", false, "list", _l2.getObject()}));
								return;
							case 21:
								state = 22;
								catchState = 0;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo obtener el listado de sucursales f\u00edsicas para la pasarela("
										+ Common.SmartStringFormatter("", parent._gatewayname) + ").\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", Common.LastException(parent.getActivityBA()).getMessage())}));
								return;
							case 22:
								state = -1;
								catchState = 0;
								continue;
							case 23:
								state = 4;
								_mptoken = (Map) result[0];
								_err = BA.ObjectToBoolean(_mptoken.Get("err"));
								continue;
							case 24:
								state = 8;
								_post = (httpjob) result[0];
								continue;
							case 25:
								state = 19;
								if (index23 < groupLen23) {
									state = 18;
									_m2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group23.Get(index23));
								}
								continue;
							case 26:
								state = 25;
								index23++;
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Builds payu branch lists. It first posts GET_PAYMENT_METHODS; with _fis true it keeps
	 * methods whose id is 34, 36 or 37, and with _fis false it adds a fixed CARD entry followed by
	 * PSE banks whose pseCode is above 0. Both paths complete with {err:false, list} of {id, nom}.
	 */
	public static class ResumableSub_SucuPayu extends BA.ResumableSub {
		BA.IterableList group32;
		BA.IterableList group47;
		int groupLen32;
		int groupLen47;
		int index32;
		int index47;
		Map _merchant = null;
		Map _mp1 = null;
		String _jsonstring = "";
		httpjob _post = null;
		Map _m = null;
		String _code = "";
		List _paymentmethods = null;
		List _l = null;
		Map _m2 = null;
		int _id = 0;
		Map _mpr = null;
		boolean _err = false;
		List _lb = null;
		int _psecode = 0;
		clspasarelas parent;
		boolean _fis;

		public ResumableSub_SucuPayu(clspasarelas parent, boolean _fis) {
			this.parent = parent;
			this._fis = _fis;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								Common.ReturnFromResumableSub(this, null);
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								state = 40;
								catchState = 39;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 39;
								_merchant = new Map();
								_merchant.Initialize();
								_merchant.Put("apiKey", parent._payukeys.Get("apiKey"));
								_merchant.Put("apiLogin", parent._payukeys.Get("apiLogin"));
								_mp1 = new Map();
								_mp1.Initialize();
								_mp1.Put("test", false);
								_mp1.Put("language", "es");
								_mp1.Put("command", "GET_PAYMENT_METHODS");
								_mp1.Put("merchant", _merchant.getObject());
								// The request body is encoded and has every [ and ] character
								// removed in one expression.
								_jsonstring = base64._tojsonencoded(parent.getActivityBA(), _mp1, false).replace("[", "").replace("]", "");
								_post = new httpjob();
								_post._initialize(ba, "ApiPayu", parent);
								_post._poststring(parent._url_payu, _jsonstring);
								_post._getrequest().SetContentType("application/json; charset=utf-8");
								_post._getrequest().SetHeader("Accept", "application/json");
								_post._getrequest().SetHeader("Content-Length", "length");
								Common.WaitFor("jobdone", ba, this, _post);
								state = 41;
								return;
							case 4:
								state = 7;
								if (Common.Not(_post._success)) {
									state = 6;
								}
								continue;
							case 6:
								state = 7;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo obtener la lista de sucursales f\u00edsicas de payu.\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", _post._errormessage)}));
								return;
							case 7:
								state = 8;
								_m = new Map();
								_m = parent._parsejson(_post._getstring());
								// The code is compared without case change; any value other than
								// SUCCESS gives the server-down message.
								_code = BA.ObjectToString(_m.Get("code"));
								continue;
							case 8:
								state = 11;
								if (Common.Not(_code.equals("SUCCESS"))) {
									state = 10;
								}
								continue;
							case 10:
								state = 11;
								// This reply uses the gateway name instead of the server's error
								// text.
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo obtener la lista de sucursales f\u00edsicas de payu.\n"
										+ Common.SmartStringFormatter("", vari._line)
										+ "\nEl servidor de la pasarela(" + Common.SmartStringFormatter("", parent._gatewayname)
										+ ") est\u00e1 ca\u00eddo."}));
								return;
							case 11:
								state = 12;
								_paymentmethods = new List();
								// "paymentMethods" arrives as text and is turned into a list by
								// base64._jsontolist before it is iterated.
								_paymentmethods = base64._jsontolist(parent.getActivityBA(),
										BA.ObjectToString(_m.Get("paymentMethods")));
								_l = new List();
								_l.Initialize();
								continue;
							case 12:
								state = 37;
								// The payment methods are fetched on both paths, but only the _fis
								// true path reads them.
								if (_fis) {
									state = 14;
									continue;
								}
								state = 24;
								continue;
							case 14:
								state = 15;
								continue;
							case 15:
								state = 22;
								_m2 = new Map();
								// Same for-each state pattern as the other lists: 42 tests index32
								// against groupLen32, and 43 advances it.
								group32 = _paymentmethods;
								index32 = 0;
								groupLen32 = group32.getSize();
								state = 42;
								continue;
							case 17:
								state = 18;
								_id = (int) BA.ObjectToNumber(_m2.Get("id"));
								continue;
							case 18:
								state = 21;
								// Keeps only ids 34, 36 and 37. For example, methods with ids 10,
								// 34 and 37 give a list holding the 34 and 37 entries, with each
								// id stored as received.
								if (_id != 34 && _id != 36 && _id != 37) {
									continue;
								}
								state = 20;
								continue;
							case 20:
								state = 21;
								_l.Add(Common.createMap(new Object[]{"id", _m2.Get("id"), "nom", _m2.Get("description")}).getObject());
								continue;
							case 21:
								state = 43;
								continue;
							case 22:
								state = 37;
								continue;
							case 24:
								state = 25;
								// The online path waits for the payu PSE bank list.
								Common.WaitFor("complete", ba, this, parent.listPsePayuBanks());
								state = 44;
								return;
							case 25:
								state = 28;
								// A bank-list error map is returned unchanged, and the CARD entry
								// is then never added.
								if (_err) {
									state = 27;
								}
								continue;
							case 27:
								state = 28;
								Common.ReturnFromResumableSub(this, _mpr);
								return;
							case 28:
								state = 29;
								// The card option is added before the banks, so it is always the
								// first entry of the online list.
								_l.Add(Common.createMap(new Object[]{"id", "CARD", "nom", "Tarjetas d\u00e9bito y cr\u00e9dito"}).getObject());
								_lb = new List();
								_lb = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mpr.Get("list"));
								continue;
							case 29:
								state = 36;
								_m2 = new Map();
								group47 = _lb;
								index47 = 0;
								groupLen47 = group47.getSize();
								state = 45;
								continue;
							case 31:
								state = 32;
								// Banks use pseCode as their id: {pseCode:0} is skipped and
								// {pseCode:1022, description:X} becomes {id:1022, nom:X}.
								_psecode = (int) BA.ObjectToNumber(_m2.Get("pseCode"));
								continue;
							case 32:
								state = 35;
								if (_psecode > 0) {
									state = 34;
								}
								continue;
							case 34:
								state = 35;
								_l.Add(Common.createMap(new Object[]{"id", _psecode, "nom", _m2.Get("description")}).getObject());
								continue;
							case 35:
								state = 46;
								continue;
							case 36:
								state = 37;
								continue;
							case 37:
								state = 40;
								// Both paths meet here and complete with the list built so far.
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", false, "list", _l.getObject()}));
								return;
							case 39:
								state = 40;
								catchState = 0;
								Common.ReturnFromResumableSub(this, Common.createMap(new Object[]{"err", true, "msj",
										"No se pudo obtener la lista de sucursales f\u00edsicas de payu.\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", Common.LastException(parent.getActivityBA()).getMessage())}));
								return;
							case 40:
								state = -1;
								catchState = 0;
								continue;
							case 41:
								state = 4;
								_post = (httpjob) result[0];
								continue;
							case 42:
								state = 22;
								if (index32 < groupLen32) {
									state = 17;
									_m2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group32.Get(index32));
								}
								continue;
							case 43:
								state = 42;
								index32++;
								continue;
							case 44:
								state = 25;
								_mpr = (Map) result[0];
								_err = BA.ObjectToBoolean(_mpr.Get("err"));
								continue;
							case 45:
								state = 36;
								if (index47 < groupLen47) {
									state = 31;
									_m2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) group47.Get(index47));
								}
								continue;
							case 46:
								state = 45;
								index47++;
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Dispatcher for physical branches: payu gets the filtered payment methods and epayco gets the
	 * cash entities. Any other gateway name completes with null.
	 */
	public static class ResumableSub_SucursalesFisicas extends BA.ResumableSub {
		Map _mpr = null;
		clspasarelas parent;

		public ResumableSub_SucursalesFisicas(clspasarelas parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						state = 1;
						continue;
					case 1:
						state = 6;
						// Exact-match routing; the inner result, error or success, is passed back
						// unchanged.
						if (parent._gatewayname.equals("payu")) {
							state = 3;
							continue;
						}
						if (parent._gatewayname.equals("epayco")) {
							state = 5;
						}
						continue;
					case 3:
						state = 6;
						// true selects the physical filter of the payu list.
						Common.WaitFor("complete", ba, this, parent._listpayubranches(true));
						state = 7;
						return;
					case 5:
						state = 6;
						Common.WaitFor("complete", ba, this, parent._listepaycobranches());
						state = 8;
						return;
					case 6:
						state = -1;
						Common.ReturnFromResumableSub(this, _mpr);
						return;
					case 7:
					case 8:
						state = 6;
						_mpr = (Map) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Dispatcher for online options: payu gets the card entry plus PSE banks and epayco gets its
	 * PSE bank list. Any other gateway name completes with null.
	 */
	public static class ResumableSub_SucursalesOnline extends BA.ResumableSub {
		Map _mpr = null;
		clspasarelas parent;

		public ResumableSub_SucursalesOnline(clspasarelas parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						state = 1;
						continue;
					case 1:
						state = 6;
						if (parent._gatewayname.equals("payu")) {
							state = 3;
							continue;
						}
						if (parent._gatewayname.equals("epayco")) {
							state = 5;
						}
						continue;
					case 3:
						state = 6;
						// false selects the card and PSE bank path of the payu list.
						Common.WaitFor("complete", ba, this, parent._listpayubranches(false));
						state = 7;
						return;
					case 5:
						state = 6;
						// Epayco online options are its PSE banks, already reshaped into {id, nom}
						// maps.
						Common.WaitFor("complete", ba, this, parent.listPseBanksEpayco());
						state = 8;
						return;
					case 6:
						state = -1;
						Common.ReturnFromResumableSub(this, _mpr);
						return;
					case 7:
					case 8:
						state = 6;
						_mpr = (Map) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}
}
