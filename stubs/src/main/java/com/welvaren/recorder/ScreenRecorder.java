package com.welvaren.recorder;

import android.media.projection.MediaProjection;
import android.util.Log;

/**
 * Stand-in for the screen recorder, which encodes the screen of a device and streams it to a push
 * address; neither the encoder nor the streamer can be had here. This one only starts and stops as
 * called, says so in the log (tag "ScreenRecorder"), and ends the projection on stop.
 */
public class ScreenRecorder {

	private static final ScreenRecorder instance = new ScreenRecorder();

	private MediaProjection projection;
	private boolean running;

	public static ScreenRecorder getInstance() {
		return instance;
	}

	public void start(int bitRate, String pushUrl, MediaProjection projection) {
		this.projection = projection;
		running = true;
		Log.i("ScreenRecorder", "start " + bitRate + " " + pushUrl);
	}

	public void stop() {
		if (!running) {
			return;
		}
		running = false;
		if (projection != null) {
			projection.stop();
			projection = null;
		}
		Log.i("ScreenRecorder", "stop");
	}
}
