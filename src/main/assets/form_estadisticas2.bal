{"views":[
{"name":"lbicon","type":"Label"},
{"name":"lbtt","type":"Label"},
{"name":"btn1","type":"boton","props":{"Titulo":"Imprimir","Diseño":"Con icono"}},
{"name":"btn2","type":"boton","props":{"Titulo":"Excel","Diseño":"Con icono"}},
{"name":"lbcant","type":"Label"},
{"name":"lbtotal","type":"Label"},
{"name":"infoweb","type":"WebView"}
]}
