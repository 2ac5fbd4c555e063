/*
 * Launches MainActivity under Robolectric, checks that its bridge's WebView last loaded the
 * bridge's local URL, and checks that the bundled index page contains the expected body.
 */
package com.velredex.app;

import static org.junit.Assert.*;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launchShowsBundledWebApp() throws Exception {
        // Gives the shadow WebView a current package to report while the activity is set up.
        var webView = new PackageInfo();
        webView.packageName = "com.android.webview";
        webView.versionName = "120";
        ShadowWebView.setCurrentWebViewPackage(webView);
        var activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        var bridge = activity.getBridge();
        // The shadow records loads without rendering, so this only checks which URL was loaded
        // last.
        assertEquals(bridge.getLocalUrl(), Shadows.shadowOf(bridge.getWebView()).getLastLoadedUrl());
        var page = new String(activity.getAssets().open("public/index.html").readAllBytes());
        assertTrue(page.contains("<body>Program</body>"));
    }
}
