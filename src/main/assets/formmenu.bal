{"views":[
{"name":"pnlconten","type":"Panel"},
{"name":"pnlcontentar","type":"Panel","parent":"pnlconten"},
{"name":"itemcontrol","type":"Panel","parent":"pnlconten"},
{"name":"btnabn","type":"boton","parent":"itemcontrol","props":{"Titulo":"Abonar","Diseño":"Con icono"}},
{"name":"btnvery1","type":"boton","parent":"itemcontrol","visible":false,"props":{"Titulo":"","Diseño":"Solo icono"}},
{"name":"btnvery2","type":"boton","parent":"itemcontrol","visible":false,"props":{"Titulo":"","Diseño":"Solo icono"}},
{"name":"teclado","type":"textbox","parent":"itemcontrol","props":{"Diseño":"Simple"}},
{"name":"btnant","type":"boton","parent":"itemcontrol","props":{"Titulo":"","Diseño":"Solo icono"}},
{"name":"btnret","type":"boton","parent":"itemcontrol","visible":false,"props":{"Titulo":"","Diseño":"Solo icono"}},
{"name":"btnsig","type":"boton","parent":"itemcontrol","props":{"Titulo":"","Diseño":"Solo icono"}},
{"name":"pnlvacio","type":"Panel","visible":false,"color":"#FFF5F5F5"},
{"name":"infovacio","type":"Label","parent":"pnlvacio"},
{"name":"sombramenus","type":"Panel","visible":false},
{"name":"contsmenu","type":"Panel","parent":"sombramenus"},
{"name":"lbopcion","type":"Label","parent":"contsmenu"},
{"name":"listsmenu","type":"Panel","parent":"contsmenu"},
{"name":"sombra1","type":"Panel","visible":false}
]}
