{"views":[
{"name":"sombra","type":"Panel","visible":false},
{"name":"listado","type":"customlistview","top":470,"props":{"ListOrientation":"Vertical","DividerHeight":1}},
{"name":"opdoc","type":"RadioButton","text":"Documento","left":20,"top":380,"width":140,"height":35},
{"name":"opnom","type":"RadioButton","text":"Nombre","left":170,"top":380,"width":140,"height":35},
{"name":"txbuscar","type":"textbox","left":5,"top":415,"height":50,"props":{"Diseño":"Con boton"}},
{"name":"lbicon","type":"Label","text":"Clientes"},
{"name":"btn1","type":"boton","props":{"Titulo":"Documento Duplicado","Diseño":"Con icono"}},
{"name":"btn2","type":"boton","props":{"Titulo":"Créditos Duplicados","Diseño":"Con icono"}},
{"name":"btn3","type":"boton","props":{"Titulo":"Graficar","Diseño":"Con icono"}},
{"name":"btn4","type":"boton","props":{"Titulo":"Listar Todos","Diseño":"Con icono"}}
]}
