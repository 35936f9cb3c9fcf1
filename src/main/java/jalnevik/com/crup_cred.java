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

public class crup_cred extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public String _eventname = "";
	public SQL _csbuilder = null;
	public String _cod_ruta = "";
	public List _nodesliki = null;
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

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "jalnevik.com.crup_cred");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", jalnevik.com.crup_cred.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public Common.ResumableSubWrapper _abonoadd(Object target, Map values) throws Exception {
        ResumableSub_AbonoADD rsub = new ResumableSub_AbonoADD(this, target, values);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // True when the tar row of the given abono is marked as liki.
    public boolean _istarliki(String codAb) throws Exception {
        return (int) Double.parseDouble(_csbuilder.ExecQuerySingleResult2("select liki from tar where cod_ab=?",
                new String[]{Common.SmartStringFormatter("", codAb)})) != 0;
    }

    public Common.ResumableSubWrapper _abonoreti(Object target, Map values) throws Exception {
        ResumableSub_AbonoReti rsub = new ResumableSub_AbonoReti(this, target, values);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // True when rowid is the rowid of the newest tar row of the credit.
    public boolean _islasttarrowid(String codPrest, int rowid) throws Exception {
        return (int) Double.parseDouble(_csbuilder.ExecQuerySingleResult2("select rowid from tar where cod_prest=? order by orden DESC limit 1",
                new String[]{Common.SmartStringFormatter("", codPrest)})) == rowid;
    }

    public Common.ResumableSubWrapper _actualizarlistrowid(Object target) throws Exception {
        ResumableSub_ActualizarListRowid rsub = new ResumableSub_ActualizarListRowid(this, target);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper _boletaganadora(String cod_prest, int bln) throws Exception {
        ResumableSub_BoletaGanadora rsub = new ResumableSub_BoletaGanadora(this, cod_prest, bln);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper _boletasadd(Object target, Map values) throws Exception {
        ResumableSub_BoletasAdd rsub = new ResumableSub_BoletasAdd(this, target, values);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // True when the ticket number is already stored or held by a credit with balance.
    public boolean _boletaenuso(String bln) throws Exception {
        return (int) Double.parseDouble(_csbuilder.ExecQuerySingleResult2("select count(*) from boletas where bln=?",
                new String[]{Common.SmartStringFormatter("", bln)})) != 0
                || (int) Double.parseDouble(_csbuilder.ExecQuerySingleResult2("select count(*) from prest where bl=? and sald > 0",
                new String[]{Common.SmartStringFormatter("", bln)})) != 0;
    }

    public Common.ResumableSubWrapper _boletasliberar(String cod_prest_en_boleta) throws Exception {
        ResumableSub_BoletasLiberar rsub = new ResumableSub_BoletasLiberar(this, cod_prest_en_boleta);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // Value of the newest matching ticket, or 0 when there is none.
    public int _boletavalor(Map values) throws Exception {
        String[] args = new String[]{Common.SmartStringFormatter("", values.Get("cod_ruta")),
                Common.SmartStringFormatter("", values.Get("cod_prest")),
                Common.SmartStringFormatter("", values.Get("bln"))};
        int count = (int) Double.parseDouble(_csbuilder.ExecQuerySingleResult2("select count(*) from boletas where\ncod_ruta =?  AND\ncod_prest=? AND \nbln      =?", args));
        return Common.Not(count == 0)
                ? (int) Double.parseDouble(_csbuilder.ExecQuerySingleResult2("select blv from boletas where\ncod_ruta =?  AND\ncod_prest=? AND \nbln      =? ORDER BY rowid DESC LIMIT 1", args)) : count;
    }

    // Value of the newest ticket of the credit, 0 when there is none, -1 on error.
    public int _boletavalorprest(String codRuta, String codPrest) throws Exception {
        try {
            String[] args = new String[]{Common.SmartStringFormatter("", codRuta), Common.SmartStringFormatter("", codPrest)};
            int count = (int) Double.parseDouble(_csbuilder.ExecQuerySingleResult2("select count(*) from boletas where\ncod_ruta =?  AND\ncod_prest=?", args));
            return Common.Not(count == 0)
                    ? (int) Double.parseDouble(_csbuilder.ExecQuerySingleResult2("select blv from boletas where\ncod_ruta =?  AND\ncod_prest=? ORDER BY rowid DESC LIMIT 1", args)) : count;
        } catch (Exception e) {
            ba.setLastException(e);
            return -1;
        }
    }

    // tipo 1: raw condition on active credits, 2: LIKE on a client column of active credits, 3: LIKE on active clients.
    public SQL.ResultSetWrapper _buscar(String campo, String valor, String orden, int tipo) throws Exception {
        String query = "";
        String[] args = new String[0];
        if (tipo != 1) {
            if (tipo != 2) {
                if (tipo == 3) {
                    query = "select * from clt where clt.state=1 and clt." + Common.SmartStringFormatter("", campo)
                            + " LIKE ? order by clt."
                            + Common.SmartStringFormatter("", orden) + " ASC";
                    args = new String[]{"%" + Common.SmartStringFormatter("", valor) + "%"};
                }
            } else {
                query = "select prest.fecha_ent,prest.cod_prest,prest.rowid,prest.cod_clt,prest.entrega,prest.total,prest.ti,prest.sald,prest.periodo,prest.cta_cant,prest.cta_valor,prest.nota1,prest.nota2,prest.bl,clt.dni,clt.dr,clt.cel,clt.cod_clt,clt.fecha_reg as fecha_reg_clt,clt.foto,clt.nom \nfrom \nprest \ninner join clt ON clt.cod_clt=prest.cod_clt \nwhere\nprest.cod_ruta = ? AND  \nprest.sald > 0 AND \nclt."
                        + Common.SmartStringFormatter("", campo) + " LIKE ? order by clt." + Common.SmartStringFormatter("", orden) + " ASC";
                args = new String[]{Common.SmartStringFormatter("", _cod_ruta), "%" + Common.SmartStringFormatter("", valor) + "%"};
            }
        } else {
            query = "select prest.fecha_ent,prest.cod_prest,prest.rowid,prest.cod_clt,prest.entrega,prest.total,prest.ti,prest.sald,prest.periodo,prest.cta_cant,prest.cta_valor,prest.nota1,prest.nota2,prest.bl,clt.dni,clt.dr,clt.cel,clt.cod_clt,clt.fecha_reg as fecha_reg_clt,clt.foto,clt.nom \nfrom prest \ninner join clt ON clt.cod_clt=prest.cod_clt \nwhere\nprest.cod_ruta=? AND \nprest.sald > 0 AND \n"
                    + Common.SmartStringFormatter("", campo) + " " + Common.SmartStringFormatter("", valor) + " order by "
                    + Common.SmartStringFormatter("", orden) + " ASC";
            args = new String[]{Common.SmartStringFormatter("", _cod_ruta)};
        }
        new SQL.ResultSetWrapper();
        return (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                _csbuilder.ExecQuery2(query, args));
    }

    // Same as _buscar, for the given route instead of the current one.
    public SQL.ResultSetWrapper _buscarenruta(String codRuta, String campo, String valor, String orden, int tipo) throws Exception {
        String query = "";
        String[] args = new String[0];
        if (tipo != 1) {
            if (tipo != 2) {
                if (tipo == 3) {
                    query = "select * from clt where clt.state=1 and clt." + Common.SmartStringFormatter("", campo)
                            + " LIKE ? order by clt."
                            + Common.SmartStringFormatter("", orden) + " ASC";
                    args = new String[]{"%" + Common.SmartStringFormatter("", valor) + "%"};
                }
            } else {
                query = "select prest.fecha_ent,prest.cod_prest,prest.rowid,prest.cod_clt,prest.entrega,prest.total,prest.ti,prest.sald,prest.periodo,prest.cta_cant,prest.cta_valor,prest.nota1,prest.nota2,prest.bl,clt.dni,clt.dr,clt.cel,clt.cod_clt,clt.fecha_reg as fecha_reg_clt,clt.foto,clt.nom \nfrom \nprest \ninner join clt ON clt.cod_clt=prest.cod_clt \nwhere\nprest.cod_ruta = ? AND  \nprest.sald > 0 AND \nclt."
                        + Common.SmartStringFormatter("", campo) + " LIKE ? order by clt." + Common.SmartStringFormatter("", orden) + " ASC";
                args = new String[]{Common.SmartStringFormatter("", codRuta), "%" + Common.SmartStringFormatter("", valor) + "%"};
            }
        } else {
            query = "select prest.fecha_ent,prest.cod_prest,prest.rowid,prest.cod_clt,prest.entrega,prest.total,prest.ti,prest.sald,prest.periodo,prest.cta_cant,prest.cta_valor,prest.nota1,prest.nota2,prest.bl,clt.dni,clt.dr,clt.cel,clt.cod_clt,clt.fecha_reg as fecha_reg_clt,clt.foto,clt.nom \nfrom prest \ninner join clt ON clt.cod_clt=prest.cod_clt \nwhere\nprest.cod_ruta=? AND \nprest.sald > 0 AND \n"
                    + Common.SmartStringFormatter("", campo) + " " + Common.SmartStringFormatter("", valor) + " order by "
                    + Common.SmartStringFormatter("", orden) + " ASC";
            args = new String[]{Common.SmartStringFormatter("", codRuta)};
        }
        new SQL.ResultSetWrapper();
        return (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                _csbuilder.ExecQuery2(query, args));
    }

    public String _class_globals() throws Exception {
        _eventname = "DataCenterCred";
        _csbuilder = new SQL();
        _cod_ruta = "";
        _nodesliki = new List();
        return "";
    }

    // Number of credits with balance on the route, 0 on error.
    public int _countprestactivos(String codRuta) throws Exception {
        double count;
        try {
            count = Double.parseDouble(_csbuilder.ExecQuerySingleResult2("select count(*) from prest where cod_ruta=? and sald > 0",
                    new String[]{Common.SmartStringFormatter("", codRuta)}));
        } catch (Exception e) {
            ba.setLastException(e);
            return 0;
        }
        return (int) count;
    }

    public Common.ResumableSubWrapper _creaorden(Object target, Map values) throws Exception {
        ResumableSub_creaOrden rsub = new ResumableSub_creaOrden(this, target, values);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public Common.ResumableSubWrapper _credito(Object target, int rowidSelect) throws Exception {
        ResumableSub_Credito rsub = new ResumableSub_Credito(this, target, rowidSelect);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // Newest tar rows of the credit, limited by the configured count, in ascending order.
    public SQL.ResultSetWrapper _gettarhistorial(String codPrest) throws Exception {
        new SQL.ResultSetWrapper();
        return (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(),
                _csbuilder.ExecQuery2("select * from (select * from tar where \ncod_prest=? order by orden DESC limit "
                + Common.SmartStringFormatter("", starter._config._getsettings()._gettarlimit())
                + ") order by orden ASC", new String[]{Common.SmartStringFormatter("", codPrest)}));
    }
}
