/*
 * Shows a three-column grid of products fetched from the server, lets the user pick one, and pays
 * for the pick through WeChat or Alipay. The selection lives as a flag on the GetProductListResult
 * objects in products, which are also the adapter's data, so the pay handlers and the grid read
 * the same state. EventBus drives the flow: PriceSelectEvent moves the selection, WechatPayEvent
 * or AliPayEvent post the selected product to the matching order endpoint and hand the reply to
 * that SDK, and WXPaySuccessEvent or ALIPaySuccessEvent report the outcome, closing the screen on
 * success.
 */
package com.dratetro.camerascan.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.adapter.mine.PricesetAdapter;
import com.dratetro.camerascan.core.BaseActivity;
import com.dratetro.camerascan.core.http.bean.CustomApiResult;
import com.dratetro.camerascan.core.http.callback.TipCallBack;
import com.dratetro.camerascan.entity.AlipayIndexBean;
import com.dratetro.camerascan.entity.GetProductListResult;
import com.dratetro.camerascan.entity.PayIndexBean;
import com.dratetro.camerascan.entity.event.ALIPaySuccessEvent;
import com.dratetro.camerascan.entity.event.AliPayEvent;
import com.dratetro.camerascan.entity.event.PriceSelectEvent;
import com.dratetro.camerascan.entity.event.WXPaySuccessEvent;
import com.dratetro.camerascan.entity.event.WechatPayEvent;
import com.dratetro.camerascan.entity.mine.WeChatPayBean;
import com.dratetro.camerascan.entity.mine.WechatPayRequests;
import com.dratetro.camerascan.utils.MMKVUtils;
import com.dratetro.camerascan.utils.XToastUtils;
import com.dratetro.camerascan.widget.SpaceItemDecoration;
import com.dratetro.camerascan.widget.mine.BottomPayTypeDialog;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBackProxy;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserCenterActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.price_title)
    TextView priceTitle;
    @BindView(R.id.price_recyleview)
    RecyclerView priceRecyleview;

    private PricesetAdapter adapter;
    @BindView(R.id.btn_pay)
    SuperButton btnPay;

    /**
     * Created anew on every pay-button press that finds a selected product.
     */
    private BottomPayTypeDialog payTypeDialog;
    /**
     * Shared between the two pay event handlers, which assign it, and the request callbacks, which
     * dismiss it, so a request must be started only after this field is set.
     */
    private LoadingDialog loadingDialog;
    /**
     * Holds the last WeChat order reply passed to startWeChatPay.
     */
    private PayIndexBean payIndex;
    /**
     * Created and registered in initView; startWeChatPay sends the payment request through it.
     */
    private IWXAPI wxApi;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Starts empty, so the pay button and both pay handlers do nothing until the product list
     * loads; on a non-empty reply it becomes the very list given to the adapter.
     */
    private List<GetProductListResult> products = new ArrayList<>();

    private void initView() {
        // Registration comes first so the four @Subscribe handlers are live for the whole screen;
        // onDestroy removes it.
        EventBus.getDefault().register(this);
        // This handle, registered with the app id on the next line, is the one startWeChatPay
        // sends through.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        titlebar.setTitle("会员中心");

        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Three columns laid out top to bottom.
        priceRecyleview.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        adapter = new PricesetAdapter();
        // Both spacings read the same 10dp dimension, so horizontal and vertical gaps are equal.
        int littlepadding = getResources().getDimensionPixelSize(R.dimen.space_10dp);
        int padding = getResources().getDimensionPixelSize(R.dimen.space_10dp);

        priceRecyleview.addItemDecoration(new SpaceItemDecoration(littlepadding, padding));
        priceRecyleview.setAdapter(adapter);
        // Called last so the adapter is already attached when the success callback calls
        // setNewData.
        loadProductList();

    }


    /**
     * Opens the pay-type dialog for each product whose flag is set, passing its price as text;
     * loadProductList and PriceSelectEvent leave exactly one set, and with none set nothing
     * happens.
     */
    @OnClick(R.id.btn_pay)
    public void onViewClicked() {

        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).isSelected()) {
                payTypeDialog = new BottomPayTypeDialog(UserCenterActivity.this, products.get(i).getPrice() + "");
                View mview = LayoutInflater.from(UserCenterActivity.this).inflate(R.layout.bottompaytypedialog, null);
                payTypeDialog.setContentView(mview);
                payTypeDialog.show();
            }

        }


    }


    private void loadProductList() {
        // CallBackProxy unwraps the CustomApiResult envelope, so onSuccess receives the product
        // list itself.
        XHttp.get("/api/WechatPay/GetProductList")
                .execute(new CallBackProxy<CustomApiResult<List<GetProductListResult>>, List<GetProductListResult>>(new TipCallBack<List<GetProductListResult>>() {

                    @Override
                    public void onSuccess(List<GetProductListResult> list) {
                        // A null or empty reply leaves products and the grid as they were.
                        if (list != null && !list.isEmpty()) {
                            products = list;
                            // The default pick is the last item: with three products, index 2
                            // starts selected.
                            products.get(products.size() - 1).setSelected(true);
                            // Passing the same list object keeps the adapter and the pay handlers
                            // looking at one set of selection flags.
                            adapter.setNewData(list);
                        }
                    }
                }) {
                });
    }

    /**
     * Clears every flag and then sets only the one at the event's position, so exactly one product
     * stays selected; the position must lie within products or get throws
     * IndexOutOfBoundsException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PriceSelectEvent event) {
        for (GetProductListResult product : products
        ) {
            product.setSelected(false);
        }
        products.get(event.getPosition()).setSelected(true);
        // A full refresh is needed because both the old and the new selected cells change.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the loading dialog before the request so its callbacks can dismiss it, then orders the
     * selected product with an empty phone and the device's ANDROID_ID as device id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WechatPayEvent event) {
        loadingDialog = WidgetUtils.getLoadingDialog(UserCenterActivity.this).setIconScale(.4f).setLoadingSpeed(8);
        loadingDialog.show();
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).isSelected()) {
                requestWeChatPay(products.get(i).getProduct_id(), "",
                        Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                        products.get(i).getRemark());
            }

        }


    }

    /**
     * Same flow as the WeChat handler, but the order goes to the Alipay endpoint.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AliPayEvent event) {
        loadingDialog = WidgetUtils.getLoadingDialog(UserCenterActivity.this).setIconScale(.4f).setLoadingSpeed(8);
        loadingDialog.show();
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).isSelected()) {
                requestAliPay(products.get(i).getProduct_id(), "",
                        Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                        products.get(i).getRemark());
            }

        }
    }


    /**
     * The same WechatPayRequests body is used for both payment endpoints.
     */
    private void requestWeChatPay(int productId, String userPhone, String deviceId, String remark) {
        WechatPayRequests requests = new WechatPayRequests();
        requests.setProduct_id(productId);
        requests.setUser_phone(userPhone);
        requests.setDevice_id(deviceId);
        requests.setRemark(remark);

        XHttp.post("/api/WechatPay/Index")
                .upJson(JsonUtil.toJson(requests))
                .execute(new CallBackProxy<CustomApiResult<PayIndexBean>, PayIndexBean>(new TipCallBack<PayIndexBean>() {
                    @Override
                    public void onSuccess(PayIndexBean payIndexBean) {
                        // The dialog closes before the SDK hand-off; on error the base callback
                        // runs first and the dialog is closed after it.
                        loadingDialog.dismiss();
                        startWeChatPay(payIndexBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        loadingDialog.dismiss();
                    }
                }) {
                });
    }

    /**
     * Copies the server's order fields into a PayReq; the package value is the fixed "Sign=WXPay"
     * and the signature comes from the server, so the client signs nothing.
     */
    private void startWeChatPay(PayIndexBean payIndexBean) {
        payIndex = payIndexBean;
        if (!isWeChatInstalled()) {
            XToastUtils.showInfo("请先安装微信app");
        }
        // Key/value pairs named after the WeChat pay parameters, holding the same values set on
        // the PayReq below.
        List<WeChatPayBean> weChatPayBeans = new ArrayList<>();
        weChatPayBeans.add(new WeChatPayBean("appid", payIndexBean.getAppId()));
        weChatPayBeans.add(new WeChatPayBean("noncestr", payIndexBean.getNonceStr()));
        weChatPayBeans.add(new WeChatPayBean("package", "Sign=WXPay"));
        weChatPayBeans.add(new WeChatPayBean("partnerid", payIndexBean.getMchId()));
        weChatPayBeans.add(new WeChatPayBean("prepayid", payIndexBean.getPrepay_id()));
        weChatPayBeans.add(new WeChatPayBean("timestamp", payIndexBean.getTimeStamp() + ""));

        PayReq request = new PayReq();
        request.appId = payIndexBean.getAppId();
        request.partnerId = payIndexBean.getMchId();
        request.prepayId = payIndexBean.getPrepay_id();
        request.nonceStr = payIndexBean.getNonceStr();
        request.timeStamp = payIndexBean.getTimeStamp() + "";
        request.packageValue = "Sign=WXPay";
        request.sign = payIndexBean.getPaySign();
        // Hands the request to the WeChat app; nothing here waits for or reads the payment
        // outcome.
        wxApi.sendReq(request);

    }

    private boolean isWeChatInstalled() {
        // A separate handle with a null app id, used only to query whether WeChat is installed.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, null);
        return iwxapi.isWXAppInstalled(); //判断是否已安装微信
    }

    /**
     * Builds the same body as requestWeChatPay but posts it to the Alipay order endpoint.
     */
    private void requestAliPay(int productId, String userPhone, String deviceId, String remark) {
        WechatPayRequests requests = new WechatPayRequests();
        requests.setProduct_id(productId);
        requests.setUser_phone(userPhone);
        requests.setDevice_id(deviceId);
        requests.setRemark(remark);

        XHttp.post("/api/Alipay/Index")
                .upJson(JsonUtil.toJson(requests))
                .execute(new CallBackProxy<CustomApiResult<AlipayIndexBean>, AlipayIndexBean>(new TipCallBack<AlipayIndexBean>() {
                    @Override
                    public void onSuccess(final AlipayIndexBean alipayIndexBean) {
                        loadingDialog.dismiss();
                        if (alipayIndexBean != null) {
                            // The order number is stored under "order_no" before the payment
                            // starts.
                            MMKVUtils.put("order_no", alipayIndexBean.getOrder_no());
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    // payV2 blocks until the user leaves the Alipay flow, so it
                                    // runs on a new thread; its true argument asks the SDK to show
                                    // its own loading view.
                                    PayTask alipay = new PayTask(UserCenterActivity.this);
                                    Map<String, String> result = alipay.payV2(alipayIndexBean.getContent(), true);
                                    // the pay result is handed back to the main thread as an event
                                    EventBus.getDefault().post(new ALIPaySuccessEvent(result));
                                }
                            };
                            new Thread(payRunnable).start();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        loadingDialog.dismiss();
                    }
                }) {
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXPaySuccessEvent event) {
        XToastUtils.showSuccess("支付成功");
        finish();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
        DateUtils.string2Millis("", simpleDateFormat);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ALIPaySuccessEvent event) {
        // The map is the one payV2 returned, read here on the main thread.
        Map<String, String> map = (Map<String, String>) event.getObject();
        String resultStatus = map.get("resultStatus");
        // Only the status "9000" counts as success; any other value, null included since
        // TextUtils.equals accepts nulls, shows the failure toast and keeps the screen open.
        if (TextUtils.equals(resultStatus, "9000")) {
            XToastUtils.showSuccess("支付成功");
            finish();
        } else {
            // 支付失败
            XToastUtils.showWarning("支付失败");


        }
    }
}
