{"views":[
{"name":"lbicon","type":"Label","text":"Configurar"},
{"name":"btnfecha","type":"boton","props":{"Titulo":"Fecha","Diseño":"Simple"}},
{"name":"btncaja","type":"boton","props":{"Titulo":"Caja","Diseño":"Simple"}},
{"name":"bntopend","type":"boton","props":{"Titulo":"Abrir día","Diseño":"Simple"}},
{"name":"bntclosed","type":"boton","props":{"Titulo":"Cerrar día","Diseño":"Simple"}},
{"name":"sombra2","type":"Panel","color":"#FFF5F5F5","elevation":2}
]}
