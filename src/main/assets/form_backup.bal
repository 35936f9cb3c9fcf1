{"views":[
{"name":"logo","type":"Label","text":"Respaldo"},
{"name":"descrip","type":"WebView"},
{"name":"panel1","type":"Panel"},
{"name":"info1","type":"Label","parent":"panel1","text":"Subir copia"},
{"name":"nota1","type":"WebView","parent":"panel1"},
{"name":"btn1","type":"boton","parent":"panel1","props":{"Titulo":"","Diseño":"Simple"}},
{"name":"panel2","type":"Panel"},
{"name":"info2","type":"Label","parent":"panel2","text":"Bajar copia"},
{"name":"nota2","type":"WebView","parent":"panel2"},
{"name":"btn2","type":"boton","parent":"panel2","props":{"Titulo":"","Diseño":"Simple"}},
{"name":"pnllogo1","type":"Panel"},
{"name":"ico1","type":"Label","parent":"pnllogo1","text":"Subir"},
{"name":"pnllogo2","type":"Panel"},
{"name":"ico2","type":"Label","parent":"pnllogo2","text":"Bajar"},
{"name":"sombra","type":"Panel","color":"#FFF5F5F5","elevation":2}
]}
