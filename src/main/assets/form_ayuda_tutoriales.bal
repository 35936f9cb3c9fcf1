{"views":[
{"name":"pnl1","type":"Panel"},
{"name":"op1","type":"RadioButton","parent":"pnl1","text":"Tutoriales"},
{"name":"op2","type":"RadioButton","parent":"pnl1","text":"Consejos"},
{"name":"txbuscar","type":"textbox","props":{"Diseño":"Con icono"}},
{"name":"listvideos","type":"customlistview","props":{"ListOrientation":"Vertical","DividerHeight":1}},
{"name":"sombra","type":"Panel","visible":false,"color":"#FFF5F5F5","elevation":2}
]}
