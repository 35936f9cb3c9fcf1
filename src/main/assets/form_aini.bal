{"views":[
{"name":"btn1","type":"boton","props":{"Titulo":"Condiciones del servicio","Diseño":"Con icono"}},
{"name":"btn2","type":"boton","props":{"Titulo":"Registrarse","Diseño":"Con icono"}},
{"name":"label1","type":"Label","text":"o"},
{"name":"line1","type":"Panel"},
{"name":"line2","type":"Panel"},
{"name":"btn3","type":"boton","props":{"Titulo":"Ingresar","Diseño":"Con icono"}},
{"name":"sombra","type":"Panel","color":"#FFF5F5F5","elevation":2}
]}
