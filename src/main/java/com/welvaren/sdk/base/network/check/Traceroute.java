/*
 * Runs one single ping per hop on the calling thread, which blocks for the whole trace. Each
 * formatted hop line is both collected and posted to the result view through the handler. When the
 * loop ends, the loading dialog's hide is posted, and the collected text, the last hop line and
 * the resolved address go to the callback on this same thread.
 */
package com.welvaren.sdk.base.network.check;

import android.os.Handler;
import android.widget.TextView;

import com.welvaren.sdk.base.loading.LoadingDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Traces the route to a host with the system ping: one echo request for each TTL from 1 up, until
 * the host itself answers. Each hop is shown in the result view as it comes.
 */
class Traceroute {
	/** A router that dropped the request: "From 10.0.0.1 icmp_seq=1 Time to live exceeded". */
	static final Pattern FROM = Pattern.compile("From ([^\\s:]+)");
	/** The host's answer: "64 bytes from 127.0.0.1: icmp_seq=1 ...". */
	static final Pattern REPLY = Pattern.compile("bytes from ([^\\s:]+)");

	final TextView resultText;
	final LoadingDialog loadingDialog;
	final Handler handler;
	final ResultCallback callback;

	Traceroute(TextView resultText, LoadingDialog loadingDialog, Handler handler, ResultCallback callback) {
		this.resultText = resultText;
		this.loadingDialog = loadingDialog;
		this.handler = handler;
		this.callback = callback;
	}

	void trace(int maxHops, String host) {
		StringBuilder sb = new StringBuilder();
		String address = "", last = "";
		// Stops at maxHops even if the host never answers; a maxHops below 1 runs no ping and
		// reports empty text and address.
		for (int ttl = 1; ttl <= maxHops; ttl++) {
			long start = System.currentTimeMillis();
			// -n keeps router addresses numeric; -t sets the TTL, so the router that many hops out
			// answers with Time to live exceeded.
			String out = Pinger.run("ping", "-n", "-c", "1", "-t", String.valueOf(ttl), "-W", "1", host);
			// The elapsed time covers the whole ping process, start-up included, not only the
			// round trip.
			long ms = System.currentTimeMillis() - start;
			// Only the first hop's output is used to find the resolved address; when there is
			// none, the error text is shown, the trace stops, and last and address stay empty.
			if (ttl == 1) {
				address = Pinger.address(out);
				if ("".equals(address)) {// the name does not resolve
					show(sb, out.trim());
					break;
				}
				show(sb, "traceroute to " + host + " (" + address + "), " + maxHops + " hops max");
			}
			Matcher reply = REPLY.matcher(out), from = FROM.matcher(out);
			boolean reached = reply.find();
			last = reached ? ttl + "  " + reply.group(1) + "  " + ms + " ms"
					: from.find() ? ttl + "  " + from.group(1) + "  " + ms + " ms" : ttl + "  *";
			show(sb, last);
			if (reached) {
				break;
			}
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (loadingDialog != null) {
					loadingDialog.hide();
				}
			}
		});
		callback.onResult(sb.toString(), last, address);
	}

	/**
	 * The line is kept for the callback and also posted on its own, so the view fills while later
	 * hops are still running.
	 */
	private void show(StringBuilder sb, final String line) {
		sb.append(line).append('\n');
		handler.post(new Runnable() {
			@Override
			public void run() {
				resultText.append(line + "\n");
			}
		});
	}
}
