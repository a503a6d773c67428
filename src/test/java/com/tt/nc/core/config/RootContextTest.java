package com.tt.nc.core.config;

import static org.junit.Assert.assertEquals;

import com.tt.nc.core.dao.GenericDAOImpl;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/** The root context starts on MariaDB and a DAO built with new reaches its SessionFactory. */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:applicationContext.xml")
public class RootContextTest {

	@Test
	public void daoBuiltWithNewQueriesTheDatabase() throws Exception {
		Object one = new GenericDAOImpl<Object, Long>().fetchWithSQL("SELECT ?", Collections.singletonList(1)).get(0);
		assertEquals("1", String.valueOf(one));
	}
}
