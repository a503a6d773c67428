/*
 * Waits until every task on a shared executor has finished, then updates the scheduler's running
 * status through the thread service and logs the count passed in and the elapsed seconds. Tasks
 * must all be submitted before this runs, because the first step shuts the executor down.
 */
package com.tt.ts.mybooking.controller.hotel;

import com.tt.nc.common.util.TTLog;
import com.tt.ts.hotel.service.HotelRedisThreadService;
import com.tt.ts.mybooking.model.RedisSchedulerModel;

import java.util.concurrent.ExecutorService;

public class HotelRedisUpdateThread implements Runnable {

	private ExecutorService executor;
	private HotelRedisThreadService hotelRedisThreadService;
	private RedisSchedulerModel redisSchedulerModel;
	private Integer count;
	private long startTime;

	public HotelRedisUpdateThread(ExecutorService executor, HotelRedisThreadService hotelRedisThreadService,
			RedisSchedulerModel redisSchedulerModel,
			Integer count, long startTime) {

		this.executor = executor;
		this.hotelRedisThreadService = hotelRedisThreadService;
		this.redisSchedulerModel = redisSchedulerModel;
		this.count = count;
		this.startTime = startTime;
	}

	@Override
	public void run() {
		try {
			// shutdown lets queued tasks finish but refuses new ones; without it isTerminated()
			// would never turn true and the loop below would never end.
			this.executor.shutdown();
			// Busy-wait until all submitted tasks have finished
			while (!this.executor.isTerminated()) {
			}
			TTLog.info(34, "All Tasks terminated");
			this.hotelRedisThreadService.updateRunningRedisThreadStatus(this.redisSchedulerModel);
			TTLog.info(34, "Total Combinations::" + this.count);

			long endTime = System.currentTimeMillis();
			// Integer division drops the remainder: 125,400 ms gives 125 s.
			long totalTime = (endTime - this.startTime) / 1000L;
			TTLog.info(34, "Start Time ::" + this.startTime);
			TTLog.info(34, "End Time ::" + endTime);
			TTLog.info(34, "Total Time sec " + totalTime);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
