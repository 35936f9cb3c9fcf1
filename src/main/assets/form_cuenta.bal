{"views":[
{"name":"cbmcuentas","type":"combo","props":{"Diseño":"Simple"}},
{"name":"info","type":"WebView"},
{"name":"btn1","type":"boton","props":{"Titulo":"Eliminar cuenta","Diseño":"Con icono"}},
{"name":"btn2","type":"boton","props":{"Titulo":"Cerrar Sesión","Diseño":"Con icono"}},
{"name":"btn3","type":"boton","props":{"Titulo":"Modificar","Diseño":"Con icono"}},
{"name":"sombra","type":"Panel","color":"#FFF5F5F5","elevation":2}
]}
