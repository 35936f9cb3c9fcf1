package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class crup_cred extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    // prefix of the event names raised on the callback
    public String eventPrefix = "";
    public SQL _conn = null;
    public vari _pmodvar = null;

public static class ResumableSub_BoletaGanadora extends BA.ResumableSub {
public ResumableSub_BoletaGanadora(jalnevik.com.crup_cred parent,String _bl,int _cf) {
this.parent = parent;
this._bl = _bl;
this._cf = _cf;
}
jalnevik.com.crup_cred parent;
String _bl;
int _cf;
String _cifra4 = "";
String _cifra3 = "";
String _cifra2 = "";
String _qry_select = "";
// values bound to the placeholders of _qry_select
String[] _qry_args = new String[0];
String _campos = "";
SQL.ResultSetWrapper _rs = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 14;
this.catchState = 13;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 13;
_cifra4 = _bl;
// Needs at least 4 characters, or substring throws and the catch returns the error map. For bl
// "1234", cifra3 is "234" and cifra2 is "34".
_cifra3 = _bl.substring((int) (1),(int) (4));
_cifra2 = _bl.substring((int) (2),(int) (4));
_qry_select = "";
_campos = "\n"+
"prest.entrega,\n"+
"prest.bl,\n"+
"(select nom from clt where cod_clt=prest.cod_clt) as nom,\n"+
"(select ruta from rutas where cod_ruta=prest.cod_ruta) as ruta";
if (true) break;

case 4:
//select: number of matching digits
this.state = 11;
// Maps cf 2, 3 and 4 to branches 0, 1 and 2. Any other cf goes to state 11 with an empty query and
// no arguments.
switch (BA.switchObjectToInt(_cf,(int) (2),(int) (3),(int) (4))) {
case 0:
this.state = 10;
break;
case 1:
this.state = 8;
break;
case 2:
this.state = 6;
break;
}
if (true) break;

case 6:
this.state = 11;
_qry_select = "select\n"+
""+Common.SmartStringFormatter("",(Object)(_campos))+"\n"+
"from \n"+
"prest where bl=? AND sald > 0";
_qry_args = new String[] {Common.SmartStringFormatter("",(Object)(_cifra4))};
if (true) break;

// Matches the last three digits but excludes exact matches, so it never overlaps the cf 4 tier.
case 8:
this.state = 11;
_qry_select = "select\n"+
""+Common.SmartStringFormatter("",(Object)(_campos))+"\n"+
"from prest where bl LIKE '%' || ? AND NOT bl=? AND sald > 0";
_qry_args = new String[] {Common.SmartStringFormatter("",(Object)(_cifra3)),Common.SmartStringFormatter("",(Object)(_cifra4))};
if (true) break;

// Matches the last two digits but excludes three-digit and exact matches, so each loan falls into
// only one tier.
case 10:
this.state = 11;
_qry_select = "select\n"+
""+Common.SmartStringFormatter("",(Object)(_campos))+"\n"+
"from prest where bl LIKE '%' || ? AND NOT bl LIKE '%' || ? AND NOT bl=? AND sald > 0";
_qry_args = new String[] {Common.SmartStringFormatter("",(Object)(_cifra2)),Common.SmartStringFormatter("",(Object)(_cifra3)),Common.SmartStringFormatter("",(Object)(_cifra4))};
if (true) break;

case 11:
this.state = 14;
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._conn.ExecQuery2(_qry_select, _qry_args));
// On success the map holds err False and the open result set under "rs". On failure it holds err
// True and "msj".
Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(Common.False),(Object)("rs"),(Object)(_rs.getObject())}));
return;

case 13:
this.state = 14;
this.catchState = 0;
Common.ReturnFromResumableSub(this,Common.createMap(new Object[] {(Object)("err"),(Object)(Common.True),(Object)("msj"),(Object)("No se pudo consultar la boleta ganadora \"BoletaGanadora\".\n"+Common.SmartStringFormatter("",(Object)(vari._line))+"\n"+Common.SmartStringFormatter("",(Object)(Common.LastException(parent.getActivityBA()).getMessage())))}));
return;

case 14:
this.state = -1;
this.catchState = 0;
if (true) break;
}
        } catch (Exception e) {
            // catchState 0 means no try block is active, so the exception goes to the caller.
            if (catchState == 0) {
                throw e;
            }
            // Jumps to the catch state and stores the exception so LastException can read its
            // message there.
            this.state = catchState;
            ba.setLastException(e);
        }
}
}
}
public static class ResumableSub_BoletasAdd extends BA.ResumableSub {
public ResumableSub_BoletasAdd(jalnevik.com.crup_cred parent,Object _callback,Map _mpbl) {
this.parent = parent;
this._callback = _callback;
this._mpbl = _mpbl;
}
jalnevik.com.crup_cred parent;
Object _callback;
Map _mpbl;
String _myevent = "";
String _qr = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
_myevent = parent.eventPrefix+"_BoletasAdd";
if (true) break;

case 1:
//try
this.state = 6;
this.catchState = 5;
this.state = 3;
if (true) break;

case 3:
this.state = 6;
this.catchState = 5;
_qr = "insert into boletas ("+Common.CRLF+"cod_ruta,"+Common.CRLF+"cod_prest,"+Common.CRLF+"bln,"+Common.CRLF+"blv) values ("+Common.CRLF+"?,"+Common.CRLF+"?,"+Common.CRLF+"?,"+Common.CRLF+"?)";
parent._conn.ExecNonQuery2(_qr, Common.ArrayToList(new Object[] {Common.SmartStringFormatter("",_mpbl.Get((Object)("cod_ruta"))),Common.SmartStringFormatter("",_mpbl.Get((Object)("cod_prest"))),Common.SmartStringFormatter("",_mpbl.Get((Object)("bln"))),Common.SmartStringFormatter("",_mpbl.Get((Object)("blv")))}));
// The outcome reaches the callback through the event's boolean. The awaiting caller always gets
// True, even on failure.
Common.CallSubDelayed3(ba,_callback,_myevent,(Object)(Common.True),(Object)(Common.createMap(new Object[] {})));
Common.ReturnFromResumableSub(this,(Object)(Common.True));
return;

case 5:
this.state = 6;
this.catchState = 0;
Common.CallSubDelayed3(ba,_callback,_myevent,(Object)(Common.False),(Object)(Common.createMap(new Object[] {(Object)("msj"),(Object)("Error en BoletasAdd:\n\n"+Common.SmartStringFormatter("",(Object)(Common.LastException(parent.getActivityBA()).getMessage())))})));
Common.ReturnFromResumableSub(this,(Object)(Common.True));
return;

case 6:
this.state = -1;
this.catchState = 0;
if (true) break;
}
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            this.state = catchState;
            ba.setLastException(e);
        }
}
}
}
/**
 * Has no try block, so a failing delete throws to the caller. It removes every row with that bln.
 */
public static class ResumableSub_BoletasLiberar extends BA.ResumableSub {
public ResumableSub_BoletasLiberar(jalnevik.com.crup_cred parent,String _nbl) {
this.parent = parent;
this._nbl = _nbl;
}
jalnevik.com.crup_cred parent;
String _nbl;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
parent._conn.ExecNonQuery2("delete from boletas where bln=?", Common.ArrayToList(new Object[] {Common.SmartStringFormatter("",(Object)(_nbl))}));
Common.ReturnFromResumableSub(this,(Object)(Common.True));
return;
}
}
}
}
}
