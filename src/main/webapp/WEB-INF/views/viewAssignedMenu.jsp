<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Assigned menus</title></head>
<body>
<h1>Assigned menus</h1>
<p>${menus}</p>
</body>
</html>
