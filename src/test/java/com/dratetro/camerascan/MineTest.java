/*
 * Drives the mine tab, settings, about and trending pages, share sheet, web pages and update check
 * under Robolectric. It checks on-screen texts, started intents, MMKV keys and the requests
 * recorded by one StandInServer shared by the whole class. signIn posts a WXLoginGetTokenEvent to
 * a running LoginActivity and waits for is_login to be set. mine() builds MainActivity, moves to
 * page 2 and waits for eight menu rows; most tests chain these, then click rows and press dialog
 * buttons. Several helpers reach texts by child index inside SuperTextView and TitleBar, so they
 * rely on those widgets' child order.
 */
package com.dratetro.camerascan;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dratetro.camerascan.activity.MainActivity;
import com.dratetro.camerascan.activity.mine.UserCenterActivity;
import com.dratetro.camerascan.activity.webview.AndroidInterfaceWeb;
import com.dratetro.camerascan.activity.webview.WebviewActivity;
import com.dratetro.camerascan.core.webview.AgentWebActivity;
import com.dratetro.camerascan.db.DatabaseHelper;
import com.dratetro.camerascan.entity.event.WXLoginGetTokenEvent;
import com.dratetro.camerascan.fragment.AboutFragment;
import com.dratetro.camerascan.fragment.SettingsFragment;
import com.dratetro.camerascan.fragment.mine.MineFragment;
import com.dratetro.camerascan.fragment.trending.TrendingFragment;
import com.dratetro.camerascan.login.LoginActivity;
import com.dratetro.camerascan.standin.StandInServer;
import com.dratetro.camerascan.utils.MMKVUtils;
import com.google.gson.JsonParser;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheetItemView;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Year;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine, settings, about / trending, share, web pages, update check. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * Started once in startServer and shared by every test, so its request log grows across tests;
     * tests either remember a starting size or filter by path to see their own requests.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    /** Signs in through the login screen as WeChat's answer does; returns the nickname the app sent. */
    private static String signIn(String code) throws Exception {
        // setup() runs the screen to resumed before the event is posted, so the token event
        // reaches a running LoginActivity.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        EventBus.getDefault().post(new WXLoginGetTokenEvent(code));
        // Polled rather than read once because the sign-in request finishes off the calling
        // thread.
        TestSupport.waitUntil(() -> MMKVUtils.getBoolean("is_login", false));
        login.pause().stop().destroy();
        // Takes the intent that sign-in started off the queue, so the calling test's next
        // nextStarted() sees only its own launches.
        TestSupport.nextStarted();
        // reduce((a, b) -> b) keeps the last matching request, which is this sign-in's, since
        // earlier tests may also have signed in; get() throws if no such request was recorded.
        String body = server.requests().stream().filter(r -> r.path.equals("/api/WeiXin/WxLogin"))
                .reduce((a, b) -> b).get().body;
        return JsonParser.parseString(body).getAsJsonObject().get("nickname").getAsString();
    }

    /** The main screen on its mine tab, once the rows from the stand-in are in. */
    private static MainActivity mine() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 2 is the mine tab; false switches without the smooth-scroll animation.
        main.viewPager.setCurrentItem(2, false);
        // Exactly eight rows means the menu from the server has been applied; any other count
        // keeps the wait polling.
        TestSupport.waitUntil(() -> rows(main).getChildCount() == 8);
        return main;
    }

    private static LinearLayout rows(Activity main) {
        return main.findViewById(R.id.menu_view);
    }

    private static SuperTextView row(Activity main, String title) {
        for (int i = 0; i < rows(main).getChildCount(); i++) {
            // Each child wraps a SuperTextView with id menu_item whose child 1 holds the row
            // title; the first title equal to the argument wins.
            SuperTextView row = rows(main).getChildAt(i).findViewById(R.id.menu_item);
            if (((TextView) row.getChildAt(1)).getText().toString().equals(title)) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The right-hand text of a settings row. */
    private static String right(Activity activity, int id) {
        // Child 3 of the SuperTextView is the right-hand TextView.
        return ((TextView) ((SuperTextView) activity.findViewById(id)).getChildAt(3)).getText().toString();
    }

    private static MineFragment mineFragment(MainActivity main) {
        // Takes the first MineFragment among the attached fragments; get() throws if the mine page
        // was never created.
        return (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
    }

    private static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        // Idling the main looper runs what the click posted, so key changes and started activities
        // are visible to the assertions that follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertLoggedOutKeys() {
        // Each default is the opposite of the logged-out value (true, -1, "?"), so an assertion
        // fails if the key was removed rather than written as logged out.
        assertFalse(MMKVUtils.getBoolean("is_login", true));
        assertEquals(0, MMKVUtils.getInt("is_vip", -1));
        assertEquals("", MMKVUtils.getString("zt_id", "?"));
        assertEquals("", MMKVUtils.getString("xc_access_token", "?"));
    }

    @Test
    public void mineLoggedOutShowsTheLoginPromptAndTheAvatarOpensLogin() throws Exception {
        // Counting first lets the check below look only at requests made during this test.
        int before = server.requests().size();
        MainActivity main = mine();
        assertEquals("未登录", text(main, R.id.name));
        assertEquals("点击头像进行登录", text(main, R.id.tips));
        assertEquals(View.GONE, main.findViewById(R.id.btn_text).getVisibility());
        // A logged-out mine page must never ask the server for user info.
        assertTrue(server.requests().stream().skip(before).noneMatch(r -> r.path.equals("/api/User/GetInfo")));
        main.findViewById(R.id.head_img).performClick();
        TestSupport.started(LoginActivity.class);
    }

    @Test
    public void mineLoggedInShowsTheServersUserAndVipStateAndOpensTheMemberCentre() throws Exception {
        String nickname = signIn("mine-code-1");
        MainActivity main = mine();
        TestSupport.waitUntil(() -> text(main, R.id.name).equals(nickname));
        assertEquals("今日还可免费识别 3 次", text(main, R.id.tips));
        assertEquals("开通会员", text(main, R.id.btn_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_text).getVisibility());
        assertEquals(0, MMKVUtils.getInt("is_vip", -1));

        // Marks this user's token as VIP on the server; onResume is then called directly to make
        // the page fetch again without recreating the activity.
        server.setVip(MMKVUtils.getString("xc_access_token", ""), true);
        mineFragment(main).onResume();
        TestSupport.waitUntil(() -> text(main, R.id.btn_text).equals("续  费"));
        assertEquals("会员：识别不限次数", text(main, R.id.tips));
        assertEquals(1, MMKVUtils.getInt("is_vip", -1));
        main.findViewById(R.id.btn_text).performClick();
        TestSupport.started(UserCenterActivity.class);
        // While logged in, tapping the avatar starts nothing.
        TestSupport.click(main, R.id.head_img);
        assertNull(TestSupport.nextStarted());
    }

    @Test
    public void aStaleLoginShowsTheLoggedOutTexts() throws Exception {
        // A login flag with a token the server does not accept, so loading the page ends in the
        // expiry toast and the logged-out texts.
        MMKVUtils.put("is_login", true);
        MMKVUtils.put("xc_access_token", "stale-token");
        MainActivity main = mine();
        TestSupport.waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未登录", text(main, R.id.name));
        assertEquals(View.GONE, main.findViewById(R.id.btn_text).getVisibility());
    }

    @Test
    public void eachMenuRowOpensItsTarget() throws Exception {
        MainActivity main = mine();
        row(main, "识别记录").performClick();
        // The history row switches the pager to page 1 instead of starting an activity.
        assertEquals(1, main.viewPager.getCurrentItem());

        row(main, "联系客服").performClick();
        Intent kf = TestSupport.nextStarted();
        assertEquals(AgentWebActivity.class.getName(), kf.getComponent().getClassName());
        // Customer service opens AgentWebActivity on a fixed static.example address, while help
        // below opens WebviewActivity under server.url().
        assertEquals("http://static.example/kf.html", kf.getStringExtra(AgentWebActivity.KEY_URL));

        row(main, "使用帮助").performClick();
        Intent help = TestSupport.nextStarted();
        assertEquals(WebviewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(server.url() + "/help.html", help.getStringExtra("url"));
        assertEquals("使用帮助", help.getStringExtra("title"));

        row(main, "设置").performClick();
        Intent settings = TestSupport.nextStarted();
        assertEquals(XPageActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(SettingsFragment.class.getName(), settings.getStringExtra(XPageActivity.KEY_PAGE_CLASS));

        row(main, "给个好评").performClick();
        Intent market = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.dratetro.camerascan", market.getDataString());
    }

    @Test
    public void logoutRowClearsTheFourKeysOnlyWhenConfirmed() throws Exception {
        signIn("mine-code-2");
        MainActivity main = mine();
        row(main, "退出登录").performClick();
        // Negative first: is_login stays true and the main screen keeps running; only the positive
        // press below clears the keys, opens login and finishes main.
        press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(MMKVUtils.getBoolean("is_login", false));
        assertFalse(main.isFinishing());

        row(main, "退出登录").performClick();
        press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertLoggedOutKeys();
        TestSupport.started(LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void deleteAccountAlsoResetsFirstUseAndEmptiesTheHistory() throws Exception {
        signIn("mine-code-3");
        MainActivity main = mine();
        DatabaseHelper db = DatabaseHelper.getInstance(main);
        // Two history rows are inserted so that an empty table afterwards shows the deletion
        // cleared it.
        for (String name : new String[]{"发票", "名片"}) {
            ContentValues row = new ContentValues();
            row.put("resultName", name);
            row.put("scanType", "GeneralBasic");
            db.insert(row);
        }
        // is_first is set false first, so finding it true afterwards shows account deletion reset
        // it.
        MMKVUtils.put("is_first", false);
        row(main, "注销账号").performClick();
        press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertLoggedOutKeys();
        assertTrue(MMKVUtils.getBoolean("is_first", false));
        assertTrue(db.queryAll().isEmpty());
        TestSupport.started(LoginActivity.class);
    }

    @Test
    public void shareSheetWithoutWeChatSaysItIsNotInstalled() throws Exception {
        MainActivity main = mine();
        // Runs once for each of the two sheet items; the sheet is reopened every pass because a
        // click dismisses it, and toasts are reset so the one read comes from this click.
        for (int item = 0; item < 2; item++) {
            row(main, "分享好友").performClick();
            Dialog sheet = ShadowDialog.getLatestDialog();
            // The row holding the items is the parent of the first BottomSheetItemView found in
            // the dialog's views, and it must hold exactly two of them.
            ViewGroup line = (ViewGroup) TestSupport.find(sheet.getWindow().getDecorView(), BottomSheetItemView.class).getParent();
            assertEquals(2, line.getChildCount());
            ShadowToast.reset();
            line.getChildAt(item).performClick();
            assertFalse(sheet.isShowing());
            assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void settingsLoggedInShowsVersionAndIdAndLogsOutAfterTheDialog() throws Exception {
        signIn("mine-code-4");
        String ztId = MMKVUtils.getString("zt_id", "");
        MainActivity main = mine();
        row(main, "设置").performClick();
        // Builds the settings screen from the intent the row started.
        Activity settings = TestSupport.launch(TestSupport.nextStarted());
        // Only the ending ",APP Ver 1.0.0" is checked; whatever comes before it is not.
        assertTrue(right(settings, R.id.menu_version).endsWith(",APP Ver 1.0.0"));
        assertEquals(ztId, right(settings, R.id.menu_common));

        settings.findViewById(R.id.menu_privacy).performClick();
        assertEquals("http://static.example/privacy.html", TestSupport.nextStarted().getStringExtra(AgentWebActivity.KEY_URL));
        settings.findViewById(R.id.menu_recommend).performClick();
        assertEquals("http://static.example/agreement.html", TestSupport.nextStarted().getStringExtra(AgentWebActivity.KEY_URL));

        // The logout row only toasts and shows a dialog, leaving is_login true until the positive
        // press.
        settings.findViewById(R.id.menu_logout).performClick();
        assertEquals("退出登录", ShadowToast.getTextOfLatestToast());
        assertTrue(MMKVUtils.getBoolean("is_login", false));
        press(ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertLoggedOutKeys();
        TestSupport.started(LoginActivity.class);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsLoggedOutShowsThePlaceholderIdAndGoesStraightToLogin() throws Exception {
        MainActivity main = mine();
        // Opens settings directly through openPage rather than via the menu row.
        mineFragment(main).openPage(SettingsFragment.class);
        Activity settings = TestSupport.launch(TestSupport.nextStarted());
        // With no zt_id stored, the id row shows the placeholder PZSB_XXX.
        assertEquals("PZSB_XXX", right(settings, R.id.menu_common));
        settings.findViewById(R.id.menu_logout).performClick();
        assertEquals("去登录", ShadowToast.getTextOfLatestToast());
        TestSupport.started(LoginActivity.class);
        // Logged out, the same row starts login straight away, with no dialog, and leaves settings
        // running.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void aboutAndTrendingOpenAsRegisteredPages() throws Exception {
        MineFragment page = mineFragment(mine());
        page.openPage(AboutFragment.class);
        Activity about = TestSupport.launch(TestSupport.nextStarted());
        assertEquals("版本号：1.0.0", text(about, R.id.version));
        assertEquals("© " + Year.now() + " 拍照识别 版权所有", text(about, R.id.copyright));
        assertEquals("官方网站", TestSupport.find(about.findViewById(R.id.about_list), TextView.class).getText().toString());
        // Child 1 of the TitleBar holds its title text.
        assertEquals("关于", ((TextView) TestSupport.find(about.findViewById(android.R.id.content), TitleBar.class).getChildAt(1)).getText());

        page.openPage(TrendingFragment.class);
        Activity trending = TestSupport.launch(TestSupport.nextStarted());
        // The trending page has no TitleBar, and its content view holds a single child.
        assertNull(TestSupport.find(trending.findViewById(android.R.id.content), TitleBar.class));
        assertEquals(1, ((ViewGroup) trending.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void webPageAppendsTheTokenRegistersZtfuncAndGoesBackBeforeClosing() throws Exception {
        // Stored before launch because the page appends this token to the URL it loads.
        MMKVUtils.put("xc_access_token", "tok-42");
        Activity web = TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("url", "http://static.example/help.html?from=mine").putExtra("title", "使用帮助"));
        WebView view = TestSupport.find(web.getWindow().getDecorView(), WebView.class);
        // The URL already has a query, so the token is joined with "&"; the second launch below
        // has none and gets "?token=".
        assertEquals("http://static.example/help.html?from=mine&token=tok-42", shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getJavascriptInterface("ztfunc") instanceof AndroidInterfaceWeb);
        TitleBar titleBar = web.findViewById(R.id.titlebar);
        assertEquals("使用帮助", ((TextView) titleBar.getChildAt(1)).getText());

        // Three entries are pushed so c is current: the title bar's left child steps back to b,
        // the back key to a, and with a current the same left child finishes the activity instead.
        for (String page : new String[]{"a", "b", "c"}) {
            shadowOf(view).pushEntryToHistory("http://static.example/" + page + ".html");
        }
        titleBar.getChildAt(0).performClick();
        assertEquals("http://static.example/b.html", view.getUrl());
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("http://static.example/a.html", view.getUrl());
        assertFalse(web.isFinishing());
        titleBar.getChildAt(0).performClick();
        assertTrue(web.isFinishing());

        Activity plain = TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("url", "http://static.example/kf.html").putExtra("title", "客服"));
        assertEquals("http://static.example/kf.html?token=tok-42",
                shadowOf(TestSupport.find(plain.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void agentWebPageLoadsItsUrlAndTheTitleBarCloses() throws Exception {
        Activity web = TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), AgentWebActivity.class)
                .putExtra(AgentWebActivity.KEY_URL, "http://static.example/privacy.html"));
        assertEquals("http://static.example/privacy.html",
                shadowOf(TestSupport.find(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        ((TitleBar) web.findViewById(R.id.titlebar)).getChildAt(0).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void checkUpdateFromSettingsOffersTheNewerVersion() throws Exception {
        int before = server.requests().size();
        MainActivity main = mine();
        // MainActivity shows an update AlertDialog on start; it is dismissed and kept so the wait
        // below can tell when the settings click opens a new one.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        Dialog onStart = ShadowDialog.getLatestDialog();
        onStart.dismiss();
        mineFragment(main).openPage(SettingsFragment.class);
        Activity settings = TestSupport.launch(TestSupport.nextStarted());
        settings.findViewById(R.id.menu_checkUpdate).performClick();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != onStart);
        android.app.AlertDialog prompt = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否升级到1.1.0版本？", shadowOf(prompt).getTitle().toString());
        // Two fetches of the update file: one from start-up and one from the settings row.
        assertEquals(2, server.requests().stream().skip(before).filter(r -> r.path.equals("/update/camerascan.json")).count());
    }

    @Test
    public void updateFailureIsToldOnlyWhenAskedFromSettings() throws Exception {
        int deadPort;
        // Binding port 0 and closing the socket gives a local port with nothing listening, so
        // update requests to it fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            deadPort = socket.getLocalPort();
        }
        XHttpSDK.setBaseUrl("http://127.0.0.1:" + deadPort);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The sleep and the idle wait give the start-up update check time to fail; that automatic
        // check must not toast its failure.
        Thread.sleep(1000);
        TestSupport.waitUntil(() -> true);
        String failure = "Code:2000, msg:查询更新失败:Failed to connect to /127.0.0.1:" + deadPort;
        assertFalse(ShadowToast.showedToast(failure));

        main.viewPager.setCurrentItem(2, false);
        mineFragment(main).openPage(SettingsFragment.class);
        Activity settings = TestSupport.launch(TestSupport.nextStarted());
        // Reset so the toast awaited next can only come from the settings click.
        ShadowToast.reset();
        settings.findViewById(R.id.menu_checkUpdate).performClick();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(failure, ShadowToast.getTextOfLatestToast());
    }
}
