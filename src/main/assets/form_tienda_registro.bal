{"views":[
{"name":"inforeg","type":"WebView"},
{"name":"cbmpais","type":"combo","props":{"Diseño":"Con icono"}},
{"name":"cbmtpdoc","type":"combo","props":{"Diseño":"Simple"}},
{"name":"txdni","type":"textbox","props":{"Diseño":"Simple"}},
{"name":"txnom","type":"textbox","props":{"Diseño":"Simple"}},
{"name":"txape","type":"textbox","props":{"Diseño":"Simple"}},
{"name":"txciudad","type":"textbox","props":{"Diseño":"Simple"}},
{"name":"txcel","type":"textbox","props":{"Diseño":"Simple"}},
{"name":"bntreg","type":"boton","props":{"Titulo":"Actualizar","Diseño":"Con icono"}}
]}
