{"views":[
{"name":"txbuscar","type":"textbox","props":{"Diseño":"Con boton"}},
{"name":"listado","type":"customlistview","props":{"DividerHeight":1}},
{"name":"footerlistado","type":"Label"},
{"name":"sombra","type":"Panel","visible":false,"elevation":2}
]}
