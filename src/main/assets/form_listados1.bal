{"views":[
{"name":"iconlist","type":"Label"},
{"name":"label1","type":"Label","text":"Listados"},
{"name":"btnl1","type":"boton","props":{"Titulo":"Ruta completa","Diseño":"Simple"}},
{"name":"btnl2","type":"boton","props":{"Titulo":"Recobros","Diseño":"Simple"}},
{"name":"btnl3","type":"boton","props":{"Titulo":"Cobros de hoy","Diseño":"Simple"}},
{"name":"btnl4","type":"boton","props":{"Titulo":"Cancelar","Diseño":"Simple"}}
]}
