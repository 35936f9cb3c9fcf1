{"views":[
{"name":"btn1","type":"boton","props":{"Titulo":"Eliminar","Diseño":"Con icono"}},
{"name":"btn2","type":"boton","props":{"Titulo":"Abrir en el navegador","Diseño":"Con icono"}},
{"name":"btn3","type":"boton","props":{"Titulo":"Estado","Diseño":"Con icono"}},
{"name":"infofactura","type":"WebView"}
]}
