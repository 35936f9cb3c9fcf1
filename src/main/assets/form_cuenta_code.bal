{"views":[
{"name":"infocode","type":"WebView"},
{"name":"txcode","type":"textbox","props":{"Diseño":"Con icono"}},
{"name":"btnccorreo","type":"boton","props":{"Titulo":"Verificar","Diseño":"Con icono"}}
]}
