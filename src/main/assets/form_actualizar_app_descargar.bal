{"views":[
{"name":"pnl","type":"Panel"},
{"name":"lb_ly1","type":"Label","parent":"pnl"},
{"name":"pg","type":"ProgressBar","parent":"pnl"},
{"name":"lb_ly2","type":"Label","parent":"pnl"},
{"name":"label1","type":"Label","text":"Descarga"}
]}
