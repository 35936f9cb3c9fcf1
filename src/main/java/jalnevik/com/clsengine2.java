/*
 * Runs a periodic background import: a timer ticks every 30 minutes, and each tick checks that the
 * current route has a coddk and that the server answers, then awaits permisos._getper and, on
 * true, permisos._addtabla1. The _running flag is both the on switch and the re-entry guard. It
 * starts false, so ticks only log and stop until _setrunning(true) is called. A tick clears it
 * while working and sets it back when it finishes or bails out. Call _initialize first;
 * _ensurerunning, _setintervalseconds and _setrunning adjust the timer or flag afterwards.
 */
package jalnevik.com;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.util.HashMap;

public class clsengine2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Static, so every instance shares one sub table; the first instance to initialize fills it
	 * and later ones reuse it.
	 */
	private static HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds this instance's BA only once, then runs class_globals, which creates _timer and
     * _apiphp; anything touching those fields must come after this.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.clsengine2");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as an event
        // through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jalnevik.com.clsengine2.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.Timer _timer = null;
public jalnevik.com.api_php _apiphp = null;
/**
 * False means either not switched on yet or a tick is already in progress; both make a tick stop
 * at its first check.
 */
public boolean _running = false;
public b4a.example.dateutils _dateutils = null;
public jalnevik.com.main _main = null;
public jalnevik.com.main_clientela _main_clientela = null;
public jalnevik.com.vari _vrg = null;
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
public jalnevik.com.notyrecobro _notity = null;
public jalnevik.com.setphoto _setphoto = null;
public jalnevik.com.starter _starter = null;
public jalnevik.com.httputils2service _httputilsservice = null;
public jalnevik.com.xuiviewsutils _xuiviewsutils = null;
public jalnevik.com.b4xcollections _b4xcollections = null;
/**
 * Each tick gets a fresh ResumableSub, so _conect, _ok1 and _ok2 belong to that tick only.
 */
public void _autorefresh_tick() throws Exception{
ResumableSub_AutoRefresh_Tick rsub = new ResumableSub_AutoRefresh_Tick(this);
rsub.resume(ba, null);
}
/**
 * The state field picks the step to run; each WaitFor stores the state to resume at and returns,
 * and the awaited complete event re-enters resume with its arguments in result.
 */
public static class ResumableSub_AutoRefresh_Tick extends BA.ResumableSub {
public ResumableSub_AutoRefresh_Tick(jalnevik.com.clsengine2 parent) {
this.parent = parent;
}
jalnevik.com.clsengine2 parent;
boolean _conect = false;
boolean _ok1 = false;
boolean _ok2 = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// An overlapping tick lands here too, since the running tick has cleared the flag, so it also logs
// OFF.
if (anywheresoftware.b4a.keywords.Common.Not(parent._getrunning())) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("415663106","Engine2, OFF",anywheresoftware.b4a.keywords.Common.Colors.Red);
if (true) return ;

case 4:
this.state = 5;
// cleared while the refresh runs so overlapping ticks are skipped
parent._setrunning(anywheresoftware.b4a.keywords.Common.False);
if (true) break;

case 5:
this.state = 8;
// Routes without a coddk skip the import; the flag is restored so later ticks still run.
if (anywheresoftware.b4a.keywords.Common.Not(jalnevik.com.starter._datacenters._getcruprutas()._hascoddk())) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.LogImpl("415663113","No es una ruta Duke",-23296);
parent._setrunning(anywheresoftware.b4a.keywords.Common.True);
if (true) return ;

case 8:
this.state = 9;
// Resumes at state 17 when the connection check raises complete; its first argument is the
// connection result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._apiphp._isconect_old());
this.state = 17;
return;
case 17:
this.state = 9;
_conect = (Boolean) result[0];
if (true) break;

case 9:
this.state = 12;
// Offline: restore the flag and retry on the next tick rather than waiting here.
if (anywheresoftware.b4a.keywords.Common.Not(_conect)) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
parent._setrunning(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("415663123","SIN CONEXION",-23296);
if (true) return ;

case 12:
this.state = 13;
// The import only starts once the connection check reports true, and it runs for whichever route
// permisos holds at this moment.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, jalnevik.com.starter._datacenters._getcrupduke().permisos._getper(this.parent));
this.state = 18;
return;
case 18:
this.state = 13;
_ok1 = (Boolean) result[0];
if (true) break;

case 13:
this.state = 16;
// Example: _getper yields false, so _addtabla1 is skipped, yet the tick still reaches state 16,
// re-enables the flag and logs ON; _ok2 is stored but not checked.
if (_ok1) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, jalnevik.com.starter._datacenters._getcrupduke().permisos._addtabla1(this.parent));
this.state = 19;
return;
case 19:
this.state = 16;
_ok2 = (Boolean) result[0];
if (true) break;

case 16:
// State -1 makes any further resume call return at once.
this.state = -1;
parent._setrunning(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.LogImpl("415663136","Engine2 ON",anywheresoftware.b4a.keywords.Common.Colors.Green);
if (true) return ;
}
}
}
}
/**
 * Left empty; the complete events this class awaits are consumed by the WaitFor calls in the tick.
 */
public void  _complete(boolean _success) throws Exception{
}
public String  _class_globals() throws Exception{
_timer = new anywheresoftware.b4a.objects.Timer();
_apiphp = new jalnevik.com.api_php();
_running = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public boolean  _getrunning() throws Exception{
return _running;
}
/**
 * Order matters: innerInitialize creates _timer, whose AutoRefresh prefix routes ticks to
 * _autorefresh_tick. The 1000 ms interval is replaced by _resetinterval before the timer is
 * enabled, so the first tick comes after 30 minutes. _running is left false.
 */
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
_timer.Initialize(this.ba,"AutoRefresh",(long) (1000));
_resetinterval();
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_apiphp._initialize(this.ba,this,anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Restores the timer and the API object if either was stopped or never set up, but does not touch
 * _running, so a flag left false still keeps ticks idle.
 */
public String  _ensurerunning() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(_timer.getEnabled())) { 
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
if (anywheresoftware.b4a.keywords.Common.Not(_apiphp.IsInitialized())) { 
_apiphp._initialize(ba,this,anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public long  _resetinterval() throws Exception{
// 30 minutes
_timer.setInterval(1800000L);
return 1800000L;
}
public String  _setintervalseconds(int _seconds) throws Exception{
// The long factor keeps the multiplication out of int range, e.g. 90 seconds gives 90000 ms.
_timer.setInterval(_seconds*1000L);
return "";
}
/**
 * Passing true enables ticks; the tick itself also writes this flag to block overlapping runs.
 */
public String  _setrunning(boolean _enable) throws Exception{
_running = _enable;
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
