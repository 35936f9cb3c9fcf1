{"views":[
{"name":"sombra","type":"Panel","visible":false},
{"name":"listado","type":"customlistview","props":{"ListOrientation":"Vertical","DividerHeight":1}},
{"name":"opdoc","type":"RadioButton","text":"Documento"},
{"name":"opnom","type":"RadioButton","text":"Nombre"},
{"name":"txbuscar","type":"textbox","props":{"Diseño":"Con boton"}},
{"name":"lbicon","type":"Label","text":"Clientes"},
{"name":"btn1","type":"boton","props":{"Titulo":"Documento Duplicado","Diseño":"Con icono"}},
{"name":"btn2","type":"boton","props":{"Titulo":"Créditos Duplicados","Diseño":"Con icono"}},
{"name":"btn3","type":"boton","props":{"Titulo":"Graficar","Diseño":"Con icono"}},
{"name":"btn4","type":"boton","props":{"Titulo":"Listar Todos","Diseño":"Con icono"}}
]}
