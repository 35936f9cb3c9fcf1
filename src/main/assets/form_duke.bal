{"views":[
{"name":"icoduke","type":"ImageView"},
{"name":"btn1","type":"boton","props":{"Titulo":"Liberar","Diseño":"Con icono"}},
{"name":"btn2","type":"boton","props":{"Titulo":"Sincronizar Clientes","Diseño":"Con icono"}},
{"name":"btn3","type":"boton","props":{"Titulo":"Acelerar Entrega","Diseño":"Con icono"}},
{"name":"btn4","type":"boton","props":{"Titulo":"Permisos","Diseño":"Con icono"}},
{"name":"sombra","type":"Panel","color":"#FFF5F5F5","elevation":2},
{"name":"pnlpg","type":"Panel","color":"#FFF5F5F5","elevation":2},
{"name":"pnlpg2","type":"Panel","parent":"pnlpg"},
{"name":"lbpg1","type":"Label","parent":"pnlpg2"},
{"name":"pg","type":"ProgressBar","parent":"pnlpg2"},
{"name":"lbpg2","type":"Label","parent":"pnlpg2"}
]}
