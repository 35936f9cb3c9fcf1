/*
 * Stores rows in a SQLite table named retacar, held in a database file under the path that
 * carpetas supplies, and schedules the notyrecobro receiver whenever a row is added. _initialize
 * must run first: it sets up ba, opens the shared database field and creates the table, and every
 * other method reads that field. Each public method except _getrecobrostatus builds a
 * ResumableSub, resumes it once and returns a wrapper around it. None of the subs wait on
 * anything, so each one sets its result during that first resume. The four write subs report true
 * or false and log failures instead of throwing, while the list and exists subs let exceptions
 * reach the caller.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class crup_retacar extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Completes with the cod_prest of every row whose cod_ruta matches the route code from
	 * starter._datacenters, ordered by nom; the result set is handed back unread apart from its
	 * row count.
	 */
	public static class ResumableSub_List2 extends BA.ResumableSub {
		public ResumableSub_List2(jalnevik.com.crup_retacar parent) {
			this.parent = parent;
		}
		jalnevik.com.crup_retacar parent;
		String codRuta = "";
		SQL.ResultSetWrapper rs = null;

		@Override
		public void resume(final BA ba, final Object[] result) throws Exception {

			while (true) {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;
				case 0:
					// Setting state to -1 before returning means that a second resume would only
					// complete with null.
					state = -1;
					codRuta = starter._datacenters._getcruprutas()._getcheckedcodruta();
					rs = new SQL.ResultSetWrapper();
					rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
							parent.database.ExecQuery2("select cod_prest from retacar where cod_ruta=? order by nom ASC",
									new String[] {Common.SmartStringFormatter("", codRuta)}));
					Common.LogImpl("441025539", "rs.count: " + Common.SmartStringFormatter("", rs.getRowCount()), 0);
					Common.ReturnFromResumableSub(this, rs);
					return;
				}
			}
		}
	}

	/**
	 * Completes true when at least one row has this cod_prest and false when none does.
	 */
	public static class ResumableSub_Exists extends BA.ResumableSub {
		public ResumableSub_Exists(jalnevik.com.crup_retacar parent, String codPrest) {
			this.parent = parent;
			this.codPrest = codPrest;
		}
		jalnevik.com.crup_retacar parent;
		String codPrest;
		String query = "";
		int count = 0;

		@Override
		public void resume(final BA ba, final Object[] result) throws Exception {

			while (true) {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;
				case 0:
					state = 1;
					query = "select count(*) from retacar where cod_prest=?";
					// ExecQuerySingleResult2 returns the count as text, so it is parsed as a
					// double and cast, for example "3" gives 3.
					count = (int) Double.parseDouble(parent.database.ExecQuerySingleResult2(query,
							new String[] {Common.SmartStringFormatter("", codPrest)}));
					break;

				case 1:
					// This case branches: a count of 0 goes to case 3 and completes false, and any
					// other count falls to case 4 and completes true.
					state = 4;
					if (count == 0) {
						state = 3;
					}
					break;

				case 3:
					state = 4;
					Common.ReturnFromResumableSub(this, false);
					return;
				case 4:
					state = -1;
					Common.ReturnFromResumableSub(this, true);
					return;
				}
			}
		}
	}

	/**
	 * Replaces the rows for data's cod_prest with one new row and schedules notyrecobro at data's
	 * AlarmaTime; data must carry all nine keys used in the insert.
	 */
	public static class ResumableSub_Add extends BA.ResumableSub {
		public ResumableSub_Add(jalnevik.com.crup_retacar parent, Map data) {
			this.parent = parent;
			this.data = data;
		}
		jalnevik.com.crup_retacar parent;
		Map data;

		@Override
		public void resume(final BA ba, final Object[] result) throws Exception {

			while (true) {
				try {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;
				case 0:
					state = 1;
					break;

				case 1:
					//try
					state = 6;
					catchState = 5;
					state = 3;
					break;

				case 3:
					state = 6;
					catchState = 5;
					// Deleting first means that adding the same cod_prest again leaves one row for
					// it, not a duplicate.
					parent.database.ExecNonQuery2("delete from retacar where cod_prest=?",
							Common.ArrayToList(new Object[] {Common.SmartStringFormatter("", data.Get((Object) ("cod_prest")))}));
					// Every value is bound as a string in the same order as the column list, so
					// keys and columns must stay aligned.
					parent.database.ExecNonQuery2("insert into retacar (cod_ruta, cod_prest, nom, dr, cel, fecha, hora, state, AlarmaTime) \n" +
                             "VALUES (\n" +
                             "?,\n" +
                             "?,\n" +
                             "?,\n" +
                             "?,\n" +
                             "?,\n" +
                             "?,\n" +
                             "?,\n" +
                             "?, " +
                             "?" +
                             ")",
							Common.ArrayToList(new Object[] {
									Common.SmartStringFormatter("", data.Get((Object) ("cod_ruta"))),
									Common.SmartStringFormatter("", data.Get((Object) ("cod_prest"))),
									Common.SmartStringFormatter("", data.Get((Object) ("nom"))),
									Common.SmartStringFormatter("", data.Get((Object) ("dr"))),
									Common.SmartStringFormatter("", data.Get((Object) ("cel"))),
									Common.SmartStringFormatter("", data.Get((Object) ("fecha"))),
									Common.SmartStringFormatter("", data.Get((Object) ("hora"))),
									Common.SmartStringFormatter("", data.Get((Object) ("state"))),
									Common.SmartStringFormatter("", data.Get((Object) ("AlarmaTime")))}));
					// AlarmaTime is read as a long time for the alarm, and true lets it fire while
					// the device sleeps; a non-numeric AlarmaTime throws here, after the insert
					// has run, so the sub then completes false.
					Common.StartReceiverAt(ba, notyrecobro.getObject(), BA.ObjectToLongNumber(data.Get((Object) ("AlarmaTime"))), true);
					Common.ReturnFromResumableSub(this, true);
					return;

				case 5:
					//catch
					state = 6;
					catchState = 0;
					Common.LogImpl("440632335", Common.LastException(parent.getActivityBA()).getMessage(), 0);
					Common.ReturnFromResumableSub(this, false);
					return;

				case 6:
					state = -1;
					catchState = 0;
					break;
				}
				}
				catch (Exception e0) {
					// Outside the try region, with catchState 0, exceptions go to the caller;
					// inside it, the loop moves on to the catch case with the exception saved as
					// LastException for that case to read.
					if (catchState == 0) {
						throw e0;
					}
					state = catchState;
					ba.setLastException(e0);
				}
			}
		}
	}

	/**
	 * Deletes every row with this cod_prest and completes true, even when no row matched, or false
	 * after logging if the statement throws.
	 */
	public static class ResumableSub_Delete extends BA.ResumableSub {
		public ResumableSub_Delete(jalnevik.com.crup_retacar parent, String codPrest) {
			this.parent = parent;
			this.codPrest = codPrest;
		}
		jalnevik.com.crup_retacar parent;
		String codPrest;

		@Override
		public void resume(final BA ba, final Object[] result) throws Exception {

			while (true) {
				try {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;
				case 0:
					state = 1;
					break;

				case 1:
					//try
					state = 6;
					catchState = 5;
					state = 3;
					break;

				case 3:
					state = 6;
					catchState = 5;
					parent.database.ExecNonQuery2("delete from retacar where cod_prest=?",
							Common.ArrayToList(new Object[] {Common.SmartStringFormatter("", codPrest)}));
					Common.ReturnFromResumableSub(this, true);
					return;

				case 5:
					//catch
					state = 6;
					catchState = 0;
					Common.LogImpl("440763397", Common.LastException(parent.getActivityBA()).getMessage(), 0);
					Common.ReturnFromResumableSub(this, false);
					return;

				case 6:
					state = -1;
					catchState = 0;
					break;
				}
				}
				catch (Exception e0) {
					if (catchState == 0) {
						throw e0;
					}
					state = catchState;
					ba.setLastException(e0);
				}
			}
		}
	}

	/**
	 * Sets state to '1' on every row with this cod_prest, so those rows drop out of
	 * ResumableSub_List, which only selects state 0; it completes true even when no row matched.
	 */
	public static class ResumableSub_NotyOk extends BA.ResumableSub {
		public ResumableSub_NotyOk(jalnevik.com.crup_retacar parent, String codPrest) {
			this.parent = parent;
			this.codPrest = codPrest;
		}
		jalnevik.com.crup_retacar parent;
		String codPrest;

		@Override
		public void resume(final BA ba, final Object[] result) throws Exception {

			while (true) {
				try {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;
				case 0:
					state = 1;
					break;

				case 1:
					//try
					state = 6;
					catchState = 5;
					state = 3;
					break;

				case 3:
					state = 6;
					catchState = 5;
					parent.database.ExecNonQuery2("update retacar set state='1' where cod_prest=?",
							Common.ArrayToList(new Object[] {Common.SmartStringFormatter("", codPrest)}));
					Common.ReturnFromResumableSub(this, true);
					return;

				case 5:
					//catch
					state = 6;
					catchState = 0;
					Common.LogImpl("440960005", Common.LastException(parent.getActivityBA()).getMessage(), 0);
					Common.ReturnFromResumableSub(this, false);
					return;

				case 6:
					state = -1;
					catchState = 0;
					break;
				}
				}
				catch (Exception e0) {
					if (catchState == 0) {
						throw e0;
					}
					state = catchState;
					ba.setLastException(e0);
				}
			}
		}
	}

	/**
	 * Deletes every row of the given cod_ruta and completes true, or false after logging if the
	 * statement throws.
	 */
	public static class ResumableSub_Delete2 extends BA.ResumableSub {
		public ResumableSub_Delete2(jalnevik.com.crup_retacar parent, String codRuta) {
			this.parent = parent;
			this.codRuta = codRuta;
		}
		jalnevik.com.crup_retacar parent;
		String codRuta;

		@Override
		public void resume(final BA ba, final Object[] result) throws Exception {

			while (true) {
				try {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;
				case 0:
					state = 1;
					break;

				case 1:
					//try
					state = 6;
					catchState = 5;
					state = 3;
					break;

				case 3:
					state = 6;
					catchState = 5;
					parent.database.ExecNonQuery2("delete from retacar where cod_ruta=?",
							Common.ArrayToList(new Object[] {Common.SmartStringFormatter("", codRuta)}));
					Common.ReturnFromResumableSub(this, true);
					return;

				case 5:
					//catch
					state = 6;
					catchState = 0;
					Common.LogImpl("440828933", Common.LastException(parent.getActivityBA()).getMessage(), 0);
					Common.ReturnFromResumableSub(this, false);
					return;

				case 6:
					state = -1;
					catchState = 0;
					break;
				}
				}
				catch (Exception e0) {
					if (catchState == 0) {
						throw e0;
					}
					state = catchState;
					ba.setLastException(e0);
				}
			}
		}
	}

	/**
	 * Completes with the rows still at state 0 whose fecha and hora together are at or before the
	 * date and time in map.
	 */
	public static class ResumableSub_List extends BA.ResumableSub {
		public ResumableSub_List(jalnevik.com.crup_retacar parent, Map map) {
			this.parent = parent;
			this.map = map;
		}
		jalnevik.com.crup_retacar parent;
		Map map;
		String fecha = "";
		String hora = "";
		SQL.ResultSetWrapper rs = null;

		@Override
		public void resume(final BA ba, final Object[] result) throws Exception {

			while (true) {
				switch (state) {
				case -1:
					Common.ReturnFromResumableSub(this, null);
					return;
				case 0:
					state = -1;
					// fecha and hora are read from map as strings and compared by SQLite against
					// the stored values.
					fecha = BA.ObjectToString(map.Get((Object) ("fecha")));
					hora = BA.ObjectToString(map.Get((Object) ("hora")));
					rs = new SQL.ResultSetWrapper();
					// A row whose fecha is before the given date is included whatever its hora.
					// On the given date, hora must be at or before the given hora.
					rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
							parent.database.ExecQuery2(("select * from retacar where \n" +
                             "(fecha < ? or (fecha = ? and \n" +
                             "hora <=?)) and \n" +
                             "state=0 ORDER BY fecha DESC, hora ASC"),
									new String[] {Common.SmartStringFormatter("", fecha), Common.SmartStringFormatter("", fecha), Common.SmartStringFormatter("", hora)}));
					// The rows come newest date first and, within a date, earliest hora first.
					Common.ReturnFromResumableSub(this, rs);
					return;
				}
			}
		}
	}

	/**
	 * Sub-name to method map shared by all instances; the first instance fills it through
	 * loadHtSubs and later ones reuse it.
	 */
	private static HashMap<String, Method> htSubs;

	/**
	 * BA is built only once per instance. _class_globals then runs every time, by reflection in
	 * shell mode and otherwise as the class_globals event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "jalnevik.com.crup_retacar");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", jalnevik.com.crup_retacar.class).invoke(this, new Object[] {null});
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

	public Common __c = null;
	/**
	 * Single connection shared by every sub; it is created in _class_globals and opened in
	 * _initialize.
	 */
	public SQL database = null;
	public String _name_file = "";
	public dateutils _dateutils = null;
	public jalnevik.com.main _main = null;
	public jalnevik.com.main_clientela _main_clientela = null;
	public jalnevik.com.vari _vari = null;
	public jalnevik.com.base64 _base64 = null;
	public jalnevik.com.dbutils _dbutils = null;
	public jalnevik.com.fechas _fechas = null;
	public jalnevik.com.firebasemessaging _firebasemessaging = null;
	public jalnevik.com.main_abocanc _main_abocanc = null;
	public jalnevik.com.main_acceso _main_acceso = null;
	public jalnevik.com.main_actualizador _main_actualizador = null;
	public jalnevik.com.main_areaadmin _main_areaadmin = null;
	public jalnevik.com.main_backup _main_backup = null;
	public jalnevik.com.main_confg_exportar _main_confg_exportar = null;
	public jalnevik.com.main_confg_fltar _main_confg_fltar = null;
	public jalnevik.com.main_confg_grafica _main_confg_grafica = null;
	public jalnevik.com.main_confg_plclv _main_confg_plclv = null;
	public jalnevik.com.main_cred_edit _main_cred_edit = null;
	public jalnevik.com.main_cred_historial _main_cred_historial = null;
	public jalnevik.com.main_cred_reti _main_cred_reti = null;
	public jalnevik.com.main_cuenta _main_cuenta = null;
	public jalnevik.com.main_duke _main_duke = null;
	public jalnevik.com.main_enrutar _main_enrutar = null;
	public jalnevik.com.main_estadisticas _main_estadisticas = null;
	public jalnevik.com.main_herramientas _main_herramientas = null;
	public jalnevik.com.main_liquidar _main_liquidar = null;
	public jalnevik.com.main_liquidar_reportes _main_liquidar_reportes = null;
	public jalnevik.com.main_liquidar_reportes_caja _main_liquidar_reportes_caja = null;
	public jalnevik.com.main_mdlista _main_mdlista = null;
	public jalnevik.com.main_mensajes _main_mensajes = null;
	public jalnevik.com.main_movimientos _main_movimientos = null;
	public jalnevik.com.main_new _main_new = null;
	public jalnevik.com.main_nversion _main_nversion = null;
	public jalnevik.com.main_perapp _main_perapp = null;
	public jalnevik.com.main_registro _main_registro = null;
	public jalnevik.com.main_reportar_clavos _main_reportar_clavos = null;
	public jalnevik.com.main_restaurar_canc _main_restaurar_canc = null;
	public jalnevik.com.main_rutas _main_rutas = null;
	public jalnevik.com.main_share _main_share = null;
	public jalnevik.com.main_tienda _main_tienda = null;
	public jalnevik.com.main_tienda_config _main_tienda_config = null;
	public jalnevik.com.main_tienda_diamantes _main_tienda_diamantes = null;
	public jalnevik.com.main_tienda_existpin _main_tienda_existpin = null;
	public jalnevik.com.main_tienda_historial _main_tienda_historial = null;
	public jalnevik.com.main_tutoriales _main_tutoriales = null;
	public jalnevik.com.main_very_clavos _main_very_clavos = null;
	public jalnevik.com.mainmenu _mainmenu = null;
	public jalnevik.com.notyrecobro _notyrecobro = null;
	public jalnevik.com.setphoto _setphoto = null;
	public jalnevik.com.starter _starter = null;
	public jalnevik.com.httputils2service _httputilsservice = null;
	public jalnevik.com.xuiviewsutils _xuiviewsutils = null;
	public jalnevik.com.b4xcollections _b4xcollections = null;

	/**
	 * Runs from innerInitialize and gives database a new, unopened SQL object, so _initialize must
	 * open it afterwards.
	 */
	public String _class_globals() throws Exception {
		database = new SQL();
		_name_file = "retacar.dll";
		return "";
	}

	/**
	 * The order of steps matters: innerInitialize supplies the ba that carpetas needs and the SQL
	 * object that is opened next, with true creating the file if it is absent.
	 */
	public String _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		carpetas folders = new carpetas();
		folders._initialize(ba);
		database.Initialize(folders._getdatacentralpath(), _name_file, true);
		database.ExecQuerySingleResult("PRAGMA journal_mode = delete");
		// "if not exists" leaves an existing table unchanged, so a column added here does not
		// reach a file that already holds the table.
		database.ExecNonQuery("CREATE TABLE if not exists retacar\n(cod_ruta TEXT,cod_prest TEXT,nom TEXT,dr TEXT,cel TEXT,fecha DATE,hora DATE,state INTEGER,AlarmaTime TEXT, rowid INTEGER PRIMARY KEY AUTOINCREMENT)");
		return "";
	}

	/**
	 * No sub is dispatched by name: the sender is recorded and SubNotFound is returned for every
	 * name.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

	/**
	 * The sub is resumed once here and finishes during that call, so callers waiting on the
	 * wrapper's Complete get true or false.
	 */
	public Common.ResumableSubWrapper _addrecord(Map _data) throws Exception {
		ResumableSub_Add rsub = new ResumableSub_Add(this, _data);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * Returns a wrapper whose result is true once the rows for this cod_prest are gone, or false
	 * when the delete threw.
	 */
	public Common.ResumableSubWrapper _deletebyprest_sub(String _codprest) throws Exception {
		ResumableSub_Delete rsub = new ResumableSub_Delete(this, _codprest);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * Returns a wrapper whose result is true once every row for this cod_ruta is gone, or false
	 * when the delete threw.
	 */
	public Common.ResumableSubWrapper _deletebyruta_sub(String _codruta) throws Exception {
		ResumableSub_Delete2 rsub = new ResumableSub_Delete2(this, _codruta);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * Returns a wrapper whose result is a boolean that tells whether any row has this cod_prest.
	 */
	public Common.ResumableSubWrapper _existsprest(String _codprest) throws Exception {
		ResumableSub_Exists rsub = new ResumableSub_Exists(this, _codprest);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * Runs synchronously. With no rows it returns "Recobrar"; otherwise it appends the date in
	 * words and the hora of the row with the highest rowid, giving "Recobrar <date words> -
	 * <hora>".
	 */
	public String _getrecobrostatus(String _pcod_prest) throws Exception {
		String[] args = new String[] {Common.SmartStringFormatter("", _pcod_prest)};
		if ((int) (Double.parseDouble(database.ExecQuerySingleResult2("select count(*) from retacar where cod_prest = ?", args))) == 0) {
			return "Recobrar";
		}
		// Because rowid is AUTOINCREMENT, the highest rowid is the most recently inserted row;
		// both queries reuse the same argument array.
		String _fecha_recobro = database.ExecQuerySingleResult2("select fecha from retacar where cod_prest = ? order by rowid DESC LIMIT 1", args);
		String _hora_recobro = database.ExecQuerySingleResult2("select hora from retacar where cod_prest = ? order by rowid DESC LIMIT 1", args);
		return "Recobrar " + Common.SmartStringFormatter("", (Object) (fechas._formatdateinwords(getActivityBA(), _fecha_recobro))) + " - "
				+ Common.SmartStringFormatter("", (Object) (_hora_recobro));
	}

	/**
	 * _mapper must hold the fecha and hora keys; the wrapper completes with the matching state-0
	 * rows.
	 */
	public Common.ResumableSubWrapper _listbyfecha(Map _mapper) throws Exception {
		ResumableSub_List rsub = new ResumableSub_List(this, _mapper);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * Takes no argument, because the route code comes from starter's datacenters at the moment the
	 * sub runs.
	 */
	public Common.ResumableSubWrapper _listprestcodes() throws Exception {
		ResumableSub_List2 rsub = new ResumableSub_List2(this);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * The wrapper completes true once the rows are marked, after which _listbyfecha no longer
	 * returns them.
	 */
	public Common.ResumableSubWrapper _marknotified(String _codprest) throws Exception {
		ResumableSub_NotyOk rsub = new ResumableSub_NotyOk(this, _codprest);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}
}
