{"views":[
{"name":"panel1","type":"Panel"},
{"name":"cbmrutas","type":"combo","parent":"panel1","props":{"Diseño":"Simple"}},
{"name":"label1","type":"Label","parent":"panel1","text":"Movimiento"},
{"name":"op1","type":"RadioButton","parent":"panel1","text":"Depositar"},
{"name":"op2","type":"RadioButton","parent":"panel1","text":"Retirar"},
{"name":"txdescrip","type":"textbox","props":{"Diseño":"Simple"}},
{"name":"txvalor","type":"textbox","props":{"Diseño":"Simple"}},
{"name":"label2","type":"Label","text":"Caja"},
{"name":"tabla","type":"WebView"},
{"name":"bnt1","type":"boton","props":{"Titulo":"Guardar","Diseño":"Con icono"}},
{"name":"lbcaja","type":"Label"}
]}
