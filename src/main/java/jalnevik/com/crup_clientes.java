/*
 * Reads and writes client rows in the local clt table, and looks up loan rows in prest, through
 * one SQL connection that _initialize hands in and that must be set before any other method runs.
 * The plain methods run one or two queries and return a single string. Add, ListStadisticas,
 * updateCampo and veryCampo are resumable subs, each built as a state machine that the wrapper
 * method starts at once. Add and ListStadisticas report back by calling a sub on the caller's
 * callback object, named from _myevent (for example "DataCenterClientes_Add"), with a success flag
 * and a map. Add and updateCampo also queue a sync record with the duke data center and wait for
 * its datacenterduke_add event before going on, and updateCampo then writes an audit entry.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class crup_clientes extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so it is shared by every instance: the first instance to initialize loads the sub
	 * table, and later instances reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	/**
	 * Prefix for the callback sub names; class_globals sets it to "DataCenterClientes" and each
	 * resumable sub appends its own suffix such as "_Add".
	 */
	public String _myevent = "";
	/**
	 * Connection used by every query in this class; class_globals puts a fresh SQL object here,
	 * and _initialize then replaces it with the caller's connection.
	 */
	public SQL _sql = null;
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
 * Creates the BA only on the first call, loads the sub table when no instance has done so yet, and
 * then runs class_globals, by reflection in shell mode and through raiseEvent2 otherwise.
 */
private void innerInitialize(BA _ba) throws Exception {
	if (this.ba == null) {
		this.ba = new BA(_ba, this, htSubs, "jalnevik.com.crup_clientes");
		if (htSubs == null) {
			this.ba.loadHtSubs(getClass());
			htSubs = this.ba.htSubs;
		}
	}
	if (BA.isShellModeRuntimeCheck(this.ba)) {
		getClass().getMethod("_class_globals", crup_clientes.class).invoke(this, new Object[] {null});
	} else {
		this.ba.raiseEvent2(null, true, "class_globals", false);
	}
}

/**
 * Starts the Add state machine at once on the caller's thread; it runs until its first WaitFor or
 * its end, and the returned wrapper lets the caller Wait For it. _mpdato must hold the keys dni,
 * nom, dr and cel.
 */
public Common.ResumableSubWrapper _add(Object _callback, Map _mpdato) throws Exception {
	ResumableSub_Add rsub = new ResumableSub_Add(this, _callback, _mpdato);
	rsub.resume(ba, null);
	return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

/**
 * Locals are kept as fields so their values survive between the calls to resume that drive the
 * states.
 */
public static class ResumableSub_Add extends BA.ResumableSub {
	public ResumableSub_Add(crup_clientes parent, Object _callback, Map _mpdato) {
		this.parent = parent;
		this._callback = _callback;
		this._mpdato = _mpdato;
	}
	String _myevent = "";
	int _x = 0;
	String _cd = "";
	String _fecha_reg = "";
	Map _mpsincdk = null;
	boolean _ok = false;
	Map _mpr = null;
	crup_clientes parent;
	Object _callback;
	Map _mpdato;

	@Override
	public void resume(BA ba, Object[] result) throws Exception {
		// Each case sets the next state and either breaks to loop again or returns, which suspends
		// or ends the sub. An exception raised while catchState is not 0 moves the machine to that
		// catch state instead of leaving resume.
		while (true) {
			try {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = 1;
						_myevent = parent._myevent + "_Add";
						break;

					case 1:
						this.state = 16;
						// From here on catchState is 15, so a failing query, insert or sync call
						// ends in case 15 and reaches the callback as a failure rather than being
						// thrown.
						this.catchState = 15;
						this.state = 3;
						break;

					case 3:
						this.state = 4;
						this.catchState = 15;
						// The count comes back as a string and is parsed through double, for
						// example "0" becomes 0.0 and then 0; a parse failure is also routed to
						// case 15.
						_x = (int) (Double.parseDouble(parent._sql.ExecQuerySingleResult2("select count(*) from clt where dni=?",
								new String[] {Common.SmartStringFormatter("", _mpdato.Get((Object) ("dni")))})));
						_cd = "";
						break;

					case 4:
						// new client only when no client with this dni exists yet
						this.state = 13;
						if (_x == 0) {
							this.state = 6;
						} else {
							this.state = 12;
						}
						break;

					case 6:
						this.state = 7;
						// The new code comes from the data center's _crear_cod with the "CLT"
						// prefix, and the registration stamp is today's date followed by the
						// current time.
						_cd = starter._datacenters._crear_cod("CLT");
						_fecha_reg = fechas._gettodayinformat(parent.getActivityBA(), "y") + " " + DateTime.Time(DateTime.getNow());
						// A new row always starts with an empty foto and state '1'; only dni, nom,
						// dr and cel come from the caller's map.
						parent._sql.ExecNonQuery2("INSERT INTO clt(fecha_reg, dni, nom, dr, cel, foto, cod_clt, state) VALUES (\n"
								+ "?, ?, ?, ?, ?,'',?, '1')",
								Common.ArrayToList(new Object[] {Common.SmartStringFormatter("", _fecha_reg),
										Common.SmartStringFormatter("", _mpdato.Get((Object) ("dni"))),
										Common.SmartStringFormatter("", _mpdato.Get((Object) ("nom"))),
										Common.SmartStringFormatter("", _mpdato.Get((Object) ("dr"))),
										Common.SmartStringFormatter("", _mpdato.Get((Object) ("cel"))),
										Common.SmartStringFormatter("", _cd)}));
						// queue the new row for synchronization
						_mpsincdk = new Map();
						_mpsincdk.Initialize();
						// The sync record names the row by table clt, key column cod_clt and value
						// _cd, together with the INSERT sentence, the checked route and its
						// cod_dk.
						_mpsincdk.Put((Object) ("sentencia"), (Object) (starter._datacenters._getcrupduke().getSqlSentencias().INSERT));
						_mpsincdk.Put((Object) ("cod_ruta"), (Object) (starter._datacenters._getcruprutas()._getcheckedcodruta()));
						_mpsincdk.Put((Object) ("cod_dk"), (Object) (starter._datacenters._getcruprutas()._cod_dk()));
						_mpsincdk.Put((Object) ("tabla"), (Object) ("clt"));
						_mpsincdk.Put((Object) ("campo"), (Object) ("cod_clt"));
						_mpsincdk.Put((Object) ("cod_dato"), (Object) (_cd));
						starter._datacenters._getcrupduke().add(parent, _mpsincdk);
						// Suspends until datacenterduke_add fires; on resume, state 17 reads
						// result[0] as the ok flag and result[1] as a map that carries msj.
						Common.WaitFor("datacenterduke_add", ba, this, null);
						this.state = 17;
						return;

					case 17:
						this.state = 7;
						_ok = (Boolean) result[0];
						_mpr = (Map) result[1];
						break;

					case 7:
						this.state = 10;
						// A failed sync only shows the msj text in a toast; the inserted row
						// stays, and case 13 still reports success with its code.
						if (Common.Not(_ok)) {
							this.state = 9;
						}
						break;

					case 9:
						this.state = 10;
						vari._showtoast(parent.getActivityBA(), BA.ObjectToString(_mpr.Get((Object) ("msj"))));
						break;

					case 10:
						this.state = 13;
						break;

					case 12:
						this.state = 13;
						// When the dni already exists, nothing is inserted or synced and the
						// stored code is returned, so a second Add with the same dni yields the
						// first call's cod_clt and no new row.
						_cd = parent._sql.ExecQuerySingleResult2("select cod_clt from clt where dni=?",
								new String[] {Common.SmartStringFormatter("", _mpdato.Get((Object) ("dni")))});
						break;

					case 13:
						this.state = 16;
						// The callback runs after the current message, for example sub
						// DataCenterClientes_Add with true and a map holding cod_clt.
						Common.CallSubDelayed3(ba, _callback, _myevent, (Object) (true),
								Common.createMap(new Object[] {(Object) ("cod_clt"), (Object) (_cd)}));
						Common.ReturnFromResumableSub(this, true);
						return;

					case 15:
						this.state = 16;
						this.catchState = 0;
						// The failure message joins fixed text, vari._line and the last
						// exception's message, and is sent as msj with a false flag.
						Common.CallSubDelayed3(ba, _callback, _myevent, (Object) (false),
								Common.createMap(new Object[] {(Object) ("msj"), (Object) ("El guardado del cliente fallo." + "\n\n"
										+ Common.SmartStringFormatter("", vari._line) + "\n"
										+ Common.SmartStringFormatter("", Common.LastException(parent.getActivityBA()).getMessage()))}));
						Common.ReturnFromResumableSub(this, true);
						return;

					case 16:
						this.state = -1;
						this.catchState = 0;
						break;

					default:
						break;
				}
			} catch (Exception e) {
				// catchState 0 means the current state is outside any guarded region, so the
				// exception leaves resume and goes to whoever drove it.
				if (this.catchState == 0) {
					throw e;
				}
				this.state = this.catchState;
				ba.setLastException(e);
			}
		}
	}
}

/**
 * Runs inside innerInitialize, so every initialization resets the event prefix and puts an
 * unopened SQL object in _sql.
 */
public String _class_globals() throws Exception {
	_myevent = "DataCenterClientes";
	_sql = new SQL();
	return "";
}

public void _complete(boolean _ok) throws Exception {
}

public void _datacenterduke_add(boolean _ok, Map _mpr) throws Exception {
}

/**
 * Returns the four-letter string "null" when no loan has this code; otherwise the cod_clt of the
 * first matching prest row.
 */
public String _getclientcodebyprest(String _codprest) throws Exception {
	int _existe = (int) (Double.parseDouble(_sql.ExecQuerySingleResult2("select count(*) from prest where cod_prest=?",
			new String[] {Common.SmartStringFormatter("", _codprest)})));
	if (_existe == 0) {
		return "null";
	}
	return _sql.ExecQuerySingleResult2("select cod_clt from prest where cod_prest=? limit 1",
			new String[] {Common.SmartStringFormatter("", _codprest)});
}

/**
 * Counts first and only then fetches; with no client for that dni it returns "CLT0", which callers
 * can compare against.
 */
public String _getcodbydni(String _sdni) throws Exception {
	int _x = (int) (Double.parseDouble(_sql.ExecQuerySingleResult2("select count(*) from clt where dni=?",
			new String[] {Common.SmartStringFormatter("", _sdni)})));
	String _fallo = "CLT" + BA.NumberToString(0);
	return Common.Not(_x == 0)
			? _sql.ExecQuerySingleResult2("select cod_clt from clt where dni=?", new String[] {Common.SmartStringFormatter("", _sdni)})
			: _fallo;
}

/**
 * Same as the dni lookup but matches on nom; when several clients share a name, the value is the
 * one the single-result query returns first.
 */
public String _getcodbynombre(String _snombre) throws Exception {
	int _x = (int) (Double.parseDouble(_sql.ExecQuerySingleResult2("select count(*) from clt where nom=?",
			new String[] {Common.SmartStringFormatter("", _snombre)})));
	String _fallo = "CLT" + BA.NumberToString(0);
	return Common.Not(_x == 0)
			? _sql.ExecQuerySingleResult2("select cod_clt from clt where nom=?", new String[] {Common.SmartStringFormatter("", _snombre)})
			: _fallo;
}

/**
 * The column name is spliced into the statement text, so _cfield must name a column of clt; only
 * the client code is a bound parameter.
 */
public String _getfieldbycod(String _ccod, String _cfield) throws Exception {
	return _sql.ExecQuerySingleResult2("select " + Common.SmartStringFormatter("", _cfield) + " from clt where cod_clt=?",
			new String[] {Common.SmartStringFormatter("", _ccod)});
}

/**
 * Checks that the loan exists, then resolves its client through _getclientcodebyprest and returns
 * that client's nom, or "null" when there is no such loan.
 */
public String _getnombrebyprest(String _cprest) throws Exception {
	if ((int) (Double.parseDouble(_sql.ExecQuerySingleResult2("select count(*) from prest where cod_prest=?",
			new String[] {Common.SmartStringFormatter("", _cprest)}))) == 0) {
		return "null";
	}
	String _cod_clt = _getclientcodebyprest(_cprest);
	return _sql.ExecQuerySingleResult2("select nom from clt where cod_clt=? limit 1",
			new String[] {Common.SmartStringFormatter("", _cod_clt)});
}

/**
 * Returns the stored foto unchanged only when it is non-null, not "null", not empty, and decodes
 * to a map whose Dir and Img name an existing file; otherwise it returns an encoded map that
 * points to Nophoto.jpg in the assets folder.
 */
public String _getphoto(String _cod_clt) throws Exception {
	String _foto = _sql.ExecQuerySingleResult2("select foto from clt where cod_clt=?",
			new String[] {Common.SmartStringFormatter("", _cod_clt)});
	// placeholder image returned when the client has no usable photo
	Map _m = new Map();
	_m.Initialize();
	_m.Put((Object) ("Dir"), (Object) (File.getDirAssets()));
	_m.Put((Object) ("Img"), (Object) ("Nophoto.jpg"));
	String _fallo = base64._tojsonencoded(getActivityBA(), _m, true);
	if (_foto == null) {
		return _fallo;
	}
	if ((_foto).equals("null")) {
		return _fallo;
	}
	if (_foto.length() == 0) {
		return _fallo;
	}
	// A stored foto is base64 text of a JSON map with Dir and Img keys, the same shape as the
	// placeholder built above.
	_m = base64._jsontomap(getActivityBA(), base64._decodebase64string(getActivityBA(), _foto));
	if (Common.Not(File.Exists(BA.ObjectToString(_m.Get((Object) ("Dir"))), BA.ObjectToString(_m.Get((Object) ("Img")))))) {
		return _fallo;
	}
	return _foto;
}

/**
 * Writes the string straight into clt.foto; unlike updateCampo, it queues no sync record and
 * writes no audit entry.
 */
public String _savephoto(String _cod_clt, String _foto) throws Exception {
	_sql.ExecNonQuery2("update clt set foto=? where cod_clt=?",
			Common.ArrayToList(new Object[] {Common.SmartStringFormatter("", _foto), Common.SmartStringFormatter("", _cod_clt)}));
	return "";
}

/**
 * The order matters: innerInitialize runs class_globals, which sets _sql to a new SQL object, so
 * the caller's connection must be assigned afterwards or queries would use that unopened object.
 */
public String _initialize(BA _ba, SQL _cn) throws Exception {
	innerInitialize(_ba);
	_sql = _cn;
	return "";
}

/**
 * Lists loans with a positive sald, for one route or for all routes, and delivers the result set
 * to the callback as DataCenterClientes_ListStadisticas.
 */
public Common.ResumableSubWrapper _liststadisticas(Object _callback, String _xcod_ruta, boolean _allrutas) throws Exception {
	ResumableSub_ListStadisticas rsub = new ResumableSub_ListStadisticas(this, _callback, _xcod_ruta, _allrutas);
	rsub.resume(ba, null);
	return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

public static class ResumableSub_ListStadisticas extends BA.ResumableSub {
	public ResumableSub_ListStadisticas(crup_clientes parent, Object _callback, String _xcod_ruta, boolean _allrutas) {
		this.parent = parent;
		this._callback = _callback;
		this._xcod_ruta = _xcod_ruta;
		this._allrutas = _allrutas;
	}
	String _myevent = "";
	String _qry = "";
	SQL.ResultSetWrapper _rs = null;
	crup_clientes parent;
	Object _callback;
	String _xcod_ruta;
	boolean _allrutas;

	@Override
	public void resume(BA ba, Object[] result) throws Exception {
		while (true) {
			try {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;

					case 0:
						this.state = 1;
						_myevent = parent._myevent + "_ListStadisticas";
						break;

					case 1:
						this.state = 12;
						this.catchState = 11;
						this.state = 3;
						break;

					case 3:
						this.state = 4;
						this.catchState = 11;
						_qry = "";
						break;

					case 4:
						this.state = 9;
						// With _allrutas the query covers every route, ordered by cod_ruta then
						// orden, and takes no parameters; otherwise it binds _xcod_ruta and orders
						// by orden.
						if (_allrutas) {
							this.state = 6;
						} else {
							this.state = 8;
						}
						break;

					case 6:
						this.state = 9;
						_qry = "SELECT * FROM prest WHERE sald > 0 ORDER BY cod_ruta ASC, orden ASC";
						break;

					case 8:
						this.state = 9;
						_qry = "SELECT * FROM prest WHERE cod_ruta=? AND sald > 0 ORDER BY orden ASC";
						break;

					case 9:
						this.state = 12;
						_rs = new SQL.ResultSetWrapper();
						// An empty argument array goes with the all-routes query because it has no
						// placeholder. The open result set is passed under key rs and is not
						// closed here.
						_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
								parent._sql.ExecQuery2(_qry, _allrutas ? new String[0] : new String[] {Common.SmartStringFormatter("", _xcod_ruta)}));
						Common.CallSubDelayed3(ba, _callback, _myevent, (Object) (true),
								Common.createMap(new Object[] {(Object) ("rs"), (Object) (_rs.getObject())}));
						Common.ReturnFromResumableSub(this, true);
						return;

					case 11:
						this.state = 12;
						this.catchState = 0;
						Common.CallSubDelayed3(ba, _callback, _myevent, (Object) (false),
								Common.createMap(new Object[] {(Object) ("msj"), (Object) ("Detalles: " + "\n"
										+ Common.SmartStringFormatter("", Common.LastException(parent.getActivityBA()).getMessage()))}));
						Common.ReturnFromResumableSub(this, true);
						return;

					case 12:
						this.state = -1;
						this.catchState = 0;
						break;

					default:
						break;
				}
			} catch (Exception e) {
				if (this.catchState == 0) {
					throw e;
				}
				this.state = this.catchState;
				ba.setLastException(e);
			}
		}
	}
}

/**
 * _upclt needs campo (the column to change), Vdato (old value), Ndato (new value) and cod_clt.
 * This state machine has no catch states, so a failing update or sync call is thrown out of
 * resume.
 */
public Common.ResumableSubWrapper _updatecampo(Map _upclt) throws Exception {
	ResumableSub_updateCampo rsub = new ResumableSub_updateCampo(this, _upclt);
	rsub.resume(ba, null);
	return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

public static class ResumableSub_updateCampo extends BA.ResumableSub {
	public ResumableSub_updateCampo(crup_clientes parent, Map _upclt) {
		this.parent = parent;
		this._upclt = _upclt;
	}
	String _campo = "";
	String _vdato = "";
	String _ndato = "";
	String _cod_clt = "";
	Map _mpsincdk = null;
	boolean _ok = false;
	Map _mpr = null;
	Map _mpaud = null;
	crup_clientes parent;
	Map _upclt;

	@Override
	public void resume(BA ba, Object[] result) throws Exception {
		while (true) {
			switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;

				case 0:
					this.state = -1;
					_campo = BA.ObjectToString(_upclt.Get((Object) ("campo")));
					_vdato = BA.ObjectToString(_upclt.Get((Object) ("Vdato")));
					_ndato = BA.ObjectToString(_upclt.Get((Object) ("Ndato")));
					_cod_clt = BA.ObjectToString(_upclt.Get((Object) ("cod_clt")));
					// The column name is spliced into the statement, and only the new value and
					// the client code are bound.
					parent._sql.ExecNonQuery2("update clt set " + Common.SmartStringFormatter("", _campo) + "=? where cod_clt=?",
							Common.ArrayToList(new Object[] {Common.SmartStringFormatter("", _ndato), Common.SmartStringFormatter("", _cod_clt)}));
					// queue the change for synchronization
					_mpsincdk = new Map();
					_mpsincdk.Initialize();
					_mpsincdk.Put((Object) ("sentencia"), (Object) (starter._datacenters._getcrupduke().getSqlSentencias().UPDATE));
					_mpsincdk.Put((Object) ("cod_ruta"), (Object) (starter._datacenters._getcruprutas()._getcheckedcodruta()));
					_mpsincdk.Put((Object) ("cod_dk"), (Object) (starter._datacenters._getcruprutas()._cod_dk()));
					_mpsincdk.Put((Object) ("tabla"), (Object) ("clt"));
					_mpsincdk.Put((Object) ("campo"), (Object) ("cod_clt"));
					_mpsincdk.Put((Object) ("cod_dato"), (Object) (_cod_clt));
					starter._datacenters._getcrupduke().add(parent, _mpsincdk);
					// Waits for datacenterduke_add; case 1 reads the sync result but goes on to
					// write the audit entry whether or not it succeeded.
					Common.WaitFor("datacenterduke_add", ba, this, null);
					this.state = 1;
					return;

				case 1:
					this.state = -1;
					_ok = (Boolean) result[0];
					_mpr = (Map) result[1];
					// record the edit with its old and new value
					_mpaud = new Map();
					_mpaud.Initialize();
					_mpaud.Put((Object) ("cod_ruta"), (Object) (starter._datacenters._getcruprutas()._getcheckedcodruta()));
					// For example, Vdato "Ana" and Ndato "Ana Ruiz" give "Edición de nombre
					// antes(Ana), ahora(Ana Ruiz)", with valor 0 and the checked route.
					_mpaud.Put((Object) ("descrip"), (Object) ("Edici\u00f3n de nombre antes(" + Common.SmartStringFormatter("", _vdato)
							+ "), ahora(" + Common.SmartStringFormatter("", _ndato) + ")"));
					_mpaud.Put((Object) ("valor"), (Object) (0));
					// Resumes when the resumable sub returned by _auditoriasadd completes. The result
					// is read, but true is returned either way.
					Common.WaitFor("complete", ba, this, starter._datacenters._getcrupherramientas()._auditoriasadd(parent, _mpaud));
					this.state = 2;
					return;

				case 2:
					this.state = -1;
					_ok = (Boolean) result[0];
					Common.ReturnFromResumableSub(this, true);
					return;

				default:
					break;
			}
		}
	}
}

/**
 * Returns a wrapper whose result is true when any clt row has _dato in column _campo; the column
 * name is spliced into the query the same way as in updateCampo.
 */
public Common.ResumableSubWrapper _verycampo(String _campo, String _dato) throws Exception {
	ResumableSub_veryCampo rsub = new ResumableSub_veryCampo(this, _campo, _dato);
	rsub.resume(ba, null);
	return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

public static class ResumableSub_veryCampo extends BA.ResumableSub {
	public ResumableSub_veryCampo(crup_clientes parent, String _campo, String _dato) {
		this.parent = parent;
		this._campo = _campo;
		this._dato = _dato;
	}
	int _x = 0;
	crup_clientes parent;
	String _campo;
	String _dato;

	@Override
	public void resume(BA ba, Object[] result) throws Exception {
		while (true) {
			switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;

				case 0:
					this.state = 1;
					// For example, a count of "2" gives _x = 2, case 1 keeps state 4, and the sub
					// returns true; a count of "0" leads to case 3 and false.
					_x = (int) (Double.parseDouble(parent._sql.ExecQuerySingleResult2("select count(*) from clt where "
							+ Common.SmartStringFormatter("", _campo) + "=?", new String[] {Common.SmartStringFormatter("", _dato)})));
					break;

				case 1:
					// true when a client already has this value
					this.state = 4;
					if (_x == 0) {
						this.state = 3;
					}
					break;

				case 3:
					this.state = 4;
					Common.ReturnFromResumableSub(this, false);
					return;

				case 4:
					this.state = -1;
					Common.ReturnFromResumableSub(this, true);
					return;

				default:
					break;
			}
		}
	}
}

@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
}
}
