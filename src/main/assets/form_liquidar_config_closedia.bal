{"views":[
{"name":"bntclosed2","type":"boton","props":{"Titulo":"Cerrar día","Diseño":"Simple"}},
{"name":"infclosedia","type":"WebView"}
]}
