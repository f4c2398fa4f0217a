/*
 * Tests SplashActivity's launch decision against a switch URL passed in the switch.url system
 * property. Each start sets the property and reuses Launch.launch. MockWebServer answers with a
 * queued response, while NOTHING_LISTENS points at port 1, so its connection fails. An open switch
 * must view its url. Any closed, failed or unparsable answer must show the privacy notice, and
 * agreeing must last across launches.
 */
package com.example.jifenproject.udate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.jifenproject.MainActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String NOTHING_LISTENS = "http://127.0.0.1:1/";
    private static final String GAME = "https://example.org/game";
    @Rule
    public final MockWebServer server = new MockWebServer();

    private static SplashActivity start(String url) throws Exception {
        // System properties persist across tests in one JVM, so every start sets the property
        // afresh.
        System.setProperty("switch.url", url);
        return (SplashActivity) Launch.launch();
    }

    private SplashActivity start(MockResponse response) throws Exception {
        server.enqueue(response);
        return start(server.url("/").toString());
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs any work the click posted before the test checks the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpensMain(Activity splash) {
        // getNextStartedActivity removes the recorded intent, so a second check on the same
        // activity would see null.
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launcherOpensSplashWithItsLayout() throws Exception {
        assertNotNull(start(NOTHING_LISTENS).fl_content);
    }

    @Test
    public void openSwitchViewsItsUrl() throws Exception {
        SplashActivity splash = start(new MockResponse().setBody("{\"openFlag\": true, \"url\": \"" + GAME + "\"}"));
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(GAME, view.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void closedSwitchShowsPrivacyNotice() throws Exception {
        // Three closed answers: openFlag false, a server error and a body that is not JSON.
        // Refusing dismisses each notice, so the next noticeShown sees only the new launch's
        // dialog.
        for (MockResponse closed : new MockResponse[] {new MockResponse().setBody("{\"openFlag\": false, \"url\": \"" + GAME + "\"}"),
                new MockResponse().setResponseCode(500), new MockResponse().setBody("not json")}) {
            start(closed);
            assertTrue(Launch.noticeShown());
            click(DialogInterface.BUTTON_NEGATIVE);
        }
        // An unreachable server must count as closed too.
        start(NOTHING_LISTENS);
        assertTrue(Launch.noticeShown());
    }

    @Test
    public void privacyNoticeAsksUntilAgreed() throws Exception {
        SplashActivity splash = start(NOTHING_LISTENS);
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Agreement is kept in shared preferences, so after a refusal the next launch asks again,
        // and after agreeing the third launch opens MainActivity directly.
        splash = start(NOTHING_LISTENS);
        click(DialogInterface.BUTTON_POSITIVE);
        assertOpensMain(splash);
        assertOpensMain(start(NOTHING_LISTENS));
    }

    @Test
    public void webScreenLoadsItsUrl() {
        Activity from = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewcocosaddActivity.startWebViewcocosaddActivity(from, GAME, "1", "0");
        Activity web = Robolectric.buildActivity(WebViewcocosaddActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The WebView is the only child of the content frame because onCreate passes it straight
        // to setContentView.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(GAME, shadowOf(view).getLastLoadedUrl());
    }
}
