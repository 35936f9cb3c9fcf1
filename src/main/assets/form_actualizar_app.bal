{"views":[
{"name":"pnl1","type":"Panel"},
{"name":"op1","type":"RadioButton","parent":"pnl1","text":"Servidor 1"},
{"name":"op2","type":"RadioButton","parent":"pnl1","text":"Servidor 2"},
{"name":"btn1","type":"boton","props":{"Titulo":"Reinstalar","Diseño":"Con icono"}},
{"name":"info_app","type":"WebView"},
{"name":"sombra","type":"Panel","color":"#FFF5F5F5","elevation":2}
]}
