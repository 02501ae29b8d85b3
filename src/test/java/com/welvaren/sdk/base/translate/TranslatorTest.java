/*
 * Tests translation through the example game after a guest login, and TranslateCallback's handling
 * of an empty answer. The first test runs the translate job twice against the same base URL, once
 * with the server up and once after it stops, reading the printed "translate <code> <text>" line
 * each time. The second test calls the callback directly and records code and message from its
 * listener.
 */
package com.welvaren.sdk.base.translate;

import static com.welvaren.example.ExampleHost.waitFor;
import static org.junit.Assert.assertEquals;

import com.welvaren.example.ExampleHost;
import com.welvaren.sdk.StringRes;
import com.welvaren.standin.GameServer;
import com.welvaren.xutils.http.ResponseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Translation from the example game, after a guest login, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

    @Test
    public void textComesBackTranslatedOrTheFailure() throws Exception {
        ExampleHost.newDevice();
        GameServer server = new GameServer();
        server.start();
        String base = server.getBaseUrl();
        ExampleHost.play("guest", base);
        waitFor("login ok");
        // The server answers only a request signed with the game's key; the text comes back marked
        // with the device's language.
        ExampleHost.play("translate", base);
        assertEquals("translate 0 [en-US] 你好，世界", waitFor("translate "));

        // Stopping the server makes the same request fail, so the job prints code 1 with the
        // localized failure text.
        server.stop();
        ExampleHost.play("translate", base);
        assertEquals("translate 1 " + StringRes.localize("翻譯失敗"), waitFor("translate "));
    }

    @Test
    public void emptyAnswerIsAFailure() {
        List<String> answers = new ArrayList<>();
        TranslateCallback callback = new TranslateCallback(Translator.getInstance(),
                (code, msg, params) -> answers.add(code + " " + msg));
        // Both an empty body and a null response count as failure, each giving exactly one
        // listener call with code 1.
        callback.onSuccess(new ResponseInfo(""));
        callback.onSuccess(null);
        String failed = "1 " + StringRes.localize("翻译失败");
        assertEquals(Arrays.asList(failed, failed), answers);
    }
}
