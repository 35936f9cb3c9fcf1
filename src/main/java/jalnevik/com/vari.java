/*
 * Shared helpers and process-wide state used by the app's screens. _process_globals fills the
 * static colours, icon characters, texts and the xui instance, and the other static methods read
 * them. The methods style buttons, labels and list layouts with state-list drawables, draw
 * single-character icons into bitmaps, read device identifiers and RAM, parse JSON into B4A List
 * and Map wrappers, and build user-facing messages. Several catch their own failures and record
 * the exception on processBA when it exists, otherwise on the BA passed in. Two resumable subs
 * animate a shade view in or out and then queue an event back to the caller.
 */
package jalnevik.com;

import android.content.Context;
import android.graphics.Paint;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.StateListDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import com.askquickly.info.DeviceInfo;

public class vari {
    private static vari mostCurrent = new vari();
    /**
     * Stays null until _process_globals runs. addPanelToList calls CreatePanel on it, so that
     * method fails if called earlier.
     */
    public static B4XViewWrapper.XUI xui = null;
    public static String infoMessage = "";
    /**
     * Set to 1000*60*60 = 3,600,000 in _process_globals.
     */
    public static int oneHourMs = 0;
    public static String appLabel = "";
    /**
     * Each icon field holds one character built from a code point with Chr in _process_globals.
     */
    public static String iconArrowLeft = "";
    public static String iconCog = "";
    public static String iconCheck = "";
    public static String iconSave = "";
    public static String iconSearch = "";
    public static String iconShoppingCart = "";
    public static String iconAddressCard = "";
    public static String iconInfoCircle = "";

    /**
     * Text colour for selected buttons and labels, for drawn icons and for single-line list items.
     */
    public static int colorAccent = 0;

    public static int colorLight = 0;
    /**
     * Text colour for unselected labels and for two-line list titles.
     */
    public static int colorText = 0;
    public static int defaultSize = 0;

    public static String noticeText = "";
    public static boolean optionEnabled = false;
    public static String statusText = "";
    public static String hintText = "";
    public static String _permiso_denegado = "";
    public static boolean _mainmenu_activo = false;
    public static boolean _main_mensajes_activo = false;
    /**
     * Inserted as a separator line between the parts of the messages built in _msj_actnoty.
     */
    public static String _line = "";
    public static String footerText = "";
    public static int _var = 0;

    public Common __c = null;
    public dateutils dateUtils = null;
    public main mainActivity = null;
    public main_clientela _main_clientela = null;
    public base64 base64Helper = null;
    public dbutils dbUtils = null;
    public fechas dateFormatter = null;
    public firebasemessaging firebaseMessaging = null;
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
    public mainmenu mainMenu = null;
    public notyrecobro notifyRecobro = null;
    public setphoto setPhoto = null;
    public starter starterService = null;
    public httputils2service httpUtilsService = null;
    public xuiviewsutils xuiViewsUtils = null;
    public b4xcollections b4xCollections = null;

    /**
     * The class is used only through its static members, so asking it for an instance object
     * always throws.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Appends an empty panel to the custom list view, tied to _value. The panel's width is read
     * from the list view's own width at call time, so the list must already be laid out.
     */
    public static String addPanelToList(BA _ba, final customlistview _clv,
            final Object _value) throws Exception {
        B4XViewWrapper _xpanel = new B4XViewWrapper();
        int _height = 0;
        // Panels are created on processBA when one exists, so the view is not tied to a single
        // activity's BA.
        _xpanel = vari.xui.CreatePanel(_ba.processBA != null ? _ba.processBA : _ba, "");
        // Every row added here has the same fixed height of 68 dip, converted to pixels for the
        // current screen.
        _height = Common.DipToCurrent(68);
        _xpanel.SetLayoutAnimated((int) (0), (int) (0), (int) (0), (int) (_clv._asview().getWidth()), (int) (_height));
        _clv._add(_xpanel, _value);
        return "";
    }

    /**
     * Turns a button into an icon button. It sets the FontAwesome typeface and text, and a
     * background whose look changes when pressed. _select picks a larger accent-coloured text
     * (size 22); otherwise the text uses _colortextNOselect at size 14. _alpha only sets the
     * opacity of the idle black fill, and _redondeo sets the corner radius.
     */
    public static String styleButton(BA _ba, final ButtonWrapper _btn,
            final String _letra, final boolean _select,
            final int _alpha, final int _redondeo,
            final boolean _conborde, final int _colortextNOselect) throws Exception {
        int _px = 0;
        final ColorDrawable _cdon = new ColorDrawable();
        final ColorDrawable _cdoff = new ColorDrawable();
        final StateListDrawable _sld = new StateListDrawable();
        _btn.setTypeface(TypefaceWrapper.getFONTAWESOME());
        // The border is 1 dip wide when _conborde is true and 0 otherwise. The next statement
        // keeps that same value.
        _px = (int) ((_conborde) ?
                Common.DipToCurrent(1)
                :
                0);
        _px =  ((_conborde)) ? ( _px)
                : ((!_conborde)) ? ( 0) : 0;
        if (_select) {
            _btn.setTextColor(colorAccent);
            _btn.setTextSize((float) (22));
            // The pressed fill is a fixed semi-transparent colour with alpha 100. The idle fill is
            // black with the caller's alpha, so passing 0 leaves the idle button see-through.
            _cdon.Initialize2(Colors.ARGB((int) (100), (int) (50), (int) (180), (int) (229)), (int) (_redondeo), (int) (_px), (int) (-13454107));
            _cdoff.Initialize2(Colors.ARGB((int) (_alpha), (int) (0), (int) (0), (int) (0)), (int) (_redondeo), (int) (_px), (int) (-13454107));
        } else {
            _btn.setTextColor(_colortextNOselect);
            _btn.setTextSize((float) (14));
            _cdon.Initialize2(Colors.ARGB((int) (100), (int) (50), (int) (180), (int) (229)), (int) (_redondeo), (int) (_px), (int) (-13454107));
            _cdoff.Initialize2(Colors.ARGB((int) (_alpha), (int) (0), (int) (0), (int) (0)), (int) (_redondeo), (int) (_px), (int) (-13454107));
        }
        _sld.Initialize();
        // Android uses the first state in a state list that matches, so the pressed entry must be
        // added before the enabled one. Otherwise an enabled button would never show its pressed
        // look.
        _sld.AddState(android.R.attr.state_pressed, _cdon.getObject());
        _sld.AddState(android.R.attr.state_enabled, _cdoff.getObject());
        // The negated attribute covers disabled buttons, which get the same idle drawable as
        // enabled ones.
        _sld.AddState(-android.R.attr.state_enabled, _cdoff.getObject());
        _btn.setBackground((android.graphics.drawable.Drawable) (_sld.getObject()));
        _btn.setText(BA.ObjectToCharSequence(_letra));
        return "";
    }

    /**
     * Reaches the underlying Android view through JavaObject to call methods the wrapper does not
     * expose. When _visible is true, the vertical scroll bar is switched off. When it is false,
     * the scroll bar size is set to 0. Exactly one of the two calls runs.
     */
    public static String setScrollBarVisible(BA _ba, final ConcreteViewWrapper _v, final boolean _visible) throws Exception {
        JavaObject _jo = new JavaObject();
        _jo = (JavaObject) (_jo.ConvertToWrapper(new JavaObject(), _v.getObject()));
        if ((_visible)) {
            _jo.RunMethod("setVerticalScrollBarEnabled", new Object[]{false});
        }
        if ((_visible == false)) {
            _jo.RunMethod("setScrollBarSize", new Object[]{0});
        }
        return "";
    }

    /**
     * The text must pass IsNumber and then be truncated to an int greater than zero. For example,
     * "0.5" truncates to 0 and returns false, while "3.9" becomes 3 and returns true.
     */
    public static boolean isPositiveNumber(BA _ba, final String _text) throws Exception {
        boolean _result = false;
        _result = (Common.IsNumber(_text)) && (((int) (Double.parseDouble(_text)) > 0));
        return _result;
    }

    // Copies the encrypted asset to the data folder and returns the requested entry of the stored list.
    public static String _get_pass(BA _ba, final int _linea) throws Exception {
        RandomAccessFile _raf = new RandomAccessFile();
        List _lista = new List();
        String _string1 = "";
        try {
            // The data-folder copy is deleted and copied again from the assets on every call, so
            // each read starts from the packaged file.
            File.Delete(starter._carpetas._getdatacentralpath(), "analit.dat");
            File.Copy(File.getDirAssets(), "analit.dat", starter._carpetas._getdatacentralpath(), "analit.dat");
            _raf.Initialize(starter._carpetas._getdatacentralpath(), "analit.dat", false);
            // After Initialize, the read position is the start of the file. The first encrypted
            // object there is treated as a java.util.List.
            _lista = (List) (_lista.ConvertToWrapper(new List(), (java.util.List) (_raf.ReadEncryptedObject("ENCRYPTION_PASSWORD", _raf.CurrentPosition))));
            // _linea is a zero-based index into that list. An index outside it throws, and the
            // catch below logs the error and returns an empty string.
            _string1 = BA.ObjectToString(_lista.Get((int) (_linea)));
            _raf.Close();
            return _string1;
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("", "" + (Common.LastException(_ba).getMessage()), 0);
            return "";
        }
    }

    /**
     * Maps a code from 1 to 5 to one of five rounded (radius 5) drawables with no border. All five
     * are built on every call and a new object is returned each time. For example, 3 returns the
     * one held in _red. Any other code, including 0 or a negative number, falls back to the same
     * drawable as code 1.
     */
    public static ColorDrawable getColorDrawable(BA _ba, final int _color) throws Exception {
        ColorDrawable _blue = new ColorDrawable();
        ColorDrawable _orange = new ColorDrawable();
        ColorDrawable _red = new ColorDrawable();
        ColorDrawable _yellow = new ColorDrawable();
        ColorDrawable _green = new ColorDrawable();
        _blue.Initialize2(Colors.ARGB((int) (255), (int) (0), (int) (203), (int) (207)), (int) (5), (int) (0), Colors.ARGB((int) (0), (int) (0), (int) (0), (int) (0)));
        _orange.Initialize2(Colors.ARGB((int) (255), (int) (250), (int) (235), (int) (215)), (int) (5), (int) (0), Colors.ARGB((int) (0), (int) (0), (int) (0), (int) (0)));
        _red.Initialize2(Colors.ARGB((int) (255), (int) (237), (int) (58), (int) (62)), (int) (5), (int) (0), Colors.ARGB((int) (0), (int) (0), (int) (0), (int) (0)));
        _yellow.Initialize2(Colors.ARGB((int) (255), (int) (255), (int) (255), (int) (0)), (int) (5), (int) (0), Colors.ARGB((int) (0), (int) (0), (int) (0), (int) (0)));
        _green.Initialize2(Colors.ARGB((int) (255), (int) (68), (int) (255), (int) (118)), (int) (5), (int) (0), Colors.ARGB((int) (0), (int) (0), (int) (0), (int) (0)));
        if ((_color == 1)) {
            return _blue;
        } else if ((_color == 2)) {
            return _orange;
        } else if ((_color == 3)) {
            return _red;
        } else if ((_color == 4)) {
            return _yellow;
        } else if ((_color == 5)) {
            return _green;
        } else {
            return _blue;
        }
    }

    /**
     * On devices below SDK level 9, the android_id setting is used. Otherwise Build.SERIAL is
     * read. If the serial, lowercased, contains "unknown" or "123456789", the code falls back to
     * android_id. For example, "UNKNOWN" becomes "unknown" and triggers the fallback.
     */
    public static String getDeviceId(BA _ba) throws Exception {
        String _d = "";
        Reflection _reflect = new Reflection();
        Phone _phone = new Phone();
        if (((int) BA.ObjectToNumber(_reflect.GetStaticField("android.os.Build$VERSION", "SDK_INT")) < 9)) {
            _d = _phone.GetSettings("android_id");
        } else {
            _d = BA.ObjectToString(_reflect.GetStaticField("android.os.Build", "SERIAL"));
            String _lower = _d.toLowerCase();
            if ((_lower.contains("unknown") || _lower.contains("123456789"))) {
                _d = _phone.GetSettings("android_id");
            }
        }
        return _d;
    }

    /**
     * Takes the text from DeviceInfo, removes the "Total Ram:" label and every space, and returns
     * the whole-number part. For example, "Total Ram: 3712.6" becomes "3712.6" and then 3712.
     * Anything that is still not a number after stripping gives 0.
     */
    public static int getRamMb(BA _ba) throws Exception {
        DeviceInfo _ram = new DeviceInfo();
        String _ramvalue = "";
        _ramvalue = _ram.getRamValue((Context) (starter.getContextJava().getObject()));
        _ramvalue = _ramvalue.replace("Total Ram:", "");
        _ramvalue = _ramvalue.replace("", "");
        _ramvalue = _ramvalue.replace(" ", "");
        if ((Common.IsNumber(_ramvalue))) {
            return (int) (Double.parseDouble(_ramvalue));
        } else {
            return 0;
        }
    }

    /**
     * Returns the DeviceInfo text unchanged, with its label, for display. getRamMb parses the same
     * text into a number.
     */
    public static String getRamValue(BA _ba) throws Exception {
        DeviceInfo _ram = new DeviceInfo();
        return _ram.getRamValue((Context) (starter.getContextJava().getObject()));
    }

    // The app's name and version, for the route info and its share.
    public static String _getappinfo(BA _ba) throws Exception {
        return anywheresoftware.b4a.keywords.B4AApplication.getLabelName() + " " + anywheresoftware.b4a.keywords.B4AApplication.getVersionName();
    }

    /**
     * Reads Build.MANUFACTURER and Build.MODEL through JavaObject. A null or "unknown"
     * manufacturer is replaced with "Desconocido". The result is "manufacturer model".
     */
    public static String getDeviceModel(BA _ba) throws Exception {
        String _manufacturer = "";
        String _model = "";
        try {
            JavaObject _jo = new JavaObject();
            _jo.InitializeStatic("android.os.Build");
            _manufacturer = BA.ObjectToString(_jo.GetField("MANUFACTURER"));
            _model = BA.ObjectToString(_jo.GetField("MODEL"));
            _manufacturer = ((_manufacturer == null) || _manufacturer.equals("unknown")) ?
                    "Desconocido"
                    :
                    _manufacturer
            ;
            // Every single quote is removed from the joined text. For example, "O'Brand X1"
            // becomes "OBrand X1".
            return (_manufacturer + " " + _model).replace("'", "");
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            // On failure the exception message is returned in place of a model name. Callers
            // receive a string either way.
            return (Common.LastException(_ba).getMessage());
        }
    }

    /**
     * Draws one FontAwesome character, in colorAccent, into a 32x32 dip bitmap, centred both ways.
     * DrawText's y is the text baseline, so it is set to half the bitmap height plus half the
     * measured text height. For example, at 32 px with a 20 px glyph height, the baseline is 16 +
     * 10 = 26.
     */
    public static CanvasWrapper.BitmapWrapper createIconBitmap(BA _ba, final String _icon) throws Exception {
        final CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
        final CanvasWrapper _canvas = new CanvasWrapper();
        double _th = 0;
        double _x = 0;
        double _y = 0;
        _bmp.InitializeMutable(Common.DipToCurrent(32), Common.DipToCurrent(32));
        _canvas.Initialize2((android.graphics.Bitmap) (_bmp.getObject()));
        _th = _canvas.MeasureStringHeight((String) (_icon), (android.graphics.Typeface) (TypefaceWrapper.getFONTAWESOME()), (float) (20));
        _x = (double) (_bmp.getWidth() / 2.0);
        _y = (double) (_bmp.getHeight() / 2.0 + _th / 2.0);
        _canvas.DrawText(_ba, (String) (_icon), (float) (_x), (float) (_y), (android.graphics.Typeface) (TypefaceWrapper.getFONTAWESOME()), (float) (20), (int) (colorAccent), (Paint.Align) (BA.getEnumFromString(android.graphics.Paint.Align.class, "CENTER")));
        return _bmp;
    }

    /**
     * Same drawing as createIconBitmap, but the character is painted in the caller's _color
     * instead of colorAccent.
     */
    public static CanvasWrapper.BitmapWrapper createColoredIconBitmap(BA _ba, final String _icono,
            final int _color) throws Exception {
        final CanvasWrapper.BitmapWrapper _bmp = new CanvasWrapper.BitmapWrapper();
        final CanvasWrapper _canvas = new CanvasWrapper();
        double _th = 0;
        double _x = 0;
        double _y = 0;
        _bmp.InitializeMutable(Common.DipToCurrent(32), Common.DipToCurrent(32));
        _canvas.Initialize2((android.graphics.Bitmap) (_bmp.getObject()));
        _th = _canvas.MeasureStringHeight((String) (_icono), (android.graphics.Typeface) (TypefaceWrapper.getFONTAWESOME()), (float) (20));
        _x = (double) (_bmp.getWidth() / 2.0);
        _y = (double) (_bmp.getHeight() / 2.0 + _th / 2.0);
        _canvas.DrawText(_ba, (String) (_icono), (float) (_x), (float) (_y), (android.graphics.Typeface) (TypefaceWrapper.getFONTAWESOME()), (float) (20), (int) (_color), (Paint.Align) (BA.getEnumFromString(android.graphics.Paint.Align.class, "CENTER")));
        return _bmp;
    }

    /**
     * The string must start with a JSON array. Parse errors are not caught here and reach the
     * caller.
     */
    public static List parseJsonArray(BA _ba, final String _jsonstring) throws Exception {
        JSONParser _parser = new JSONParser();
        List _lista = new List();
        _parser.Initialize((String) (_jsonstring));
        return (List) (_parser.NextArray());
    }

    // Returns the last object of the JSON array, or a map with "error" on failure.
    public static Map parseJsonMap(BA _ba, final String _jsonstring) throws Exception {
        JSONParser _json = new JSONParser();
        List _list = new List();
        Map _mapa = new Map();
        try {
            _json.Initialize((String) (_jsonstring));
            _list = (List) (_json.NextArray());
            for (int _i = 0; _i <= _list.getSize() - 1; _i++) {
                // Each pass replaces _mapa with the current element, so only the last object
                // survives. With an empty array, the Map created at the start is returned without
                // ever being filled.
                _mapa = (Map) (_mapa.ConvertToWrapper(new Map(), (java.util.Map) (_list.Get((int) (_i)))));
            }
            return _mapa;
        } catch (Exception e) {
            (_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
            // Invalid JSON, or an element that is not an object, ends up here. Callers can test
            // for the key "error", whose value is 0.
            _mapa = Common.createMap(new Object[]{"error", 0});
            return _mapa;
        }
    }

    /**
     * Label version of styleButton. The typeface is set to FontAwesome only when _select is true;
     * an unselected label keeps its current typeface and uses colorText at size 17. There are only
     * pressed and enabled states, and pressed is added first so that it wins while held.
     */
    public static String styleLabel(BA _ba, final LabelWrapper _lbl,
            final String _letra, final boolean _select,
            final int _alpha, final int _redondeo,
            final boolean _conborde) throws Exception {
        int _px = 0;
        final ColorDrawable _cdon = new ColorDrawable();
        final ColorDrawable _cdoff = new ColorDrawable();
        final StateListDrawable _sld = new StateListDrawable();
        _px = (int) ((_conborde) ?
                Common.DipToCurrent(1)
                :
                0);
        _px =  ((_conborde)) ? ( _px)
                : ((!_conborde)) ? ( 0) : 0;
        if (_select) {
            _lbl.setTypeface(TypefaceWrapper.getFONTAWESOME());
            _lbl.setTextColor(colorAccent);
            _lbl.setTextSize((float) (22));
            _cdon.Initialize2(Colors.ARGB((int) (100), (int) (50), (int) (180), (int) (229)), (int) (_redondeo), (int) (_px), (int) (-657931));
            _cdoff.Initialize2(Colors.ARGB((int) (_alpha), (int) (0), (int) (0), (int) (0)), (int) (_redondeo), (int) (_px), (int) (-657931));
        } else {
            _lbl.setTextColor(colorText);
            _lbl.setTextSize((float) (17));
            _cdon.Initialize2(Colors.ARGB((int) (100), (int) (50), (int) (180), (int) (229)), (int) (_redondeo), (int) (_px), (int) (-657931));
            _cdoff.Initialize2(Colors.ARGB((int) (_alpha), (int) (0), (int) (0), (int) (0)), (int) (_redondeo), (int) (_px), (int) (-657931));
        }
        _sld.Initialize();
        _sld.AddState(android.R.attr.state_pressed, _cdon.getObject());
        _sld.AddState(android.R.attr.state_enabled, _cdoff.getObject());
        _lbl.setBackground((android.graphics.drawable.Drawable) (_sld.getObject()));
        _lbl.setText(BA.ObjectToCharSequence(_letra));
        return "";
    }

    /**
     * Writes each key, then its value, then a dashed separator to the log, and finishes with the
     * entry count. Any exception while reading is logged in red with its message instead of being
     * thrown.
     */
    public static String logMap(BA _ba, final Map _mapa) throws Exception {
        String _logstring = "";
        try {
            _logstring = "";
            final BA.IterableList group4 = _mapa.Keys();
            int groupLen4 = group4.getSize();
            for (int index4 = 0; index4 < groupLen4; index4++) {
                _logstring = BA.ObjectToString(group4.Get(index4));
                Common.LogImpl("", "" + ((_logstring)), 0);
                Common.LogImpl("", "" + (BA.ObjectToString(_mapa.Get((Object) (_logstring)))), 0);
                Common.LogImpl("", "" + ("--------------"), 0);
            }
            ;
            Common.LogImpl("", "" + ("Mapa Size: " + BA.NumberToString(_mapa.getSize())), 0);
            Common.LogImpl("", "" + (""), 0);
        } catch (Exception e) {
            (_ba.processBA == null ? _ba : _ba.processBA).setLastException(e);
            Common.LogImpl("", "" + ("Error al leer el mapa:"), Colors.Red);
            Common.LogImpl("", "" + (Common.LastException(_ba).getMessage()), 0);
        }
        return "";
    }

    /**
     * Initialize blanks every field and marks the record initialized. The placeholders "press" and
     * "fecha" then overwrite two of those fields, while id stays empty.
     */
    public static _mpfecha createFechaRecord(BA _ba) throws Exception {
        _mpfecha _user = new _mpfecha();
        _user.Initialize();
        _user.press = "press";
        _user.id = "";
        _user.fecha = "fecha";
        return _user;
    }

    // Builds the notification-blocked message for the device's API level.
    public static String _msj_actnoty(BA _ba)throws Exception{
        String _msj = "";
        _msj = "";
        // switchObjectToInt gives the position of the API level in the list, so level 21 is case 0
        // and level 33 is case 12. A level not in the list, such as 20 or 34, matches no case, and
        // the method returns an empty string.
        switch (BA.switchObjectToInt(starter._clsiconnoty._getapi_level(),new Object[]{(int)(21),(int)(22),(int)(23),(int)(24),(int)(25),(int)(26),(int)(27),(int)(28),(int)(29),(int)(30),(int)(31),(int)(32),(int)(33)})) {
            case 0: 
            case 1: 
            case 2: 
                // Levels 21 to 23 get a message about the device itself, naming its model from
                // getDeviceModel, instead of steps for unblocking notifications.
                _msj = "Su Equipo(" + Common.SmartStringFormatter("",(Object)(vari.getDeviceModel(_ba))) + "" + Common.SmartStringFormatter("",(Object)(vari._line)) + "\n" +
"Procure ir con un técnico y solicitar que le instale un sistema operativo ANDROID 7 o superior.\n" +
Common.SmartStringFormatter("",(Object)(vari._line)) + "\n" +
"Cambie de equipo por uno que tenga las características mínimas expuestas en nuestras condiciones del servicio.\n" +
Common.SmartStringFormatter("",(Object)(vari._line)) + "\n" +
"Podrá abrir la aplicación y explorar sus funciones, pero no podrá agregar abonos.";
                break;
            case 3: 
            case 4: 
                _msj = Common.SmartStringFormatter("",(Object)(B4AApplication.getLabelName())) + " No puede continuar, se detectó un bloqueo de notificaciones.\n" +
Common.SmartStringFormatter("",(Object)(vari._line)) + "\n" +
"A continuación desactivar la casilla de notificación que indica \"Bloquear Todo\".";
                break;
            case 5: 
            case 6: 
                _msj = Common.SmartStringFormatter("",(Object)(B4AApplication.getLabelName())) + " No puede continuar, se detectó un bloqueo de notificaciones.\n" +
Common.SmartStringFormatter("",(Object)(vari._line)) + "\n" +
"A continuación activar la casilla de Notificaciones.";
                break;
            case 7: 
            case 8: 
            case 9: 
            case 10: 
            case 11: 
                // Levels 28 to 32 share one text that also asks for the remaining notification
                // channels to be enabled.
                _msj = Common.SmartStringFormatter("",(Object)(B4AApplication.getLabelName())) + " No puede continuar, se detectó un bloqueo de notificaciones.\n" +
Common.SmartStringFormatter("",(Object)(vari._line)) + "\n" +
"A continuación activar la casilla de Ver Notificaciones.\n" +
"Asegúrese de activar el resto de casillas: Mensajería, Recobro, etc...";
                break;
            case 12: 
                _msj = Common.SmartStringFormatter("",(Object)(B4AApplication.getLabelName())) + " No puede continuar, se detectó un bloqueo de notificaciones.\n" +
Common.SmartStringFormatter("",(Object)(vari._line)) + "\n" +
"A continuación activar la casilla \"Todas las notificaciones de " + Common.SmartStringFormatter("",(Object)(B4AApplication.getLabelName())) + "\".\n" +
"Asegúrese de activar el resto de casillas: Mensajería, Recobro, etc...";
                break;
        }
;
        return _msj;
    }

    /**
     * When _isarray is true, every '[' and ']' in the string is removed, wherever it appears.
     * NextObject then reads the first JSON object left, so with several objects only the first is
     * returned. Parse errors reach the caller.
     */
    public static Map parseJsonObject(BA _ba, final String _jsonstring,
            final boolean _isarray) throws Exception {
        JSONParser _json = new JSONParser();
        Map _mapa = new Map();
        String _s = "";
        _s =  ((_isarray)) ? (_jsonstring.replace("[", "").replace("]","")) : (_jsonstring);
        _json.Initialize((String) (_s));
        return (Map) (_json.NextObject());
    }

    /**
     * Picks the unit index i = floor(log base 1024 of |bytes|) and formats bytes / 1024^i with
     * exactly one decimal, followed by _sizes[i]. For example, 1536 gives i = 1 and "1.5" followed
     * by _sizes[1]. Zero returns "0 Bytes" before the logarithm is taken.
     */
    public static String formatBytes(BA _ba, float _bytes) throws Exception {
        String[] _sizes = null;
        int _i = 0;
        try {
            _sizes = new String[]{
                    "" , "" , "" ,
                    "" , "" , "" ,
                    "" , "" , ""
            };
            if ((_bytes == 0)) {
                return "0 Bytes";
            }
            _bytes = (float) Common.Abs(_bytes);
            // Values below 1 give a negative i, and values of 1024^9 or more give an i past the
            // last slot of the nine-entry array. Either case throws, and the catch returns the
            // plain number followed by " Bytes".
            _i = (int) Common.Floor(Common.Logarithm(_bytes, 1024));
            return Common.NumberFormat((double) (_bytes / Common.Power(1024, _i)), (int) (1), (int) (1)) + _sizes[_i];
        } catch (Exception e) {
            (_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
            return BA.NumberToString(_bytes) + " Bytes";
        }
    }

    /**
     * Must run before any other member reads the statics. Until then they hold their declared
     * defaults, such as a null xui and empty texts.
     */
    public static String _process_globals()throws Exception{
        xui = new B4XViewWrapper.XUI();
        infoMessage = main.decodeBytes(new byte[]{},67080) + "\n" + main.decodeBytes(new byte[]{},803903);
        // The arithmetic is in int, giving 3,600,000. This fits easily below the int limit.
        oneHourMs = (int) 1000*60*60;
        appLabel = B4AApplication.getLabelName();
        iconArrowLeft = BA.ObjectToString(Common.Chr((int) (61536)));
        iconCog = BA.ObjectToString(Common.Chr((int) (61459)));
        iconCheck = BA.ObjectToString(Common.Chr((int) (61452)));
        iconSave = BA.ObjectToString(Common.Chr((int) (61639)));
        iconSearch = BA.ObjectToString(Common.Chr((int) (61442)));
        iconShoppingCart = BA.ObjectToString(Common.Chr((int) (61562)));
        iconAddressCard = BA.ObjectToString(Common.Chr((int) (62139)));
        iconInfoCircle = BA.ObjectToString(Common.Chr((int) (61530)));
        colorAccent = (int) 0xff32b4e5;
        colorLight = (int) 0xfff5f5f5;
        colorText = 0xff212121;
        defaultSize = 20;
        noticeText = main.decodeBytes(new byte[]{},762760);
        optionEnabled = false;
        statusText = main.decodeBytes(new byte[]{},795417);
        hintText = main.decodeBytes(new byte[]{},260609);
        _permiso_denegado = main.decodeBytes(new byte[]{},771151);
        _mainmenu_activo = false;
        _main_mensajes_activo = false;
        _line = main.decodeBytes(new byte[]{},191129);
        footerText = main.decodeBytes(new byte[]{},435841);
        return "";
    }

    // Upper-cases the text and paints the first match of the substring in red.
    public static CSBuilder highlightText(BA _ba, String _texto, final String _substring) throws Exception {
        try {
            CSBuilder _cscb = new CSBuilder();
            String _subst = _substring.toUpperCase();
            _texto = _texto.toUpperCase();
            int _index = _texto.toUpperCase().indexOf(_subst);
            if ((_index == -1)) {
                CSBuilder _plain = new CSBuilder();
                _plain.Initialize().Append(BA.ObjectToCharSequence(_texto));
                return _plain;
            }
            // Example: "Juan Perez" with "per" becomes "JUAN PEREZ" with a match at index 5. That
            // yields "JUAN " plain, "PER" in red, and "EZ" plain. Pop closes the colour span so
            // the tail is not red. An empty substring matches at 0 and colours nothing.
            _cscb.Initialize().Append(BA.ObjectToCharSequence(_texto.substring(0, _index))).Color(Colors.Red)
                    .Append(BA.ObjectToCharSequence(_texto.substring(_index, _index + _subst.length()))).Pop();
            _cscb.Append(BA.ObjectToCharSequence(_texto.substring(_index + _subst.length())));
            return _cscb;
        } catch (Exception e) {
            (_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
            CSBuilder _cscb = new CSBuilder();
            _cscb.Initialize().Append(BA.ObjectToCharSequence(_texto));
            return _cscb;
        }
    }

    /**
     * Starts the close animation immediately by running the first step of the resumable sub. The
     * returned wrapper lets a caller wait until the step has finished.
     */
    public static Common.ResumableSubWrapper _hideshade(BA _ba, final Object _ksub, final B4XViewWrapper _somb) throws Exception {
        ResumableSub_SombraClose _rsub = new ResumableSub_SombraClose(null, _ba, _ksub, _somb);
        _rsub.resume(_ba.processBA != null ? _ba.processBA : _ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), _rsub);
    }

    /**
     * Same pattern as _hideshade, using the show animation.
     */
    public static Common.ResumableSubWrapper _showshade(BA _ba, final Object _ksub, final B4XViewWrapper _somb) throws Exception {
        ResumableSub_SombraShow _rsub = new ResumableSub_SombraShow(null, _ba, _ksub, _somb);
        _rsub.resume(_ba.processBA != null ? _ba.processBA : _ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), _rsub);
    }

    /**
     * Lays out 50 dip rows: a 40 dip square image at left 0 and top 5, leaving 5 dip above and
     * below. The title label starts where the image ends, and the second label is hidden.
     * Single-line rows become 15 dip high, with small centred accent-coloured text.
     */
    public static String _setuptwolineslayout(BA _ba, final ListViewWrapper _clv) throws Exception {
        _clv.getTwoLinesAndBitmap().setItemHeight(Common.DipToCurrent(50));
        _clv.getTwoLinesAndBitmap().ImageView.setTop(Common.DipToCurrent(5));
        _clv.getTwoLinesAndBitmap().ImageView.setHeight(Common.DipToCurrent(40));
        // The width is copied from the height just set, which keeps the image square.
        _clv.getTwoLinesAndBitmap().ImageView.setWidth(_clv.getTwoLinesAndBitmap().ImageView.getHeight());
        _clv.getTwoLinesAndBitmap().ImageView.setGravity(Gravity.FILL);
        _clv.getTwoLinesAndBitmap().ImageView.setLeft((int) (0));
        _clv.getTwoLinesAndBitmap().Label.setLeft(_clv.getTwoLinesAndBitmap().ImageView.getLeft()
                + _clv.getTwoLinesAndBitmap().ImageView.getWidth());
        _clv.getTwoLinesAndBitmap().Label.setTop(Common.DipToCurrent(5));
        _clv.getTwoLinesAndBitmap().Label.setHeight(Common.DipToCurrent(40));
        _clv.getTwoLinesAndBitmap().Label.setWidth(_clv.getWidth() - Common.DipToCurrent(10));
        _clv.getTwoLinesAndBitmap().Label.setGravity(Gravity.FILL);
        _clv.getTwoLinesAndBitmap().Label.setTextSize((float) (15));
        _clv.getTwoLinesAndBitmap().Label.setTextColor(colorText);
        _clv.getTwoLinesAndBitmap().SecondLabel.setVisible(false);
        _clv.getSingleLineLayout().Label.setTextSize((float) (10));
        _clv.getSingleLineLayout().setItemHeight(Common.DipToCurrent(15));
        _clv.getSingleLineLayout().Label.setTextColor(colorAccent);
        _clv.getSingleLineLayout().Label.setGravity(Gravity.CENTER);
        return "";
    }

    /**
     * _height is used as given, in pixels, while the offsets inside it are converted from dip, so
     * callers should pass a DipToCurrent value. For example, with 80 dip rows the second label is
     * 80 - 30 = 50 dip tall, starting at 25 dip below the title.
     */
    public static String _setitemlayoutheight(BA _ba, final ListViewWrapper _clv, final int _height) throws Exception {
        _clv.getTwoLinesAndBitmap().setItemHeight(_height);
        _clv.getTwoLinesAndBitmap().Label.setHeight(Common.DipToCurrent(20));
        _clv.getTwoLinesAndBitmap().Label.setTop(Common.DipToCurrent(5));
        _clv.getTwoLinesAndBitmap().Label.setTextColor((int) (-14606047));
        _clv.getTwoLinesAndBitmap().Label.setTextSize((float) (15));
        // The label width is the list width minus the image width and a 15 dip margin. The second
        // label copies this width and its left edge, so the two lines stay aligned.
        _clv.getTwoLinesAndBitmap().Label.setWidth(_clv.getWidth()
                - _clv.getTwoLinesAndBitmap().ImageView.getWidth() - Common.DipToCurrent(15));
        _clv.getTwoLinesAndBitmap().SecondLabel.setHeight(_height - Common.DipToCurrent(30));
        _clv.getTwoLinesAndBitmap().SecondLabel.setTop(Common.DipToCurrent(25));
        _clv.getTwoLinesAndBitmap().SecondLabel.setWidth(_clv.getTwoLinesAndBitmap().Label.getWidth());
        _clv.getTwoLinesAndBitmap().SecondLabel.setLeft(_clv.getTwoLinesAndBitmap().Label.getLeft());
        _clv.getTwoLinesAndBitmap().SecondLabel.setTextSize((float) (13));
        _clv.getTwoLinesAndBitmap().SecondLabel.setTextColor(Colors.Gray);
        final ImageViewWrapper _image = _clv.getTwoLinesAndBitmap().ImageView;
        // Centres the image vertically: its top is half the row height minus half the image
        // height.
        _image.setTop((int) (_height / 2.0 - _clv.getTwoLinesAndBitmap().ImageView.getHeight() / 2.0));
        return "";
    }

    public static String _showtoast(BA _ba, final String _texto) throws Exception {
        // Passing true shows the toast for the long duration.
        Common.ToastMessageShow(BA.ObjectToCharSequence(_texto), true);
        return "";
    }

    /**
     * Returns the message-type codes: Alerta 1, Confirmacion 2, Informacion 3, Error 4. The catch
     * branch builds the same values.
     */
    public static _tpa _createmessagetypes(BA _ba) throws Exception {
        try {
            _tpa _pt = new _tpa();
            _pt.Initialize();
            _pt.Alerta = 1;
            _pt.Confirmacion = 2;
            _pt.Informacion = 3;
            _pt.Error = 4;
            return _pt;
        } catch (Exception e) {
            (_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
            _tpa _pt = new _tpa();
            _pt.Initialize();
            _pt.Alerta = 1;
            _pt.Confirmacion = 2;
            _pt.Informacion = 3;
            _pt.Error = 4;
            return _pt;
        }
    }

    public static String _getgps_api(BA _ba) throws Exception {
        return "";
    }

    public static String _sin_conexion(BA _ba) throws Exception {
        return "Sin conexión.";
    }

/**
 * Record type whose Initialize must be called before use. It blanks the three text fields and sets
 * IsInitialized.
 */
public static class _mpfecha{
public boolean IsInitialized;
public String press;
public String id;
public String fecha;

public void Initialize() {
        IsInitialized = true;
        press = "";
        id = "";
        fecha = "";
    }
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Holds the numeric codes filled by _createmessagetypes. Initialize alone leaves every code at 0.
 */
public static class _tpa{
public boolean IsInitialized;
public int Alerta;
public int Confirmacion;
public int Informacion;
public int Error;

public void Initialize() {
        IsInitialized = true;
        Alerta = 0;
        Confirmacion = 0;
        Informacion = 0;
        Error = 0;
    }
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * A single-step resumable sub. The first resume runs case 0, which sets the state to -1. Any later
 * resume only finishes with a null result.
 */
public static class ResumableSub_SombraClose extends BA.ResumableSub {

public ResumableSub_SombraClose(jalnevik.com.vari parent,BA ba, Object _ksub, B4XViewWrapper _somb) {
this.parent = parent;
this._ba = ba;
this._ksub = _ksub;
this._somb = _somb;
}
vari parent;
BA _ba;
Object _ksub;
B4XViewWrapper _somb;
String _myevent = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
_myevent = "vari_SombraClose";
_somb.SetVisibleAnimated(300, false);
// Over 300 ms, the view fades out while it slides up to a top of minus its own height, which
// places it just above its parent's top edge. Left, width and height stay the same.
_somb.SetLayoutAnimated(300, _somb.getLeft(), -_somb.getHeight(), _somb.getWidth(), _somb.getHeight());
// CallSubDelayed queues the "vari_SombraClose" sub on _ksub to run after the current message. It
// starts before the 300 ms animation ends, and nothing fails if _ksub lacks such a sub.
Common.CallSubDelayed(_ba.processBA == null ? _ba : _ba.processBA, _ksub, _myevent);
Common.ReturnFromResumableSub(this, true);
return;

            }
        }
    }
}
public static class ResumableSub_SombraShow extends BA.ResumableSub {

public ResumableSub_SombraShow(jalnevik.com.vari parent,BA ba, Object _ksub, B4XViewWrapper _somb) {
this.parent = parent;
this._ba = ba;
this._ksub = _ksub;
this._somb = _somb;
}
vari parent;
BA _ba;
Object _ksub;
B4XViewWrapper _somb;
String _myevent = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = -1;
_myevent = "vari_SombraShow";
// Child views are removed before the shade appears, so each show starts with an empty view.
_somb.RemoveAllViews();
_somb.SetVisibleAnimated(300, true);
// Slides the view back to a top of 0 while it fades in over 300 ms. This reverses the position set
// by the close animation.
_somb.SetLayoutAnimated(300, _somb.getLeft(), 0, _somb.getWidth(), _somb.getHeight());
// Queues "vari_SombraShow" on _ksub the same way the close step queues its event. The sub then
// ends, returning true.
Common.CallSubDelayed(_ba.processBA == null ? _ba : _ba.processBA, _ksub, _myevent);
Common.ReturnFromResumableSub(this, true);
return;

            }
        }
    }
}
}
