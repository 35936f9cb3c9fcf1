{"views":[
{"name":"panel1","type":"Panel"},
{"name":"info","type":"Label","parent":"panel1"},
{"name":"btn1","type":"boton","props":{"Titulo":"Conceder permisos","Diseño":"Con icono"}},
{"name":"btn2","type":"boton","props":{"Titulo":"Salir","Diseño":"Con icono"}}
]}
