{"views":[
{"name":"bntopend2","type":"boton","props":{"Titulo":"Confirmar Apertura","Diseño":"Con icono"}},
{"name":"infopendia","type":"WebView"}
]}
