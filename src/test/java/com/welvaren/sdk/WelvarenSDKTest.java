/*
 * Runs the example game's ready command and checks the values init leaves in static fields for
 * other classes to read: client id, key, region and both base URLs.
 */
package com.welvaren.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.welvaren.example.ExampleHost;
import com.welvaren.example.GameActivity;
import com.welvaren.util.common.file.mediastore.MediaStoreHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, as the example game makes it. */
@RunWith(RobolectricTestRunner.class)
public class WelvarenSDKTest {

    @Test
    public void initSetsWhatTheOtherClassesRead() {
        ExampleHost.play("ready", "http://127.0.0.1:5/api");
        assertEquals("10001", WelvarenSDK.mClientId);
        assertEquals("example-client-key", WelvarenSDK.mClientKey);
        assertEquals("4", WelvarenSDK.mRegion);
        // The server address gains a trailing slash, so ".../api" is stored as ".../api/".
        assertEquals("http://127.0.0.1:5/api/", ApiUrls.baseUrl);
        // Endpoints holds the same base URL as ApiUrls.
        assertEquals(ApiUrls.baseUrl, Endpoints.baseUrl);
        // A non-null type for ".jpg" shows that MediaStoreHelper answers after init.
        assertNotNull(MediaStoreHelper.getFileTypeByExtension(".jpg"));
        // The game's printed line must carry the normalized URL with its slash.
        assertTrue(GameActivity.printed.contains("SDK 1.0 ready, server http://127.0.0.1:5/api/"));
    }
}
