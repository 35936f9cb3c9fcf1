{"views":[
{"name":"addcuenta","type":"Label"},
{"name":"btn1","type":"boton","props":{"Titulo":"Elegir correo de Google","Diseño":"Con icono"}},
{"name":"txnom","type":"textbox","props":{"Diseño":"Con icono"}},
{"name":"txcel","type":"textbox","props":{"Diseño":"Con icono"}},
{"name":"txuser","type":"textbox","props":{"Diseño":"Con icono"}},
{"name":"txpass1","type":"textbox","props":{"Diseño":"Con icono"}},
{"name":"txpass2","type":"textbox","props":{"Diseño":"Con icono"}},
{"name":"btn2","type":"boton","props":{"Titulo":"Registrarse","Diseño":"Con icono"}}
]}
