package jalnevik.com;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class crup_cred extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
	public String eventPrefix = "";
	public SQL database = null;
	public vari variModule = null;
	public starter starterModule = null;

/**
 * Wraps a column name in double quotes and doubles any embedded quote, so a name such as a"b
 * becomes "a""b" and cannot end the identifier early.
 */
private static String quoteIdentifier(String name) {
return "\"" + name.replace("\"", "\"\"") + "\"";
}

public static class ResumableSub_RetirarCredito extends BA.ResumableSub {
public ResumableSub_RetirarCredito(jalnevik.com.crup_cred parent,Object _callback,String _xcod_prest) {
this.parent = parent;
this._callback = _callback;
this._xcod_prest = _xcod_prest;
}
jalnevik.com.crup_cred parent;
Object _callback;
String _xcod_prest;
String _myevent = "";
int _x = 0;
anywheresoftware.b4a.objects.collections.Map _mpsincdk = null;
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;

// State machine: each Wait For suspends here and resumes with the next state.
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
{
parent.__c.ReturnFromResumableSub(this,null);
return;}
case 0:
this.state = 1;
// The callback object must handle an event named after eventPrefix, for example a prefix of cred
// gives cred_RetirarCredito.
_myevent = parent.eventPrefix+"_RetirarCredito";
// Breaking out of the switch loops back and runs the new state at once, without suspending.
if (true) break;

case 1:
this.state = 4;
if (parent.__c.Not(parent.starterModule.dataCenters.getActive().settings._getretira_creditos())) { 
this.state = 3;
}if (true) break;

case 3:
// Withdrawing credits is disabled in the active settings
this.state = 4;
parent.__c.CallSubDelayed3(ba,_callback,_myevent,(Object)(false),(Object)(parent.__c.createMap(new Object[]{(Object)("msj"),(Object)(parent.starterModule.dataCenters.getActive().settings.getMessage())})));
// A refusal still ends the sub with true; the caller learns of it only through the false flag and
// msj map in the event.
parent.__c.ReturnFromResumableSub(this,(Object)(true));
return;
case 4:
this.state = 5;
// The count arrives as a string and is parsed through Double before truncating to int; only rows
// with liki=0 are counted.
_x = (int)(Double.parseDouble(parent.database.ExecQuerySingleResult2("select count(*) from prest where cod_prest=? and liki=0",new String[]{parent.__c.SmartStringFormatter("",(Object)(_xcod_prest))})));
 if (true) break;

case 5:
this.state = 8;
if (_x==0) { 
this.state = 7;
}if (true) break;

case 7:
// No open credit found: it was already liquidated
this.state = 8;
parent.__c.CallSubDelayed3(ba,_callback,_myevent,(Object)(false),(Object)(parent.__c.createMap(new Object[]{(Object)("msj"),(Object)("Acceso Restringido:\n\n"+parent.__c.SmartStringFormatter("",(Object)(parent.variModule._line))+"\nNo puedes retirar un crédito que fue liquidado ya hace parte de los reportes.")})));
parent.__c.ReturnFromResumableSub(this,(Object)(true));
return;
case 8:
this.state = -1;
// Rows are deleted locally from prest, tar and boletas, but only the prest and tar deletions are
// sent to the data center below.
parent.database.ExecNonQuery2("delete from prest where cod_prest=?",parent.__c.ArrayToList(new Object[]{(Object)(parent.__c.SmartStringFormatter("",(Object)(_xcod_prest)))}));
parent.database.ExecNonQuery2("delete from tar where cod_prest=?",parent.__c.ArrayToList(new Object[]{(Object)(parent.__c.SmartStringFormatter("",(Object)(_xcod_prest)))}));
parent.database.ExecNonQuery2("delete from boletas where cod_prest=?",parent.__c.ArrayToList(new Object[]{(Object)(parent.__c.SmartStringFormatter("",(Object)(_xcod_prest)))}));
_mpsincdk = new anywheresoftware.b4a.objects.collections.Map();
_mpsincdk.Initialize();
_mpsincdk.Put((Object)("sentencia"),(Object)(parent.starterModule.dataCenters.getActive().getSqlActions().DELETE));
_mpsincdk.Put((Object)("cod_ruta"),(Object)(parent.starterModule.dataCenters.getRoute().getCodRuta()));
_mpsincdk.Put((Object)("cod_dk"),(Object)(parent.starterModule.dataCenters.getRoute()._cod_dk()));
_mpsincdk.Put((Object)("tabla"),(Object)("prest"));
_mpsincdk.Put((Object)("campo"),(Object)("cod_prest"));
_mpsincdk.Put((Object)("cod_dato"),(Object)(_xcod_prest));
parent.starterModule.dataCenters.getActive().sendRequest(parent,_mpsincdk);
// Each sync request resumes here with result[0] as the ok flag and result[1] as the response map.
parent.__c.WaitFor("datacenterduke_add", ba, this, null);
this.state = 9;
return;
case 9:
this.state = -1;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
;
_mpsincdk = new anywheresoftware.b4a.objects.collections.Map();
_mpsincdk.Initialize();
_mpsincdk.Put((Object)("sentencia"),(Object)(parent.starterModule.dataCenters.getActive().getSqlActions().DELETE));
_mpsincdk.Put((Object)("cod_ruta"),(Object)(parent.starterModule.dataCenters.getRoute().getCodRuta()));
_mpsincdk.Put((Object)("cod_dk"),(Object)(parent.starterModule.dataCenters.getRoute()._cod_dk()));
_mpsincdk.Put((Object)("tabla"),(Object)("tar"));
_mpsincdk.Put((Object)("campo"),(Object)("cod_prest"));
_mpsincdk.Put((Object)("cod_dato"),(Object)(_xcod_prest));
parent.starterModule.dataCenters.getActive().sendRequest(parent,_mpsincdk);
parent.__c.WaitFor("datacenterduke_add", ba, this, null);
this.state = 10;
return;
case 10:
this.state = -1;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
;
// The callback receives true whatever the two sync requests returned in _ok.
parent.__c.CallSubDelayed3(ba,_callback,_myevent,(Object)(true),(Object)(parent.__c.createMap(new Object[]{})));
parent.__c.ReturnFromResumableSub(this,(Object)(true));
return;
}
}
}
}
public static class ResumableSub_updateCampo extends BA.ResumableSub {
public ResumableSub_updateCampo(jalnevik.com.crup_cred parent,anywheresoftware.b4a.objects.collections.Map _upclt) {
this.parent = parent;
this._upclt = _upclt;
}
jalnevik.com.crup_cred parent;
anywheresoftware.b4a.objects.collections.Map _upclt;
String _campo = "";
String _vdato = "";
String _ndato = "";
String _cod_prest = "";
anywheresoftware.b4a.objects.collections.Map _mpsincdk = null;
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
String _tipo_edit = "";
String _nom_clt = "";
boolean _okbl = false;
anywheresoftware.b4a.objects.collections.Map _mpaud = null;

// State machine: each Wait For suspends here and resumes with the next state.
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
{
parent.__c.ReturnFromResumableSub(this,null);
return;}
case 0:
this.state = 1;
_campo = BA.ObjectToString(_upclt.Get((Object)("campo")));
_vdato = BA.ObjectToString(_upclt.Get((Object)("Vdato")));
_ndato = BA.ObjectToString(_upclt.Get((Object)("Ndato")));
_cod_prest = BA.ObjectToString(_upclt.Get((Object)("cod_prest")));
// The column name cannot be bound as a parameter, so it is quoted instead; the new value and
// cod_prest are bound.
parent.database.ExecNonQuery2("update prest set "+quoteIdentifier(parent.__c.SmartStringFormatter("",(Object)(_campo)))+"=? where cod_prest=?",parent.__c.ArrayToList(new Object[]{(Object)(parent.__c.SmartStringFormatter("",(Object)(_ndato))),(Object)(parent.__c.SmartStringFormatter("",(Object)(_cod_prest)))}));
_mpsincdk = new anywheresoftware.b4a.objects.collections.Map();
_mpsincdk.Initialize();
_mpsincdk.Put((Object)("sentencia"),(Object)(parent.starterModule.dataCenters.getActive().getSqlActions().UPDATE));
_mpsincdk.Put((Object)("cod_ruta"),(Object)(parent.starterModule.dataCenters.getRoute().getCodRuta()));
_mpsincdk.Put((Object)("cod_dk"),(Object)(parent.starterModule.dataCenters.getRoute()._cod_dk()));
_mpsincdk.Put((Object)("tabla"),(Object)("prest"));
// The remote request names the row by cod_prest only; it does not carry the edited column or its
// new value.
_mpsincdk.Put((Object)("campo"),(Object)("cod_prest"));
_mpsincdk.Put((Object)("cod_dato"),(Object)(_cod_prest));
parent.starterModule.dataCenters.getActive().sendRequest(parent,_mpsincdk);
parent.__c.WaitFor("datacenterduke_add", ba, this, null);
this.state = 11;
return;
case 11:
// After the sync reply, flow returns to state 1 to choose the audit text.
this.state = 1;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
;
_tipo_edit = "";
_nom_clt = parent.database.ExecQuerySingleResult2("select nom from clt where cod_clt=?",new String[]{parent.__c.SmartStringFormatter("",_upclt.Get((Object)("cod_clt")))});
 if (true) break;

case 1:
// Pick the audit description by the edited field
this.state = 10;
// An unmatched campo gives -1, which skips every case and reaches state 10 with _tipo_edit still
// empty, so the audit is sent with an empty description.
switch (BA.switchObjectToInt(_campo,"fecha_ent","bl","nota1","orden")) {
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
case 3: {
this.state = 9;
break;
}
}
if (true) break;

case 3:
this.state = 10;
_tipo_edit = "Edición fecha de entrega Antes("+parent.__c.SmartStringFormatter("",(Object)(_vdato))+"), ahora("+parent.__c.SmartStringFormatter("",(Object)(_ndato))+") - "+parent.__c.SmartStringFormatter("",(Object)(_nom_clt));
 if (true) break;

case 5:
this.state = 10;
_tipo_edit = "Edición de boleta Antes("+parent.__c.SmartStringFormatter("",(Object)(_vdato))+"), ahora("+parent.__c.SmartStringFormatter("",(Object)(_ndato))+") - "+parent.__c.SmartStringFormatter("",(Object)(_nom_clt));
// For a "bl" edit the audit is not sent until getLastTarRows for the old value completes.
parent.__c.WaitFor("complete", ba, this, parent.getLastTarRows(_vdato));
this.state = 12;
return;
case 12:
this.state = 10;
_okbl = (Boolean) result[0];
;
 if (true) break;

case 7:
this.state = 10;
_tipo_edit = "Edición de descripción Antes("+parent.__c.SmartStringFormatter("",(Object)(_vdato))+"), ahora("+parent.__c.SmartStringFormatter("",(Object)(_ndato))+") - "+parent.__c.SmartStringFormatter("",(Object)(_nom_clt));
 if (true) break;

case 9:
this.state = 10;
_tipo_edit = "Crédito Enrutado: "+parent.__c.SmartStringFormatter("",(Object)(_nom_clt));
 if (true) break;

case 10:
this.state = -1;
;
_mpaud = new anywheresoftware.b4a.objects.collections.Map();
_mpaud.Initialize();
_mpaud.Put((Object)("cod_ruta"),(Object)(parent.starterModule.dataCenters.getRoute().getCodRuta()));
_mpaud.Put((Object)("descrip"),(Object)(_tipo_edit));
// Field edits carry no amount, so valor is always 0.
_mpaud.Put((Object)("valor"),(Object)(0));
// The audit goes to the target data center, while the row sync above goes to the active one.
parent.__c.WaitFor("complete", ba, this, parent.starterModule.dataCenters.getTarget().sendAudit(parent,_mpaud));
this.state = 13;
return;
case 13:
this.state = -1;
_ok = (Boolean) result[0];
;
parent.__c.ReturnFromResumableSub(this,(Object)(true));
return;
}
}
}
}
}
