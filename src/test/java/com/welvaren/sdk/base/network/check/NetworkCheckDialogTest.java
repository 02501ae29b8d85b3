package com.welvaren.sdk.base.network.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.welvaren.standin.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;

/** The network check dialog, as the login panel opens it, against this machine only. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCheckDialogTest {

	private final GameServer server = new GameServer();
	private NetworkCheckDialog owner;

	@Before
	public void open() throws Exception {
		// A static field, so this value also holds for any later test in the same JVM until
		// something sets it again.
		NetworkCheckDialog.referenceHost = "127.0.0.1";
		server.start();
		owner = NetworkCheckDialog.getInstance();
		owner.show(Robolectric.buildActivity(Activity.class).setup().get());
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Types the host and port, presses the button and waits until the result shows the part. */
	private String run(View button, String host, String port, TextView result, String part) throws Exception {
		owner.hostInput.setText(host);
		owner.portInput.setText(port);
		button.performClick();
		// Polls up to 200 times at 50 ms, about 10 seconds, idling the main looper each round so
		// results posted from background work reach the TextView; on timeout it returns whatever
		// text is there, and the caller's assertion then fails with that text as its message.
		for (int i = 0; i < 200 && !result.getText().toString().contains(part); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return result.getText().toString();
	}

	private int serverPort() {
		return URI.create(server.getBaseUrl()).getPort();
	}

	@Test
	public void pingShowsTheResultLines() throws Exception {
		// An empty part is contained in any text, so the loop never runs and nothing is awaited;
		// the empty host is rejected with a toast instead of a ping.
		run(owner.pingButton, "", "", owner.pingResultText, "");
		assertEquals("Please input the correct host name or ip", ShadowToast.getTextOfLatestToast());
		// Waits for "rtt", which the summary line carries, then checks the reply lines and a count
		// of 3 received.
		String text = run(owner.pingButton, "127.0.0.1", "", owner.pingResultText, "rtt");
		assertTrue(text, text.contains("bytes from 127.0.0.1") && text.contains("3 received"));
	}

	@Test
	public void tracerouteShowsTheHops() throws Exception {
		String text = run(owner.tracerouteButton, "127.0.0.1", "", owner.tracerouteResultText, "1  127.0.0.1");
		assertTrue(text, text.startsWith("traceroute to 127.0.0.1 (127.0.0.1), 65 hops max\n1  127.0.0.1  "));
	}

	@Test
	public void telnetSaysWhetherThePortConnects() throws Exception {
		// "to" occurs in both "Connected to" and "Unable to connect to", so the wait ends on
		// either outcome and the prefix decides which one it was.
		String text = run(owner.telnetButton, "127.0.0.1", "" + serverPort(), owner.telnetResultText, "to");
		assertTrue(text, text.startsWith("Connected to 127.0.0.1:" + serverPort()));
		// Binding port 0 takes a free port, and closing it at once leaves a local port with
		// nothing listening, so the second check must report the failure line.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		closed.close();
		text = run(owner.telnetButton, "127.0.0.1", "" + closed.getLocalPort(), owner.telnetResultText, "to");
		assertTrue(text, text.startsWith("Unable to connect to 127.0.0.1:" + closed.getLocalPort()));
	}

	@Test
	public void httpCheckShowsTheStatus() throws Exception {
		String url = server.getBaseUrl() + "media/config/version.plist";
		String text = run(owner.httpButton, url, "", owner.httpResultText, "ms");
		assertTrue(text, text.startsWith(url + "\nHTTP 200 OK\n"));
	}

	@Test
	public void resultsAreShownAgainWhenTheDialogReopens() throws Exception {
		String saved = run(owner.telnetButton, "127.0.0.1", "" + serverPort(), owner.telnetResultText, "to");
		owner.closeButton.performClick();
		owner.show(Robolectric.buildActivity(Activity.class).setup().get());
		// Closing and showing again leaves the result text empty; only the restore button brings
		// back the saved telnet text, followed by a "did:" line, and puts the telnet layout first
		// in the content area.
		assertEquals("", owner.telnetResultText.getText().toString());
		owner.restoreButton.performClick();
		assertTrue(owner.telnetResultText.getText().toString().startsWith(saved + "\ndid:"));
		assertEquals(owner.telnetLayout, owner.contentLayout.getChildAt(0));
	}
}
