package com.welvaren.sdk.base.translate;

import static org.junit.Assert.assertEquals;

import com.welvaren.example.ExampleHost;
import com.welvaren.example.GameActivity;
import com.welvaren.sdk.StringRes;
import com.welvaren.sdk.prefs.PrefsWriter;
import com.welvaren.standin.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Translation from the example game, after a guest login, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

    private static String waitFor(String prefix) throws Exception {
        for (int i = 0; i < 250; i++) {
            ShadowLooper.idleMainLooper();
            for (String line : GameActivity.printed) {
                if (line.startsWith(prefix)) {
                    GameActivity.printed.remove(line);
                    return line;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no '" + prefix + "' in " + GameActivity.printed);
    }

    @Test
    public void textComesBackTranslatedOrTheFailure() throws Exception {
        GameServer server = new GameServer();
        server.start();
        String base = server.getBaseUrl();
        GameActivity.printed.clear();
        PrefsWriter.putBoolean(RuntimeEnvironment.getApplication(), "ssjj_protocol", "has_show", true);
        ExampleHost.play("guest", base);
        waitFor("login ok");
        // The server answers only a request signed with the game's key; the text comes back marked
        // with the device's language.
        ExampleHost.play("translate", base);
        assertEquals("translate 0 [en-US] 你好，世界", waitFor("translate "));

        server.stop();
        ExampleHost.play("translate", base);
        assertEquals("translate 1 " + StringRes.localize("翻譯失敗"), waitFor("translate "));
    }
}
