{"views":[
{"name":"lbnom","type":"Label"},
{"name":"foto2","type":"ImageView","visible":false},
{"name":"pg2","type":"ProgressBar","visible":false}
]}
