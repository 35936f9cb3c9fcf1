{"views":[
{"name":"btitulo","type":"Label"},
{"name":"bcbmop","type":"combo","props":{"Diseño":"Con icono"}},
{"name":"btx","type":"textbox","props":{"Diseño":"Con boton"}},
{"name":"blist","type":"customlistview","props":{"ListOrientation":"Vertical","DividerHeight":1}},
{"name":"sombra2","type":"Panel"}
]}
