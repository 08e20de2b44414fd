package com.yahoo.search.android.trending.a;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * This class keeps single instance of single thread ExecutorService
 * 
 *
 */
public class c_2 {
	/**
	 * Single instance of the class is present here
	 */
	private static c_2 a = new c_2();
	/**
	 * The ExecutorService used in this class
	 */
	private final ExecutorService b;

	/**
	 * The default private constructor
	 */
	private c_2() {
		b = Executors.newFixedThreadPool(1);
	}

	/**
	 * Return the single instance of this class
	 * 
	 * @return single instance of this class
	 */
	public static c_2 a() {
		return a;
	}

	/**
	 * Executes the runnable passed
	 * 
	 * @param runnable
	 *            Runnable to be executed
	 */
	public void a(Runnable runnable) {
		b.execute(runnable);
	}
}
