{"views":[
{"name":"panel1","type":"Panel"},
{"name":"lb1","type":"Label","parent":"panel1","text":"Ingresar con:"},
{"name":"op1","type":"RadioButton","parent":"panel1","text":"Correo"},
{"name":"op2","type":"RadioButton","parent":"panel1","text":"Código"},
{"name":"op3","type":"RadioButton","parent":"panel1","text":"Usuario"},
{"name":"txcuenta","type":"textbox","props":{"Diseño":"Con boton"}},
{"name":"txcuenta2","type":"textbox","props":{"Diseño":"Simple"}},
{"name":"txpass","type":"textbox","props":{"Diseño":"Con boton"}},
{"name":"btn1","type":"boton","props":{"Titulo":"Ingresar","Diseño":"Con icono"}},
{"name":"btn2","type":"boton","props":{"Titulo":"Recuperar Clave","Diseño":"Con icono"}},
{"name":"sombra","type":"Panel","color":"#FFF5F5F5","elevation":2}
]}
