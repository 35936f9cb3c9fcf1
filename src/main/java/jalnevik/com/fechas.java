/*
 * Date and duration helpers that turn stored date strings into other patterns, add whole periods
 * to dates, spell dates out in words, and format millisecond durations; it also holds status
 * colours. All date work goes through the one process-wide DateTime date format, which the parsing
 * and printing calls read. The methods that change that format set it back to year-first
 * "yyyy/MM/dd" before returning. _rest_sum and _formatdateinwords parse with whatever format is
 * current, so they rely on the year-first default, or on a caller that set a matching format
 * first.
 */
package jalnevik.com;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import b4a.example.dateutils;

public class fechas {
	private static fechas mostCurrent = new fechas();
/**
 * A code module has no instance to hand out, so any request for one fails at once.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}

	// Date format patterns: day first, month first and year first.
	public static class _varfechas{
		/**
		 * Set true by Initialize; the three pattern fields start empty until _dd_mm_yyyy fills
		 * them.
		 */
		public boolean IsInitialized;
		public String dd;
		public String MM;
		public String yy;
		public void Initialize() {
			IsInitialized = true;
			dd = "";
			MM = "";
			yy = "";
		}
		@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static int _color_adelantos = 0;
public static int _color_al_dia = 0;
public static int _color_atraso = 0;
public static int _color_clavo = 0;
public static int _color_critico = 0;
public static String _colorhx_al_dia = "";
public static String _colorhx_atrasado = "";
public static String _colorhx_adelantado = "";
public static String _colorhx_critico = "";
public static String _colorhx_clavo = "";
public Common __c = null;
public dateutils _dateutils = null;
public main _main = null;
public main_clientela _main_clientela = null;
public vari _vari = null;
public base64 _base64 = null;
public dbutils _dbutils = null;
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
/**
 * Works only when the argument is a textbox instance; any other object throws ClassCastException
 * to the caller.
 */
public static String _gettextboxvalue(anywheresoftware.b4a.BA _ba,Object _mov_txt) throws Exception{
return ((textbox) _mov_txt)._gettext();
}
/**
 * Each unit is cut out with a remainder and then truncated, so 3,723,500 ms gives hours 1.03→1,
 * minutes 123,500/60,000→2 and seconds 3,500/1,000→3. The result is "1 Horas y 02 Minutos con 03
 * Segundos", with minutes and seconds padded to at least two digits.
 */
public static String  _formatdurationspoken(anywheresoftware.b4a.BA _ba,long _durationms) throws Exception{
double _hours = 0;
double _mins = 0;
double _secs = 0;
_hours = _durationms/3.6E06;
_mins = (_durationms%3600000L)/60000.0;
_secs = (_durationms%60000L)/1000.0;
return anywheresoftware.b4a.keywords.Common.SmartStringFormatter("1.0",(int) (_hours))+" Horas y "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("2.0",(int) (_mins))+" Minutos con "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("2.0",(int) (_secs))+" Segundos";
}
/**
 * Uses the same split as _formatdurationspoken and adds the leftover milliseconds, so 3,723,500 ms
 * becomes "01:02:03:500". The "2.0" pattern is a minimum width, so three-digit milliseconds keep
 * all three digits.
 */
public static String  _formatdurationclock(anywheresoftware.b4a.BA _ba,long _durationms) throws Exception{
double _hours = 0;
double _mins = 0;
double _secs = 0;
int _ms = 0;
_hours = _durationms/3.6E06;
_mins = (_durationms%3600000L)/60000.0;
_secs = (_durationms%60000L)/1000.0;
_ms = (int) (_durationms%1000L);
return anywheresoftware.b4a.keywords.Common.SmartStringFormatter("2.0",(int) (_hours))+":"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("2.0",(int) (_mins))+":"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("2.0",(int) (_secs))+":"+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("2.0",_ms);
}
/**
 * Builds a fresh instance on every call, so callers can't share or change one set of patterns by
 * accident.
 */
public static jalnevik.com.fechas._varfechas  _dd_mm_yyyy(anywheresoftware.b4a.BA _ba) throws Exception{
jalnevik.com.fechas._varfechas _formats = null;
_formats = new jalnevik.com.fechas._varfechas();
_formats.Initialize();
_formats.dd = "dd/MM/yyyy";
_formats.MM = "MM/dd/yyyy";
_formats.yy = "yyyy/MM/dd";
return _formats;
}
/**
 * Monthly periods are counted as 30 days, so "Semanal" with 3 periods adds 21 days and "Mensual"
 * with 2 adds 60. The match is case-sensitive, and an unknown name returns "" rather than a date.
 */
public static String  _fecha_fin(anywheresoftware.b4a.BA _ba,String _periodicidad,String _startdate,int _numperiodos) throws Exception{
if (_periodicidad.equals("Diario")) { 
return _rest_sum(_ba,_startdate,_numperiodos);
 }else if(_periodicidad.equals("Semanal")) { 
return _rest_sum(_ba,_startdate,(int) (_numperiodos*7));
 }else if(_periodicidad.equals("Quincenal")) { 
return _rest_sum(_ba,_startdate,(int) (_numperiodos*15));
 }else if(_periodicidad.equals("Mensual")) { 
return _rest_sum(_ba,_startdate,(int) (_numperiodos*30));
 }
return "";
}
public static String  _convertdateformat(anywheresoftware.b4a.BA _ba,String _original,String _from,String _to) throws Exception{
long _datelong = 0L;
String _converted = "";
try {
// Dashes become slashes before parsing, so the `from` pattern must be written with slashes even
// when the input uses dashes.
_original = _original.replace("-","/");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_from);
_datelong = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_original);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_to);
_converted = anywheresoftware.b4a.keywords.Common.DateTime.Date(_datelong);
// Restore the default year-first format
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_dd_mm_yyyy(_ba).yy);
return _converted;
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
// On any parse error the input comes back with its dashes already swapped for slashes, not exactly
// as passed in.
anywheresoftware.b4a.keywords.Common.LogImpl("","ERROR FORMAT: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_original)),0);
// The catch path also restores year-first, so a failed conversion still leaves the global format
// as the rest of the module expects.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_dd_mm_yyyy(_ba).yy);
return _original;
 }
}
public static String  _gettodaylongdate(anywheresoftware.b4a.BA _ba) throws Exception{
String _dayofweek = "";
String _daynumber = "";
String _year = "";
String _output = "";
// Switches to month-first while today's parts are read, and restores year-first before returning.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_dd_mm_yyyy(_ba).MM);
// Day of month and year come from DateTime getters, which work on ticks and are not affected by
// the format pattern.
_dayofweek = dateutils._getdayofweekname(_ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_daynumber = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_year = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_output = _dayofweek+" "+_daynumber+""+dateutils._getmonthname(_ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow())+", "+_year;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_dd_mm_yyyy(_ba).yy);
return _output;
}
public static String  _getcurrentdateformat(anywheresoftware.b4a.BA _ba) throws Exception{
return anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
}
public static String  _resetdateformat(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("");
return "";
}
/**
 * Parses with the current global format and does not set one, so a date in a different layout
 * fails to parse.
 */
public static String  _formatdateinwords(anywheresoftware.b4a.BA _ba,String _date) throws Exception{
long _datelong = 0L;
String _dayofweek = "";
String _daynumber = "";
String _year = "";
String _output = "";
try {
// Dashes are swapped for slashes first, just as in _convertdateformat, so dashed input works with
// slash patterns.
_date = _date.replace("-","/");
_datelong = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_date);
_dayofweek = dateutils._getdayofweekname(_ba,_datelong);
_daynumber = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_datelong));
_year = BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_datelong));
_output = _dayofweek+" "+_daynumber+""+dateutils._getmonthname(_ba,_datelong)+", "+_year;
return _output;
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// On failure it logs the exception and returns the input with dashes replaced, so callers get text
// back and nothing is thrown.
anywheresoftware.b4a.keywords.Common.LogImpl("","las fechas en letras fallaron",0);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)),0);
return _date;
 }
}
public static String  _process_globals() throws Exception{
// Status colours are built once here as RGB ints; their text forms are filled below by calls to
// main.decodeBytes.
_color_adelantos = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (170),(int) (255),(int) (196));
_color_al_dia = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (83),(int) (178),(int) (112));
_color_atraso = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (169),(int) (170));
_color_clavo = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (208),(int) (0),(int) (0));
_color_critico = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (233),(int) (255),(int) (146));
_colorhx_al_dia = main.decodeBytes(new byte[]{},(int) (46218));
_colorhx_atrasado = main.decodeBytes(new byte[]{},(int) (833563));
_colorhx_adelantado = main.decodeBytes(new byte[]{},(int) (458407));
_colorhx_critico = main.decodeBytes(new byte[]{},(int) (917306));
_colorhx_clavo = main.decodeBytes(new byte[]{},(int) (313515));
return "";
}
/**
 * Keeps the first ten characters, the length of a "yyyy/MM/dd" date. A shorter or null string
 * makes substring throw, and the catch returns the input unchanged.
 */
public static String  _trimtodate(anywheresoftware.b4a.BA _ba,String _fecha) throws Exception{
try { return _fecha.substring((int) (0),(int) (10));} 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);return _fecha;}
}
public static String  _removedateprefix(anywheresoftware.b4a.BA _ba,String _txt) throws Exception{
// Removes every occurrence of the first ten characters anywhere in the text, not only at the
// start. Text shorter than ten characters is returned unchanged.
try { return _txt.replace(_txt.substring((int) (0),(int) (10)),"");} 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);return _txt;}
}
/**
 * Parses with the current global format, adds `_dias` days through DateTime.Add, where a negative
 * count moves back, and prints the result in that same format.
 */
public static String  _rest_sum(anywheresoftware.b4a.BA _ba,String _date,int _dias) throws Exception{
long _datelong = 0L;
try {
_datelong = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_date);
_datelong = anywheresoftware.b4a.keywords.Common.DateTime.Add(_datelong,(int) (0),(int) (0),_dias);
return anywheresoftware.b4a.keywords.Common.DateTime.Date(_datelong);
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// On a parse failure it logs the exception message and returns the input unchanged, so callers
// cannot tell an error apart from a zero-day shift.
anywheresoftware.b4a.keywords.Common.LogImpl("","9("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage()))+")",0);
return _date;
 }
}
/**
 * The pattern stays in force for every later DateTime call until something restores year-first,
 * for example _resetdateformat.
 */
public static String  _applydateformat(anywheresoftware.b4a.BA _ba,String _format) throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_format);
return "";
}
public static String  _opendatesettings(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// The intent action opens the system date settings screen. The process BA is used when there is
// one, so the activity can be started from a context that isn't an activity.
_i.Initialize("android.settings.DATE_SETTINGS","");
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,(Object)(_i.getObject()));
return "";
}
/**
 * An empty format gives today day-first, "y" gives it year-first, and any other value gives "". In
 * every case the global format ends up year-first.
 */
public static String  _gettodayinformat(anywheresoftware.b4a.BA _ba,String _format) throws Exception{
String _ret = "";
if (_format.equals("")) {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_dd_mm_yyyy(_ba).dd);
_ret = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 } else if (_format.equals("")) {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_dd_mm_yyyy(_ba).MM);
_ret = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 } else if (_format.equals("y")) {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_dd_mm_yyyy(_ba).yy);
_ret = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 } else {
_ret = "";
 }
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_dd_mm_yyyy(_ba).yy);
return _ret;
}
public static String  _addperiodotodate(anywheresoftware.b4a.BA _ba,String _date,String _modo,int _periodos) throws Exception{
int _dias = 0;
// Unlike _fecha_fin, the mode is lowercased first, so "Semanal" and "semanal" both match.
switch (BA.switchObjectToInt(_modo.toLowerCase(),"diario","semanal","quincenal","mensual")) {
case 0: {
_dias = _periodos;
 break; }
case 1: {
_dias = (int) (_periodos*7);
 break; }
case 2: {
_dias = (int) (_periodos*15);
 break; }
case 3: {
_dias = (int) (_periodos*30);
 break; }
default: {
// An unknown mode adds zero days, so the date is re-parsed and returned in the current format
// rather than as "".
_dias = 0;
 break; }
}
return _rest_sum(_ba,_date,_dias);
}
public static String  _converttoddformat(anywheresoftware.b4a.BA _ba,String _date,String _formatoinput) throws Exception{
// Converts the given layout to day-first "dd/MM/yyyy". Because it goes through _convertdateformat,
// the input is returned with slashes when parsing fails.
return _convertdateformat(_ba,_date,_formatoinput,_dd_mm_yyyy(_ba).dd);
}
}
