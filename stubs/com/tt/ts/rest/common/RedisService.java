/* Stand-in for the REST services module's RedisService, its access to the Redis cache (outside code, not in this project). Redis is reached with Jedis at the settings redis.host and redis.port. */
package com.tt.ts.rest.common;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

@Service
public class RedisService {

	@Autowired
	private MessageSource messageSource;

	private JedisPool pool;

	private synchronized Jedis jedis() {
		if (pool == null) {
			pool = new JedisPool(new JedisPoolConfig(), messageSource.getMessage("redis.host", null, null, null),
					Integer.parseInt(messageSource.getMessage("redis.port", null, null, null)));
		}
		return pool.getResource();
	}

	public boolean exists(String key) {
		try (Jedis jedis = jedis()) {
			return jedis.exists(key);
		}
	}

	public void set(String key, String value) {
		try (Jedis jedis = jedis()) {
			jedis.set(key, value);
		}
	}

	public void delete(String key) {
		try (Jedis jedis = jedis()) {
			jedis.del(key);
		}
	}
}
