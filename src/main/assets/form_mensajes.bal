{"views":[
{"name":"tablamsj","type":"WebView"},
{"name":"sombra","type":"Panel","visible":false}
]}
