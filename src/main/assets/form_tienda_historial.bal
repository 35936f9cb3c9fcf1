{"views":[
{"name":"cbmserv","type":"combo","props":{"Diseño":"Con icono"}},
{"name":"cbmserv2","type":"combo","props":{"Diseño":"Con icono"}},
{"name":"tablainfo","type":"WebView"},
{"name":"sombra","type":"Panel"}
]}
