/*
 * Checks DbConnectionManage against two in-memory H2 databases in Oracle mode, chosen by the
 * boolean argument: false uses db.url and true uses db.url.is4A. The same table is created in each
 * and filled through positional parameters. Query rows come back as maps keyed by upper-cased
 * column labels.
 */
package com.belletia.base.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DbConnectionManageTest {
	@Test
	void updatesAndQueriesEachDatabaseWithParameters() {
		// DB_CLOSE_DELAY=-1 keeps each in-memory database alive after its connection closes, so a
		// table created by one call is still there for the next.
		System.setProperty("db.url", "jdbc:h2:mem:sdn;MODE=Oracle;DB_CLOSE_DELAY=-1");
		System.setProperty("db.url.is4A", "jdbc:h2:mem:sdn4a;MODE=Oracle;DB_CLOSE_DELAY=-1");
		DbConnectionManage.updateData("create table circuit (id varchar2(20), remark varchar2(40))", false);
		DbConnectionManage.updateData("insert into circuit values (?, ?)", false, "28770000", "专线");
		DbConnectionManage.updateData("insert into circuit values (?, ?)", false, "535327", null);
		// Creating a second circuit table succeeds only because true selects the other database.
		DbConnectionManage.updateData("create table circuit (id varchar2(20))", true);
		DbConnectionManage.updateData("insert into circuit values (?)", true, "4A");

		Map expected = new HashMap();
		expected.put("CIRCUITID", "535327");
		// The null remark inserted above comes back as an empty string, and the quoted alias
		// circuitId is still keyed as CIRCUITID.
		expected.put("REMARK", "");
		List rows = DbConnectionManage.queryData("select id \"circuitId\", remark from circuit where id = ?", false, "535327");
		assertEquals(1, rows.size());
		assertEquals(expected, rows.get(0));
		// The count is two because the 4A row went to the other database.
		assertEquals(2, DbConnectionManage.queryData("select * from circuit", false).size());

		List rows4A = DbConnectionManage.queryData("select id from circuit", true);
		assertEquals(1, rows4A.size());
		assertEquals("4A", ((Map) rows4A.get(0)).get("ID"));

		// a failure reaches the caller, apart from a query with no rows or an update done
		assertTrue(DbConnectionManage.queryData("select * from circuit where id = ?", false, "none").isEmpty());
		// Errors surface as RuntimeException, not as a checked exception.
		assertThrows(RuntimeException.class, () -> DbConnectionManage.queryData("select * from no_such_table", false));
		assertThrows(RuntimeException.class, () -> DbConnectionManage.updateData("insert into no_such_table values (?)", false, "1"));
	}
}
