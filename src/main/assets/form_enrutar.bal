{"views":[
{"name":"label1","type":"Label","text":"Crédito"},
{"name":"cbmr1","type":"combo","props":{"Diseño":"Simple"}},
{"name":"btn1","type":"boton","props":{"Titulo":"Buscar","Diseño":"Con icono"}},
{"name":"info1","type":"Label"},
{"name":"label2","type":"Label","text":"Posición"},
{"name":"cbmenrut","type":"combo","props":{"Diseño":"Simple"}},
{"name":"btn2","type":"boton","props":{"Titulo":"Buscar","Diseño":"Con icono"}},
{"name":"info2","type":"Label"},
{"name":"btn3","type":"boton","props":{"Titulo":"Enrutar","Diseño":"Con icono"}},
{"name":"btn4","type":"boton","props":{"Titulo":"Reparar","Diseño":"Con icono"}},
{"name":"pnlresaltador","type":"Panel"},
{"name":"sombra","type":"Panel","color":"#FFF5F5F5","elevation":2}
]}
