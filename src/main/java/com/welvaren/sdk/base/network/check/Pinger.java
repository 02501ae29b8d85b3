/*
 * Runs the system ping in a child process on the calling thread, which blocks until it exits. The
 * full output, its statistics lines and the resolved address are then posted to the callback on
 * the main looper. Traceroute reuses run and address.
 */
package com.welvaren.sdk.base.network.check;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pings a host with the system ping: a few echo requests, each waiting at most two seconds. The
 * result goes to the callback on the main thread, where its handlers close the loading dialog and
 * check the pair of pings one after the other.
 */
class Pinger {
	static final int COUNT = 3;
	/** The address in the first line of the output: "PING host (address) ...". */
	static final Pattern ADDRESS = Pattern.compile("^PING \\S+ \\(([^)]+)\\)");

	void ping(String host, final ResultCallback callback) {
		final String output = run("ping", "-c", String.valueOf(COUNT), "-i", "0.2", "-W", "2", host);
		int stats = output.indexOf("--- ");
		// The summary is everything after the line holding the first "--- ", trimmed. run ends
		// every line with '\n', so that newline always exists. No marker, as when ping fails to
		// start, gives "".
		final String summary = stats < 0 ? "" : output.substring(output.indexOf('\n', stats) + 1).trim();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(output, summary, address(output));
			}
		});
	}

	static String address(String output) {
		Matcher m = ADDRESS.matcher(output);
		// Without MULTILINE, ^ anchors to the start of the whole output, so only a first-line PING
		// header yields an address.
		return m.find() ? m.group(1) : "";
	}

	/**
	 * Runs a command and returns what it printed (output and errors), one line each.
	 */
	static String run(String... command) {
		StringBuilder sb = new StringBuilder();
		try {
			Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
			BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			for (String line; (line = in.readLine()) != null; ) {
				sb.append(line).append('\n');
			}
			// The output is read to its end before waiting, so the child cannot block on a full
			// pipe while this thread waits.
			p.waitFor();
		} catch (Exception e) {
			// A failure to start or read ends up as its message in the returned output instead of
			// being thrown.
			sb.append(e.getMessage()).append('\n');
		}
		return sb.toString();
	}
}
