/*
 * Extends the MySQL 5 Hibernate dialect so HQL queries can call FIND_IN_SET with both arguments
 * passed straight through.
 */
package com.travel.utils.common;

import org.hibernate.dialect.MySQL5Dialect;
import org.hibernate.dialect.function.SQLFunctionTemplate;
import org.hibernate.type.StringType;

public class MySqlFindInSetFunction extends MySQL5Dialect {

	public MySqlFindInSetFunction() {

		registerFunction("FIND_IN_SET",
				new SQLFunctionTemplate(StringType.INSTANCE, "FIND_IN_SET(?1,?2)"));

	}

}
