package jalnevik.com;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.sql.SQL;

public class crup_cred extends B4AClass.ImplB4AClass implements BA.SubDelegator {
   public Common __c = null;
   public String eventPrefix = "";
   public SQL database = null;
   public vari variModule = null;
   public starter starterModule = null;

   // Restores a loan: puts it at the end of the route order, syncs the prest/canc changes and writes an audit entry.
   public static class ResumableSub_RestaurarCred extends BA.ResumableSub {
      String myEvent;
      String codPrest;
      String codRuta;
      int count;
      double newOrder;
      boolean tabOk;
      Map resultMap;
      Map syncMap;
      boolean ok;
      Map auditMap;
      crup_cred parent;
      Object callback;
      Map dataMap;

      public ResumableSub_RestaurarCred(crup_cred parent, Object callback, Map dataMap) {
         this.myEvent = "";
         this.codPrest = "";
         this.codRuta = "";
         this.count = 0;
         this.newOrder = 0.0D;
         this.tabOk = false;
         this.resultMap = null;
         this.syncMap = null;
         this.ok = false;
         this.auditMap = null;
         this.parent = parent;
         this.callback = callback;
         this.dataMap = dataMap;
      }

      @Override
      public void resume(BA ba, Object[] result) throws Exception {
         while (true) {
            switch (this.state) {
               case -1:
                  Common.ReturnFromResumableSub(this, (Object)null);
                  return;
               case 0:
                  this.state = 1;
                  this.myEvent = this.parent.eventPrefix + "_RestaurarCred";
                  this.codPrest = BA.ObjectToString(this.dataMap.Get("cod_prest"));
                  this.codRuta = starter.dataCenter.getCurrentCenter().getCodRuta();
                  // Counted before the payment withdrawal runs, so the route order comes from the
                  // rows as they stood before the restore.
                  this.count = (int) Double.parseDouble(this.parent.database.ExecQuerySingleResult2("select count(*) from prest where cod_ruta=? and sald > 0", new String[]{Common.SmartStringFormatter("", this.codRuta)}));
                  // Default order when the route has no active loans, which puts the restored loan
                  // first.
                  this.newOrder = 0.1;
                  continue;
               case 1:
                  this.state = 4;
                  // The maximum-order query is only run when the count is nonzero, because with no
                  // matching row there is no value to parse.
                  if (Common.Not(this.count == 0)) {
                     this.state = 3;
                  }
                  continue;
               case 3:
                  this.state = 4;
                  // Place the restored loan after the last active one on the route
                  this.newOrder = Double.parseDouble(this.parent.database.ExecQuerySingleResult2("select orden from prest where cod_ruta=? and sald > 0 order by orden DESC LIMIT 1", new String[]{Common.SmartStringFormatter("", this.codRuta)})) + 0.1;
                  continue;
               case 4:
                  this.state = 5;
                  // The withdrawal must finish before any other change. Its result arrives in
                  // state 17 as a Boolean at index 0 and a Map at index 1.
                  this.parent.withdrawPayment(this.parent, this.dataMap);
                  Common.WaitFor("datacentercred_abonoreti", ba, this, (Object)null);
                  this.state = 17;
                  return;
               case 5:
                  this.state = 8;
                  if (Common.Not(this.tabOk)) {
                     this.state = 7;
                  }
                  continue;
               case 7:
                  this.state = 8;
                  // A failed withdrawal ends the restore here. The order, the canc rows and the
                  // audit entry are left untouched, and the caller gets false plus the
                  // withdrawal's result map.
                  Common.CallSubDelayed3(ba, this.callback, this.myEvent, false, this.resultMap);
                  Common.ReturnFromResumableSub(this, true);
                  return;
               case 8:
                  this.state = 9;
                  // The order is bound as formatted text, not as a number.
                  this.parent.database.ExecNonQuery2("update prest set orden=? where cod_prest=?", Common.ArrayToList(new Object[]{Common.SmartStringFormatter("", this.newOrder), Common.SmartStringFormatter("", this.codPrest)}));
                  this.syncMap = new Map();
                  this.syncMap.Initialize();
                  Map var9 = this.syncMap;
                  var9.Put("sentencia", starter.dataCenter.getSyncTable().getStatements().UPDATE);
                  Map var10 = this.syncMap;
                  var10.Put("cod_ruta", starter.dataCenter.getCurrentCenter().getCodRuta());
                  Map var11 = this.syncMap;
                  var11.Put("cod_dk", starter.dataCenter.getCurrentCenter()._cod_dk());
                  this.syncMap.Put("tabla", "prest");
                  this.syncMap.Put("campo", "cod_prest");
                  this.syncMap.Put("cod_dato", this.codPrest);
                  starter.dataCenter.getSyncTable().runSync(this.parent, this.syncMap);
                  Common.WaitFor("datacenterduke_add", ba, this, (Object)null);
                  this.state = 18;
                  return;
               case 9:
                  this.state = 12;
                  // A failed sync only shows its message; the restore still goes on to the canc
                  // delete and the audit entry.
                  if (Common.Not(this.ok)) {
                     this.state = 11;
                  }
                  continue;
               case 11:
                  this.state = 12;
                  vari.showMessage(this.parent.getActivityBA(), BA.ObjectToString(this.resultMap.Get("msj")));
                  continue;
               case 12:
                  this.state = 13;
                  // The local delete is already done before its sync runs, so a failed sync does
                  // not bring the rows back.
                  this.parent.database.ExecNonQuery2("delete from canc where cod_prest=?", Common.ArrayToList(new Object[]{Common.SmartStringFormatter("", this.codPrest)}));
                  this.syncMap = new Map();
                  this.syncMap.Initialize();
                  Map var12 = this.syncMap;
                  var12.Put("sentencia", starter.dataCenter.getSyncTable().getStatements().DELETE);
                  Map var13 = this.syncMap;
                  var13.Put("cod_ruta", starter.dataCenter.getCurrentCenter().getCodRuta());
                  Map var14 = this.syncMap;
                  var14.Put("cod_dk", starter.dataCenter.getCurrentCenter()._cod_dk());
                  this.syncMap.Put("tabla", "canc");
                  this.syncMap.Put("campo", "cod_prest");
                  this.syncMap.Put("cod_dato", this.codPrest);
                  starter.dataCenter.getSyncTable().runSync(this.parent, this.syncMap);
                  Common.WaitFor("datacenterduke_add", ba, this, (Object)null);
                  this.state = 19;
                  return;
               case 13:
                  this.state = 16;
                  if (Common.Not(this.ok)) {
                     this.state = 15;
                  }
                  continue;
               case 15:
                  this.state = 16;
                  vari.showMessage(this.parent.getActivityBA(), BA.ObjectToString(this.resultMap.Get("msj")));
                  continue;
               case 16:
                  this.state = -1;
                  this.auditMap = new Map();
                  this.auditMap.Initialize();
                  Map var15 = this.auditMap;
                  var15.Put("cod_ruta", starter.dataCenter.getCurrentCenter().getCodRuta());
                  Map var17 = this.auditMap;
                  var17.Put("descrip", Common.SmartStringFormatter("", this.dataMap.Get("nom")) + " Fue restaurado");
                  this.auditMap.Put("valor", this.dataMap.Get("valor"));
                  // The audit write waits on the runner's "complete" event; its Boolean lands in
                  // ok but does not change the reply.
                  Common.WaitFor("complete", ba, this, starter.dataCenter.getRunner().runSync(this.parent, this.auditMap));
                  this.state = 20;
                  return;
               case 17:
                  this.state = 5;
                  this.tabOk = (Boolean)result[0];
                  this.resultMap = (Map)result[1];
                  continue;
               case 18:
                  this.state = 9;
                  this.ok = (Boolean)result[0];
                  this.resultMap = (Map)result[1];
                  continue;
               case 19:
                  this.state = 13;
                  this.ok = (Boolean)result[0];
                  this.resultMap = (Map)result[1];
                  continue;
               case 20:
                  this.state = -1;
                  this.ok = (Boolean)result[0];
                  Boolean done = true;
                  // Success is reported with an empty map even if a sync step showed an error.
                  Common.CallSubDelayed3(ba, this.callback, this.myEvent, done, Common.createMap(new Object[0]));
                  Common.ReturnFromResumableSub(this, true);
                  return;
               default:
                  continue;
            }
         }
      }
   }
}
