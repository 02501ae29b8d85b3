/*
 * Starts a loopback HTTP server whose /echo handler answers with the request method, the raw query
 * and the body, and checks that HttpUtils.send delivers GET and POST parameters, and a refused
 * connection, to a RequestCallBack on the Android main thread. Answer records what the callback
 * got and on which thread. Its await runs Robolectric's main looper so that callbacks the library
 * posts there can run. setUp must run before each test to fill base, and tearDown frees the port.
 */
package com.welvaren.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.welvaren.xutils.exception.HttpException;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.ResponseInfo;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/** The HTTP library's client against a handler on 127.0.0.1 that echoes what it gets. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private HttpServer server;
    private String base;

    /** Waits for the callback, running the main looper as the app would. */
    static final class Answer extends RequestCallBack {
        String body;
        String error;
        boolean onMain;

        @Override
        public void onSuccess(ResponseInfo responseInfo) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            body = (String) responseInfo.result;
        }

        @Override
        public void onFailure(HttpException e, String msg) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            error = msg;
        }

        /**
         * Polls up to 500 times at 10 ms, about five seconds, and idles the main looper each round
         * so posted callbacks run. On timeout it still returns, with body and error both null.
         */
        Answer await() throws InterruptedException {
            for (int n = 0; n < 500 && body == null && error == null; n++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free loopback port, which is read back into base below; a
        // backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/echo", ex -> {
            // A missing query becomes the text null, and an empty body leaves nothing after the
            // second space; the expected strings below rely on both.
            byte[] out = (ex.getRequestMethod() + " " + ex.getRequestURI().getRawQuery() + " "
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void getAndPostCarryTheirParametersAndAnswerOnTheMainThread() throws Exception {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("server_id", "0");
        params.addQueryStringParameter("name", "a b");
        // The expected string shows set replacing the earlier server_id and that pair following
        // name, with the space in a b sent as a plus sign.
        params.setQueryStringParameter("server_id", "s1");
        Answer get = new Answer();
        new HttpUtils().send(HttpMethod.GET, base, params, get);
        assertEquals("GET name=a+b&server_id=s1 ", get.await().body);
        assertTrue(get.onMain);

        Answer post = new Answer();
        new HttpUtils().send(HttpMethod.POST, base, params, post);
        // The assertion requires POST to send the query-string parameters as the body, so the URL
        // has no query and getRawQuery gives null.
        assertEquals("POST null name=a+b&server_id=s1", post.await().body);
        assertTrue(post.onMain);
    }

    @Test
    public void refusedConnectionReachesOnFailure() throws Exception {
        int port;
        // The socket is closed again before the request, so nothing listens on that port and the
        // connect is refused.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        Answer answer = new Answer();
        new HttpUtils().send(HttpMethod.GET, "http://127.0.0.1:" + port + "/", new RequestParams(), answer);
        assertTrue(answer.await().error, answer.error.contains("Connection refused"));
        assertTrue(answer.onMain);
    }
}
