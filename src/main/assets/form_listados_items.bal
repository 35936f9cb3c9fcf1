{"views":[
{"name":"pnl","type":"Panel"},
{"name":"lbnom","type":"Label","parent":"pnl"},
{"name":"pnlnum","type":"Panel","parent":"pnl"},
{"name":"lb3","type":"Label","parent":"pnlnum"},
{"name":"pnlimg","type":"Panel","parent":"pnl"},
{"name":"img","type":"ImageView","parent":"pnlimg"},
{"name":"pnlinsig","type":"Panel","parent":"pnlimg"},
{"name":"icstate","type":"Label","parent":"pnlinsig"},
{"name":"lb1","type":"Label","parent":"pnl"},
{"name":"lb2","type":"Label","parent":"pnl"},
{"name":"line","type":"Panel","parent":"pnl"},
{"name":"btn3","type":"boton","parent":"pnl","visible":false,"props":{"Titulo":"","Diseño":"Solo icono"}},
{"name":"btn2","type":"boton","parent":"pnl","visible":false,"props":{"Titulo":"","Diseño":"Solo icono"}},
{"name":"btn1","type":"boton","parent":"pnl","props":{"Titulo":"Abonar","Diseño":"Con icono"}}
]}
