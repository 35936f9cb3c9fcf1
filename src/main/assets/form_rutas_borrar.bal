{"views":[
{"name":"btnborrar","type":"boton","props":{"Titulo":"Eliminar","Diseño":"Con icono"}},
{"name":"opborrar","type":"CheckBox"},
{"name":"infoborrar","type":"WebView"}
]}
