{"views":[
{"name":"header","type":"Panel"},
{"name":"btnconfig","type":"boton","parent":"header","visible":false,"props":{"Titulo":"","Diseño":"Solo icono"}},
{"name":"btnnoty","type":"boton","parent":"header","event":"btnitems","props":{"Titulo":"","Diseño":"Solo icono"}},
{"name":"btncuentas","type":"boton","parent":"header","event":"btnitems","props":{"Titulo":"","Diseño":"Solo icono"}},
{"name":"lbcorreo","type":"Label","parent":"header"},
{"name":"cbmrutas","type":"combo","props":{"Diseño":"Con icono"}},
{"name":"listmenu","type":"customlistview","props":{"DividerHeight":1}},
{"name":"lbversion","type":"Label"},
{"name":"sombra3","type":"Panel","visible":false},
{"name":"sombra4","type":"Panel","visible":false}
]}
