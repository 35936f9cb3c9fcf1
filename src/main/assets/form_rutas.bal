{"views":[
{"name":"pnl1","type":"Panel"},
{"name":"btn1","type":"boton","parent":"pnl1","props":{"Titulo":"Guardar","Diseño":"Con icono"}},
{"name":"txnomruta","type":"textbox","parent":"pnl1","props":{"Diseño":"Simple"}},
{"name":"line","type":"Panel"},
{"name":"label1","type":"Label","text":"Rutas"},
{"name":"cbmrutas","type":"combo","props":{"Diseño":"Con todo"}},
{"name":"pnl2","type":"Panel"},
{"name":"btn2","type":"boton","parent":"pnl2","props":{"Titulo":"Actualizar","Diseño":"Con icono"}},
{"name":"txnomruta2","type":"textbox","parent":"pnl2","props":{"Diseño":"Simple"}},
{"name":"btn3","type":"boton","parent":"pnl2","props":{"Titulo":"","Diseño":"Solo icono"}},
{"name":"sombra","type":"Panel","color":"#FFF5F5F5","elevation":2}
]}
