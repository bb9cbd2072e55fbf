/*
 * Robolectric tests of the main screen and its home page, run against a local HTTP server started
 * once per class by TestSupport. Each test first calls launchMain, which waits until the home
 * menus have loaded and laid out. The tests then find views by their visible text through item,
 * list and findText, tap them, and check the dialogs, toasts and started activities that follow.
 * Per-test server settings such as banners, membership and used free scans pick the branch under
 * test. The server's request log, read through paths, shows which endpoints the app called.
 */
package com.dratetro.camerascan;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratetro.camerascan.activity.IdCardActivity;
import com.dratetro.camerascan.activity.MainActivity;
import com.dratetro.camerascan.activity.camera.CameraActivity;
import com.dratetro.camerascan.activity.mine.UserCenterActivity;
import com.dratetro.camerascan.adapter.MyMenuListAdapter;
import com.dratetro.camerascan.adapter.MyMenuListHotAdapter;
import com.dratetro.camerascan.entity.HomeMenu;
import com.dratetro.camerascan.fragment.mine.MineFragment;
import com.dratetro.camerascan.fragment.scan.ScanFragment;
import com.dratetro.camerascan.fragment.scan.ScanHistoryFragment;
import com.dratetro.camerascan.login.LoginActivity;
import com.dratetro.camerascan.standin.StandInServer;
import com.dratetro.camerascan.utils.JurisdictionUtils;
import com.dratetro.camerascan.utils.MMKVUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen (pages, navigation, back to exit) and the home page (banner, menus, the member gate on item taps). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Shared by every test in the class. Tests that need only their own requests take a count
     * first and compare against it, as memberTapsSkipTheCheckAndIdCardAsksFirst does with asked.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    // ---------------------------------------------------------------- main screen

    @Test
    public void mainScreenKeepsPagesAndNavigationInStepAndBackTwiceExits() throws Exception {
        MainActivity main = launchMain();
        ViewPager pager = main.viewPager;
        BottomNavigationViewEx nav = main.findViewById(R.id.bottom_navigation);
        Class<?>[] pages = {ScanFragment.class, ScanHistoryFragment.class, MineFragment.class};
        String[] titles = {"首页", "识别记录", "我的"};
        // The loop reads the pager page and the bottom menu title at the same index, so page order
        // and menu order must stay aligned: index 2 is MineFragment and its tab.
        assertEquals(3, pager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(pages[i], ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass());
            assertEquals(titles[i], nav.getMenu().getItem(i).getTitle().toString());
        }
        // Both directions are checked: choosing a tab moves the pager (mine to page 2), and moving
        // the pager selects the tab (page 1 to history).
        nav.setSelectedItemId(R.id.navigation_mine);
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(R.id.navigation_history, nav.getSelectedItemId());
        // Launching the main screen must also send a request under /update/; the test waits for it
        // because it is sent asynchronously.
        TestSupport.waitUntil(() -> paths().stream().anyMatch(p -> p.startsWith("/update/")));

        // A single back press only shows the exit hint and leaves the activity running.
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Idling 2.5 s lets the first press's window expire, so the next press starts a new window
        // instead of exiting; the window is therefore shorter than 2.5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Clearing the toast makes the next assertion see a fresh hint rather than the one from
        // the first press.
        ShadowToast.reset();
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press inside the window finishes the activity.
        back(main);
        assertTrue(main.isFinishing());
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // onKeyDown returns false for keys other than back, so the system still handles them.
        assertFalse("other keys keep their default handling", main.onKeyDown(volume.getKeyCode(), volume));
    }

    // ---------------------------------------------------------------- home page

    @Test
    public void homeShowsBannerAndBothMenuListsAndAsksLoggedOutUsersToLogIn() throws Exception {
        MainActivity main = launchMain();
        // Both home requests were sent during launch; launchMain already waited for the menu list
        // to arrive.
        assertTrue(paths().contains("/api/Home/GetBanner") && paths().contains("/api/Home/GetMenuList"));
        View banner = home(main).findViewById(R.id.banner);
        // Banner captions bind asynchronously, so the test polls for the first caption before
        // checking the second.
        TestSupport.waitUntil(() -> findText(banner, "证件卡片，拍照即识别") != null);
        assertNotNull(findText(banner, "拍照识别，文字一键提取"));
        assertEquals(View.VISIBLE, banner.getVisibility());

        List<HomeMenu> hot = ((MyMenuListHotAdapter) list(main, R.id.list_hot).getAdapter()).getData();
        List<HomeMenu> rest = ((MyMenuListAdapter) list(main, R.id.list).getAdapter()).getData();
        // The hot list holds one group of 6 entries, and the other list holds the remaining two
        // groups in server order.
        assertEquals(1, hot.size());
        assertEquals("常用功能", hot.get(0).getTitle());
        assertEquals(6, hot.get(0).getData().size());
        assertEquals("通用文字识别", hot.get(0).getData().get(0).getTitle());
        assertEquals("卡证识别,图像识别", rest.get(0).getTitle() + "," + rest.get(1).getTitle());
        assertEquals(2, rest.size());
        assertNotNull(findText(list(main, R.id.list_hot), "常用功能"));
        for (int id : new int[]{R.id.list_hot, R.id.list}) { // rows bound again keep one spacing on their grid
            // Rebinding every row must reuse the inner grid's existing decoration rather than add
            // another, so the count stays at 1 after notifyDataSetChanged.
            list(main, id).getAdapter().notifyDataSetChanged();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(1, ((RecyclerView) list(main, id).getChildAt(0).findViewById(R.id.list)).getItemDecorationCount());
        }
        ImageView icon = ((ViewGroup) item(main, "车型识别")).findViewById(R.id.item_content_img);
        // Icons load from the server asynchronously; the request path shows the image came from
        // the server's /img/ folder.
        TestSupport.waitUntil(() -> icon.getDrawable() != null);
        assertTrue(paths().contains("/img/CarDetect.png"));

        // A logged-out tap shows the login dialog. The negative button only closes it, so nothing
        // starts; the positive button opens LoginActivity.
        item(main, "数字识别").performClick();
        dialogTitled("去登录").getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(TestSupport.nextStarted());
        item(main, "护照识别").performClick();
        dialogTitled("去登录").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.started(LoginActivity.class);
    }

    @Test
    public void emptyBannerListHidesTheBanner() throws Exception {
        // The current banner data is read from the server and restored in finally, because the
        // server is shared and later tests expect banners.
        JsonArray saved = JsonParser.parseString(TestSupport.http(server, "/api/Home/GetBanner", null, null))
                .getAsJsonObject().getAsJsonArray("data");
        server.setBanners(new JsonArray());
        try {
            MainActivity main = launchMain();
            View banner = home(main).findViewById(R.id.banner);
            // With an empty banner list the banner is set to GONE, while the menus still load
            // their two groups.
            TestSupport.waitUntil(() -> banner.getVisibility() == View.GONE);
            assertEquals(2, ((MyMenuListAdapter) list(main, R.id.list).getAdapter()).getData().size());
        } finally {
            server.setBanners(saved);
        }
    }

    @Test
    public void freeUseTapsOpenTheCameraWithTheItemsScanType() throws Exception {
        String token = signIn();
        MainActivity main = launchMain();
        item(main, "车牌识别").performClick();
        // Each tapped item passes its own scanType extra to CameraActivity: LicensePlate for one
        // item, GeneralBasic for another.
        assertEquals("LicensePlate", TestSupport.started(CameraActivity.class).getStringExtra("scanType"));
        item(main, "通用文字识别").performClick();
        assertEquals("GeneralBasic", TestSupport.started(CameraActivity.class).getStringExtra("scanType"));
        // the page of mine asks once, then each tap asks with the user's token
        assertTrue(server.requests().stream().filter(r -> r.path.equals("/api/User/GetInfo") && token.equals(r.token)).count() >= 3);
    }

    @Test
    public void memberTapsSkipTheCheckAndIdCardAsksFirst() throws Exception {
        String token = signIn();
        server.setVip(token, true);
        MainActivity main = launchMain();
        // The app's local member flag becomes true only after it reads the user info, so taps
        // before this could still take the checked path.
        TestSupport.waitUntil(JurisdictionUtils::isVip);
        // Baseline count of user-info requests; the final assertion shows that neither member tap
        // asks again.
        long asked = paths().stream().filter("/api/User/GetInfo"::equals).count();
        item(main, "数字识别").performClick();
        assertEquals("Numbers", TestSupport.started(CameraActivity.class).getStringExtra("scanType"));
        item(main, "身份证识别").performClick();
        Dialog theme = ShadowDialog.getLatestDialog();
        assertTrue(theme.isShowing());
        assertEquals("提示", ((TextView) theme.findViewById(R.id.dialog_title)).getText().toString());
        theme.findViewById(R.id.toDo).performClick();
        assertFalse(theme.isShowing());
        assertEquals("IdCard", TestSupport.started(IdCardActivity.class).getStringExtra("scanType"));
        assertEquals(asked, paths().stream().filter("/api/User/GetInfo"::equals).count());
    }

    @Test
    public void spentFreeUsesShowTheTipAndTheMemberDialog() throws Exception {
        String token = signIn();
        // A 40×30 picture fetched from the server, Base64-encoded as the scan request body
        // expects.
        String picture = Base64.getEncoder().encodeToString(new URL(server.url() + "/img/used.png?w=40&h=30").openStream().readAllBytes());
        // Spends all of today's free scans on the server with this user's token, so the next tap
        // finds none left.
        for (int i = 0; i < StandInServer.FREE_USES_PER_DAY; i++) {
            TestSupport.http(server, "/api/Text/Numbers", "{\"base64Str\":\"" + picture + "\"}", token);
        }
        MainActivity main = launchMain();
        item(main, "银行卡识别").performClick();
        MaterialDialog dialog = dialogTitled("购买会员");
        // The toast and the buy-member dialog appear together. The dialog's positive button opens
        // UserCenterActivity and nothing else.
        assertEquals("今日免费识别次数已用完，开通会员后可继续使用", ShadowToast.getTextOfLatestToast());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.started(UserCenterActivity.class);
        assertNull(TestSupport.nextStarted());
    }

    @Test
    public void failedEnvelopeReachesOnErrorWithItsMessage() throws Exception {
        // Logged in locally, but with a token the server never issued, so the user-info request
        // returns a failed envelope.
        MMKVUtils.put("is_login", true);
        MMKVUtils.put("xc_access_token", "token-the-stand-in-never-gave");
        MainActivity main = launchMain();
        // MineFragment asks first; its tip is the same message, so wait for it and clear it
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        ShadowToast.reset();
        item(main, "名片识别").performClick();
        // A failed check still shows the buy-member dialog, the toast carries the server's
        // message, and no activity starts.
        dialogTitled("购买会员");
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.nextStarted());
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity launchMain() throws Exception {
        // setup() runs create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second list has its 2 groups once the menu request has been answered.
        TestSupport.waitUntil(() -> list(main, R.id.list).getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the lists lay out their rows
        // Confirms the rows are laid out, so later item lookups can find their text.
        assertNotNull(item(main, "车型识别"));
        return main;
    }

    /** The home page's view (other pages use the same ids). */
    private static View home(MainActivity main) {
        // requireView throws if page 0's fragment has no view yet, so call this only after
        // launchMain.
        return ((FragmentPagerAdapter) main.viewPager.getAdapter()).getItem(0).requireView();
    }

    /** list_hot or list of the home page (the rows' own grids are also R.id.list, so look among list_hot's siblings). */
    private static RecyclerView list(MainActivity main, int id) {
        // The outer lists are siblings of list_hot in one column, which keeps the inner grids that
        // share R.id.list from matching. Returns null if no sibling has the id.
        ViewGroup column = (ViewGroup) home(main).findViewById(R.id.list_hot).getParent();
        for (int i = 0; i < column.getChildCount(); i++) {
            if (column.getChildAt(i).getId() == id) {
                return (RecyclerView) column.getChildAt(i);
            }
        }
        return null;
    }

    /** The menu item (the row a RecyclerView holds) whose title is the text, in either home list. */
    private static View item(MainActivity main, String title) {
        // Searches list_hot first, then list; returns null if neither contains the title.
        View view = findText(list(main, R.id.list_hot), title);
        view = view != null ? view : findText(list(main, R.id.list), title);
        // Climbs from the matched TextView and stops at the first ancestor whose parent is a
        // RecyclerView, which is the inner grid's row rather than the outer group row.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Depth-first in child order; returns the first TextView whose whole text equals the given
     * text, or null.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static MaterialDialog dialogTitled(String title) throws InterruptedException {
        // Polls until the newest dialog is a showing MaterialDialog whose alert title matches, so
        // a stale or closed dialog is not returned.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing() && title.equals(((TextView) ShadowDialog.getLatestDialog()
                .findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString()));
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void back(MainActivity main) {
        // Only ACTION_DOWN is sent. Idling runs anything the key handler posted, such as the
        // toast.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> paths() {
        // Paths in the order the server received them.
        List<String> paths = new ArrayList<>();
        server.requests().forEach(r -> paths.add(r.path));
        return paths;
    }

    /** A new user signed in at the stand-in, with the keys the app keeps. */
    private static String signIn() throws Exception {
        // Also sets is_login so the app treats the user as logged in. The returned token is for
        // server-side calls such as setVip and for matching requests.
        String token = TestSupport.signIn(server);
        MMKVUtils.put("is_login", true);
        return token;
    }
}
