/*
 * Servlet that runs an embedded ActiveMQ broker for the web application's lifetime: init starts
 * it, destroy stops it, and doGet does nothing. The broker's host comes from the Spring message
 * source key "tt.ts.host".
 */
package com.tt.ts.jms.listener;

import com.tt.nc.common.util.TTLog;

import java.io.IOException;
import java.net.URI;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.activemq.broker.BrokerFactory;
import org.apache.activemq.broker.BrokerService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.web.context.support.SpringBeanAutowiringSupport;

public class AppContextListener extends HttpServlet {

	private static final long serialVersionUID = 1L;
	@Autowired
	private MessageSource messageSource;
	
	 BrokerService broker = null;
	

	@Override
	public void init() {
		
		try {
			// The container creates this servlet, not Spring, so the @Autowired messageSource is
			// only filled here, and this must run before the lookup below.
			SpringBeanAutowiringSupport.processInjectionBasedOnServletContext(this, getServletContext());
			String host = messageSource.getMessage("tt.ts.host", null, null,null);
			
			// The broker listens on TCP port 61616 on that host, keeps no messages on disk and
			// exposes no JMX.
			broker = BrokerFactory.createBroker(new URI("broker:(tcp://" + host + ":61616)?persistent=false&useJmx=false"));
			broker.start();
		} catch(Exception ex){
			TTLog.error(26, ex);
		}
		
		
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

	}

	@Override
	public void destroy() {
		try {
			// If init failed before creating the broker, broker is still null here; the resulting
			// exception is caught and logged like any stop failure.
			broker.stop();
		} catch(Exception ex){
			TTLog.error(26, ex);
		}
	}
}
