/*
 * Runs on the given Looper and forwards message codes 100 and 200 to AnrManager.handleAnr. Code
 * 200 needs a String in message.obj, or the cast throws; other codes reach only the base handler.
 */
package com.bytedance.bdtracker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class AnrHandler extends Handler {
	private final AnrManager anrManager;

	public AnrHandler(AnrManager anrManager, Looper looper) {
		super(looper);
		this.anrManager = anrManager;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 100:
			anrManager.handleAnr(100, null);
			break;
		case 200:
			// the message carries the path of the trace file
			anrManager.handleAnr(200, (String) message.obj);
		}
		super.handleMessage(message);
	}
}
