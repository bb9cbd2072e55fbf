/*
 * Opens the member centre with product lists served by StandInServer, drives BottomPayTypeDialog,
 * and checks toasts, whether the centre finishes, and the order requests sent to the WeChat and
 * Alipay endpoints. It also feeds PayResp codes to WXPayEntryActivity. Before each test, signIn
 * signs a user in and records the server's request count in mark, so sent() returns only that
 * test's requests. Activities opened through open are kept in opened and destroyed after each
 * test. tearDown also resets PayTask.answerPaidForTest to false, so a test that sets it true does
 * not carry over.
 */
package com.dratetro.camerascan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.dratetro.camerascan.activity.mine.UserCenterActivity;
import com.dratetro.camerascan.adapter.mine.PricesetAdapter;
import com.dratetro.camerascan.entity.GetProductListResult;
import com.dratetro.camerascan.standin.StandInServer;
import com.dratetro.camerascan.utils.MMKVUtils;
import com.dratetro.camerascan.widget.mine.BottomPayTypeDialog;
import com.dratetro.camerascan.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xuexiang.xui.widget.button.SwitchIconView;
import com.xuexiang.xui.widget.dialog.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Member centre (products, selection), the pay-type dialog, WeChat and Alipay payment and their results. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    /**
     * Three products; the last (id 13, price 98) is selected once listed, so tapping row 0 orders
     * id 11 at price 12.
     */
    private static final String THREE = "[{\"product_id\":11,\"price\":\"12\",\"remark\":\"月卡\"},"
            + "{\"product_id\":12,\"price\":\"30\",\"remark\":\"季卡\"},{\"product_id\":13,\"price\":\"98\",\"remark\":\"年卡\"}]";
    /**
     * Two products; the last (id 8, price 128) is preselected, which is what the tests that do not
     * tap a row pay for.
     */
    private static final String TWO = "[{\"product_id\":7,\"price\":\"6\",\"remark\":\"周卡\"},"
            + "{\"product_id\":8,\"price\":\"128\",\"remark\":\"终身会员\"}]";

    private static StandInServer server;
    /**
     * Every controller built through open, torn down in order after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Request count right after sign-in; sent() skips everything before it.
     */
    private int mark;

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestSupport.startServer();
    }

    /** A signed-in user, as after LoginActivity: the stand-in's sign-in gives the token the app sends. */
    @Before
    public void signIn() throws Exception {
        TestSupport.signIn(server);
        mark = server.requests().size();
    }

    @After
    public void tearDown() {
        PayTask.answerPaidForTest(false);
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy(); // leaves the EventBus
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The member centre as the app starts it, with the stand-in serving these products. */
    private UserCenterActivity openCentre(String products) throws Exception {
        server.setProducts(products);
        // A plain Activity is the context UserCenterActivity.start launches from; the intent it
        // starts is then built into the centre, so the centre gets the same intent the app would
        // send.
        Activity mine = open(Activity.class, new Intent());
        UserCenterActivity.start(mine);
        UserCenterActivity centre = open(UserCenterActivity.class, TestSupport.nextStarted());
        RecyclerView list = centre.findViewById(R.id.price_recyleview);
        // The list is empty until the products request returns.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return centre;
    }

    private static BottomPayTypeDialog openPayDialog(UserCenterActivity centre) throws Exception {
        centre.findViewById(R.id.btn_pay).performClick();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BottomPayTypeDialog);
        return (BottomPayTypeDialog) ShadowDialog.getLatestDialog();
    }

    private static void waitForToast(String text) throws Exception {
        // String.valueOf turns a missing toast into "null", so the comparison keeps polling
        // instead of failing on null.
        TestSupport.waitUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Bodies of the requests this test made to a path. */
    private List<String> sent(String path) {
        return TestSupport.requests(server, mark, path);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void productsListedLastSelectedTapMovesItAlipayUnpaidFails() throws Exception {
        UserCenterActivity centre = openCentre(THREE);
        RecyclerView list = centre.findViewById(R.id.price_recyleview);
        List<GetProductListResult> shown = ((PricesetAdapter) list.getAdapter()).getData();
        assertEquals(3, shown.size());
        // The last product starts selected, not the first.
        assertTrue(list.findViewHolderForAdapterPosition(2).itemView.isSelected());
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertEquals("￥98", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("年卡", ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_remark)).getText().toString());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.waitUntil(() -> list.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertFalse(list.findViewHolderForAdapterPosition(2).itemView.isSelected());

        BottomPayTypeDialog dialog = openPayDialog(centre);
        assertEquals("12", text(dialog, R.id.price));
        assertEquals("确认支付（￥12）", text(dialog, R.id.pay));
        dialog.findViewById(R.id.ali_pay).performClick();
        // The pay press dismisses the dialog at once; with answerPaidForTest false the Alipay
        // result is unpaid and ends in the failure toast.
        dialog.findViewById(R.id.pay).performClick();
        assertFalse(dialog.isShowing());
        waitForToast("支付失败");
        assertEquals(1, sent("/api/Alipay/Index").size());
        assertEquals(11, new Gson().fromJson(sent("/api/Alipay/Index").get(0), JsonObject.class).get("product_id").getAsInt());
        // The order number returned for the order is stored under order_no and must begin with
        // "SI".
        assertTrue(MMKVUtils.getString("order_no", "").startsWith("SI"));
        assertTrue(sent("/api/WechatPay/Index").isEmpty());
        assertFalse(centre.isFinishing());
    }

    @Test
    public void alipaySetPaidByTheTestClosesTheCentre() throws Exception {
        PayTask.answerPaidForTest(true);
        UserCenterActivity centre = openCentre(TWO);
        BottomPayTypeDialog dialog = openPayDialog(centre);
        assertEquals("确认支付（￥128）", text(dialog, R.id.pay));
        dialog.findViewById(R.id.ali_pay).performClick();
        dialog.findViewById(R.id.pay).performClick();
        waitForToast("支付成功");
        assertTrue(centre.isFinishing());
        assertTrue(sent("/api/Alipay/Index").get(0).contains("\"product_id\":8"));
    }

    @Test
    public void wechatPayOrdersTheSelectedProductAndTipsWhenWeChatIsMissing() throws Exception {
        UserCenterActivity centre = openCentre(TWO);
        BottomPayTypeDialog dialog = openPayDialog(centre);
        dialog.findViewById(R.id.pay).performClick(); // WeChat is preselected
        waitForToast("请先安装微信app");
        assertEquals(1, sent("/api/WechatPay/Index").size());
        JsonObject order = new Gson().fromJson(sent("/api/WechatPay/Index").get(0), JsonObject.class);
        assertEquals(8, order.get("product_id").getAsInt());
        assertEquals("终身会员", order.get("remark").getAsString());
        assertTrue(sent("/api/Alipay/Index").isEmpty());
        // Without WeChat installed nothing is started and the centre stays open.
        assertNull(TestSupport.nextStarted());
        assertFalse(centre.isFinishing());
    }

    @Test
    public void payTypeDialogSwapsOnARowTapAndNeedsExactlyOneMethod() throws Exception {
        BottomPayTypeDialog dialog = openPayDialog(openCentre(TWO));
        SwitchIconView wechat = dialog.findViewById(R.id.checkbox);
        SwitchIconView ali = dialog.findViewById(R.id.checkbox_two);
        assertTrue(wechat.isIconEnabled());
        assertFalse(ali.isIconEnabled());
        dialog.findViewById(R.id.wechat_pay).performClick();
        assertFalse(wechat.isIconEnabled());
        assertTrue(ali.isIconEnabled());
        dialog.findViewById(R.id.ali_pay).performClick();
        assertTrue(wechat.isIconEnabled());
        assertFalse(ali.isIconEnabled());

        // With both methods on, and below with both off, pay is refused with the same toast and
        // the dialog stays open.
        ali.setIconEnabled(true);
        dialog.findViewById(R.id.pay).performClick();
        assertEquals("请选择一种支付方式", ShadowToast.getTextOfLatestToast());
        wechat.setIconEnabled(false);
        ali.setIconEnabled(false);
        ShadowToast.reset();
        dialog.findViewById(R.id.pay).performClick();
        assertEquals("请选择一种支付方式", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
        // Lets pending work run before checking, so the empty request lists are not read too
        // early.
        TestSupport.waitUntil(() -> true);
        assertTrue(sent("/api/WechatPay/Index").isEmpty());
        assertTrue(sent("/api/Alipay/Index").isEmpty());
    }

    @Test
    public void orderWithoutSignInShowsTheServerMessageAndStopsLoading() throws Exception {
        UserCenterActivity centre = openCentre(TWO);
        // The token is cleared after the products have loaded, so only the order request goes out
        // unauthorized.
        MMKVUtils.put("xc_access_token", "");
        BottomPayTypeDialog dialog = openPayDialog(centre);
        dialog.findViewById(R.id.ali_pay).performClick();
        dialog.findViewById(R.id.pay).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Paying shows a LoadingDialog, which must be hidden again once the error arrives.
        assertTrue(loading instanceof LoadingDialog);
        waitForToast("登录已失效，请重新登录");
        assertFalse(loading.isShowing());
        assertFalse(centre.isFinishing());
    }

    @Test
    public void wechatResultCodesAsTheSdkReportsThem() throws Exception {
        UserCenterActivity centre = openCentre(TWO);
        // Codes and expected toasts pair by index: -1 fail, -2 cancelled, -3 no toast (null), 0
        // success. Every entry finishes itself; only 0 finishes the centre, and it is last, so
        // earlier rounds still see the centre open.
        int[] codes = {-1, -2, -3, 0};
        String[] toasts = {"支付失败", "您取消了支付", null, "支付成功"};
        for (int i = 0; i < codes.length; i++) {
            ShadowToast.reset();
            WXPayEntryActivity entry = open(WXPayEntryActivity.class, new Intent());
            PayResp resp = new PayResp();
            resp.errCode = codes[i];
            entry.onResp(resp);
            TestSupport.waitUntil(() -> true);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
            assertEquals(codes[i] == 0, centre.isFinishing());
        }
    }
}
