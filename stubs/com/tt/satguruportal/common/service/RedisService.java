/* Stand-in for the customer portal's Redis cache service (outside code, not in this project); talks to the Redis server named by the redis.host and redis.port settings. */
package com.tt.satguruportal.common.service;

import com.tt.nc.core.config.ApplicationContextProvider;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

@Service("portalRedisService")
public class RedisService {

	private Jedis connect() {
		MessageSource messageSource = (MessageSource) ApplicationContextProvider.getApplicationContext().getBean("messageSource");
		String host = messageSource.getMessage("redis.host", null, null, null);
		int port = Integer.parseInt(messageSource.getMessage("redis.port", null, null, null));
		return new Jedis(host, port);
	}

	/** The value kept under the key; null when there is none. */
	public String get(String key) {
		Jedis jedis = connect();
		try {
			return jedis.get(key);
		} finally {
			jedis.close();
		}
	}

	/** Keeps the value under the key for the given number of seconds. */
	public void setex(String key, int seconds, String value) {
		Jedis jedis = connect();
		try {
			jedis.setex(key, seconds, value);
		} finally {
			jedis.close();
		}
	}
}
