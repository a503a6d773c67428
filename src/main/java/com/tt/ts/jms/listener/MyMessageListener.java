/*
 * Receives JMS messages and passes email payloads to EmailSenderService. Only ActiveMQ object
 * messages are read, and any other kind is ignored without logging.
 */
package com.tt.ts.jms.listener;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.email.EmailSenderService;
import com.tt.ts.jms.model.MessageBean;

import javax.jms.Message;
import javax.jms.MessageListener;

import org.apache.activemq.command.ActiveMQObjectMessage;
import org.springframework.beans.factory.annotation.Autowired;

public class MyMessageListener implements MessageListener {

	@Autowired
	private EmailSenderService emailSenderService;
	
	private static final String MESSAGE_TYPE="email";

	public void onMessage(Message message) {
		if (message instanceof ActiveMQObjectMessage) {
			try {
				MessageBean beanMessage = (MessageBean) ((ActiveMQObjectMessage) message).getObject();
				TTLog.info(26,"OnMessage: Object received in Listener as "+beanMessage);
				TTLog.info(26,"OnMessage: Object received in emailSenderService1: "+emailSenderService);
				// Only the exact, case-sensitive type "email" is sent; other types are dropped. A
				// payload that is not a MessageBean, or a null type, throws and is logged below.
				if(beanMessage.getMessagetype().equals(MESSAGE_TYPE)){
					emailSenderService.sendMail(beanMessage);
				}
				
			} catch (Exception e) {
				TTLog.error(26,e);
			}
		}

	}

}
