/*
 * Android service that hosts the app process. onCreate builds the process-wide BA once, runs
 * main's initializeProcessGlobals by reflection and raises service_create. _service_create then
 * initializes the static helper objects that other modules reach through starter, such as
 * _carpetas. Those helpers are constructed in _process_globals and must exist before
 * _service_create calls their _initialize, or that call has no object to run on. Start requests
 * pass through onStartCommand to handleStart, which raises service_start. The nested receiver
 * turns broadcasts into starts of this service.
 */
package jalnevik.com;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

public class starter extends  android.app.Service{
	/**
	 * Starts the service from a broadcast. A non-null incoming intent travels as the
	 * "b4a_internal_intent" extra; a null intent gives a bare start.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, true, BA.class);
		}

	}
    /**
     * Set in onCreate. Static methods such as getVariValue, _service_start and
     * _starthttpreceiverifneeded read fields through it, so they need the service to have been
     * created first.
     */
    static starter mostCurrent;

	@Override
	public IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind to this service; it is only started.
		return null;
	}
	public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Static, so it outlives a single service instance. onCreate builds it only while it is still
     * null.
     */
    public static BA processBA;
    private ServiceHelper _service;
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
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    public b4xcollections _b4xcollections = null;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        // This guard keeps process setup to a single run even if Android destroys and recreates
        // the service. A recreated service only gets a new ServiceHelper and is registered again.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "jalnevik.com", "jalnevik.com.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
		    }
            try {
                // The class name is built from the package name plus ".main". Any reflection
                // failure is rethrown unchecked, which aborts onCreate.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's methods with processBA. raiseEvent("service_create") and the
            // htSubs lookup in handleStart depend on this registration.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "jalnevik.com.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // When StarterHelper reports that no layout wait applies, the service was started on its
        // own and stops itself right after creation.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
            BA.LogInfo("stopping spontaneous created service");
            stopSelf();
        }
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback forwards to onStartCommand with zero flags and start id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If StarterHelper does not accept the start right away, the work is queued. Once layouts
    	// are ready, the queued runnable raises service_create again, runs handleStart and clears
    	// the wait.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
			    public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
        // START_NOT_STICKY tells Android not to recreate the service by itself after killing it.
        return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// The handler's parameter count decides the call form. _service_start takes one parameter,
    	// so it receives an IntentWrapper built from the start intent.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
            else {
                processBA.raiseEvent(null, "service_start");
            }
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        // service_destroy is not raised here, so _service_destroy is not reached from this
        // callback.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
    /**
     * Only logs a message. Returning True lets the default uncaught-exception handling continue
     * after this handler.
     */
    public static boolean _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4117506049","Application_Error...",0);
return anywheresoftware.b4a.keywords.Common.True;
}
    //variables globales
     //clase de proveedor de la aplicacion, para manejar archivos
    public static fileprovider _fileprovider;
     public static datacenters _datacenters;
     public static carpetas _carpetas;
     public static clsgps _clsgps;
    public static crup_cuentas _crupcuentas;
    public static crup_mensajes _crupmensajes;
    public static crup_server _crupserver;
    public static crup_retacar _crupretacar;
    public static clssonido _clssonido;
    public static clsiconnoty _clsiconnoty;
    
    //Funcion que retorna la variable var de vari
    public static int  getVariValue() throws Exception{
// Reads _var through mostCurrent, so the service must already be created when this is called.
return mostCurrent._vari._var;
}

// Obtiene por reflexion el campo processBA de esta clase; substring(6) quita el prefijo "class "
public static JavaObject  getProcessBAJava() throws Exception{
JavaObject _jo1 = null;
try {
_jo1 = new JavaObject();
_jo1.InitializeStatic(BA.ObjectToString(getObject()).substring((int) (6)));
return _jo1.GetFieldJO("processBA");
 } 
       catch (Exception e) {
			// On failure, the exception is recorded and logged, and callers receive a JavaObject
			// wrapping null instead of an exception.
			processBA.setLastException(e);Common.LogImpl("4117702670",BA.ObjectToString(Common.LastException(processBA)),0);
return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), Common.Null);
 }
}
public static JavaObject  getContextJava() throws Exception{
// Reads the "context" field of the BA object that getProcessBAJava fetched by reflection.
return (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), getProcessBAJava().GetField("context"));
}
public static String  _process_globals() throws Exception{
_fileprovider = new fileprovider();
_datacenters = new datacenters();
_carpetas = new carpetas();
_clsgps = new clsgps();
_crupcuentas = new crup_cuentas();
_crupmensajes = new crup_mensajes();
_crupserver = new crup_server();
_crupretacar = new crup_retacar();
_clssonido = new clssonido();
_clsiconnoty = new clsiconnoty();
return "";
}
public static String  _subscribetopics() throws Exception{
// Both topic names travel in one Object array. CallSubDelayed2 delivers the call to
// firebasemessaging's SubscribeToTopics only once that module can run it, so the log line below
// does not mean the subscription has finished.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._firebasemessaging.getObject(),"SubscribeToTopics",new Object[]{"1_VAPP53","TODOS"});
anywheresoftware.b4a.keywords.Common.LogImpl("4117768194","Temas Registrados.",-12303292);
return "";
}
public static String  _service_create() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4117309441","Starter...",0);
// Runs before any helper is initialized, so the HTTP receiver check does not depend on them.
_starthttpreceiverifneeded();
_clssonido._initialize /*String*/ (processBA);
// The date format is reset before the helpers that follow are initialized.
mostCurrent._fechas._resetdateformat /*String*/ (processBA);
_fileprovider._initialize /*String*/ (processBA);
_carpetas._initialize /*String*/ (processBA);
_datacenters._initialize /*String*/ (processBA);
_clsgps._initialize /*String*/ (processBA);
_crupcuentas._initialize /*String*/ (processBA);
_crupmensajes._initialize /*String*/ (processBA);
_crupserver._initialize /*String*/ (processBA);
_crupretacar._initialize /*String*/ (processBA);
_clsiconnoty._initialize /*String*/ (processBA);
return "";
}
public static String  _service_destroy() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4117571585","Service Starter: Service_Destroy",0);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Ends the automatic foreground mode that the service may be in while handling a start.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("4117440515","Service_TaskRemoved....",0);
return "";
}
public static String  _starthttpreceiverifneeded() throws Exception{
JavaObject _jo = null;
// Acts only while httputils2service's _receiverkey is empty. It then creates an instance of that
// class by reflection and calls its onReceive with a null context and a null intent. Once the key
// is non-empty, later calls do nothing.
if ((mostCurrent._httputils2service._receiverkey /*String*/ ).equals("")) { 
_jo = new JavaObject();
_jo.InitializeNewInstance(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".httputils2service",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
_jo.RunMethod("onReceive",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.Null});
 };
return "";
}
}
