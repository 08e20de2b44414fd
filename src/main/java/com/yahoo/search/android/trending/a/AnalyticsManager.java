package com.yahoo.search.android.trending.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This class keeps single instance of single thread ExecutorService
 * 
 *
 */
public class AnalyticsManager {
	/**
	 * Single instance of the class is present here
	 */
	private static AnalyticsManager instance = new AnalyticsManager();
	/**
	 * The ExecutorService used in this class
	 */
	private final ExecutorService executor;

	/**
	 * The default private constructor
	 */
	private AnalyticsManager() {
		executor = Executors.newFixedThreadPool(1);
	}

	/**
	 * Return the single instance of this class
	 * 
	 * @return single instance of this class
	 */
	public static AnalyticsManager getInstance() {
		return instance;
	}

	/**
	 * Executes the runnable passed
	 * 
	 * @param runnable
	 *            Runnable to be executed
	 */
	public void execute(Runnable runnable) {
		executor.execute(runnable);
	}
}
