/*
 * At start-up, reads a configuration message that switches a scheduled hotel search job on; when
 * it is exactly "TRUE", loads key values for this host's IP address, updates all hotel thread
 * records, and hands every injected service to ScheduledHotelSearchExecution.beepForAnHour.
 * Separately, and whatever the flag, logs the host's addresses as InetAddress reports them and as
 * a connected UDP socket reports them. A failure in the first part is logged and does not stop the
 * second.
 */
package com.tt.ts.mybooking.controller.hotel;

import com.tt.nc.common.util.TTLog;
import com.tt.nc.login.services.AgencyDetailService;
import com.tt.satguruportal.common.service.RedisService;
import com.tt.satguruportal.hotel.service.HotelBookService;
import com.tt.satguruportal.hotel.service.HotelService;
import com.tt.satguruportal.hotel.util.HotelHelperUtil;
import com.tt.ts.hotel.service.HotelRedisThreadService;
import com.tt.ts.rest.agent.service.AgentService;
import com.tt.ts.rest.ruleengine.service.RuleSimulationService;
import com.tt.ws.rest.hotel.services.HotelServices;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;

public class PostConstructHotelRedisBean {

	@Autowired
	private AgencyDetailService agencyDetailService;
	@Autowired
	HotelBookService service;
	@Autowired
	HotelHelperUtil hotelutil;
	@Autowired
	RedisService redisService;
	@Autowired
	RuleSimulationService ruleSimulationService;
	@Autowired
	private AgentService agentServices;
	@Autowired
	HotelService hotelService;
	@Autowired
	private HotelServices hotelRestServices;
	@Autowired
	private HotelRedisThreadService hotelRedisThreadService;
	@Autowired
	MessageSource messageSource;

	private static final String REDIS_CACHE_THREAD = "redisCacheThread";

	public void init() {
		try {

			/**
			 * For configuration
			 */
			String runThread = this.messageSource.getMessage(REDIS_CACHE_THREAD, null, null, null);
			// The comparison is case-sensitive and handles a null message, so any other value,
			// including "true", skips the job.
			if ("TRUE".equals(runThread)) {

				TTLog.info(34, "********* inside INIT method for redis cache thtread *************");
				// The key values are fetched before the status update and scheduler start, and
				// passed on unchanged to beepForAnHour.
				HashMap<String, String> keyValueMap = this.hotelRedisThreadService.getKeyValues(this.messageSource,
						com.tt.nc.travisca.util.HotelHelperUtil.getIpAddress());
				// Update The status Running
				this.hotelRedisThreadService.updateAllHotelThreads();
				ScheduledHotelSearchExecution hotelSearchExecution = new ScheduledHotelSearchExecution();
				hotelSearchExecution.beepForAnHour(this.agencyDetailService, this.service, this.hotelutil,
						this.redisService, this.ruleSimulationService, this.agentServices, this.hotelService,
						this.hotelRestServices, this.hotelRedisThreadService, this.messageSource, keyValueMap);
			}

		} catch (Exception e) {
			TTLog.printStackTrace(34, e);
		}

		try {
			InetAddress IP = null;
			// getLocalHost throws when the host name can't be resolved, and the catch below then
			// skips the socket logging as well.
			IP = InetAddress.getLocalHost();
			TTLog.info(34,"IP by InetAddress.getHostAddress() is = " + IP.getHostAddress());
			TTLog.info(34,"IP by InetAddress.getCanonicalHostName() is = " + IP.getCanonicalHostName());
			TTLog.info(34,"IP by InetAddress.getHostName() is = " + IP.getHostName());
			TTLog.info(34,"IP by InetAddress.getLocalHost() is = " + InetAddress.getLocalHost());
			TTLog.info(34,"IP by InetAddress.getLoopbackAddress() is = " + InetAddress.getLoopbackAddress());
			TTLog.info(34,"hostname - literal IP address = " + IP.toString());

			// Connecting a UDP socket sends nothing; it only selects the outbound local address
			try (DatagramSocket socket = new DatagramSocket()) {
			socket.connect(InetAddress.getByName("8.8.8.8"), 8080);
			String ip = socket.getLocalAddress().getHostAddress();
			TTLog.info(34,"IP by socket.getLocalAddress().getHostAddress() = " + ip);
			TTLog.info(34,"IP by socket.getLocalPort() = " + socket.getLocalPort());
			// After connect, getPort and getInetAddress give the remote side's port and address,
			// not the local ones.
			TTLog.info(34,"IP by socket.getPort() = " +socket.getPort());
			TTLog.info(34,"IP by socket.getReuseAddress() = " + socket.getReuseAddress());
			TTLog.info(34,"IP by socket.getInetAddress() = "+ socket.getInetAddress());
			TTLog.info(34,"IP by socket.getLocalSocketAddress() = "+ socket.getLocalSocketAddress());
			TTLog.info(34,"IP by socket.getRemoteSocketAddress() = "+ socket.getRemoteSocketAddress());

			socket.close();
			}

		}catch(Exception e) {
			e.printStackTrace();
		}

	}

}
