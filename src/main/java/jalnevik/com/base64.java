/*
 * Converts between B4A maps and lists, JSON text and Base64 strings, using UTF-8 for every byte
 * conversion. The encoders build JSON with JSONGenerator and can Base64-encode its bytes. The
 * decoders reverse Base64 and can rewrite markup into plain text. The parsers read a top-level
 * JSON array or object. When parsing fails, they record the exception on the BA, log its message
 * and return an empty collection instead of throwing. All methods are static and share no state,
 * and _ba is read only inside the parsers' catch blocks.
 */
package jalnevik.com;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

public class base64 {
	private static base64 mostCurrent = new base64();
	public static Object getObject() {
		// Always throws, because this code module has no instance object to hand out.
		throw new RuntimeException("Code module does not support this method.");
	}
 
	public Common __c = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public main_clientela _main_clientela = null;
	public vari _vari = null;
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
	public httputils2service _httputilsservice = null;
	public xuiviewsutils _xuiviewsutils = null;
	public b4xcollections _b4xcollections = null;
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The map is wrapped in a one-element list, so the output is a JSON array holding one object:
 * {"a":1} becomes [{"a":1}], which is the shape _jsontomap and _jsontomap2 expect. When _encode is
 * true, the UTF-8 bytes of that text are Base64-encoded.
 */
public static String  _tojsonencoded(BA _ba,Map _data,boolean _encode) throws Exception{
List _list = null;
JSONParser.JSONGenerator _jn = null;
String _json = "";
_list = new List();
_list.Initialize();
_list.Add(_data.getObject());
_jn = new JSONParser.JSONGenerator();
_jn.Initialize2(_list);
_json = _jn.ToString();
if (_encode) { 
return new StringUtils().EncodeBase64(_json.getBytes("UTF8"));
 }else {
return _json;
 }
}
/**
 * Unlike _tojsonencoded, the list is serialized as given, without an extra wrapping array.
 */
public static String  _listtojsonencoded(BA _ba,List _list,boolean _encode) throws Exception{
JSONParser.JSONGenerator _jn = null;
String _json = "";
_jn = new JSONParser.JSONGenerator();
_jn.Initialize2(_list);
_json = _jn.ToString();
if (_encode) { 
return new StringUtils().EncodeBase64(_json.getBytes("UTF8"));
 }else {
return _json;
 }
}
public static String  _decodebase64string(BA _ba,String _txt) throws Exception{
byte[] _input = null;
// spaces stand for '+' characters lost in transport
_txt = _txt.replace(" ","+");
_input = new StringUtils().DecodeBase64(_txt);
// The decoded bytes are read back as UTF-8, matching the encoders in this module.
return Common.BytesToString(_input,0,_input.length,"UTF8");
}
public static String  _decodebase64html(BA _ba,String _txt) throws Exception{
byte[] _input = null;
// Applies the same space-to-plus repair as _decodebase64string before decoding.
_txt = _txt.replace(" ","+");
_input = new StringUtils().DecodeBase64(_txt);
// replaces the HTML tags with plain-text marks
return Common.BytesToString(_input,0,_input.length,"UTF8").replace("<hr/>","...").replace("<br/>","\n").replace("<b>","'").replace("</b>","'").replace("<p>","\"").replace("</p>","\"").replace("<h1>","\u00a1").replace("</h1>","!").replace("<ul>","..").replace("</ul>","..").replace("<li>","...").replace("</li>","...").replace("<i>","...").replace("</i>","...").replace("<u>","...").replace("</u>","...");
}
/**
 * Unlike the other two decoders, this one does not turn spaces back into '+'. When _isstring is
 * false, both "<br/>" and "_L_" become CRLF line breaks.
 */
public static String  _decodebase64text(BA _ba,String _text,boolean _isstring) throws Exception{
byte[] _input = null;
String _str = "";
_input = new StringUtils().DecodeBase64(_text);
_str = Common.BytesToString(_input,0,_input.length,"UTF8");
if (!_isstring) { 
return _str.replace("<br/>",Common.CRLF).replace("_L_",Common.CRLF);
 }else {
return _str;
 }
}
public static String  _encodebase64string(BA _ba,String _txt) throws Exception{
return new StringUtils().EncodeBase64(_txt.getBytes("UTF8"));
}
public static String  _encodebase64plus(BA _ba,String _txt) throws Exception{
// The replacement happens before encoding, so "a b" is stored as the bytes of "a+b", and decoding
// gives back "a+b" rather than the input.
_txt = _txt.replace(" ","+");
return new StringUtils().EncodeBase64(_txt.getBytes("UTF8"));
}
public static Map  _jsontomap(BA _ba,String _json) throws Exception{
Map _map1 = null;
JSONParser _parser = null;
List _listmaps = null;
Map _mymap = null;
int _i = 0;
_map1 = new Map();
_map1.Initialize();
try {
_parser = new JSONParser();
_parser.Initialize(_json);
_listmaps = new List();
// NextArray requires a top-level array, so a bare JSON object throws and ends in the catch block.
// An empty array leaves _map1 as the empty map made above.
_listmaps = _parser.NextArray();
if (_listmaps.getSize()>0) { 
_mymap = new Map();
{
final int step = 1;
final int limit = _listmaps.getSize()-1;
for (_i = 0; (step > 0 && _i <= limit) || (step < 0 && _i >= limit); _i = (0 + _i + step)  ) {
// Each pass overwrites _mymap, so earlier elements are discarded.
_mymap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_listmaps.Get(_i)));
 }
};
// only the last map of the array is returned
_map1 = _mymap;
 }
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
// The method then returns the empty map initialized before the try.
Common.LogImpl("49109518",Common.LastException(_ba).getMessage(),0);
 };
return _map1;
}
/**
 * Text within the limit comes back unchanged. Longer text keeps its first _max characters and
 * gains "...", so "abcdef" with _max 4 gives "abcd...", seven characters in total. A negative _max
 * makes substring throw.
 */
public static String  _truncateme(BA _ba,String _text,int _max) throws Exception{
if (_text.length()<=_max) { 
return _text;
 }else {
return _text.substring(0,_max)+"...";
 }
}
public static List  _jsontolist(BA _ba,String _json) throws Exception{
JSONParser _parser = null;
List _listmaps = null;
try {
_parser = new JSONParser();
_parser.Initialize(_json);
_listmaps = new List();
// The parsed array is returned as is, whether its elements are objects, strings or numbers.
_listmaps = _parser.NextArray();
return _listmaps;
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.LogImpl("48978439",Common.LastException(_ba).getMessage(),0);
// A parse failure yields an empty list rather than null, so callers can read its size safely.
return Common.ArrayToList(new Object[0]);
 }
}
public static Map  _jsontomap2(BA _ba,String _json) throws Exception{
Map _map1 = null;
String _str = "";
JSONParser _parser = null;
try {
// a single object wrapped in an array is unwrapped by dropping the outer brackets
_json = _json.trim();
// The check runs on the trimmed text, so "  [{"a":1}]  " becomes {"a":1} before parsing.
if (_json.startsWith("[") && _json.endsWith("]")) { 
_str = _json.substring(1,_json.length()-1);
 }else {
_str = _json;
 };
_parser = new JSONParser();
_parser.Initialize(_str);
_map1 = new Map();
// NextObject requires an object at the start, so a bare array of strings or numbers fails and ends
// in the catch block.
_map1 = _parser.NextObject();
return _map1;
 } 
       catch (Exception e) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
Common.LogImpl("48912909",Common.LastException(_ba).getMessage(),0);
// Failure returns a new empty map, so callers get a map in every case.
return Common.createMap(new Object[0]);
 }
}
}
