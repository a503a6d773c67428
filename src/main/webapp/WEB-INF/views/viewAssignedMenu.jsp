<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Assigned menus</title></head>
<body>
<h1>Assigned menus</h1>
<ul>
<c:forEach var="menu" items="${menus}">
	<li><c:out value="${menu.menuName}" />
		<ul>
		<c:forEach var="subMenu" items="${menu.subMenuList}">
			<li><c:out value="${subMenu.subMenuName}" /></li>
		</c:forEach>
		</ul>
	</li>
</c:forEach>
</ul>
</body>
</html>
