/*
 * Watches a path and, when a file whose name contains "trace" is closed after writing, reports it
 * to AnrManager with code 200 as a path under /data/anr/.
 */
package com.bytedance.bdtracker;

import android.os.FileObserver;
import android.text.TextUtils;

public class AnrTraceObserver extends FileObserver {
	private final AnrManager anrManager;

	public AnrTraceObserver(AnrManager anrManager, String path, int mask) {
		// Java requires the super call first, so invalid arguments throw only after the base
		// observer is built.
		super(path, mask);
		if (anrManager == null || TextUtils.isEmpty(path))
			throw new IllegalArgumentException(
					"params is not right path is null or ANRManager is null");
		this.anrManager = anrManager;
	}

	@Override
	public void onEvent(int event, String fileName) {
		if (event != FileObserver.CLOSE_WRITE || TextUtils.isEmpty(fileName)
				|| !fileName.contains("trace") || anrManager == null)
			return;
		anrManager.handleAnr(200, "/data/anr/" + fileName);
	}
}
