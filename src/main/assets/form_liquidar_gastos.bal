{"views":[
{"name":"lbicon","type":"Label","text":"Gastos"},
{"name":"listusado","type":"customlistview","props":{"ListOrientation":"Vertical","DividerHeight":1}},
{"name":"txdescrip","type":"textbox","props":{"Diseño":"Simple"}},
{"name":"txvalor","type":"textbox","props":{"Diseño":"Con boton"}},
{"name":"lbtotal","type":"Label","text":"Total"},
{"name":"tablag","type":"WebView"}
]}
