{"views":[
{"name":"txserver","type":"textbox","props":{"Diseño":"Con icono"}},
{"name":"btngs","type":"boton","props":{"Titulo":"Guardar","Diseño":"Simple"}},
{"name":"btnrgs","type":"boton","props":{"Titulo":"Regresar","Diseño":"Simple"}},
{"name":"infoweb","type":"WebView"}
]}
