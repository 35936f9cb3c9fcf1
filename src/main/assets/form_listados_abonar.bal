{"views":[
{"name":"ablb1","type":"Label"},
{"name":"ablb2","type":"Label"},
{"name":"ablb3","type":"Label","text":"Saldo"},
{"name":"abtx","type":"textbox","props":{"Diseño":"Con boton"}}
]}
