/*
 * Runs WeChat sign-in on LoginActivity end to end under Robolectric. A login tap starts an intent
 * to the WeChat package, wechatAnswers plays WeChat's reply through the SDK channel into
 * WXEntryActivity, and the app then exchanges the code at GetWeChatAccessToken, reads
 * /sns/userinfo and calls WxLogin on the local server, then finishes and starts MainActivity.
 * freshProcess resets static state by reflection before each test: the default EventBus,
 * ButterKnife's click gate and an installed WeChat package carrying the signature the SDK checks.
 * Outcomes are read from MMKV keys, toasts, started intents and the server's request log, counted
 * from a mark taken before the action.
 */
package com.dratetro.camerascan;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.dratetro.camerascan.activity.MainActivity;
import com.dratetro.camerascan.core.webview.AgentWebActivity;
import com.dratetro.camerascan.entity.event.WXLoginGetTokenEvent;
import com.dratetro.camerascan.login.LoginActivity;
import com.dratetro.camerascan.standin.StandInServer;
import com.dratetro.camerascan.utils.MMKVUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.xuexiang.xhttp2.XHttpSDK;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in with WeChat from LoginActivity, through the WeChat SDK and WXEntryActivity, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Shared across tests, so its log keeps earlier tests' requests; tests take a size mark before
     * acting.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    /**
     * Each test is a fresh app process: a fresh default EventBus (screens of earlier tests stay on the old one) and
     * ButterKnife's click gate open (an earlier test may have ended before the main looper reopened it).
     */
    @Before
    public void freshProcess() throws Exception {
        // Nulling the static default instance makes the next EventBus.getDefault() build a new
        // bus, so screens registered by earlier tests no longer receive this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // The gate is a static flag that a click closes until the main looper runs; forcing it
        // open lets the first click of this test go through.
        Field gate = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        gate.setAccessible(true);
        gate.setBoolean(null, true);
        // WeChat is installed: its package signed with the certificate the SDK checks
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    /** WeChat answers the app through the SDK's channel: the intent enters WXEntryActivity, which hands it to the SDK. */
    private static Activity wechatAnswers(int errCode, String code) throws Exception {
        // Builds an auth response with the given error code and code and packs it into a bundle
        // for the SDK's message channel.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // Sent from a context that reports WeChat's package name; send must return true, meaning
        // the intent toward the app's entry activity was started.
        assertTrue(MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        }, args));
        // The started intent gets the token-key extra and is launched; WXEntryActivity hands it to
        // the SDK and then finishes.
        Activity entry = TestSupport.launch(TestSupport.nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
        assertTrue(entry.isFinishing());
        return entry;
    }

    /**
     * Wraps reflection so the flag can be read inside a BooleanSupplier, which cannot throw
     * checked exceptions.
     */
    private static boolean reopened(Field flag, LoginActivity login) {
        try {
            return flag.getBoolean(login);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static ActivityController<LoginActivity> loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup();
    }

    @Test
    public void signInWithTwoCodesGivesTwoUsers() throws Exception {
        int from = server.requests().size();
        ActivityController<LoginActivity> first = loginScreen();
        // Consent first; without the checkbox the login tap only shows a tip.
        TestSupport.click(first.get(), R.id.checkbox);
        TestSupport.click(first.get(), R.id.login);
        Intent toWechat = TestSupport.nextStarted();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());
        // The request asks WeChat for the snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", toWechat.getStringExtra("_wxapi_sendauth_req_scope"));
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "code-one");
        // Answers arrive on other threads, so the wait runs the looper until the screen closes.
        TestSupport.waitUntil(first.get()::isFinishing);
        TestSupport.started(MainActivity.class);
        String firstToken = MMKVUtils.getString("xc_access_token", "");
        String firstUser = MMKVUtils.getString("zt_id", "");
        assertTrue(MMKVUtils.getBoolean("is_login", false));
        assertEquals(1, TestSupport.requests(server, from, "/sns/userinfo").size());
        // The first screen is destroyed so that only the second one is live when the next codes
        // arrive.
        first.pause().stop().destroy();

        // again, and WeChat's first answer carries the code already used: the stand-in refuses it, a new code works
        ActivityController<LoginActivity> second = loginScreen();
        // After a sign-in the consent stays checked and skip is hidden.
        assertTrue(((CheckBox) second.get().findViewById(R.id.checkbox)).isChecked());
        assertEquals(View.GONE, second.get().findViewById(R.id.skip).getVisibility());
        TestSupport.click(second.get(), R.id.login);
        TestSupport.nextStarted();
        // The same code again: the server refuses it.
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "code-one");
        Field reopened = LoginActivity.class.getDeclaredField("canRequestToken");
        reopened.setAccessible(true);
        // Two token requests means the refused one was made (one from the first sign-in plus this
        // one); canRequestToken true again means the failure reopened the screen for a new code.
        TestSupport.waitUntil(() -> TestSupport.requests(server, from, "/api/WeiXin/GetWeChatAccessToken").size() == 2 && reopened(reopened, second.get()));
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "code-two");
        TestSupport.waitUntil(second.get()::isFinishing);
        TestSupport.started(MainActivity.class);
        // Three exchanges in order: the first sign-in, the refused reuse and the new code.
        assertEquals(List.of("code=code-one", "code=code-one", "code=code-two"), TestSupport.requests(server, from, "/api/WeiXin/GetWeChatAccessToken"));
        // Only the two accepted codes reach WxLogin.
        assertEquals(2, TestSupport.requests(server, from, "/api/WeiXin/WxLogin").size());
        assertNotEquals(firstUser, MMKVUtils.getString("zt_id", ""));
        assertNotEquals(firstToken, MMKVUtils.getString("xc_access_token", ""));
        // loginTimes counts login taps, one per screen here.
        assertEquals(2, MMKVUtils.getInt("loginTimes", 0));
    }

    @Test
    public void withoutConsentTheLoginTapOnlyCountsAndTipsWhileTheLinksAndCheckboxWork() throws Exception {
        LoginActivity login = loginScreen().get();
        TestSupport.click(login, R.id.login);
        assertEquals("请先同意用户协议及隐私政策", ShadowToast.getTextOfLatestToast());
        // The tap is counted even though consent is missing.
        assertEquals(1, MMKVUtils.getInt("loginTimes", 0));
        TestSupport.click(login, R.id.skip);
        // Without consent, skip starts nothing and leaves the screen open.
        assertNull(TestSupport.nextStarted());
        assertFalse(login.isFinishing());

        TestSupport.click(login, R.id.xieyi);
        // Each link opens AgentWebActivity with its page in the KEY_URL extra.
        assertEquals("http://static.example/agreement.html", TestSupport.nextStarted().getStringExtra(AgentWebActivity.KEY_URL));
        TestSupport.click(login, R.id.yinsi);
        assertEquals("http://static.example/privacy.html", TestSupport.nextStarted().getStringExtra(AgentWebActivity.KEY_URL));

        // Each checkbox click toggles key_agree_privacy: first on, then off.
        TestSupport.click(login, R.id.checkbox);
        assertTrue(MMKVUtils.getBoolean("key_agree_privacy", false));
        TestSupport.click(login, R.id.checkbox);
        assertFalse(MMKVUtils.getBoolean("key_agree_privacy", true));
        // A new login screen reads the stored choice, now off.
        assertFalse("reopened after a login tap, the box shows no agreement", ((CheckBox) loginScreen().get().findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void deniedCancelledOrUnsupportedAnswersTipAndRequestNothing() throws Exception {
        // No login tap here; the answers reach the open screen directly.
        LoginActivity login = loginScreen().get();
        int from = server.requests().size();
        // Each error code gives its own tip and no token request.
        wechatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("拒绝", ShadowToast.getTextOfLatestToast());
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("取消", ShadowToast.getTextOfLatestToast());
        wechatAnswers(BaseResp.ErrCode.ERR_UNSUPPORT, null);
        assertEquals("不支持", ShadowToast.getTextOfLatestToast());
        // Gives any background request time to arrive before the log is compared with the mark.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(from, server.requests().size());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aFailureAfterTheTokenLetsTheNextCodeSignIn() throws Exception {
        // Consent stored ahead, so the screen accepts the code.
        MMKVUtils.put("key_agree_privacy", true);
        LoginActivity login = loginScreen().get();
        int from = server.requests().size();
        ShadowToast.reset();
        // Posted directly, skipping WeChat and the entry activity.
        EventBus.getDefault().post(new WXLoginGetTokenEvent("code-then-offline")); // as WXEntryActivity posts it
        long end = System.currentTimeMillis() + 10000;
        // The loop sleeps without running the main looper, so the token answer waits in the queue
        // while the base URL is switched below; the user-info request that follows then fails.
        while (TestSupport.requests(server, from, "/api/WeiXin/GetWeChatAccessToken").isEmpty()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10); // the main looper waits: the token's answer is handled after the switch below
        }
        // Port 1 on localhost accepts no connection, so the next request fails.
        XHttpSDK.setBaseUrl("http://127.0.0.1:1"); // WeChat's user info can't be reached
        // The failure tip marks the end of the failed attempt.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        XHttpSDK.setBaseUrl(server.url());
        // Back on the real server, a fresh code must still complete sign-in after the earlier
        // failure.
        EventBus.getDefault().post(new WXLoginGetTokenEvent("code-online"));
        TestSupport.waitUntil(login::isFinishing);
        TestSupport.started(MainActivity.class);
    }

    @Test
    public void aLoginScreenClosedBySkipNoLongerTakesTheCode() throws Exception {
        // Consent stored ahead, since skip works only with it.
        MMKVUtils.put("key_agree_privacy", true);
        ActivityController<LoginActivity> skipped = loginScreen();
        TestSupport.click(skipped.get(), R.id.skip);
        TestSupport.started(MainActivity.class);
        // The skipped screen is destroyed before the new one opens.
        skipped.pause().stop().destroy();

        int from = server.requests().size();
        LoginActivity login = loginScreen().get();
        TestSupport.click(login, R.id.login);
        TestSupport.nextStarted();
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "code-after-skip");
        TestSupport.waitUntil(login::isFinishing);
        // Exactly one exchange for the code: the screen closed by skip did not also take it.
        assertEquals(List.of("code=code-after-skip"), TestSupport.requests(server, from, "/api/WeiXin/GetWeChatAccessToken"));
    }
}
