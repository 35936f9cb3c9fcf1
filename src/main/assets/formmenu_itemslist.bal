{"views":[
{"name":"itemsline","type":"Panel"},
{"name":"btnitems","type":"boton","props":{"Titulo":"","Diseño":"Con icono"}},
{"name":"lbitems","type":"Label","text":"Ver"}
]}
