{"views":[
{"name":"btn1","type":"boton","props":{"Titulo":"Acoplar","Diseño":"Con icono"}},
{"name":"info","type":"WebView"},
{"name":"pnl1","type":"Panel","visible":false,"color":"#FFF5F5F5","elevation":2},
{"name":"lb1","type":"Label","parent":"pnl1"},
{"name":"pg","type":"ProgressBar","parent":"pnl1"},
{"name":"lb2","type":"Label","parent":"pnl1"}
]}
