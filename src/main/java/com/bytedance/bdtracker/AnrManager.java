package com.bytedance.bdtracker;

/**
 * Receives what the ANR monitor finds. The library's caller supplies it to AnrHandler and
 * AnrTraceObserver.
 */
public interface AnrManager {

	/**
	 * @param code 100 = an ANR was signalled (no trace), 200 = a trace file finished writing
	 * @param tracePath the trace file's path for 200, null for 100
	 */
	void handleAnr(int code, String tracePath);
}
