{"views":[
{"name":"label1","type":"Label","text":"Confirmar"},
{"name":"btn2","type":"boton","props":{"Titulo":"Guardar","Diseño":"Con icono"}},
{"name":"issuper","type":"CheckBox","text":"Supervisor"},
{"name":"txnombre_super","type":"textbox","visible":false,"props":{"Diseño":"Simple"}},
{"name":"tablavery","type":"WebView"},
{"name":"sombra_backup","type":"Panel","color":"#FFF5F5F5","elevation":2},
{"name":"pnl","type":"Panel","parent":"sombra_backup"},
{"name":"lb_ly1","type":"Label","parent":"pnl"},
{"name":"pg","type":"ProgressBar","parent":"pnl"},
{"name":"lb_ly2","type":"Label","parent":"pnl"},
{"name":"label2","type":"Label","parent":"sombra_backup","text":"Respaldo"}
]}
