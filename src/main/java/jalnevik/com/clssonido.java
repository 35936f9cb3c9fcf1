/*
 * Plays short sounds from the app assets through one shared MediaPlayerWrapper, gated by an on/off
 * flag kept in a one-row SQLite table named sonido. _initialize must run first: it sets up the BA
 * context, opens or creates the database file in the folder that carpetas reports, creates the
 * table and prepares the player. Each sound method starts a resumable sub that reads the flag
 * through _getstate and skips playback when sound is off or the player is busy; otherwise it loads
 * and plays its asset. _setstate stores the flag and, when enabling, plays the success sound as
 * confirmation.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clssonido extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one map from sub name to reflected Method; it is filled
     * only on the first instance's initialization.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA only when this instance has none yet, then runs the class_globals sub, by
     * reflection in shell mode and by event otherwise; a second _initialize therefore replaces
     * _database and _p with fresh objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.clssonido");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", jalnevik.com.clssonido.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * File name of the sound-setting database, assigned in _class_globals and passed to
 * SQL.Initialize.
 */
public String _name_file = "";
/**
 * Null until class_globals runs, and unusable until _initialize opens it; _getstate and setState
 * both query it.
 */
public SQL _database = null;
/**
 * Single player shared by all five sound methods, so only one sound plays at a time.
 */
public MediaPlayerWrapper _p = null;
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

// Plays the sound only when sound is enabled and nothing else is playing; always returns True.
public static class ResumableSub_Alert extends BA.ResumableSub {
public ResumableSub_Alert(jalnevik.com.clssonido parent) {
this.parent = parent;
}
jalnevik.com.clssonido parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State 1 tests the flag, state 4 tests the player, state 7 plays; states 3 and 6 end early.
    // Every path still returns True, so a Wait For caller always receives True whether or not a
    // sound played.
    while (true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
if (Common.Not(parent._getstate())) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ReturnFromResumableSub(this, true);
return;

case 4:
this.state = 7;
if (parent._p.IsPlaying()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.ReturnFromResumableSub(this, true);
return;

case 7:
this.state = -1;
parent._p.Load(File.getDirAssets(), "alert.wav");
parent._p.Play();
Common.ReturnFromResumableSub(this, true);
return;
}
}
}
}
/**
 * Same flow as ResumableSub_Alert but plays alert_critica.mp3; it is also skipped while another
 * sound is playing, so it never interrupts one.
 */
public static class ResumableSub_AlertCritica extends BA.ResumableSub {
public ResumableSub_AlertCritica(jalnevik.com.clssonido parent) {
this.parent = parent;
}
jalnevik.com.clssonido parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
if (Common.Not(parent._getstate())) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ReturnFromResumableSub(this, true);
return;

case 4:
this.state = 7;
if (parent._p.IsPlaying()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.ReturnFromResumableSub(this, true);
return;

case 7:
this.state = -1;
parent._p.Load(File.getDirAssets(), "alert_critica.mp3");
parent._p.Play();
Common.ReturnFromResumableSub(this, true);
return;
}
}
}
}
/**
 * Same flow as ResumableSub_Alert, playing alert_error.wav.
 */
public static class ResumableSub_Error extends BA.ResumableSub {
public ResumableSub_Error(jalnevik.com.clssonido parent) {
this.parent = parent;
}
jalnevik.com.clssonido parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
if (Common.Not(parent._getstate())) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ReturnFromResumableSub(this, true);
return;

case 4:
this.state = 7;
if (parent._p.IsPlaying()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.ReturnFromResumableSub(this, true);
return;

case 7:
this.state = -1;
parent._p.Load(File.getDirAssets(), "alert_error.wav");
parent._p.Play();
Common.ReturnFromResumableSub(this, true);
return;
}
}
}
}
/**
 * Same flow as ResumableSub_Alert, playing alert_info.wav.
 */
public static class ResumableSub_Info extends BA.ResumableSub {
public ResumableSub_Info(jalnevik.com.clssonido parent) {
this.parent = parent;
}
jalnevik.com.clssonido parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
if (Common.Not(parent._getstate())) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ReturnFromResumableSub(this, true);
return;

case 4:
this.state = 7;
if (parent._p.IsPlaying()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.ReturnFromResumableSub(this, true);
return;

case 7:
this.state = -1;
parent._p.Load(File.getDirAssets(), "alert_info.wav");
parent._p.Play();
Common.ReturnFromResumableSub(this, true);
return;
}
}
}
}
/**
 * Writes the enabled flag to the database, then, for enabling only, waits on the success sound
 * before finishing.
 */
public static class ResumableSub_setState extends BA.ResumableSub {
public ResumableSub_setState(jalnevik.com.clssonido parent,boolean Enabled) {
this.parent = parent;
this._st = Enabled;
}
/**
 * Value stored in the state column: 1 for enabled and 0 for disabled, as chosen in states 3 and 5.
 */
int _state = 0;
int _x = 0;
boolean _ok = false;
jalnevik.com.clssonido parent;
boolean _st;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_state = 0;
break;

case 1:
this.state = 6;
if (_st) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 6;
_state = 1;
break;

case 5:
this.state = 6;
_state = 0;
break;

case 6:
this.state = 7;
// The query result arrives as text, so it is parsed as a double and truncated; the row count
// decides between insert and update.
_x = (int) Double.parseDouble(parent._database.ExecQuerySingleResult("select count(*) from sonido"));
break;

case 7:
this.state = 12;
// An empty table gets its first row; otherwise the update has no WHERE clause and sets state on
// every row, which keeps all rows in agreement.
if (_x == 0) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
parent._database.ExecNonQuery("insert into sonido (state) values ('"+Common.SmartStringFormatter("",_state)+"')");
break;

case 11:
this.state = 12;
parent._database.ExecNonQuery("update sonido set state='"+Common.SmartStringFormatter("",_state)+"'");
break;

// Only enabling waits for parent._success() to raise "complete"; disabling finishes after the
// database write.
case 12:
this.state = 15;
if (_st) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
// _success runs after the new value is stored, so its _getstate check sees 1 and the sound plays
// unless the player is already busy.
Common.WaitFor("complete", ba, this, parent._success());
this.state = 16;
return;
case 16:
this.state = 15;
_ok = (Boolean) result[0];
break;

case 15:
this.state = -1;
break;
}
}
}
}
/**
 * Same flow as ResumableSub_Alert, playing alert_success.wav; setState also waits on it.
 */
public static class ResumableSub_Success extends BA.ResumableSub {
public ResumableSub_Success(jalnevik.com.clssonido parent) {
this.parent = parent;
}
jalnevik.com.clssonido parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
switch (state) {
case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
if (Common.Not(parent._getstate())) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.ReturnFromResumableSub(this, true);
return;

case 4:
this.state = 7;
if (parent._p.IsPlaying()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.ReturnFromResumableSub(this, true);
return;

case 7:
this.state = -1;
parent._p.Load(File.getDirAssets(), "alert_success.wav");
parent._p.Play();
Common.ReturnFromResumableSub(this, true);
return;
}
}
}
}
/**
 * Runs from innerInitialize; it only creates the SQL and player objects, and _initialize must open
 * and initialize them before use.
 */
public String  _class_globals() throws Exception{
_name_file = "Sonido.dll";
_database = new anywheresoftware.b4a.sql.SQL();
_p = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
return "";
}
public Common.ResumableSubWrapper  _alert() throws Exception{
ResumableSub_Alert rsub = new ResumableSub_Alert(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _alertcritica() throws Exception{
ResumableSub_AlertCritica rsub = new ResumableSub_AlertCritica(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public Common.ResumableSubWrapper  _error() throws Exception{
ResumableSub_Error rsub = new ResumableSub_Error(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Counts rows first so an empty table reads as off. Example: no rows gives count 0, so the result
 * is false; one row with state 1 gives true. With several rows the second query takes whichever
 * row SQLite returns first.
 */
public boolean  _getstate() throws Exception{
int _count = (int) Double.parseDouble(_database.ExecQuerySingleResult("select count(*) from sonido"));
int _state = _count;
if (Common.Not(_count==0)) { 
_state = (int) Double.parseDouble(_database.ExecQuerySingleResult("select state from sonido"));
}
return _state != 0;
}
public Common.ResumableSubWrapper  _info() throws Exception{
ResumableSub_Info rsub = new ResumableSub_Info(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Order matters: innerInitialize creates the objects, carpetas supplies the folder, and the
 * database and player are set up before any sound or state method is called.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
final jalnevik.com.carpetas _c = new jalnevik.com.carpetas();
_c._initialize(ba);
// The database file lives in the folder given by carpetas._getdatacentralpath() and is created if missing.
_database.Initialize(_c._getdatacentralpath(), _name_file, true);
_database.ExecQuerySingleResult("PRAGMA journal_mode = delete");
// The IF NOT EXISTS clause makes repeated _initialize calls harmless to existing data.
_database.ExecNonQuery("CREATE TABLE if not exists sonido\n(state INTEGER, rowid INTEGER PRIMARY KEY AUTOINCREMENT)");
// Event prefix "reprod" routes the player's completion event to _reprod_complete.
_p.Initialize2(ba, "reprod");
return "";
}
/**
 * Returns void, so a caller cannot wait for the write or the confirmation sound to finish.
 */
public void  _setstate(boolean Enabled) throws Exception{
new ResumableSub_setState(this, Enabled).resume(ba, null);
}
public void  _complete(boolean Success) throws Exception{
}
public Common.ResumableSubWrapper  _success() throws Exception{
ResumableSub_Success rsub = new ResumableSub_Success(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Records the sender, then reports every sub as not found, so dispatch falls back to the reflected
 * methods in htSubs.
 */
@Override
public Object  callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
/**
 * Handler for the player's completion event under the "reprod" prefix; it takes no action.
 */
public String  _reprod_complete() throws Exception{
return "";
}
}
