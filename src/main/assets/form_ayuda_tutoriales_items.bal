{"views":[
{"name":"panel1","type":"Panel"},
{"name":"btnshare","type":"boton","parent":"panel1","props":{"Titulo":"Compartir","Diseño":"Con icono"}},
{"name":"btnplay","type":"boton","parent":"panel1","props":{"Titulo":"Reproducir","Diseño":"Con icono"}},
{"name":"lbtitle","type":"Label","parent":"panel1"},
{"name":"lbinfo","type":"Label","parent":"panel1"}
]}
