/*
 * Drives the scan result screens under Robolectric against a local HTTP server. Each test launches
 * a result activity with a generated picture, waits for the recognition answer, then checks the
 * shown list texts, the clipboard text, the requests the server logged and the history rows in the
 * database. setUp clears the shared database and signs in a fresh user, so row counts and the
 * daily free-use quota start from zero in every test. The history tests open MainActivity's second
 * page and drive its delayed reloads with settle and a synthetic drag. Intents the app starts are
 * consumed in order through TestSupport.nextStarted.
 */
package com.dratetro.camerascan;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.dratetro.camerascan.activity.MainActivity;
import com.dratetro.camerascan.activity.ScanResultActivity;
import com.dratetro.camerascan.activity.ScanResultActivityV2;
import com.dratetro.camerascan.activity.ScanResultActivityV3;
import com.dratetro.camerascan.db.DatabaseHelper;
import com.dratetro.camerascan.entity.ScanHistroyModel;
import com.dratetro.camerascan.standin.StandInServer;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recognising a picture on the result screen; the scan history tab and its replay. */
@RunWith(RobolectricTestRunner.class)
public class ScanResultTest {

    /**
     * Shared by every test of the class and started once, so its request log keeps growing;
     * recognitions keeps only this test's requests by matching the token.
     */
    private static StandInServer server;

    private Context app;
    /**
     * Token of the user signed in for this test; the server logs it with each request, which lets
     * recognitions tell this test's requests apart.
     */
    private String token;
    /**
     * A plain activity from which the result screens are launched; the intents they start land in
     * the application's started-activity queue that openResult reads.
     */
    private Activity caller;
    /** 640×480, pale yellow #FAF0C8 */
    private String receipt;
    /** 856×540, blue #285AC8 */
    private String card;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs before any app code, since the helper points the app's server setting at this
        // server.
        server = TestSupport.startServer();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The helper is a process-wide singleton, so rows of an earlier test would still be there.
        DatabaseHelper.getInstance(app).clearAll();
        // a new user each time: each has the day's free recognitions
        token = TestSupport.signIn(server);
        // Built through setup so it is resumed and able to start the result screens.
        caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The two pictures differ in size and colour, so the size and average-colour texts on a
        // screen show which picture it recognised.
        receipt = picture("receipt.png", 640, 480, new Color(250, 240, 200));
        card = picture("card.png", 856, 540, new Color(40, 90, 200));
    }

    /**
     * Writes a solid w×h PNG into the cache dir and returns its path. A single fill makes the
     * average colour equal the fill: (250, 240, 200) is FA F0 C8 in hex, the #FAF0C8 that the
     * text-scan test expects.
     */
    private String picture(String name, int w, int h, Color color) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, w, h);
        g.dispose();
        File file = new File(app.getCacheDir(), name);
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /** Opens the result screen the app just started and waits for its answer (list or tip); the loading dialog is gone. */
    private Activity openResult() throws Exception {
        // Cleared first so the wait below reacts only to a toast raised by this screen.
        ShadowToast.reset();
        // Takes the oldest queued intent, which must be the result screen just launched from
        // caller.
        Activity screen = TestSupport.launch(TestSupport.nextStarted());
        RecyclerView list = screen.findViewById(R.id.list);
        // A set adapter means a list answer arrived, while a toast means an error tip; either one
        // ends the wait.
        TestSupport.waitUntil(() -> list.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("the expanded app bar shows", 1f, TestSupport.find(screen.getWindow().getDecorView(), AppBarLayout.class).getAlpha(), 0f);
        return screen;
    }

    /** The visible texts under a view, in order, joined by "|". */
    private static String shown(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return String.join("|", texts);
    }

    /**
     * Depth-first walk that skips any view that is not VISIBLE together with its subtree. A
     * TextView, and so also an EditText or a button, adds its text and is not descended into.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private String copy(Activity screen) {
        screen.findViewById(R.id.copy).performClick();
        // Reads the clipboard's primary text after the click, so the copy button is expected to
        // have put text there.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
    }

    /** This test user's recognition requests that the stand-in received. */
    private List<StandInServer.Received> recognitions(Predicate<StandInServer.Received> filter) {
        // Only paths under /api/Text/ and /api/Image/ count, so the sign-in calls made by setUp
        // are left out.
        return server.requests().stream()
                .filter(r -> token.equals(r.token) && (r.path.startsWith("/api/Text/") || r.path.startsWith("/api/Image/")))
                .filter(filter).collect(Collectors.toList());
    }

    private List<ScanHistroyModel> rows() {
        // The tests expect the newest row first; for example, the ID card test reads the back
        // side, launched second, at index 0.
        return DatabaseHelper.getInstance(app).queryAll();
    }

    @Test
    public void textScanListsTheWordsCopiesThemJoinedAndSavesAHistoryRow() throws Exception {
        ScanResultActivityV2.launch(caller, receipt, "GeneralBasic");
        Activity screen = openResult();

        List<StandInServer.Received> sent = recognitions(r -> r.path.equals("/api/Text/GeneralBasic"));
        // Exactly one request per scan, with the picture sent as the base64 of the file's bytes in
        // base64Str.
        assertEquals(1, sent.size());
        String base64 = JsonParser.parseString(sent.get(0).body).getAsJsonObject().get("base64Str").getAsString();
        assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(new File(receipt).toPath())), base64);
        assertTrue(shown(screen.findViewById(R.id.list)).startsWith("识别文字：|尺寸 640×480|识别文字：|宽度 640 像素|"));
        // The copied text joins the six values with single spaces, without the label lines the
        // list shows.
        assertEquals("尺寸 640×480 宽度 640 像素 高度 480 像素 平均颜色 #FAF0C8 主色 黄 亮度 94%", copy(screen));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        List<ScanHistroyModel> rows = rows();
        assertEquals(1, rows.size());
        ScanHistroyModel row = rows.get(0);
        assertEquals(receipt, row.imgPath);
        // The scan type is stored lower-cased: "GeneralBasic" becomes "generalbasic".
        assertEquals("generalbasic", row.scanType);
        assertTrue(row.resultName, row.resultName.matches("\\d+--普通识别"));
        assertTrue(row.scanTime, row.scanTime.matches("\\d{4}年\\d{2}月\\d{2}日  \\d{2}:\\d{2}:\\d{2}"));
        // Six result items are stored, one for each value in the copied text: size, width, height,
        // average colour, main colour and brightness.
        assertEquals(6, JSON.parseArray(row.scanResult).size());
    }

    @Test
    public void idCardSidesGoToTheirEndpointsAndShowLabelledFields() throws Exception {
        // Side 0 (front) goes to /api/Text/Idcard and side 1 (back) to /api/Text/IdcardSide, as
        // the counts below check.
        ScanResultActivityV2.launchWithIdCardType(caller, card, "Idcard", 0);
        Activity front = openResult();
        assertEquals("姓名：尺寸 856×540|性别：亮度 34%\n民族：主色 蓝\n出生：宽度 856 像素\n住址：高度 540 像素\n公民身份号码：平均颜色 #285AC8",
                shown(front.findViewById(R.id.list)));
        assertEquals("尺寸 856×540 宽度 856 像素 高度 540 像素 平均颜色 #285AC8 主色 蓝 亮度 34%", copy(front));

        ScanResultActivityV2.launchWithIdCardType(caller, receipt, "Idcard", 1);
        Activity back = openResult();
        assertTrue(shown(back.findViewById(R.id.list)).startsWith("签发机关：尺寸 640×480|"));
        assertEquals(1, recognitions(r -> r.path.equals("/api/Text/Idcard")).size());
        assertEquals(1, recognitions(r -> r.path.equals("/api/Text/IdcardSide")).size());
        // Newest first: the back side, scanned second, is row 0 and keeps its side as the string
        // "1".
        assertEquals("1", rows().get(0).idCardType);
        assertEquals("0", rows().get(1).idCardType);
    }

    @Test
    public void accurateTextGoesIntoTheEditableBoxAndCopiesFromIt() throws Exception {
        // This type shows its text in the editable box and hides the list.
        ScanResultActivityV2.launch(caller, card, "AccurateBasic");
        Activity screen = openResult();
        EditText box = screen.findViewById(R.id.multiEditText);
        assertEquals(View.GONE, screen.findViewById(R.id.list).getVisibility());
        assertEquals(View.VISIBLE, box.getVisibility());
        // Values are separated by " \n\t" in the box, unlike the single spaces of the list types.
        assertTrue(box.getText().toString().startsWith("尺寸 856×540 \n\t宽度 856 像素 \n\t高度 540 像素"));
        assertEquals(box.getText().toString(), copy(screen));
    }

    @Test
    public void tableScanOffersItsSpreadsheetLink() throws Exception {
        ScanResultActivityV2.launch(caller, card, "TableRecognition");
        Activity screen = openResult();
        // The link comes from the stored row's first item, and the screen shows it with ".xls"
        // appended.
        String link = JSON.parseArray(rows().get(0).scanResult).getJSONObject(0).getString("result_data");
        assertEquals("表格地址：|" + link + ".xls", shown(screen.findViewById(R.id.list)));
        TextView button = screen.findViewById(R.id.copy);
        assertEquals("点击下载", button.getText().toString());

        // For tables the copy button opens the link in an ACTION_VIEW intent rather than copying
        // it.
        button.performClick();
        Intent view = TestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link + ".xls", view.getDataString());
    }

    @Test
    public void detectionHidesCopyAndQrcodeCopiesItsCodes() throws Exception {
        ScanResultActivityV2.launch(caller, receipt, "AnimalDetect");
        Activity animal = openResult();
        assertTrue(shown(animal.findViewById(R.id.list)).startsWith("名称：尺寸 640×480|可信度：0.94|"));
        // Detection results have nothing to copy, so the copy button is gone.
        assertEquals(View.GONE, animal.findViewById(R.id.copy).getVisibility());

        ScanResultActivityV2.launch(caller, card, "Qrcode");
        Activity qrcode = openResult();
        assertTrue(shown(qrcode.findViewById(R.id.list)).startsWith("二维码内容：|尺寸 856×540|"));
        assertEquals("尺寸 856×540 宽度 856 像素 高度 540 像素 平均颜色 #285AC8 主色 蓝 亮度 34%", copy(qrcode));
        // One row per successful scan: the animal detection and the QR code.
        assertEquals(2, rows().size());
    }

    @Test
    public void errorAnswersShowTheTipCloseTheDialogAndSaveNothing() throws Exception {
        // A .jpg name holding plain text, so the picture cannot be parsed; the error tip shows and
        // no row is saved.
        File notes = new File(app.getCacheDir(), "notes.jpg");
        Files.write(notes.toPath(), "not a picture".getBytes(StandardCharsets.UTF_8));
        ScanResultActivityV2.launch(caller, notes.getPath(), "GeneralBasic");
        Activity screen = openResult();
        assertEquals("图片无法解析", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.copy).getVisibility());
        assertEquals(0, rows().size());

        // the trial check: a non-member's free recognitions of the day run out
        for (int i = 0; i < StandInServer.FREE_USES_PER_DAY; i++) {
            ScanResultActivityV2.launch(caller, receipt, "Numbers");
            openResult();
        }
        ScanResultActivityV2.launch(caller, card, "Numbers");
        openResult();
        assertEquals("今日免费识别次数已用完，开通会员后可继续使用", ShadowToast.getTextOfLatestToast());
        assertEquals(StandInServer.FREE_USES_PER_DAY, rows().size());
    }

    @Test
    public void olderResultScreensOpenWithTheSameExtras() throws Exception {
        // The older screens read the same "path" and "scanType" extras directly from an intent
        // built by hand.
        for (Class<? extends Activity> type : List.of(ScanResultActivity.class, ScanResultActivityV3.class)) {
            Intent intent = new Intent(caller, type).putExtra("path", card).putExtra("scanType", "GeneralBasic");
            caller.startActivity(intent);
            Activity screen = openResult();
            assertTrue(type.getSimpleName(), shown(screen.findViewById(R.id.list)).startsWith("识别文字：|尺寸 856×540|"));
        }
    }

    private Activity historyTab() {
        // Fully set up so that the pager and its pages exist before switching.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 1 is the history tab; switching without animation lets settle alone trigger its
        // reload.
        main.viewPager.setCurrentItem(1, false);
        settle();
        return main;
    }

    /** The history page reloads 2 s after a refresh starts. */
    private static void settle() {
        // Three seconds of looper time covers the two-second reload delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** A finger pulling down over the page, as the screen receives it. */
    private static void pullDown(Activity activity) {
        View window = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // Down at y=60, then five moves of 64 px each, reaching 380, where the finger lifts: a 320
        // px pull that the refresh layout reads as pull-to-refresh.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 60, 0));
        for (int i = 1; i <= 5; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 60 + i * 64, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 380, 0));
        settle();
    }

    @Test
    public void historyTabListsRowsNewestFirstAndReplaysOneWithoutARequest() throws Exception {
        ScanResultActivityV2.launch(caller, receipt, "GeneralBasic");
        openResult();
        ScanResultActivityV2.launchWithIdCardType(caller, card, "Idcard", 1);
        // Kept to compare with the replayed screen, which must show the same list.
        String backSide = shown(openResult().findViewById(R.id.list));

        Activity main = historyTab();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertTrue(list.isShown());
        // One child per row, newest first.
        assertEquals(2, list.getChildCount());
        // An item's visible texts begin with the row's name and then its scan time.
        String[] newest = shown(list.getChildAt(0)).split("\\|");
        assertTrue(newest[0], newest[0].endsWith("--身份证识别"));
        assertEquals(rows().get(0).scanTime, newest[1]);
        assertTrue(shown(list.getChildAt(1)).contains("--普通识别|"));
        // The thumbnail loads asynchronously, so the test waits for its drawable.
        TestSupport.waitUntil(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.imgPath)).getDrawable() != null);

        ShadowToast.reset();
        ((com.scwang.smartrefresh.layout.api.RefreshLayout) main.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle();
        assertEquals("数据全部加载完毕", ShadowToast.getTextOfLatestToast());

        // Counted before the replay, so the check after it proves the replay sent no recognition
        // request.
        int sent = recognitions(r -> true).size();
        list.getChildAt(0).performClick();
        Intent replay = TestSupport.nextStarted();
        assertEquals("yes", replay.getStringExtra("isForScanHistoryShow"));
        // The replay passes the stored ID card side as an int extra.
        assertEquals(1, replay.getIntExtra("idCardType", 0));
        Activity screen = TestSupport.launch(replay);
        assertEquals(backSide, shown(screen.findViewById(R.id.list)));
        // The replayed back side copies only its three values: size, width and height.
        assertEquals("尺寸 856×540 宽度 856 像素 高度 540 像素", copy(screen));
        assertEquals(sent, recognitions(r -> true).size());
        // A replay adds no history row.
        assertEquals(2, rows().size());
    }

    @Test
    public void emptyHistoryShowsTheEmptyStateAndPullToRefreshPicksUpNewRows() throws Exception {
        Activity main = historyTab();
        View states = main.findViewById(R.id.ll_stateful);
        // With no rows, the stateful layout shows only the empty-state text.
        assertEquals("暂无数据", shown(states));

        ScanResultActivityV2.launch(caller, card, "Qrcode");
        openResult();
        // The refresh reloads from the database, so the row saved after the tab opened appears.
        pullDown(main);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertTrue(list.isShown());
        assertEquals(1, list.getAdapter().getItemCount());

        DatabaseHelper.getInstance(app).clearAll();
        assertTrue(rows().isEmpty());
        // Pulling again after clearing the table brings the empty state back.
        pullDown(main);
        assertEquals("暂无数据", shown(states));
    }
}
