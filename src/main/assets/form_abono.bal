{"views":[
{"name":"cbmtp","type":"combo","props":{"Diseño":"Simple"}},
{"name":"txcalc","type":"textbox","props":{"Diseño":"Simple"}},
{"name":"txcambio","type":"textbox","props":{"Diseño":"Con icono"}},
{"name":"btn1","type":"boton","props":{"Titulo":"Guardar","Diseño":"Con icono"}},
{"name":"pnl1","type":"Panel"},
{"name":"info1","type":"WebView","parent":"pnl1"}
]}
