{"views":[
{"name":"pnl1","type":"Panel"},
{"name":"ftclt","type":"ImageView","parent":"pnl1"},
{"name":"line","type":"Panel","parent":"pnl1"},
{"name":"bitems1","type":"boton","parent":"pnl1","props":{"Titulo":"","Diseño":"Solo icono"}},
{"name":"bitems2","type":"boton","parent":"pnl1","props":{"Titulo":"Editar","Diseño":"Solo icono"}},
{"name":"bitems3","type":"boton","parent":"pnl1","props":{"Titulo":"Abonar","Diseño":"Solo icono"}},
{"name":"bitems4","type":"boton","parent":"pnl1","props":{"Titulo":"Ver","Diseño":"Solo icono"}},
{"name":"binfo1","type":"Label","parent":"pnl1"},
{"name":"binfo2","type":"Label","parent":"pnl1"}
]}
