/* Stand-in for the REST services module's RedisCacheUtil, which keeps search results in Redis (outside code, not in this project). */
package com.tt.ts.rest.common.util;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.common.modal.ResultBean;
import com.tt.ts.mybooking.model.CarActiveLocationModel;
import com.tt.ts.rest.common.RedisService;

import java.util.List;

public class RedisCacheUtil {

	/** resultBoolean tells whether the key is cached; the bean is an error when Redis cannot be asked. */
	public static ResultBean isSearchKeyInCacheCar(String key, RedisService redisService) {
		ResultBean resultBean = new ResultBean();
		try {
			resultBean.setResultBoolean(redisService.exists(key));
		} catch (Exception e) {
			TTLog.printStackTrace(35, e);
			resultBean.setIserror(true);
			resultBean.setErrorMessage(e.getMessage());
		}
		return resultBean;
	}

	public static void flushCarRedisCacheWithKey(RedisService redisService, String key) {
		redisService.delete(key);
	}

	/** Stores the list as JSON under the key. */
	public static void setResponseInCacheCar(String key, List<CarActiveLocationModel> locations,
			RedisService redisService) {
		redisService.set(key, CommonUtil.convertIntoJson(locations));
	}
}
