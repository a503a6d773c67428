package com.tt.ts.mybooking.controller.hotel;

import static org.junit.Assert.*;

import com.tt.JobTestBase;
import com.tt.nc.login.services.AgencyDetailService;
import com.tt.satguruportal.common.service.RedisService;
import com.tt.satguruportal.hotel.service.HotelBookService;
import com.tt.satguruportal.hotel.service.HotelService;
import com.tt.satguruportal.hotel.util.HotelHelperUtil;
import com.tt.ts.hotel.service.HotelRedisThreadService;
import com.tt.ts.rest.agent.service.AgentService;
import com.tt.ts.rest.ruleengine.service.RuleSimulationService;
import com.tt.ws.rest.hotel.services.HotelServices;

import java.util.HashMap;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.jdbc.core.JdbcTemplate;

/** J66: a scheduled warm-up run records itself as running and closes its record when its searches are done. */
public class HotelRedisWarmUpJobTest extends JobTestBase {

	@Autowired
	private AgencyDetailService agencyDetailService;
	@Autowired
	private HotelBookService hotelBookService;
	@Autowired
	private HotelHelperUtil hotelutil;
	@Autowired
	private RedisService redisService;
	@Autowired
	private RuleSimulationService ruleSimulationService;
	@Autowired
	private AgentService agentService;
	@Autowired
	private HotelService hotelService;
	@Autowired
	private HotelServices hotelServices;
	@Autowired
	private HotelRedisThreadService threadService;
	@Autowired
	private MessageSource messageSource;
	@Autowired
	private DataSource dataSource;

	@Test
	public void scheduledRunClosesItsRecord() throws Exception {
		JdbcTemplate jdbc = new JdbcTemplate(dataSource);
		threadService.updateAllHotelThreads();
		int before = jdbc.queryForObject("SELECT COALESCE(MAX(ID), 0) FROM REDIS_CACHE_SCHEDULER", Integer.class);
		HashMap<String, String> settings = threadService.getKeyValues(messageSource, "127.0.0.1");
		settings.put("REDIS_INITIAL_DELAY_TIME", "0");
		new ScheduledHotelSearchExecution().beepForAnHour(agencyDetailService, hotelBookService, hotelutil, redisService,
				ruleSimulationService, agentService, hotelService, hotelServices, threadService, messageSource, settings);
		Integer status = null;
		for (int i = 0; i < 40 && (status == null || status != 1); i++) {
			Thread.sleep(250);
			status = jdbc.query("SELECT STATUS FROM REDIS_CACHE_SCHEDULER WHERE ID > ? AND PRODUCT = 'Hotel' ORDER BY ID LIMIT 1",
					rs -> rs.next() ? rs.getInt(1) : null, before);
		}
		assertEquals(Integer.valueOf(1), status);
		assertFalse(threadService.getThreadRunningStatus());
	}
}
