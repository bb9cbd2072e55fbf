/*
 * Robolectric tests start the app from its launcher intent and follow NewSplashActivity through
 * privacy consent, routing by login state and the splash ad, plus one test of the crash handler
 * the application installs. Tests set MMKV keys before launch (laterLaunch) and server settings
 * such as setOpenAdvert to choose the branch. They read the outcome from the dialog on top, the
 * next started intent and the server's request log. Ad reports are counted from a request index
 * taken before launch, so requests from earlier tests on the shared server do not count.
 */
package com.dratetro.camerascan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dratetro.camerascan.activity.MainActivity;
import com.dratetro.camerascan.activity.NewSplashActivity;
import com.dratetro.camerascan.core.webview.AgentWebActivity;
import com.dratetro.camerascan.login.LoginActivity;
import com.dratetro.camerascan.standin.StandInServer;
import com.dratetro.camerascan.utils.MMKVUtils;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xlog.XLog;
import com.xuexiang.xlog.crash.CrashHandler;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher (privacy consent, routing, splash ad) and the application's crash capture. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Shared by all tests; ad checks slice its request log from a recorded index.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    private static Intent launchIntent() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Confirms the launcher resolves to NewSplashActivity, so each test enters through the
        // real entry point.
        assertEquals(NewSplashActivity.class.getName(), launch.getComponent().getClassName());
        return launch;
    }

    /** A later launch: consent given (or not), signed in (or not), the splash asks the stand-in about ads. */
    private static void laterLaunch(boolean agreed, boolean loggedIn, int openAdvert) {
        // A loginTimes value of 2 marks a later launch. Without it, a launch sends no requests, as
        // withConsentTheFirstLaunchGoesByTheLoginStateWithoutAskingForAds shows.
        MMKVUtils.put("loginTimes", 2);
        MMKVUtils.put("key_agree_privacy", agreed);
        MMKVUtils.put("is_login", loggedIn);
        server.setOpenAdvert(openAdvert);
    }

    /** Presses a button of the dialog on top and returns the dialog on top afterwards. */
    private static AlertDialog press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling lets the next dialog show. If none opens, the same dialog is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static List<String> adReports(int from) {
        // Report entries from index from onward; the tests below match them as JSON text.
        return TestSupport.requests(server, from, "/api/Home/AdClick");
    }

    @Test
    public void firstLaunchShowsThePrivacyDialogAndAgreeLeadsToLogin() throws Exception {
        Activity splash = TestSupport.launch(launchIntent());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((MaterialDialog) dialog).getContentView().getText().toString();
        // The privacy dialog's content mentions privacy. Agreeing while logged out starts
        // LoginActivity.
        assertTrue(text.contains("隐私"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.started(LoginActivity.class);
    }

    @Test
    public void privacyLinksOpenTheirPagesAndStillDisagreeingExits() throws Exception {
        Activity splash = TestSupport.launch(launchIntent());
        MaterialDialog privacy = (MaterialDialog) ShadowDialog.getLatestDialog();
        Spanned text = (Spanned) privacy.getContentView().getText();
        List<String> opened = new ArrayList<>();
        // Clicks each link span in turn. Each one must start AgentWebActivity, and the span's text
        // is recorded together with the URL it opened.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(privacy.getContentView());
            Intent web = TestSupport.nextStarted();
            assertEquals(AgentWebActivity.class.getName(), web.getComponent().getClassName());
            opened.add(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)) + " " + web.getStringExtra(AgentWebActivity.KEY_URL));
        }
        assertEquals(List.of("《隐私政策》 http://static.example/html/pzys_xc.html",
                "《用户协议》 http://static.example/html/pzxy_xc.html"), opened);

        // Declining the privacy dialog closes it and opens an explanation whose negative button
        // means still disagree.
        AlertDialog explain = press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(privacy.isShowing());
        assertTrue(message(explain).contains("“拍照识别”"));
        assertEquals("仍不同意", explain.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // Each dialog's positive button goes back to the privacy dialog; declining again goes
        // through explanation and then the think-again dialog.
        assertTrue(press(AlertDialog.BUTTON_POSITIVE) instanceof MaterialDialog); // 再次查看 -> privacy again
        press(AlertDialog.BUTTON_NEGATIVE);
        AlertDialog think = press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(message(think).startsWith("要不要再想想"));
        assertTrue(press(AlertDialog.BUTTON_POSITIVE) instanceof MaterialDialog); // 再次查看 -> privacy again
        press(AlertDialog.BUTTON_NEGATIVE);
        press(AlertDialog.BUTTON_NEGATIVE);
        // The think-again dialog's negative button is the exit button; pressing it finishes the
        // splash without starting anything.
        assertEquals("退出应用", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertNull(TestSupport.nextStarted());
    }

    @Test
    public void withConsentTheFirstLaunchGoesByTheLoginStateWithoutAskingForAds() throws Exception {
        // Request count before launch; the final assertion shows a first launch with consent sends
        // no requests at all.
        int from = server.requests().size();
        MMKVUtils.put("key_agree_privacy", true);
        // The splash finishes at once and routes by is_login: LoginActivity when false,
        // MainActivity when true.
        assertTrue(TestSupport.launch(launchIntent()).isFinishing());
        TestSupport.started(LoginActivity.class);
        MMKVUtils.put("is_login", true);
        TestSupport.launch(launchIntent());
        TestSupport.started(MainActivity.class);
        assertEquals(from, server.requests().size());
    }

    @Test
    public void laterLaunchShowsTheSplashAdReportsShowAndClickThenMovesOn() throws Exception {
        laterLaunch(true, false, 1);
        int from = server.requests().size();
        Activity splash = TestSupport.launch(launchIntent());
        // With ads on, showing the ad sends one report; its JSON has type_id 1, and IS_OPEN_AD is
        // stored as 1.
        TestSupport.waitUntil(() -> adReports(from).size() == 1);
        assertEquals(1, MMKVUtils.getInt("IS_OPEN_AD", 0));
        RelativeLayout container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        // Clicking the ad sends a second report with type_id 2 but starts no activity.
        container.getChildAt(0).performClick();
        TestSupport.waitUntil(() -> adReports(from).size() == 2);
        assertTrue(adReports(from).get(0).matches(".*\"userId\":\"PZSB_default\".*\"type_id\":1,\"channels\":1.*"));
        assertTrue(adReports(from).get(1).contains("\"type_id\":2"));
        assertNull(TestSupport.nextStarted());

        // When the 3 s ad time ends, the splash moves on by login state, here to LoginActivity,
        // and finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the ad's time is over
        TestSupport.started(LoginActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutAnAdTheSplashMovesOnAndAnAdEndingWhilePausedWaitsForResume() throws Exception {
        laterLaunch(true, true, 0);
        Activity noAd = TestSupport.launch(launchIntent());
        TestSupport.waitUntil(noAd::isFinishing);
        TestSupport.started(MainActivity.class);
        // With ads off, the splash moves on straight away and stores IS_OPEN_AD as 0.
        assertEquals(0, MMKVUtils.getInt("IS_OPEN_AD", -1));

        server.setOpenAdvert(1);
        int from = server.requests().size();
        ActivityController<NewSplashActivity> splash = Robolectric.buildActivity(NewSplashActivity.class, launchIntent()).setup();
        TestSupport.waitUntil(() -> adReports(from).size() == 1);
        splash.pause();
        // The ad time ends while paused, but nothing starts until resume; then the splash moves on
        // to MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the ad's time is over in the background
        assertNull(TestSupport.nextStarted());
        splash.resume();
        TestSupport.started(MainActivity.class);
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void aFailedAdQuestionOrTheSkipButtonDuringTheAdMovesOn() throws Exception {
        laterLaunch(true, false, 1);
        // Port 1 has no listener, so the ad request fails; the splash still moves on, and
        // IS_OPEN_AD stays unset.
        XHttpSDK.setBaseUrl("http://127.0.0.1:1"); // nothing listens there
        Activity failed = TestSupport.launch(launchIntent());
        TestSupport.waitUntil(failed::isFinishing);
        TestSupport.started(LoginActivity.class);
        assertEquals(-1, MMKVUtils.getInt("IS_OPEN_AD", -1));

        XHttpSDK.setBaseUrl(server.url());
        MMKVUtils.put("is_login", true);
        int from = server.requests().size();
        Activity splash = TestSupport.launch(launchIntent());
        TestSupport.waitUntil(() -> adReports(from).size() == 1);
        // The skip button moves on at once. The later idle shows the ad timer then starts nothing
        // further.
        splash.findViewById(R.id.sp_jump_btn).performClick();
        TestSupport.started(MainActivity.class);
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the skipped ad's time is over
        assertNull(TestSupport.nextStarted());
    }

    @Test
    public void theApplicationInstallsTheCrashHandlerWhichChainsToThePreviousOne() throws Exception {
        // The application's startup already installed CrashHandler as the default handler.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        List<Throwable> passedOn = new ArrayList<>();
        // A recording handler stands in as the previous handler; XLog.init then reinstalls
        // CrashHandler on top of it.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> passedOn.add(e));
        try {
            XLog.init(RuntimeEnvironment.getApplication());
            assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
            // An uncaught exception on a thread named worker must be logged under the CrashHandler
            // tag with the thread name and the same Throwable, then passed on to the recording
            // handler.
            Thread worker = new Thread(() -> {
                throw new IllegalStateException("boom");
            }, "worker");
            worker.start();
            worker.join();
            assertEquals("boom", passedOn.get(0).getMessage());
            ShadowLog.LogItem logged = ShadowLog.getLogsForTag("CrashHandler").get(0);
            assertTrue(logged.msg.contains("worker"));
            assertSame(passedOn.get(0), logged.throwable);
        } finally {
            // Clearing the handler and initialising again leaves CrashHandler chained to no
            // previous handler instead of the test's recorder.
            Thread.setDefaultUncaughtExceptionHandler(null);
            XLog.init(RuntimeEnvironment.getApplication());
        }
    }
}
