package com.tt.nc.core.config;

import static org.junit.Assert.assertEquals;

import com.tt.JobTestBase;
import com.tt.nc.core.dao.GenericDAOImpl;

import java.util.Collections;

import org.junit.Test;

/** The root context starts on MariaDB and a DAO built with new reaches its SessionFactory. */
public class RootContextTest extends JobTestBase {

	@Test
	public void daoBuiltWithNewQueriesTheDatabase() throws Exception {
		Object one = new GenericDAOImpl<Object, Long>().fetchWithSQL("SELECT ?", Collections.singletonList(1)).get(0);
		assertEquals("1", String.valueOf(one));
	}
}
