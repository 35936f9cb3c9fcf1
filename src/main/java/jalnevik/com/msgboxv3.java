/*
 * Plays a sound through the starter module's sound helper and waits for its complete event. It
 * then shows an XUI Msgbox2Async dialog and, once msgbox_result arrives, posts the outcome to the
 * callback module with CallSubDelayed under eventPrefix plus a kind suffix. Callers must run
 * _initialize first: it builds the BA, runs _class_globals to create the xui instance and the
 * prefix, and then stores the callback. Each public dialog method wraps a ResumableSub state
 * machine whose resume runs until it has to wait, so the method returns its wrapper as soon as the
 * sound request starts. Each of these state machines finishes with true after posting its event.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Message boxes that first wait for a sound, then show an XUI dialog and
 * report the answer to the callback module as "Msgbox3_&lt;Kind&gt;".
 */
public class msgboxv3 extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Sub lookup table shared by every instance; the first instance to initialize fills it from
	 * this class, and later BA objects reuse it.
	 */
	private static HashMap<String, Method> htSubs;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public B4XViewWrapper.XUI xui = null;
	public Object lock = null;
	/**
	 * Set to "Msgbox3" by _class_globals; each dialog appends its kind, so Info posts
	 * "Msgbox3_Info".
	 */
	public String eventPrefix = "";
	/**
	 * Target of the posted result events; it holds a placeholder Object until _initialize stores
	 * the caller's module.
	 */
	public Object callbackModule = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public main_clientela _main_clientela = null;
	public vari _variModule = null;
	public base64 _base64Module = null;
	public dbutils _dbUtilsModule = null;
	public fechas _fechasModule = null;
	public firebasemessaging _firebaseMessagingModule = null;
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
	 * Creates this instance's BA only once, filling the shared htSubs on first use, then sets up
	 * the class globals: by reflection when the shell-mode runtime check passes, otherwise by
	 * raising the class_globals event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(_ba, this, htSubs, "jalnevik.com.msgboxv3");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", msgboxv3.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Starts the alert sequence. The first resume runs state 0, which asks the sound helper for
	 * its alert sound and parks on its complete event, so this returns before any dialog is shown.
	 * Callers can wait on the wrapper for the final true.
	 */
	public Common.ResumableSubWrapper _alert(String _msj) throws Exception {
		ResumableSub_Alert rsub = new ResumableSub_Alert(this, _msj);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * Calling this again after _initialize would replace the stored callback with a fresh
	 * placeholder Object, so event posts would no longer reach the caller.
	 */
	public String _class_globals() throws Exception {
		xui = new B4XViewWrapper.XUI();
		lock = new Object();
		eventPrefix = "Msgbox3";
		callbackModule = new Object();
		return "";
	}

	/**
	 * Starts the Si/No confirmation; like _alert, it returns once the success sound is requested,
	 * and the answer reaches the callback later as a boolean.
	 */
	public Common.ResumableSubWrapper _confirmar(String _msj) throws Exception {
		ResumableSub_Confirmar rsub = new ResumableSub_Confirmar(this, _msj);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * The three labels fill Msgbox2Async's positive, cancel and negative slots in that order,
	 * which is why the later mapping pairs Negative with _btn3 and Cancel with _btn2. _icon is the
	 * text handed to vari.createColoredIconBitmap, and _icon_color is its color.
	 */
	public Common.ResumableSubWrapper _confirmar2(String _title, String _msj, String _btn1, String _btn2, String _btn3, String _icon, int _icon_color) throws Exception {
		ResumableSub_Confirmar2 rsub = new ResumableSub_Confirmar2(this, _title, _msj, _btn1, _btn2, _btn3, _icon, _icon_color);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	public Common.ResumableSubWrapper _error(String _msj) throws Exception {
		ResumableSub_Error rsub = new ResumableSub_Error(this, _msj);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	public Common.ResumableSubWrapper _info(String _msj) throws Exception {
		ResumableSub_Info rsub = new ResumableSub_Info(this, _msj);
		rsub.resume(ba, null);
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
	}

	/**
	 * innerInitialize runs first because it calls _class_globals, which resets callbackModule;
	 * storing _callback afterwards keeps the caller's module.
	 */
	public String _initialize(BA _ba, Object _callback) throws Exception {
		innerInitialize(_ba);
		callbackModule = _callback;
		return "";
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Records the sender and always reports SubNotFound, so no sub is dispatched by name
		// through this delegator.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

	public void _complete(boolean _ok) throws Exception {
	}

	public void _msgbox_result(int _result) throws Exception {
	}

	/**
	 * State machine for _alert: 0 waits for the alert sound, 1 shows a single Ok dialog, and 2
	 * posts the event and finishes; -1 is the ended state.
	 */
	public static class ResumableSub_Alert extends BA.ResumableSub {
		public ResumableSub_Alert(jalnevik.com.msgboxv3 parent, String msj) {
			this.parent = parent;
			this._msj = msj;
		}
		jalnevik.com.msgboxv3 parent;
		String _msj;
		boolean _ok = false;
		String _myevent = "";
		Object _sf = null;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
				// Reached when resume runs after the sequence has ended; it completes the wrapper
				// with null instead of true.
				case -1: {

					Common.ReturnFromResumableSub(this, null);
					return;
				}
				case 0: {

					// State stays -1 while the wait is registered and is moved to the next step
					// only after WaitFor returns; the next resume call delivers the complete
					// event's arguments in result.
					this.state = -1;
					Common.WaitFor("complete", ba, this, starter._clssonido._alert());
					this.state = 1;
					return;
				}
				case 1: {

					this.state = -1;
					// result[0] is the boolean carried by the sound helper's complete event.
					this._ok = (boolean) result[0];
					this._myevent = parent.eventPrefix+"_Alert";
					// Only the positive button has a label; the empty cancel and negative labels
					// leave a one-button dialog.
					this._sf = parent.xui.Msgbox2Async(ba, BA.ObjectToCharSequence(_msj), BA.ObjectToCharSequence("¡ Atención !"), "Ok", "", "", (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), vari.createColoredIconBitmap(parent.getActivityBA(),BA.ObjectToString(Common.Chr(61553)),Colors.Yellow).getObject()));
					Common.WaitFor("msgbox_result", ba, this, _sf);
					this.state = 2;
					return;
				}
				case 2: {

					this.state = -1;
					this._result = (int) result[0];
					// The event carries no argument, so the callback learns only that the alert
					// was closed, not which response closed it.
					Common.CallSubDelayed(ba, parent.callbackModule, _myevent);
					Common.ReturnFromResumableSub(this, true);
					return;
				}
				default:
					continue;
				}
			}
		}
	}
	/**
	 * State machine for _confirmar2: 0 waits for the success sound, 9 shows the dialog, 10 stores
	 * the response, 1 maps it to a branch, 3, 5 and 7 pick the label, and 8 posts it.
	 */
	public static class ResumableSub_Confirmar2 extends BA.ResumableSub {
		public ResumableSub_Confirmar2(jalnevik.com.msgboxv3 parent, String title, String msj, String btn1, String btn2, String btn3, String icon, int icon_color) {
			this.parent = parent;
			this._title = title;
			this._msj = msj;
			this._btn1 = btn1;
			this._btn2 = btn2;
			this._btn3 = btn3;
			this._icon = icon;
			this._icon_color = icon_color;
		}
		jalnevik.com.msgboxv3 parent;
		String _title;
		String _msj;
		String _btn1;
		String _btn2;
		String _btn3;
		String _icon;
		int _icon_color;
		boolean _ok = false;
		String _myevent = "";
		Object _sf = null;
		String _btnresult = "";
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
				case -1: {

					Common.ReturnFromResumableSub(this, null);
					return;
				}
				case 0: {

					this.state = 1;
					Common.WaitFor("complete", ba, this, starter._clssonido._success());
					this.state = 9;
					return;
				}
				case 9: {

					this.state = 1;
					this._ok = (boolean) result[0];
					this._myevent = parent.eventPrefix+"_Confirmar2";
					this._sf = parent.xui.Msgbox2Async(ba, BA.ObjectToCharSequence(_msj), BA.ObjectToCharSequence(_title), _btn1, _btn2, _btn3, (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), vari.createColoredIconBitmap(parent.getActivityBA(),_icon,_icon_color).getObject()));
					// Reset here so that a response matching none of the three constants is posted
					// as an empty string.
					this._btnresult = "";
					Common.WaitFor("msgbox_result", ba, this, _sf);
					this.state = 10;
					return;
				}
				case 10: {

					this.state = 1;
					this._result = (int) result[0];
					continue;
				}
				case 1: {

					// State 8 is preset so that, when the response matches none of the listed
					// constants and no case sets a state, the label step is skipped and the empty
					// _btnresult is sent.
					this.state = 8;
					// switchObjectToInt gives the index of the matching constant: Positive 0,
					// Negative 1, Cancel 2. For example, tapping the negative button gives index
					// 1, which leads to state 5, and _btn3 is posted.
					switch (BA.switchObjectToInt(_result,parent.xui.DialogResponse_Positive,parent.xui.DialogResponse_Negative,parent.xui.DialogResponse_Cancel)) {
					case 0: {
						this.state = 3;
						break;
					}
					case 1: {
						this.state = 5;
						break;
					}
					case 2: {
						this.state = 7;
						break;
					}
					}
					continue;
				}
				case 3: {

					this.state = 8;
					this._btnresult = _btn1;
					continue;
				}
				case 5: {

					this.state = 8;
					this._btnresult = _btn3;
					continue;
				}
				case 7: {

					this.state = 8;
					this._btnresult = _btn2;
					continue;
				}
				case 8: {

					this.state = -1;
					// Posts eventPrefix plus "_Confirmar2" with the chosen label, so the callback
					// can compare it against the labels it passed in.
					Common.CallSubDelayed2(ba, parent.callbackModule, _myevent, _btnresult);
					Common.ReturnFromResumableSub(this, true);
					return;
				}
				default:
					continue;
				}
			}
		}
	}
	/**
	 * State machine for _confirmar: 0 waits for the success sound, 5 shows a Si/No dialog, 6
	 * stores the response, 1 and 3 set the answer, and 4 posts it.
	 */
	public static class ResumableSub_Confirmar extends BA.ResumableSub {
		public ResumableSub_Confirmar(jalnevik.com.msgboxv3 parent, String msj) {
			this.parent = parent;
			this._msj = msj;
		}
		jalnevik.com.msgboxv3 parent;
		String _msj;
		boolean _ok = false;
		String _myevent = "";
		Object _sf = null;
		boolean _yes = false;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
				case -1: {

					Common.ReturnFromResumableSub(this, null);
					return;
				}
				case 0: {

					this.state = 1;
					Common.WaitFor("complete", ba, this, starter._clssonido._success());
					this.state = 5;
					return;
				}
				case 5: {

					this.state = 1;
					this._ok = (boolean) result[0];
					this._myevent = parent.eventPrefix+"_Confirmar";
					// Si is the positive button and No the negative one; the empty cancel label
					// leaves no third button.
					this._sf = parent.xui.Msgbox2Async(ba, BA.ObjectToCharSequence(_msj), BA.ObjectToCharSequence("Confirmar"), "Si", "", "No", (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), vari.createColoredIconBitmap(parent.getActivityBA(),BA.ObjectToString(Common.Chr(61529)),vari.colorAccent).getObject()));
					_yes = false;
					Common.WaitFor("msgbox_result", ba, this, _sf);
					this.state = 6;
					return;
				}
				case 6: {

					this.state = 1;
					this._result = (int) result[0];
					continue;
				}
				case 1: {

					this.state = 4;
					// Only the positive response counts as yes; No, a cancel or any other value
					// leaves _yes false, so callbacks always receive a plain boolean.
					if (_result==parent.xui.DialogResponse_Positive) this.state = 3;
					continue;
				}
				case 3: {

					this.state = 4;
					_yes = true;
					continue;
				}
				case 4: {

					this.state = -1;
					Common.CallSubDelayed2(ba, parent.callbackModule, _myevent, _yes);
					Common.ReturnFromResumableSub(this, true);
					return;
				}
				default:
					continue;
				}
			}
		}
	}
	/**
	 * Same sequence as the alert, but with the error sound, an Error title and a red icon, posting
	 * eventPrefix plus "_Error" with no argument.
	 */
	public static class ResumableSub_Error extends BA.ResumableSub {
		public ResumableSub_Error(jalnevik.com.msgboxv3 parent, String msj) {
			this.parent = parent;
			this._msj = msj;
		}
		jalnevik.com.msgboxv3 parent;
		String _msj;
		boolean _ok = false;
		String _myevent = "";
		Object _sf = null;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
				case -1: {

					Common.ReturnFromResumableSub(this, null);
					return;
				}
				case 0: {

					this.state = -1;
					Common.WaitFor("complete", ba, this, starter._clssonido._error());
					this.state = 1;
					return;
				}
				case 1: {

					this.state = -1;
					this._ok = (boolean) result[0];
					this._myevent = parent.eventPrefix+"_Error";
					this._sf = parent.xui.Msgbox2Async(ba, BA.ObjectToCharSequence(_msj), BA.ObjectToCharSequence("Error"), "Ok", "", "", (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), vari.createColoredIconBitmap(parent.getActivityBA(),BA.ObjectToString(Common.Chr(62163)),Colors.Red).getObject()));
					Common.WaitFor("msgbox_result", ba, this, _sf);
					this.state = 2;
					return;
				}
				case 2: {

					this.state = -1;
					this._result = (int) result[0];
					Common.CallSubDelayed(ba, parent.callbackModule, _myevent);
					Common.ReturnFromResumableSub(this, true);
					return;
				}
				default:
					continue;
				}
			}
		}
	}
	/**
	 * Same sequence as the alert, but with the info sound, an Información title and an
	 * accent-colored icon, posting eventPrefix plus "_Info" with no argument.
	 */
	public static class ResumableSub_Info extends BA.ResumableSub {
		public ResumableSub_Info(jalnevik.com.msgboxv3 parent, String msj) {
			this.parent = parent;
			this._msj = msj;
		}
		jalnevik.com.msgboxv3 parent;
		String _msj;
		boolean _ok = false;
		String _myevent = "";
		Object _sf = null;
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
				case -1: {

					Common.ReturnFromResumableSub(this, null);
					return;
				}
				case 0: {

					this.state = -1;
					Common.WaitFor("complete", ba, this, starter._clssonido._info());
					this.state = 1;
					return;
				}
				case 1: {

					this.state = -1;
					this._ok = (boolean) result[0];
					this._myevent = parent.eventPrefix+"_Info";
					this._sf = parent.xui.Msgbox2Async(ba, BA.ObjectToCharSequence(_msj), BA.ObjectToCharSequence("Información"), "Ok", "", "", (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), vari.createColoredIconBitmap(parent.getActivityBA(),BA.ObjectToString(Common.Chr(61530)),vari.colorAccent).getObject()));
					Common.WaitFor("msgbox_result", ba, this, _sf);
					this.state = 2;
					return;
				}
				case 2: {

					this.state = -1;
					this._result = (int) result[0];
					Common.CallSubDelayed(ba, parent.callbackModule, _myevent);
					Common.ReturnFromResumableSub(this, true);
					return;
				}
				default:
					continue;
				}
			}
		}
	}
}
