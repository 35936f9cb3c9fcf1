{"views":[
{"name":"infohistory","type":"WebView"},
{"name":"cbmcuentas","type":"combo","props":{"Diseño":"Con boton"}}
]}
