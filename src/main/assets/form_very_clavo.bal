{"views":[
{"name":"tx_dni","type":"textbox","props":{"Diseño":"Con boton"}},
{"name":"pn2","type":"Panel"},
{"name":"webinfo","type":"WebView","parent":"pn2"},
{"name":"pn3","type":"Panel","visible":false},
{"name":"tx0","type":"textbox","parent":"pn3","props":{"Diseño":"Con boton"}},
{"name":"tx1","type":"textbox","parent":"pn3","props":{"Diseño":"Con boton"}},
{"name":"tx2","type":"textbox","parent":"pn3","props":{"Diseño":"Con boton"}},
{"name":"tx3","type":"textbox","parent":"pn3","props":{"Diseño":"Con boton"}},
{"name":"tx4","type":"textbox","parent":"pn3","props":{"Diseño":"Con boton"}},
{"name":"bt1","type":"boton","parent":"pn3","props":{"Titulo":"Subir Foto","Diseño":"Con icono"}},
{"name":"bt2","type":"boton","parent":"pn3","props":{"Titulo":"Retirarlo","Diseño":"Con icono"}},
{"name":"foto","type":"ImageView","parent":"pn3"},
{"name":"pg","type":"ProgressBar","parent":"pn3"},
{"name":"sombra","type":"Panel","color":"#FFF5F5F5","elevation":2}
]}
