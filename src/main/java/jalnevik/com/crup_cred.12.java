package jalnevik.com;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class crup_cred extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _database = null;
public starter _starter = null;

/**
 * Resumable state machine: writes the new GPS coordinates of a loan row locally, queues an UPDATE
 * sync for it, then records an audit entry. It completes with true or false.
 */
public static class ResumableSub_updateCoordenadas extends BA.ResumableSub {
public ResumableSub_updateCoordenadas(crup_cred parent,anywheresoftware.b4a.objects.collections.Map _mpdato) {
this.parent = parent;
this._mpdato = _mpdato;
}
crup_cred parent;
anywheresoftware.b4a.objects.collections.Map _mpdato;
anywheresoftware.b4a.objects.collections.Map _mpsincdk = null;
boolean _ok = false;
anywheresoftware.b4a.objects.collections.Map _mpr = null;
String _nom_clt = "";
anywheresoftware.b4a.objects.collections.Map _mpaud = null;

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
break;

case 1:
//try
this.state = 6;
// Any exception from states 3, 7 or 8 jumps to state 5, so the caller gets false instead of an
// error.
this.catchState = 5;
this.state = 3;
break;

case 3:
this.state = 6;
this.catchState = 5;
parent._database.ExecNonQuery2("update prest set gps_lat=?, gps_log=? where cod_prest=?", anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_mpdato.Get("gps_lat")), anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_mpdato.Get("gps_log")), anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_mpdato.Get("cod_prest"))}));
_mpsincdk = new anywheresoftware.b4a.objects.collections.Map();
_mpsincdk.Initialize();
_mpsincdk.Put((Object)("sentencia"),(Object)(starter._dtc._sync()._gettables().UPDATE));
_mpsincdk.Put((Object)("cod_ruta"),(Object)(starter._dtc._route()._cod_ruta()));
_mpsincdk.Put((Object)("cod_dk"),(Object)(starter._dtc._route()._cod_dk()));
_mpsincdk.Put((Object)("tabla"),(Object)("prest"));
_mpsincdk.Put((Object)("campo"),(Object)("cod_prest"));
_mpsincdk.Put((Object)("cod_dato"),(Object)(_mpdato.Get((Object)("cod_prest"))));
starter._dtc._sync()._send(parent, _mpsincdk);
// Resumes in state 7 when the "datacenterduke_add" event arrives, with a Boolean and a Map as its
// arguments.
anywheresoftware.b4a.keywords.Common.WaitFor("datacenterduke_add", ba, this, null);
this.state = 7;
return;

case 7:
this.state = 6;
_ok = (Boolean) result[0];
_mpr = (anywheresoftware.b4a.objects.collections.Map) result[1];
_nom_clt = parent._database.ExecQuerySingleResult2("select nom from clt where cod_clt=?", new String[] {anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_mpdato.Get("cod_clt"))});
_mpaud = new anywheresoftware.b4a.objects.collections.Map();
_mpaud.Initialize();
_mpaud.Put((Object)("cod_ruta"),(Object)(starter._dtc._route()._cod_ruta()));
_mpaud.Put((Object)("descrip"),(Object)("Se establecieron nuevas coordenadas de mapa a "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_nom_clt)));
_mpaud.Put((Object)("valor"),(Object)(0));
// Waits on the "complete" event of the object returned by the audit send.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, starter._dtc._audit()._send(parent, _mpaud));
this.state = 8;
return;

case 8:
this.state = 6;
_ok = (Boolean) result[0];
// True only means every step ran without throwing; _ok is not checked.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(true));
return;

case 5:
// catch handler
this.state = 6;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("431260699",anywheresoftware.b4a.keywords.Common.LastException(parent.getActivityBA()).getMessage(),0);
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(false));
return;

case 6:
this.state = -1;
this.catchState = 0;
break;

            }
        } catch (Exception e) {
            // catchState 0 means no handler is active, so the exception propagates.
            if (catchState == 0) {
                throw e;
            }
            this.state = catchState;
            // Recorded so LastException in state 5 can log its message.
            ba.setLastException(e);
        }
    }
}
}
}
