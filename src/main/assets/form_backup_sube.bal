{"views":[
{"name":"sbbtn1","type":"boton","props":{"Titulo":"Reintentar","Diseño":"Con icono"}},
{"name":"pnl1","type":"Panel"},
{"name":"sbicon","type":"Label","parent":"pnl1","text":"Subida"},
{"name":"sbinfo1","type":"WebView","parent":"pnl1"},
{"name":"pnl2","type":"Panel"},
{"name":"sblbp1","type":"Label","parent":"pnl2"},
{"name":"sbpg1","type":"ProgressBar","parent":"pnl2"},
{"name":"sblbp2","type":"Label","parent":"pnl2"}
]}
