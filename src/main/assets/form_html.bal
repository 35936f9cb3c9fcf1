{"views":[
{"name":"panel0","type":"Panel"},
{"name":"htmltitle","type":"Label","parent":"panel0"},
{"name":"btnht","type":"boton","props":{"Titulo":"","Diseño":"Con icono"}},
{"name":"web1","type":"WebView"}
]}
