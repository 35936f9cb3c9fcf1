{"views":[
{"name":"infoaso","type":"WebView"},
{"name":"txem","type":"textbox","props":{"Diseño":"Simple"}},
{"name":"txcode","type":"textbox","props":{"Diseño":"Simple"}},
{"name":"btnaso","type":"boton","props":{"Titulo":"Vincular","Diseño":"Con icono"}}
]}
