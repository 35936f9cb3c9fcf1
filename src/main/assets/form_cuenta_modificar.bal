{"views":[
{"name":"lb1","type":"Label","text":"Modificar cuenta"},
{"name":"txpass1","type":"textbox","props":{"Diseño":"Con icono"}},
{"name":"txcorreo","type":"textbox","props":{"Diseño":"Con todo"}},
{"name":"txuser","type":"textbox","props":{"Diseño":"Con todo"}},
{"name":"txpass2","type":"textbox","props":{"Diseño":"Con todo"}},
{"name":"sombra2","type":"Panel","visible":false,"color":"#FFF5F5F5","elevation":2}
]}
