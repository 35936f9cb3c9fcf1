{"views":[
{"name":"pnl_items1","type":"Panel"},
{"name":"lb_items1","type":"Label","parent":"pnl_items1"},
{"name":"line","type":"Panel","parent":"pnl_items1"},
{"name":"lb_items2","type":"Label","parent":"pnl_items1"},
{"name":"bt_items","type":"boton","parent":"pnl_items1","props":{"Titulo":"Ver","Diseño":"Simple"}}
]}
