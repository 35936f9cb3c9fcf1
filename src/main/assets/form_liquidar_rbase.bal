{"views":[
{"name":"inforbase","type":"WebView"},
{"name":"btn1rbase","type":"boton","props":{"Titulo":"Cancelar","Diseño":"Simple"}},
{"name":"btn2rbase","type":"boton","props":{"Titulo":"Aplicar","Diseño":"Simple"}}
]}
