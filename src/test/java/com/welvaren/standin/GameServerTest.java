package com.welvaren.standin;

import static org.junit.Assert.assertEquals;

import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.client.HttpRequest.HttpMethod;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The server stand-in's account rule, through the HTTP library. */
@RunWith(RobolectricTestRunner.class)
public class GameServerTest {
    private final GameServer server = new GameServer();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sends the name and password as query parameters with a 5 s timeout and parses the whole
     * reply; callers read "code" and, on success, the JSON string under "content".
     */
    private JSONObject post(String path, String name, String password) throws Exception {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("user_name", name);
        params.addQueryStringParameter("user_pwd", password);
        byte[] body = HttpUtils.fetch(HttpMethod.POST, server.getBaseUrl() + path, params, 5000);
        return new JSONObject(new String(body, StandardCharsets.UTF_8));
    }

    @Test
    public void registeredAccountLogsInOnlyWithItsPassword() throws Exception {
        assertEquals(-1, post("user/entry/login", "ann@example.com", "pw1").getInt("code"));
        JSONObject registered = post("user/entry/register", "ann@example.com", "pw1");
        assertEquals(0, registered.getInt("code"));
        // The second register uses another password, so code 1 comes from the name alone; the
        // login below still needs "pw1".
        assertEquals(1, post("user/entry/register", "ann@example.com", "pw2").getInt("code"));

        JSONObject login = post("user/entry/login", "ann@example.com", "pw1");
        assertEquals(0, login.getInt("code"));
        // The same suid proves the login found the registered account rather than making a new
        // one.
        assertEquals(new JSONObject(registered.getString("content")).getString("suid"),
                new JSONObject(login.getString("content")).getString("suid"));
        assertEquals(1001, post("user/entry/login", "ann@example.com", "wrong").getInt("code"));
    }
}
