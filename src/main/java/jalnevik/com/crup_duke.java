/*
 * Connects the local loan database of the checked route to a remote "duke" service, and keeps the
 * route's cod_dk, an api_php client and two engine objects on one instance. Each remote operation
 * builds a map with cls "duke" and a funcion name and passes it to apiPhp.sendGeneralRequest. It
 * then waits for the phpv73_apgeneral event, whose (ok, map) pair decides the outcome. Callers
 * must run _initialize first, because it resets the fields, attaches the SQL handle, reads cod_dk
 * and starts the engines. Results come back either as the resumable sub's value (maps with "err"
 * and "msj") or as a delayed call of dataCenterName plus a suffix such as "_Vincular" on a
 * callback object. The first full upload runs primerEnvio, then superQueryClt, then
 * superQueryPrest, which calls superQueryTar once per loan; each step reports its progress through
 * progress().
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The class extends the B4A class base and implements SubDelegator, so the runtime can ask it by
 * name for a sub. The shown callSub never serves a sub itself.
 */
public class crup_duke extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	//diccionario de subs
	private static HashMap<String, Method> htSubs;

	//objeto common
	public Common __c = null;

	/**
	 * A BA is created only while ba is still null, so repeated calls keep the first one. Every
	 * call still reruns class_globals, which replaces api, engines, permisos and database with
	 * fresh objects.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "jalnevik.com.crup_duke");
			// The map is only null before the very first instance is initialized, so the
			// reflective sub scan runs once per process.
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		// In shell mode class_globals is invoked by reflection. Otherwise it is raised as an event
		// through the BA, and in both cases it runs before the caller continues.
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", crup_duke.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	@Override
	public Object callSub(String methodName, Object inst, Object[] args)
			throws Exception {
		// The sender is stored before returning, and SubNotFound is returned for every method
		// name. Callers therefore never get a sub result from this delegator.
		BA.senderHolder.set(inst);
		return BA.SubDelegator.SubNotFound;
	}

	/**
	 * Plain holder for three statement-kind strings. Initialize marks the object and empties all
	 * three, and getSqlSentencias then fills them with the literal words INSERT, DELETE and
	 * UPDATE.
	 */
	public static class _sql_sentencias{

		/**
		 * This flag becomes true only through Initialize. A holder built with new and never
		 * initialized keeps it false and has null strings.
		 */
		public boolean IsInitialized;

		public String DELETE;

		public String INSERT;

		public String UPDATE;

		/**
		 * Initializes the object.
		 */
		public void Initialize() {
			IsInitialized = true;
			INSERT = "";
			DELETE = "";
			UPDATE = "";
		}

		@Override
		public String toString() {
			// BA.TypeToString renders the public fields, so the output lists IsInitialized and the
			// three statement words.
			return BA.TypeToString(this, false);
		}}
	//event type
	public String dataCenterName = "";
	//base de datos del dataCenter
	public SQL database = null;
	/**
	 * This is the route's duke code, embedded as the first column of every row that the superQuery
	 * subs build. add() skips queuing while it equals "0". It is refreshed in _initialize, at the
	 * start of primerEnvio, and after a successful vincular or desVincular.
	 */
	public String _cod_dk = "";
	//api para conexion
	public api_php apiPhp = null;
	//objeto por cual se van a devolver los sub
	public Object callbackTarget = null;

	/**
	 * It is built in class_globals and initialized in _initialize with the currently checked route
	 * code, so it reflects the route chosen at initialization time.
	 */
	public clspermisos permisos = null;

	/**
	 * accelerateUpload waits on this engine's _setupsinc. setEngine1Interval and setEnginesEnabled
	 * adjust it, and both engines are always switched together.
	 */
	public clsengine1 engine1 = null;
	/**
	 * It is paired with engine1 in ensureEngines and setEnginesEnabled. Its interval is changed
	 * through _setintervalseconds, not the refresh call used for engine1.
	 */
	public clsengine2 engine2 = null;
	public dateutils dateUtils = null;
	public mainmenu mainMenu = null;
	public starter starterModule = null;

	//http
	public httputils2service httpService = null;

	public xuiviewsutils viewUtils = null;
	public b4xcollections collections = null;

	public vari variables = null;
	public base64 base64Utils = null;
	public dbutils dbUtils = null;
	public fechas dates = null;
	public firebasemessaging firebaseMessaging = null;
	public main mainScreen = null;
	public main_abocanc _main_abocanc = null;
	public main_acceso _main_acceso = null;
	public main_actualizador _main_actualizador = null;
	public main_areaadmin _main_areaadmin = null;
	public main_backup _main_backup = null;
	public main_clientela _main_clientela = null;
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
	public notyrecobro notifications = null;
	public setphoto photoSetter = null;

	/**
	 * This runs from innerInitialize on every _initialize and restores default state. The database
	 * is replaced by a new, unopened SQL object and cod_dk by an empty string, so _initialize must
	 * overwrite both afterwards.
	 */
	public String _class_globals() throws Exception{
		// All callback event names are built from this value, for example "DataCenterDuke_Add" or
		// "DataCenterDuke_Progress", so subscribers must name their subs to match.
		dataCenterName = "DataCenterDuke";
		database = new SQL();
		_cod_dk = "";
		apiPhp = new api_php();
		// A bare placeholder object. progress() posts to whatever this holds, and primerEnvio
		// replaces it with its caller.
		callbackTarget = new Object();
		permisos = new clspermisos();
		engine1 = new clsengine1();
		engine2 = new clsengine2();
		return "";
	}

	/**
	 * The order matters. innerInitialize runs first because it resets the fields; only then are
	 * the caller's SQL handle and the datacenter's cod_dk stored. After that the api and the
	 * engines are initialized and the engines are enabled.
	 */
	public String _initialize(BA _ba, SQL _sql) throws Exception{
		innerInitialize(_ba);
		database = _sql;
		_cod_dk = starter._datacenters._getcruprutas()._cod_dk();
		// The api is given this instance as owner, so the phpv73_apgeneral events it raises reach
		// the resumable subs below that wait for that name.
		apiPhp._initialize(this.ba, this, false);
		apiPhp._settimeout2(7200000L);
		engine1._initialize(this.ba);
		engine2._initialize(this.ba);
		// The engines are enabled only after both _initialize calls, because setEnginesEnabled
		// calls their setters.
		setEnginesEnabled(true);
		// The route code is read here once. A different route checked later does not reach
		// permisos unless _initialize runs again.
		permisos._initialize(this.ba, starter._datacenters._getcruprutas()._getcheckedcodruta());
		return "";
	}

	public String startEngine1() throws Exception{
		// Calls engine1's interval reset; the engine's timing logic is not in this class.
		engine1._resetinterval();
		return "";
	}

	public String startEngine2() throws Exception{
		engine2._resetinterval();
		return "";
	}

	/**
	 * Espera a que engine1 termine y devuelve el map que entrega.
	 */
	public Common.ResumableSubWrapper accelerateUpload() throws Exception{
		// The resumable starts at once and runs synchronously up to its first WaitFor. The wrapper
		// is then returned so the caller can Wait For its completion and receive engine1's map.
		ResumableSub_AcelerarSubida wrapper = new ResumableSub_AcelerarSubida(this);
		wrapper.resume(this.ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * Two-step state machine. State 0 waits for "complete" from engine1._setupsinc(), and state 1
	 * returns that event's first argument as a Map. There is no catch state, so exceptions
	 * propagate to the runtime.
	 */
	public static class ResumableSub_AcelerarSubida extends BA.ResumableSub {
		public ResumableSub_AcelerarSubida(crup_duke parent) {
			this.parent = parent;
		}
		crup_duke parent;
		Map _mpr = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			// The loop keeps switching on state until a case returns, either after scheduling a
			// WaitFor or after handing back the final value.
			while (true) {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;
				case 0:
					this.state = -1;
					// state is set to -1 before the WaitFor and to 1 after it, so the next resume
					// with the event's arguments lands in case 1.
					Common.WaitFor("complete", ba, this, parent.engine1._setupsinc());
					this.state = 1;
					return;
				case 1:
					this.state = -1;
					// result[0] is cast directly to Map. A completion value of another type raises
					// ClassCastException, and nothing in this sub catches it.
					_mpr = (Map) result[0];
					Common.ReturnFromResumableSub(this,_mpr);
					return;
				}
			}
		}
	}
	/**
	 * 
	 * Encola el dato en sinc_duke si aun no existe. Si cod_dk es "0" no se encola.
	 * 
	 * eventName: dataCenterName + "_Add"
	 * 
	 * @param mpsincdk: contiene los datos para realizar el insert en sinc_duke, y no sufrir datos duplicados.
	 * 
	 */
	public Common.ResumableSubWrapper add(Object callback, anywheresoftware.b4a.objects.collections.Map mpsincdk) throws Exception{
		// The wrapper is resumed immediately. When cod_dk is "0" or the row is a duplicate, the
		// whole sub finishes before the wrapper is returned, because those paths never wait.
		ResumableSub_Add wrapper = new ResumableSub_Add(this, callback, mpsincdk);
		wrapper.resume(this.ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * States 3 to 11 run under catch state 13. State 4 tests cod_dk, 6 counts identical rows, 9
	 * inserts when the count is 0, and 11 posts success. Any exception jumps to 13, which posts
	 * failure with the exception message.
	 */
	public static class ResumableSub_Add extends BA.ResumableSub {
		public ResumableSub_Add(crup_duke parent,Object _callback,anywheresoftware.b4a.objects.collections.Map _mpsincdk) {
			this.parent = parent;
			this._callback = _callback;
			this._mpsincdk = _mpsincdk;
		}
		crup_duke parent;
		Object _callback;
		anywheresoftware.b4a.objects.collections.Map _mpsincdk;
		/**
		 * Built once in state 0 as dataCenterName + "_Add". Both the success and the failure path
		 * post to this same name.
		 */
		String _myevent = "";
		/**
		 * The number of sinc_duke rows that already match all six values of the incoming map.
		 */
		int _x = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				try {

					while (true) {
						switch (state) {
						case -1:
							Common.ReturnFromResumableSub(this, null);
							return;
						case 0:
							this.state = 1;
							_myevent = parent.dataCenterName+"_Add";
							break;

						case 1:
							// The state is set to 14 and then overwritten with 3. The part that
							// counts is catchState 13, which routes any exception from the
							// following states to the failure branch.
							this.state = 14;
							this.catchState = 13;
							this.state = 3;
							break;

						case 3:
							this.state = 4;
							this.catchState = 13;
							break;

						case 4:
							this.state = 11;
							// When cod_dk equals "0" the sub jumps straight to 11. Nothing is
							// queued, yet the callback still receives true with an empty map.
							if (Common.Not(parent._cod_dk.equals("0"))) { 
								this.state = 6;
							}
							break;

						case 6:
							this.state = 7;
							// The query returns the count as text, so it is parsed as a double and
							// cast: "0" gives 0 and "2" gives 2. A row that differs in even one of
							// the six columns counts as new.
							_x = (int)(Double.parseDouble(parent.database.ExecQuerySingleResult2("SELECT COUNT(*) FROM sinc_duke WHERE cod_dk=? AND cod_ruta=? AND tabla=? AND campo=? AND cod_dato=? AND sentencia=?", new String[] {Common.SmartStringFormatter("",_mpsincdk.Get((Object)("cod_dk"))),Common.SmartStringFormatter("",_mpsincdk.Get((Object)("cod_ruta"))),Common.SmartStringFormatter("",_mpsincdk.Get((Object)("tabla"))),Common.SmartStringFormatter("",_mpsincdk.Get((Object)("campo"))),Common.SmartStringFormatter("",_mpsincdk.Get((Object)("cod_dato"))),Common.SmartStringFormatter("",_mpsincdk.Get((Object)("sentencia")))})));
							break;

						case 7:
							this.state = 10;
							// Only a count of exactly 0 reaches the insert. An existing duplicate
							// skips to 10 and still ends in the success callback.
							if (_x==0) { 
								this.state = 9;
							}
							break;

						case 9:
							this.state = 10;
							// The insert binds the same six keys in the same order as the count
							// query, so a second call with the same map finds the row and inserts
							// nothing.
							parent.database.ExecNonQuery2("INSERT INTO sinc_duke (cod_dk, cod_ruta, tabla, campo, cod_dato, sentencia) VALUES (?, ?, ?, ?, ?, ?)", Common.ArrayToList(new Object[] {Common.SmartStringFormatter("",_mpsincdk.Get((Object)("cod_dk"))),Common.SmartStringFormatter("",_mpsincdk.Get((Object)("cod_ruta"))),Common.SmartStringFormatter("",_mpsincdk.Get((Object)("tabla"))),Common.SmartStringFormatter("",_mpsincdk.Get((Object)("campo"))),Common.SmartStringFormatter("",_mpsincdk.Get((Object)("cod_dato"))),Common.SmartStringFormatter("",_mpsincdk.Get((Object)("sentencia")))}));
							break;

						case 10:
							this.state = 11;
							break;

						case 11:
							this.state = 14;
							// The event is queued, not called directly. The resumable returns true
							// whether it inserted or skipped.
							Common.CallSubDelayed3(ba,_callback,_myevent,(Object)(true),Common.createMap(new Object[0]));
							Common.ReturnFromResumableSub(this,true);
							return;

						case 13:
							this.state = 14;
							this.catchState = 0;
							// The failure path also returns true from the resumable, so callers
							// learn of the error only from the false flag and the msj key in the
							// posted event.
							Common.CallSubDelayed3(ba,_callback,_myevent,(Object)(false),Common.createMap(new Object[] {(Object)("msj"),(Object)("El recordatorio de sincronización duke fallo:\n\n"+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage()))}));
							Common.ReturnFromResumableSub(this,true);
							return;

						case 14:
							this.state = -1;
							this.catchState = 0;
							break;
						}
					}
				} 
				catch (Exception e) {
					// With catchState 0 the exception escapes the resumable. Otherwise the state
					// jumps to the catch case and the exception is stored so that LastException
					// can read its message there.
					if (catchState == 0)
						throw e;
					else {state = catchState; ba.setLastException(e);}
				}
			}
		}
	}
	/**
	 * Envia una fila de reporte a duke.
	 * 
	 * cls: duke
	 * funcion: addReport
	 * parametros: mp recibido
	 * 
	 * devuelve:
	 * err boolean
	 * msj string con informativo
	 * 
	 */
	public Common.ResumableSubWrapper _add_fila_repor(anywheresoftware.b4a.objects.collections.Map _paramet) throws Exception{
		// Starts the report upload and returns the wrapper. The caller waits on it to get the
		// err/msj map described above.
		ResumableSub_ADD_FILA_REPOR wrapper = new ResumableSub_ADD_FILA_REPOR(this, _paramet);
		wrapper.resume(this.ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * The request runs under catch state 9. The ok flag then picks between an err map carrying the
	 * server's msj (state 6) and err false (state 7), and any exception yields err true with a
	 * fixed text plus the exception message.
	 */
	public static class ResumableSub_ADD_FILA_REPOR extends BA.ResumableSub {
		public ResumableSub_ADD_FILA_REPOR(crup_duke parent,anywheresoftware.b4a.objects.collections.Map _paramet) {
			this.parent = parent;
			this._paramet = _paramet;
		}
		crup_duke parent;
		anywheresoftware.b4a.objects.collections.Map _paramet;
		anywheresoftware.b4a.objects.collections.Map _data_json = null;
		boolean _ok = false;
		anywheresoftware.b4a.objects.collections.Map _mpr = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				try {

					while (true) {
						switch (state) {
						case -1:
							Common.ReturnFromResumableSub(this, null);
							return;
						case 0:
							this.state = 1;
							break;

						case 1:
							this.state = 10;
							this.catchState = 9;
							this.state = 3;
							break;

						case 3:
							this.state = 4;
							this.catchState = 9;
							(_data_json = new anywheresoftware.b4a.objects.collections.Map()).Initialize();
							_data_json.Put((Object)("cls"),(Object)("duke"));
							_data_json.Put((Object)("funcion"),(Object)("addReport"));
							// The underlying java map of the caller's wrapper is stored, not the
							// wrapper, so the request carries the caller's own entries under
							// "parametros".
							_data_json.Put((Object)("parametros"),(Object)(_paramet.getObject()));
							parent.apiPhp.sendGeneralRequest(_data_json);
							// Suspends until the api raises phpv73_apgeneral. On resume, result[0]
							// holds the ok flag and result[1] the response map.
							Common.WaitFor("phpv73_apgeneral", ba, this, null);
							this.state = 11;
							return;
						case 11:
							this.state = 4;
							_ok = (Boolean) result[0];
							_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
							break;

						case 4:
							this.state = 7;
							// A false ok goes to state 6, which forwards the server's msj. A true
							// ok falls through to state 7 and returns err false with no msj key.
							if (Common.Not(_ok)) { 
								this.state = 6;
							}
							break;

						case 6:
							this.state = 7;
							Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(true),(Object)("msj"),_mpr.Get((Object)("msj"))}));
							return;

						case 7:
							this.state = 10;
							Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(false)}));
							return;

						case 9:
							this.state = 10;
							this.catchState = 0;
							// The exception text is appended after a fixed prefix, so the msj
							// carries both the context and the cause.
							Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(true),(Object)("msj"),(Object)("Se presentó un error al momento que se intentó liquidar en duke:\n\n"+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage()))}));
							return;

						case 10:
							this.state = -1;
							this.catchState = 0;
							break;
						}
					}
				} 
				catch (Exception e) {
					if (catchState == 0)
						throw e;
					else {state = catchState; ba.setLastException(e);}
				}
			}
		}
	}
	public String ensureEngines() throws Exception{
		// Both engines get the same call in this order; what _ensurerunning does is decided by the
		// engine classes.
		engine1._ensurerunning();
		engine2._ensurerunning();
		return "";
	}
	/**
	 * Verifica si la ruta esta vinculada a duke.
	 */
	public Common.ResumableSubWrapper isVinculo(Object _callback) throws Exception{
		// Result delivery is through the "_isVinculo" event on the callback. The wrapper's own
		// completion value is true on every path, including errors.
		ResumableSub_isVinculo wrapper = new ResumableSub_isVinculo(this, _callback);
		wrapper.resume(this.ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * One request under catch state 5. On reply, the server's ok and map are forwarded unchanged
	 * to the callback. On exception, the callback gets false and a msj built from vari._line and
	 * the exception message.
	 */
	public static class ResumableSub_isVinculo extends BA.ResumableSub {
		public ResumableSub_isVinculo(crup_duke parent,Object _callback) {
			this.parent = parent;
			this._callback = _callback;
		}
		crup_duke parent;
		Object _callback;
		String _myevent = "";
		anywheresoftware.b4a.objects.collections.Map _data_json = null;
		boolean _ok = false;
		anywheresoftware.b4a.objects.collections.Map _mpr = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				try {

					while (true) {
						switch (state) {
						case -1:
							Common.ReturnFromResumableSub(this, null);
							return;
						case 0:
							this.state = 1;
							_myevent = parent.dataCenterName+"_isVinculo";
							break;

						case 1:
							this.state = 6;
							this.catchState = 5;
							this.state = 3;
							break;

						case 3:
							this.state = 6;
							this.catchState = 5;
							(_data_json = new anywheresoftware.b4a.objects.collections.Map()).Initialize();
							_data_json.Put((Object)("cls"),(Object)("duke"));
							_data_json.Put((Object)("funcion"),(Object)("isVinculo"));
							// The route sent is the one currently checked in the datacenter, not a
							// stored copy, so changing the checked route between calls changes the
							// query.
							_data_json.Put((Object)("cod_ruta"),(Object)(starter._datacenters._getcruprutas()._getcheckedcodruta()));
							parent.apiPhp.sendGeneralRequest(_data_json);
							Common.WaitFor("phpv73_apgeneral", ba, this, null);
							this.state = 7;
							return;
						case 7:
							this.state = 6;
							_ok = (Boolean) result[0];
							_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
							// The response map is passed as it arrived, so the callback reads any
							// keys the server sent, such as msj.
							Common.CallSubDelayed3(ba,_callback,_myevent,(Object)(_ok),(Object)(_mpr));
							Common.ReturnFromResumableSub(this,true);
							return;

						case 5:
							this.state = 6;
							this.catchState = 0;
							Common.CallSubDelayed3(ba,_callback,_myevent,(Object)(false),Common.createMap(new Object[] {(Object)("msj"),(Object)("Verificación de vinculos fallo.\n\n"+Common.SmartStringFormatter("",vari._line)+"\n"+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage()))}));
							Common.ReturnFromResumableSub(this,true);
							return;

						case 6:
							this.state = -1;
							this.catchState = 0;
							break;
						}
					}
				} 
				catch (Exception e) {
					if (catchState == 0)
						throw e;
					else {state = catchState; ba.setLastException(e);}
				}
			}
		}
	}
	/**
	 * Consulta en duke la cantidad de prestamos de la ruta.
	 */
	public Common.ResumableSubWrapper cantPrest() throws Exception{
		// Returns the wrapper. Its completion value is either {err:true, msj} or {err:false,
		// cant}.
		ResumableSub_cantPrest wrapper = new ResumableSub_cantPrest(this);
		wrapper.resume(this.ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * There is no try block here, so a decoding or parsing error escapes to the caller instead of
	 * becoming an err map. State 5 stores the reply, 1 tests ok, 3 returns the error, and 4
	 * decodes the count.
	 */
	public static class ResumableSub_cantPrest extends BA.ResumableSub {
		public ResumableSub_cantPrest(crup_duke parent) {
			this.parent = parent;
		}
		crup_duke parent;
		anywheresoftware.b4a.objects.collections.Map _data_json = null;
		boolean _ok = false;
		anywheresoftware.b4a.objects.collections.Map _mpr = null;
		anywheresoftware.b4a.objects.collections.Map _dataresult = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;
				case 0:
					this.state = 1;
					(_data_json = new anywheresoftware.b4a.objects.collections.Map()).Initialize();
					_data_json.Put((Object)("cls"),(Object)("duke"));
					_data_json.Put((Object)("funcion"),(Object)("cantPrest"));
					_data_json.Put((Object)("cod_ruta"),(Object)(starter._datacenters._getcruprutas()._getcheckedcodruta()));
					parent.apiPhp.sendGeneralRequest(_data_json);
					Common.WaitFor("phpv73_apgeneral", ba, this, null);
					this.state = 5;
					return;
				case 5:
					this.state = 1;
					_ok = (Boolean) result[0];
					_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
					break;

				case 1:
					this.state = 4;
					if (Common.Not(_ok)) { 
						this.state = 3;
					}
					break;

				case 3:
					this.state = 4;
					Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(true),(Object)("msj"),_mpr.Get((Object)("msj"))}));
					return;

				case 4:
					this.state = -1;
					_dataresult = new anywheresoftware.b4a.objects.collections.Map();
					// dataResult is base64 text that holds JSON. It is decoded to a string and
					// then parsed into a map; for example, text decoding to {"cant":12} yields a
					// map with cant 12.
					_dataresult = base64._jsontomap(parent.getActivityBA(),base64._decodebase64string(parent.getActivityBA(),BA.ObjectToString(_mpr.Get((Object)("dataResult")))));
					// ObjectToNumber followed by an int cast drops any fraction, so a cant of 12.0
					// returns 12.
					Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(false),(Object)("cant"),(Object)((int) BA.ObjectToNumber(_dataresult.Get((Object)("cant"))))}));
					return;
				}
			}
		}
	}
	/**
	 * Desvincula la ruta de duke.
	 * 
	 */
	public Common.ResumableSubWrapper desVincular(Object _callback,String _cod_ruta) throws Exception{
		// The route to unlink is given explicitly, unlike isVinculo and cantPrest, which read the
		// checked route themselves.
		ResumableSub_DesVincular wrapper = new ResumableSub_DesVincular(this, _callback, _cod_ruta);
		wrapper.resume(this.ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * Sends DesVincular for the given route. Only on success it re-reads cod_dk from the
	 * datacenter, and in both cases it posts "_DesVincular" with the server's ok and map. No catch
	 * state is set, so exceptions propagate.
	 */
	public static class ResumableSub_DesVincular extends BA.ResumableSub {
		public ResumableSub_DesVincular(crup_duke parent,Object _callback,String _cod_ruta) {
			this.parent = parent;
			this._callback = _callback;
			this._cod_ruta = _cod_ruta;
		}
		crup_duke parent;
		Object _callback;
		String _cod_ruta;
		String _myevent = "";
		anywheresoftware.b4a.objects.collections.Map _data_json = null;
		boolean _ok = false;
		anywheresoftware.b4a.objects.collections.Map _mpr = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;
				case 0:
					this.state = 1;
					_myevent = parent.dataCenterName+"_DesVincular";
					(_data_json = new anywheresoftware.b4a.objects.collections.Map()).Initialize();
					_data_json.Put((Object)("cls"),(Object)("duke"));
					_data_json.Put((Object)("funcion"),(Object)("DesVincular"));
					_data_json.Put((Object)("cod_ruta"),(Object)(_cod_ruta));
					parent.apiPhp.sendGeneralRequest(_data_json);
					Common.WaitFor("phpv73_apgeneral", ba, this, null);
					this.state = 5;
					return;
				case 5:
					this.state = 1;
					_ok = (Boolean) result[0];
					_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
					break;

				case 1:
					this.state = 4;
					// Only a true ok goes through state 3; a false ok leaves the cached cod_dk
					// untouched and goes straight to posting.
					if (_ok) { 
						this.state = 3;
					}
					break;

				case 3:
					this.state = 4;
					// cod_dk is refreshed from the datacenter so that later add calls and row
					// building use the value it now holds.
					parent._cod_dk = starter._datacenters._getcruprutas()._cod_dk();
					break;

				case 4:
					this.state = -1;
					// Posted on both outcomes, after the cod_dk refresh, so a handler reading this
					// instance's cod_dk already sees the new value.
					Common.CallSubDelayed3(ba,_callback,_myevent,(Object)(_ok),(Object)(_mpr));
					Common.ReturnFromResumableSub(this,true);
					return;
				}
			}
		}
	}
	public Common.ResumableSubWrapper existenciaDias(String _fecha_actual) throws Exception{
		// Checks whether the given date already has a record in duke for this route. The
		// completion map has err true when it does, when the server answers not ok, or when an
		// exception occurs.
		ResumableSub_existenciaDias wrapper = new ResumableSub_existenciaDias(this, _fecha_actual);
		wrapper.resume(this.ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * States 3 to 17 run under catch state 19. State 4 skips the request when the route has no
	 * duke code, 8 sends the query, 9 tests ok, 12 decodes dataResult, and 13 chooses by the exist
	 * value.
	 */
	public static class ResumableSub_existenciaDias extends BA.ResumableSub {
		public ResumableSub_existenciaDias(crup_duke parent,String _fecha_actual) {
			this.parent = parent;
			this._fecha_actual = _fecha_actual;
		}
		crup_duke parent;
		String _fecha_actual;
		anywheresoftware.b4a.objects.collections.Map _data_json = null;
		boolean _ok = false;
		anywheresoftware.b4a.objects.collections.Map _mpr = null;
		anywheresoftware.b4a.objects.collections.Map _dataresult = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				try {

					while (true) {
						switch (state) {
						case -1:
							Common.ReturnFromResumableSub(this, null);
							return;
						case 0:
							this.state = 1;
							break;

						case 1:
							this.state = 20;
							this.catchState = 19;
							this.state = 3;
							break;

						case 3:
							this.state = 4;
							this.catchState = 19;
							break;

						case 4:
							this.state = 17;
							// A route without a duke code returns err false at once, without any
							// request, so callers can go on as if the day were free.
							if (Common.Not(starter._datacenters._getcruprutas()._hascoddk())) { 
								this.state = 6;
							}else {
								this.state = 8;
							}
							break;

						case 6:
							this.state = 17;
							Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(false)}));
							return;

						case 8:
							this.state = 9;
							(_data_json = new anywheresoftware.b4a.objects.collections.Map()).Initialize();
							_data_json.Put((Object)("cls"),(Object)("duke"));
							_data_json.Put((Object)("funcion"),(Object)("existenciaDias"));
							_data_json.Put((Object)("cod_dk"),(Object)(starter._datacenters._getcruprutas()._cod_dk()));
							_data_json.Put((Object)("cod_ruta"),(Object)(starter._datacenters._getcruprutas()._getcheckedcodruta()));
							// The caller's date goes out under the key fecha_lik; the format is
							// whatever the caller passes.
							_data_json.Put((Object)("fecha_lik"),(Object)(_fecha_actual));
							parent.apiPhp.sendGeneralRequest(_data_json);
							Common.WaitFor("phpv73_apgeneral", ba, this, null);
							this.state = 21;
							return;
						case 21:
							this.state = 9;
							_ok = (Boolean) result[0];
							_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
							break;

						case 9:
							this.state = 12;
							if (Common.Not(_ok)) { 
								this.state = 11;
							}
							break;

						case 11:
							this.state = 12;
							Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(true),(Object)("msj"),_mpr.Get((Object)("msj"))}));
							return;

						case 12:
							this.state = 13;
							_dataresult = new anywheresoftware.b4a.objects.collections.Map();
							// Same decoding as in cantPrest: the base64 text in dataResult is
							// turned back into a JSON string and parsed into a map.
							_dataresult = base64._jsontomap(parent.getActivityBA(),base64._decodebase64string(parent.getActivityBA(),BA.ObjectToString(_mpr.Get((Object)("dataResult")))));
							break;

						case 13:
							this.state = 16;
							// Any non-zero exist value blocks: exist 1 returns err true with the
							// "already liquidated" message, and exist 0 falls to state 16, which
							// returns err false.
							if (Common.Not((int) BA.ObjectToNumber(_dataresult.Get((Object)("exist"))) == 0)) { 
								this.state = 15;
							}
							break;

						case 15:
							this.state = 16;
							Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(true),(Object)("msj"),(Object)("El día que intentas liquidar ya se encuentra liquidado en duke.")}));
							return;

						case 16:
							this.state = 17;
							Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(false)}));
							return;

						case 17:
							this.state = 20;
							break;

						case 19:
							this.state = 20;
							this.catchState = 0;
							// Exceptions in any state from 3 on end here, including a missing
							// exist key or bad base64, and the exception text is added to the
							// message.
							Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(true),(Object)("msj"),(Object)("La verificación de existencia días duke, fallo:\n\n"+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage()))}));
							return;

						case 20:
							this.state = -1;
							this.catchState = 0;
							break;
						}
					}
				} 
				catch (Exception e) {
					if (catchState == 0)
						throw e;
					else {state = catchState; ba.setLastException(e);}
				}
			}
		}
	}
	/**
	 * Consulta en duke la ultima fila de reporte de la ruta.
	 * 
	 * cls: duke
	 * funcion: getReportFilaUlt
	 * 
	 * devuelve:
	 * err boolean
	 * msj string con informativo
	 * mpFila Map
	 * 
	 */
	public Common.ResumableSubWrapper getReportFilaUlt(String _xcod_ruta) throws Exception{
		// The route is passed in, so the last row of any route code can be asked for. The
		// completion map holds mpFila on success.
		ResumableSub_getReportFilaUlt wrapper = new ResumableSub_getReportFilaUlt(this, _xcod_ruta);
		wrapper.resume(this.ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * Under catch state 9, it sends getReportFilaUlt and decodes two levels. dataResult is base64
	 * JSON for a map, and that map's "fila" entry is itself base64 JSON for a list whose first
	 * element is returned as mpFila.
	 */
	public static class ResumableSub_getReportFilaUlt extends BA.ResumableSub {
		public ResumableSub_getReportFilaUlt(crup_duke parent,String _xcod_ruta) {
			this.parent = parent;
			this._xcod_ruta = _xcod_ruta;
		}
		crup_duke parent;
		String _xcod_ruta;
		anywheresoftware.b4a.objects.collections.Map _data_json = null;
		boolean _ok = false;
		anywheresoftware.b4a.objects.collections.Map _mpr = null;
		anywheresoftware.b4a.objects.collections.Map _dataresult = null;
		anywheresoftware.b4a.objects.collections.List _fila = null;
		anywheresoftware.b4a.objects.collections.Map _mpfila = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				try {

					while (true) {
						switch (state) {
						case -1:
							Common.ReturnFromResumableSub(this, null);
							return;
						case 0:
							this.state = 1;
							break;

						case 1:
							this.state = 10;
							this.catchState = 9;
							this.state = 3;
							break;

						case 3:
							this.state = 4;
							this.catchState = 9;
							(_data_json = new anywheresoftware.b4a.objects.collections.Map()).Initialize();
							_data_json.Put((Object)("cls"),(Object)("duke"));
							_data_json.Put((Object)("funcion"),(Object)("getReportFilaUlt"));
							_data_json.Put((Object)("cod_ruta"),(Object)(_xcod_ruta));
							parent.apiPhp.sendGeneralRequest(_data_json);
							Common.WaitFor("phpv73_apgeneral", ba, this, null);
							this.state = 11;
							return;
						case 11:
							this.state = 4;
							_ok = (Boolean) result[0];
							_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
							break;

						case 4:
							this.state = 7;
							if (Common.Not(_ok)) { 
								this.state = 6;
							}
							break;

						case 6:
							this.state = 7;
							Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(true),(Object)("msj"),_mpr.Get((Object)("msj"))}));
							return;

						case 7:
							this.state = 10;
							_dataresult = new anywheresoftware.b4a.objects.collections.Map();
							_dataresult = base64._jsontomap(parent.getActivityBA(),base64._decodebase64string(parent.getActivityBA(),BA.ObjectToString(_mpr.Get((Object)("dataResult")))));
							_fila = new anywheresoftware.b4a.objects.collections.List();
							// The fila value is decoded separately from the outer map; for
							// example, a fila decoding to [{"a":1}] gives a one-element list.
							_fila = base64._jsontolist(parent.getActivityBA(),base64._decodebase64string(parent.getActivityBA(),BA.ObjectToString(_dataresult.Get((Object)("fila")))));
							_mpfila = new anywheresoftware.b4a.objects.collections.Map();
							// Element 0 is wrapped as a Map. An empty list throws here, and catch
							// state 9 turns that into the err message.
							_mpfila = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_fila.Get((int) (0))));
							// The raw java map is returned under mpFila, not the wrapper.
							Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(false),(Object)("mpFila"),(Object)(_mpfila.getObject())}));
							return;

						case 9:
							this.state = 10;
							this.catchState = 0;
							// The message joins the function name, vari._line and the exception
							// text on separate lines.
							Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(true),(Object)("msj"),(Object)("Fallo la conexión \"getReportFilaUlt\".\n"+Common.SmartStringFormatter("",vari._line)+"\n"+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage()))}));
							return;

						case 10:
							this.state = -1;
							this.catchState = 0;
							break;
						}
					}
				} 
				catch (Exception e) {
					if (catchState == 0)
						throw e;
					else {state = catchState; ba.setLastException(e);}
				}
			}
		}
	}
	/**
	 * devuelve nom_em de la ruta indicada.
	 * parametros
	 * 		cod_ruta: ruta a consultar.
	 * 
	 */
	public String _nom_em(String _cod_ruta) throws Exception{
		// The route code is bound as a parameter. The value comes from the first column of the
		// first matching rutas row.
		return database.ExecQuerySingleResult2("select nom_em from rutas where cod_ruta=?", new String[] {Common.SmartStringFormatter("",_cod_ruta)});
	}
	/**
	 * Primer envio a duke: sincroniza clientes, prestamos y tarjetas de la ruta.
	 * 
	 * debe estar vinculado.
	 * 
	 */
	public Common.ResumableSubWrapper primerEnvio(Object _callback,boolean _auto) throws Exception{
		// Runs the whole first upload. Progress goes to the caller through dataCenterName +
		// "_Progress", and the result goes through "_PrimerEnvio".
		ResumableSub_PrimerEnvio wrapper = new ResumableSub_PrimerEnvio(this, _callback, _auto);
		wrapper.resume(this.ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * State 0 waits for the client INSERT text. State 1 stops when it is empty, state 4 waits for
	 * the loan and card texts, and state 6 stops when that map has err. Otherwise state 6 sends
	 * primeraSinc with all three texts, and state 7 forwards the server's reply.
	 */
	public static class ResumableSub_PrimerEnvio extends BA.ResumableSub {
		public ResumableSub_PrimerEnvio(crup_duke parent,Object _callback,boolean _auto) {
			this.parent = parent;
			this._callback = _callback;
			this._auto = _auto;
		}
		crup_duke parent;
		Object _callback;
		boolean _auto;
		String _myevent = "";
		String _insert_clt_b64 = "";
		anywheresoftware.b4a.objects.collections.Map _mpquery = null;
		String _insert_prest_b64 = "";
		String _insert_tar_b64 = "";
		anywheresoftware.b4a.objects.collections.Map _mpp = null;
		anywheresoftware.b4a.objects.collections.Map _data_json = null;
		boolean _ok = false;
		anywheresoftware.b4a.objects.collections.Map _mpr = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;
				case 0:
					this.state = 1;
					// cod_dk must be fresh before the superQuery subs run, because every built
					// tuple embeds parent._cod_dk as its first value.
					parent._cod_dk = starter._datacenters._getcruprutas()._cod_dk();
					// Storing the caller as callbackTarget sends every progress() post from the
					// three superQuery subs to this caller's _Progress sub.
					parent.callbackTarget = _callback;
					_myevent = parent.dataCenterName+"_PrimerEnvio";
					Common.WaitFor("complete", ba, this, parent.superQueryClt());
					this.state = 5;
					return;
				case 5:
					this.state = 1;
					_insert_clt_b64 = (String) result[0];
					break;

				case 1:
					this.state = 4;
					// An empty string means either that the clt table had no rows or that
					// superQueryClt caught an exception. Both cases end with the "no clients"
					// message.
					if (_insert_clt_b64.length()==0) { 
						this.state = 3;
					}
					break;

				case 3:
					this.state = 4;
					Common.CallSubDelayed3(ba,_callback,_myevent,(Object)(false),Common.createMap(new Object[] {(Object)("msj"),(Object)("La ruta no tiene clientes para sincronizar.")}));
					Common.ReturnFromResumableSub(this,true);
					return;

				case 4:
					this.state = -1;
					// State is -1 before the wait and 6 after it, so the loan and card map arrives
					// in case 6.
					Common.WaitFor("complete", ba, this, parent.superQueryPrest());
					this.state = 6;
					return;
				case 6:
					this.state = -1;
					_mpquery = (anywheresoftware.b4a.objects.collections.Map) result[0];
					// Only the catch path of superQueryPrest adds the err key, so its presence
					// alone marks a failure; a route with no loans still passes with empty
					// strings.
					if (_mpquery.ContainsKey((Object)("err"))) {
						Common.CallSubDelayed3(ba,_callback,_myevent,(Object)(false),Common.createMap(new Object[] {(Object)("msj"),_mpquery.Get((Object)("msj"))}));
						Common.ReturnFromResumableSub(this,true);
						return;
					}
					_insert_prest_b64 = BA.ObjectToString(_mpquery.Get((Object)("INSERT_PREST")));
					_insert_tar_b64 = BA.ObjectToString(_mpquery.Get((Object)("INSERT_TAR")));
					(_mpp = new anywheresoftware.b4a.objects.collections.Map()).Initialize();
					// The progress jumps to 50 before the send, after the per-row percentages the
					// superQuery subs reported.
					_mpp.Put((Object)("pg"),(Object)(50));
					_mpp.Put((Object)("t1"),(Object)("Último paso"));
					_mpp.Put((Object)("t2"),(Object)("Esperando respuesta de Duke 1/2"));
					parent.progress(_mpp);
					(_data_json = new anywheresoftware.b4a.objects.collections.Map()).Initialize();
					_data_json.Put((Object)("cls"),(Object)("duke"));
					_data_json.Put((Object)("funcion"),(Object)("primeraSinc"));
					// cod_dk is read again from the datacenter for the request itself, while the
					// tuples carry the value cached at the start.
					_data_json.Put((Object)("cod_dk"),(Object)(starter._datacenters._getcruprutas()._cod_dk()));
					_data_json.Put((Object)("cod_ruta"),(Object)(starter._datacenters._getcruprutas()._getcheckedcodruta()));
					_data_json.Put((Object)("INSERT_CLT"),(Object)(_insert_clt_b64));
					_data_json.Put((Object)("INSERT_PREST"),(Object)(_insert_prest_b64));
					_data_json.Put((Object)("INSERT_TAR"),(Object)(_insert_tar_b64));
					parent.apiPhp.sendGeneralRequest(_data_json);
					Common.WaitFor("phpv73_apgeneral", ba, this, null);
					this.state = 7;
					return;
				case 7:
					this.state = -1;
					_ok = (Boolean) result[0];
					_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
					// The server's ok and map are forwarded unchanged. The resumable returns true
					// on every path.
					Common.CallSubDelayed3(ba,_callback,_myevent,(Object)(_ok),(Object)(_mpr));
					Common.ReturnFromResumableSub(this,true);
					return;
				}
			}
		}
	}
	/**
	 * progreso del envio y de otras cosas para mostrar en la barra de progreso.
	 * mp:
	 * 		t1: String superior
	 * 		t2: String inferior
	 * 		pg: porcentaje
	 * 
	 */
	public String progress(anywheresoftware.b4a.objects.collections.Map _mp) throws Exception{
		// The map is queued to whatever object callbackTarget holds at that moment. Before
		// primerEnvio sets it, that is the placeholder created in class_globals.
		Common.CallSubDelayed2(ba,callbackTarget,dataCenterName+"_Progress",(Object)(_mp));
		return "";
	}
	/**
	 * Cambia el intervalo del engine 1.
	 */
	public String setEngine1Interval(int _seg) throws Exception{
		// Seconds are passed to engine1's refresh setter, while engine2 uses a different setter,
		// so the two intervals are set independently.
		engine1._setrefreshseconds(_seg);
		return "";
	}
	/**
	 * Cambia el intervalo del engine 2.
	 */
	public String setEngine2Interval(int _seg) throws Exception{
		engine2._setintervalseconds(_seg);
		return "";
	}
	/**
	 * Define si los engine se encienden o no.
	 * engine1 y engine2 se cambian juntos.
	 */
	public String setEnginesEnabled(boolean _onof) throws Exception{
		// engine1 and engine2 take different setters (_setactive and _setrunning), but both always
		// get the same flag.
		engine1._setactive(_onof);
		engine2._setrunning(_onof);
		return "";
	}
	public int  getSincCount() throws Exception{
		// COUNT(*) comes back as text and is parsed through double; for example, "7" returns 7. It
		// counts every queued row for all routes.
		return (int)(Double.parseDouble(database.ExecQuerySingleResult("select count(*) from sinc_duke")));
	}
	public _sql_sentencias getSqlSentencias() throws Exception{
		// A new holder is built on each call, so callers may change the fields without affecting
		// later calls.
		_sql_sentencias sentencias = new _sql_sentencias();
		sentencias.Initialize();
		sentencias.INSERT = "INSERT";
		sentencias.DELETE = "DELETE";
		sentencias.UPDATE = "UPDATE";
		return sentencias;
	}
	private static String sqlText(Object _value) {
		// Formats the value as text, then doubles each backslash and each single quote for use
		// inside the quoted SQL literals below. For example, a\b'c becomes a\\b''c.
		return Common.SmartStringFormatter("",_value).replace("\\", "\\\\").replace("'", "''");
	}
	public Common.ResumableSubWrapper superQueryClt() throws Exception{
		// The completion value is a base64 string of one multi-row INSERT into clt, or "" when no
		// rows were found or an exception occurred.
		ResumableSub_SuperQueryClt wrapper = new ResumableSub_SuperQueryClt(this);
		wrapper.resume(this.ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * Reads every clt row ordered by nom and builds one quoted tuple per row, joined by commas.
	 * The first row has no leading comma and later rows have one. After each row it posts progress
	 * and sleeps for 0 ms, then base64-encodes the finished INSERT.
	 */
	public static class ResumableSub_SuperQueryClt extends BA.ResumableSub {
		public ResumableSub_SuperQueryClt(crup_duke parent) {
			this.parent = parent;
		}
		crup_duke parent;
		SQL.ResultSetWrapper _rs = null;
		int _i = 0;
		String _values = "";
		String _cdr = "";
		anywheresoftware.b4a.objects.collections.Map _mpp = null;
		String _insert = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				try {

					while (true) {
						switch (state) {
						case -1:
							Common.ReturnFromResumableSub(this, null);
							return;
						case 0:
							this.state = 1;
							break;

						case 1:
							this.state = 20;
							this.catchState = 19;
							this.state = 3;
							break;

						case 3:
							this.state = 4;
							this.catchState = 19;
							_rs = new SQL.ResultSetWrapper();
							// The query has no route filter, so every local client is sent, each
							// tagged with the checked route code held in _cdr.
							_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.database.ExecQuery("select * from clt order by nom asc"));
							_i = 0;
							_values = "";
							_cdr = starter._datacenters._getcruprutas()._getcheckedcodruta();
							break;

						case 4:
							//do while
							this.state = 13;
							// NextRow drives the loop. When it returns false the loop moves to
							// state 13, which closes the result set and builds the output.
							if (_rs.NextRow()) {
								this.state = 6;
							}
							break;

						case 6:
							this.state = 7;
							break;

						case 7:
							this.state = 12;
							if (_i==0) { 
								this.state = 9;
							}else {
								this.state = 11;
							}
							break;

						case 9:
							this.state = 12;
							// Column order must match the INSERT list at state 16: cod_dk,
							// cod_ruta, fecha_reg, dni, nom, dr, cel, cod_clt, state.
							_values = ("('"+sqlText(parent._cod_dk)+"','"+sqlText(_cdr)+"','"+sqlText(_rs.GetString("fecha_reg"))+"', \n'"+sqlText(_rs.GetString("dni"))+"', '"+sqlText(_rs.GetString("nom"))+"', '"+sqlText(_rs.GetString("dr"))+"', '"+sqlText(_rs.GetString("cel"))+"',\n'"+sqlText(_rs.GetString("cod_clt"))+"','"+sqlText(_rs.GetString("state"))+"')");
							break;

						case 11:
							this.state = 12;
							// Same tuple as the first row with a leading comma, so three rows
							// yield "(…),(…),(…)".
							_values = _values+(",('"+sqlText(parent._cod_dk)+"','"+sqlText(_cdr)+"','"+sqlText(_rs.GetString("fecha_reg"))+"', \n'"+sqlText(_rs.GetString("dni"))+"', '"+sqlText(_rs.GetString("nom"))+"', '"+sqlText(_rs.GetString("dr"))+"', '"+sqlText(_rs.GetString("cel"))+"',\n'"+sqlText(_rs.GetString("cod_clt"))+"','"+sqlText(_rs.GetString("state"))+"')");
							break;

						case 12:
							this.state = 4;
							(_mpp = new anywheresoftware.b4a.objects.collections.Map()).Initialize();
							// The percentage is i*100/(rowCount-1), rounded. With 5 rows, i=0
							// gives 0, i=2 gives 50 and i=4 gives 100.
							_mpp.Put((Object)("pg"),(Object)(Common.Round((double)(_i*100)/(double)(_rs.getRowCount()-1))));
							_mpp.Put((Object)("t1"),(Object)("Banco de clientes..."));
							// The lower text shows the name cut to 15 characters plus a 1-based
							// counter, for example "3/5" on the third of five rows.
							_mpp.Put((Object)("t2"),(Object)(Common.SmartStringFormatter("",base64._truncateme(parent.getActivityBA(),_rs.GetString("nom"),15))+" "+Common.SmartStringFormatter("",(_i+1))+"/"+Common.SmartStringFormatter("",_rs.getRowCount())));
							parent.progress(_mpp);
							_i = (int) (_i+1);
							// Sleep(0) gives up the thread so the queued progress event can be
							// handled. The sub resumes at 21 and goes back to the loop test.
							Common.Sleep(parent.getActivityBA(),this,(int) (0));
							this.state = 21;
							return;
						case 21:
							this.state = 4;
							break;

						case 13:
							this.state = 14;
							// The cursor is closed once all rows are read, before the text is
							// built.
							_rs.Close();
							_insert = "";
							break;

						case 14:
							this.state = 17;
							if (Common.Not(_values.length()==0)) { 
								this.state = 16;
							}
							break;

						case 16:
							this.state = 17;
							// The tuples are prefixed with the column list and then
							// base64-encoded, so the server receives the whole statement as one
							// opaque string.
							_insert = base64._encodebase64string(parent.getActivityBA(),("INSERT INTO clt (cod_dk, cod_ruta, fecha_reg, dni, nom, dr, cel, cod_clt, state) VALUES "+Common.SmartStringFormatter("",_values)));
							break;

						case 17:
							this.state = 20;
							Common.ReturnFromResumableSub(this,_insert);
							return;

						case 19:
							this.state = 20;
							this.catchState = 0;
							// Any exception returns "", the same value an empty table gives, so
							// primerEnvio reports both cases as having no clients.
							Common.ReturnFromResumableSub(this,"");
							return;

						case 20:
							this.state = -1;
							this.catchState = 0;
							break;
						}
					}
				} 
				catch (Exception e) {
					if (catchState == 0)
						throw e;
					else {state = catchState; ba.setLastException(e);}
				}
			}
		}
	}
	/**
	 * Esta funcion reune prestamos y tarjetas de toda la ruta.
	 * la condicion u objetivo es mostrar un avance en el progressDialog ya que el
	 * query es largo
	 * 
	 */
	public Common.ResumableSubWrapper superQueryPrest() throws Exception{
		// The completion map always has INSERT_PREST and INSERT_TAR. A failure adds err and msj,
		// with both inserts set to empty.
		ResumableSub_SuperQueryPREST wrapper = new ResumableSub_SuperQueryPREST(this);
		wrapper.resume(this.ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * Reads the route's loans with sald above 0 in orden order. For each loan it looks up the
	 * client name and waits for superQueryTar's card tuples, keeping loan tuples in _values and
	 * card tuples in _valuestar. At the end it builds two base64 INSERT texts. Any exception ends
	 * in state 33.
	 */
	public static class ResumableSub_SuperQueryPREST extends BA.ResumableSub {
		public ResumableSub_SuperQueryPREST(crup_duke parent) {
			this.parent = parent;
		}
		crup_duke parent;
		String _cdr = "";
		SQL.ResultSetWrapper _rs = null;
		int _i = 0;
		String _values = "";
		String _valuestar = "";
		String _nom = "";
		String _valuest = "";
		String _insert_prest = "";
		String _insert_tar = "";
		anywheresoftware.b4a.objects.collections.Map _mpr = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				try {

					while (true) {
						switch (state) {
						case -1:
							Common.ReturnFromResumableSub(this, null);
							return;
						case 0:
							this.state = 1;
							break;

						case 1:
							this.state = 34;
							this.catchState = 33;
							this.state = 3;
							break;

						case 3:
							this.state = 4;
							this.catchState = 33;
							_cdr = starter._datacenters._getcruprutas()._getcheckedcodruta();
							_rs = new SQL.ResultSetWrapper();
							// Only loans of the checked route with a positive balance are read, so
							// paid-off loans and their cards are never sent.
							_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.database.ExecQuery2("select * from prest where cod_ruta=? AND sald > 0 order by orden asc", new String[] {Common.SmartStringFormatter("",_cdr)}));
							_i = 0;
							_values = "";
							_valuestar = "";
							break;

						case 4:
							//do while
							this.state = 23;
							if (_rs.NextRow()) {
								this.state = 6;
							}
							break;

						case 6:
							this.state = 7;
							// The client name is used only in the card progress title. A loan
							// whose client is missing still gets its tuple.
							_nom = parent.database.ExecQuerySingleResult2("select nom from clt where cod_clt=?", new String[] {Common.SmartStringFormatter("",_rs.GetString("cod_clt"))});
							// Each loan waits for its own card sub, so the cards are gathered one
							// loan at a time, in orden order.
							Common.WaitFor("complete", ba, this, parent.superQueryTar(_cdr,_rs.GetString("cod_prest"),_nom));
							this.state = 35;
							return;
						case 35:
							this.state = 7;
							_valuest = (String) result[0];
							break;

						case 7:
							this.state = 22;
							// The first loan starts both strings without a leading comma. Later
							// loans go through state 16, which adds commas.
							if (_i==0) { 
								this.state = 9;
							}else {
								this.state = 15;
							}
							break;

						case 9:
							this.state = 10;
							break;

						case 10:
							this.state = 13;
							// The first loan's card text is taken only when it is non-empty;
							// otherwise _valuestar stays empty for the later branch to fill.
							if (Common.Not(_valuest.length()==0)) { 
								this.state = 12;
							}
							break;

						case 12:
							this.state = 13;
							_valuestar = _valuest;
							break;

						case 13:
							this.state = 22;
							_values = ("('"+sqlText(parent._cod_dk)+"','"+sqlText(_cdr)+"','"+sqlText(_rs.GetString("fecha_ent"))+"','"+sqlText(_rs.GetString("fecha_reg"))+"','"+sqlText(_rs.GetString("cod_clt"))+"','"+sqlText(_rs.GetString("entrega"))+"','"+sqlText(_rs.GetString("ti"))+"','"+sqlText(_rs.GetString("total"))+"','"+sqlText(_rs.GetString("sald"))+"','"+sqlText(_rs.GetString("periodo"))+"','"+sqlText(_rs.GetString("dia1"))+"','"+sqlText(_rs.GetString("dia2"))+"','"+sqlText(_rs.GetString("cta_cant"))+"','"+sqlText(_rs.GetString("cta_valor"))+"','"+sqlText(_rs.GetString("gps_lat"))+"','"+sqlText(_rs.GetString("gps_log"))+"','"+sqlText(_rs.GetString("bl"))+"','"+sqlText(_rs.GetString("orden"))+"','"+sqlText(_rs.GetString("nota1"))+"','"+sqlText(_rs.GetString("nota2"))+"','"+sqlText(_rs.GetString("cod_repor"))+"','"+sqlText(_rs.GetString("cod_prest"))+"')");
							break;

						case 15:
							this.state = 16;
							break;

						case 16:
							this.state = 21;
							// On later loans an empty card text adds nothing. Otherwise state 18
							// either starts _valuestar or appends to it with a comma, so a loan
							// with no cards never leaves a double comma.
							if (Common.Not(_valuest.length()==0)) { 
								this.state = 18;
							}else {
								this.state = 20;
							}
							break;

						case 18:
							this.state = 21;
							//sin coma inicial si aun no hay tarjetas acumuladas
							if (_valuestar.length()==0) {
								_valuestar = _valuest;
							}else {
								_valuestar = _valuestar+","+_valuest;
							}
							break;

						case 20:
							this.state = 21;
							break;

						case 21:
							this.state = 22;
							// Twenty-two quoted values in the same order as the prest column list
							// at state 26; any change to one must be mirrored in the other.
							_values = _values+(",('"+sqlText(parent._cod_dk)+"','"+sqlText(_cdr)+"','"+sqlText(_rs.GetString("fecha_ent"))+"','"+sqlText(_rs.GetString("fecha_reg"))+"','"+sqlText(_rs.GetString("cod_clt"))+"','"+sqlText(_rs.GetString("entrega"))+"','"+sqlText(_rs.GetString("ti"))+"','"+sqlText(_rs.GetString("total"))+"','"+sqlText(_rs.GetString("sald"))+"','"+sqlText(_rs.GetString("periodo"))+"','"+sqlText(_rs.GetString("dia1"))+"','"+sqlText(_rs.GetString("dia2"))+"','"+sqlText(_rs.GetString("cta_cant"))+"','"+sqlText(_rs.GetString("cta_valor"))+"','"+sqlText(_rs.GetString("gps_lat"))+"','"+sqlText(_rs.GetString("gps_log"))+"','"+sqlText(_rs.GetString("bl"))+"','"+sqlText(_rs.GetString("orden"))+"','"+sqlText(_rs.GetString("nota1"))+"','"+sqlText(_rs.GetString("nota2"))+"','"+sqlText(_rs.GetString("cod_repor"))+"','"+sqlText(_rs.GetString("cod_prest"))+"')");
							break;

						case 22:
							this.state = 4;
							_i = (int) (_i+1);
							// Sleep(0) yields once per loan, in addition to the yields inside
							// superQueryTar for each card.
							Common.Sleep(parent.getActivityBA(),this,(int) (0));
							this.state = 36;
							return;
						case 36:
							this.state = 4;
							break;

						case 23:
							this.state = 24;
							// Both insert texts start empty, so a route with no loans ends with
							// empty strings and no err key.
							_rs.Close();
							_insert_prest = "";
							break;

						case 24:
							this.state = 27;
							if (Common.Not(_values.length()==0)) { 
								this.state = 26;
							}
							break;

						case 26:
							this.state = 27;
							// The column list here matches the tuple order built in states 13 and
							// 21.
							_insert_prest = base64._encodebase64string(parent.getActivityBA(),("INSERT INTO prest (cod_dk, cod_ruta,fecha_ent,fecha_reg,cod_clt,entrega,ti,total,sald,periodo,dia1,dia2,\n"+"cta_cant,cta_valor,gps_lat,gps_log,bl,orden,nota1,nota2,cod_repor,cod_prest) VALUES "+Common.SmartStringFormatter("",_values)));
							break;

						case 27:
							this.state = 28;
							_insert_tar = "";
							break;

						case 28:
							this.state = 31;
							if (Common.Not(_valuestar.length()==0)) { 
								this.state = 30;
							}
							break;

						case 30:
							this.state = 31;
							// The twelve tar columns match the tuple order that superQueryTar
							// builds.
							_insert_tar = base64._encodebase64string(parent.getActivityBA(),("INSERT INTO tar (cod_dk, cod_ruta, fecha_reg,hora_reg,ab,tp,sald,orden,cod_prest,cod_ab,liki,cod_repor) VALUES "+Common.SmartStringFormatter("",_valuestar)));
							break;

						case 31:
							this.state = 34;
							(_mpr = new anywheresoftware.b4a.objects.collections.Map()).Initialize();
							_mpr.Put((Object)("INSERT_PREST"),(Object)(_insert_prest));
							_mpr.Put((Object)("INSERT_TAR"),(Object)(_insert_tar));
							Common.ReturnFromResumableSub(this,_mpr);
							return;

						case 33:
							this.state = 34;
							this.catchState = 0;
							(_mpr = new anywheresoftware.b4a.objects.collections.Map()).Initialize();
							// The failure map still carries both insert keys as empty strings, so
							// readers that expect them do not get a missing key.
							_mpr.Put((Object)("INSERT_PREST"),(Object)(""));
							_mpr.Put((Object)("err"),(Object)(true));
							_mpr.Put((Object)("msj"),(Object)("No se pudieron reunir prestamos y tarjetas:\n\n"+Common.SmartStringFormatter("",Common.LastException(parent.getActivityBA()).getMessage())));
							_mpr.Put((Object)("INSERT_TAR"),(Object)(""));
							Common.ReturnFromResumableSub(this,_mpr);
							return;

						case 34:
							this.state = -1;
							this.catchState = 0;
							break;
						}
					}
				} 
				catch (Exception e) {
					if (catchState == 0)
						throw e;
					else {state = catchState; ba.setLastException(e);}
				}
			}
		}
	}
	/**
	 * Arma los valores de tar del prestamo indicado.
	 * usado en SuperQueryPREST
	 */
	public Common.ResumableSubWrapper superQueryTar(String _cdr,String _cod_prest,String _nom) throws Exception{
		// The completion value is only the comma-joined tuples, with no INSERT prefix, or "" when
		// the loan has no cards, so superQueryPrest can join the texts of several loans.
		ResumableSub_SuperQueryTAR wrapper = new ResumableSub_SuperQueryTAR(this, _cdr, _cod_prest, _nom);
		wrapper.resume(this.ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * There is no catch state. It reads the loan's tar rows in orden order and builds tuples the
	 * same way as superQueryClt, posting per-card progress and sleeping for 0 ms after each row,
	 * then closes the cursor and returns the text.
	 */
	public static class ResumableSub_SuperQueryTAR extends BA.ResumableSub {
		public ResumableSub_SuperQueryTAR(crup_duke parent,String _cdr,String _cod_prest,String _nom) {
			this.parent = parent;
			this._cdr = _cdr;
			this._cod_prest = _cod_prest;
			this._nom = _nom;
		}
		crup_duke parent;
		String _cdr;
		String _cod_prest;
		String _nom;
		SQL.ResultSetWrapper _rs = null;
		int _i = 0;
		String _values = "";
		anywheresoftware.b4a.objects.collections.Map _mpp = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;
				case 0:
					this.state = 1;
					_rs = new SQL.ResultSetWrapper();
					// Cards are selected by cod_prest alone, and the route code in each tuple
					// comes from the _cdr argument.
					_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent.database.ExecQuery2("select * from tar where cod_prest=? order by orden ASC", new String[] {Common.SmartStringFormatter("",_cod_prest)}));
					_i = 0;
					_values = "";
					break;

				case 1:
					//do while
					this.state = 10;
					if (_rs.NextRow()) {
						this.state = 3;
					}
					break;

				case 3:
					this.state = 4;
					break;

				case 4:
					this.state = 9;
					if (_i==0) { 
						this.state = 6;
					}else {
						this.state = 8;
					}
					break;

				case 6:
					this.state = 9;
					// Columns: cod_dk, cod_ruta, fecha_reg, hora_reg, ab, tp, sald, orden,
					// cod_prest, cod_ab, liki, cod_repor, matching the INSERT in superQueryPrest.
					_values = ("('"+sqlText(parent._cod_dk)+"','"+sqlText(_cdr)+"','"+sqlText(_rs.GetString("fecha_reg"))+"', '"+sqlText(_rs.GetString("hora_reg"))+"','"+sqlText(_rs.GetString("ab"))+"','"+sqlText(_rs.GetString("tp"))+"','"+sqlText(_rs.GetString("sald"))+"','"+sqlText(_rs.GetString("orden"))+"','"+sqlText(_rs.GetString("cod_prest"))+"','"+sqlText(_rs.GetString("cod_ab"))+"','"+sqlText(_rs.GetString("liki"))+"','"+sqlText(_rs.GetString("cod_repor"))+"')");
					break;

				case 8:
					this.state = 9;
					_values = _values+(",('"+sqlText(parent._cod_dk)+"','"+sqlText(_cdr)+"','"+sqlText(_rs.GetString("fecha_reg"))+"', '"+sqlText(_rs.GetString("hora_reg"))+"','"+sqlText(_rs.GetString("ab"))+"','"+sqlText(_rs.GetString("tp"))+"','"+sqlText(_rs.GetString("sald"))+"','"+sqlText(_rs.GetString("orden"))+"','"+sqlText(_rs.GetString("cod_prest"))+"','"+sqlText(_rs.GetString("cod_ab"))+"','"+sqlText(_rs.GetString("liki"))+"','"+sqlText(_rs.GetString("cod_repor"))+"')");
					break;

				case 9:
					this.state = 1;
					(_mpp = new anywheresoftware.b4a.objects.collections.Map()).Initialize();
					// Same formula as for clients, per card of this loan; with 3 cards, i=1 gives
					// 100/2 = 50.
					_mpp.Put((Object)("pg"),(Object)(Common.Round((double)(_i*100)/(double)(_rs.getRowCount()-1))));
					_mpp.Put((Object)("t1"),(Object)("Tarjeta de: "+_nom));
					// The lower text counts cards 1-based, for example "Abonos 2/3".
					_mpp.Put((Object)("t2"),(Object)(("Abonos "+Common.SmartStringFormatter("",(_i+1))+"/"+Common.SmartStringFormatter("",_rs.getRowCount()))));
					parent.progress(_mpp);
					_i = (int) (_i+1);
					Common.Sleep(parent.getActivityBA(),this,(int) (0));
					this.state = 11;
					return;
				case 11:
					this.state = 1;
					break;

				case 10:
					this.state = -1;
					// The cursor is closed before the text is returned.
					_rs.Close();
					Common.ReturnFromResumableSub(this,_values);
					return;
				}
			}
		}
	}
	public Common.ResumableSubWrapper vincular(Object _callback,anywheresoftware.b4a.objects.collections.Map _mpdato) throws Exception{
		// Links the route and reports through "_Vincular". The completion value is true on every
		// path.
		ResumableSub_Vincular wrapper = new ResumableSub_Vincular(this, _callback, _mpdato);
		wrapper.resume(this.ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), wrapper);
	}

	/**
	 * Sends Vincular with nom, code and cod_ruta taken from _mpdato. On success it refreshes the
	 * cached cod_dk, and in both cases it posts the server's ok and map to the callback. No catch
	 * state is set.
	 */
	public static class ResumableSub_Vincular extends BA.ResumableSub {
		public ResumableSub_Vincular(crup_duke parent,Object _callback,anywheresoftware.b4a.objects.collections.Map _mpdato) {
			this.parent = parent;
			this._callback = _callback;
			this._mpdato = _mpdato;
		}
		crup_duke parent;
		Object _callback;
		anywheresoftware.b4a.objects.collections.Map _mpdato;
		String _myevent = "";
		anywheresoftware.b4a.objects.collections.Map _data_json = null;
		boolean _ok = false;
		anywheresoftware.b4a.objects.collections.Map _mpr = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;
				case 0:
					this.state = 1;
					_myevent = parent.dataCenterName+"_Vincular";
					(_data_json = new anywheresoftware.b4a.objects.collections.Map()).Initialize();
					_data_json.Put((Object)("cls"),(Object)("duke"));
					_data_json.Put((Object)("funcion"),(Object)("Vincular"));
					// The values are copied as they are from the caller's map, so a missing key
					// goes out as whatever Get returns for it.
					_data_json.Put((Object)("nom"),_mpdato.Get((Object)("nom")));
					_data_json.Put((Object)("code"),_mpdato.Get((Object)("code")));
					_data_json.Put((Object)("cod_ruta"),_mpdato.Get((Object)("cod_ruta")));
					parent.apiPhp.sendGeneralRequest(_data_json);
					Common.WaitFor("phpv73_apgeneral", ba, this, null);
					this.state = 5;
					return;
				case 5:
					this.state = 1;
					_ok = (Boolean) result[0];
					_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
					break;

				case 1:
					this.state = 4;
					if (_ok) { 
						this.state = 3;
					}
					break;

				case 3:
					this.state = 4;
					// Only after a successful link is cod_dk re-read, so later row building and
					// add() use the value the datacenter now holds.
					parent._cod_dk = starter._datacenters._getcruprutas()._cod_dk();
					break;

				case 4:
					this.state = -1;
					Common.CallSubDelayed3(ba,_callback,_myevent,(Object)(_ok),(Object)(_mpr));
					Common.ReturnFromResumableSub(this,true);
					return;
				}
			}
		}
	}
	/**
	 * Escribe en el log el inicio de Crup_Duke.
	 */
	public String logStart() throws Exception{
		Common.LogImpl("434144257","Crup_Duke...Ini",0);
		return "";
	}
	/**
	 * Empty body. The (ok, map) arguments of this event reach the resumable subs that wait for
	 * phpv73_apgeneral, which read them as result[0] and result[1].
	 */
	public void _phpv73_apgeneral(boolean _ok,anywheresoftware.b4a.objects.collections.Map _mpr) throws Exception{
	}
	/**
	 * Empty body. The subs waiting for "complete" read this event's argument as result[0].
	 */
	public void _complete(anywheresoftware.b4a.objects.collections.Map _mpr) throws Exception{
	}
}
