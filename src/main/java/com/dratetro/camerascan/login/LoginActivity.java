/*
 * Runs a WeChat sign-in that requires privacy consent first: a login tap sends an authorization
 * request through the WeChat SDK, and the code event that follows starts a chain of three network
 * calls. The code is exchanged for an access token at the app's own server, and the token is used
 * to fetch the WeChat user profile. Profile success posts a login event back to this same
 * activity, which sends the profile plus device details to the server. Two boolean guards drop
 * duplicate events while a stage runs and are reopened on failure. A successful login stores
 * session values in MMKV, opens the main screen and closes this one.
 */
package com.dratetro.camerascan.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.activity.MainActivity;
import com.dratetro.camerascan.core.BaseActivity;
import com.dratetro.camerascan.core.http.bean.CustomApiResult;
import com.dratetro.camerascan.core.http.callback.TipCallBack;
import com.dratetro.camerascan.core.webview.AgentWebActivity;
import com.dratetro.camerascan.entity.GetWeChatAccessTokenBean;
import com.dratetro.camerascan.entity.GetWeChatInfoInfoBean;
import com.dratetro.camerascan.entity.event.WXLoginEvent;
import com.dratetro.camerascan.entity.event.WXLoginGetTokenEvent;
import com.dratetro.camerascan.entity.login.PostWxLoginBean;
import com.dratetro.camerascan.entity.login.WxLoginBean;
import com.dratetro.camerascan.utils.JurisdictionUtils;
import com.dratetro.camerascan.utils.MMKVUtils;
import com.dratetro.camerascan.utils.XToastUtils;
import com.dratetro.camerascan.utils.sdkinit.TTAdInit;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBackProxy;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.system.DeviceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login)
    RoundButton login;
    @BindView(R.id.skip)
    TextView skip;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.yinsi)
    TextView yinsi;
    @BindView(R.id.checkbox)
    SmoothCheckBox checkbox;

    /**
     * Created in onCreate and used by onLoginClicked to send the authorization request.
     */
    private IWXAPI wxApi;
    /**
     * True means a token request may start. It is set false while one is in flight and reset to
     * true when the token, user-info or own-server login step fails, so a later code event can retry.
     */
    private boolean canRequestToken = true;
    /**
     * True means a server login may start; set false when one begins and reopened only when the
     * server login fails.
     */
    private boolean canLogin = true;
    /**
     * Set when the token request succeeds; requestUserInfo and login both read it, so neither may
     * run before that success.
     */
    private GetWeChatAccessTokenBean accessTokenBean;
    /**
     * Set when the user-info request succeeds; login reads every profile field from it, so login
     * must only run after that.
     */
    private GetWeChatInfoInfoBean wxUserInfoBean;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before the WeChat request is ever sent, so the code and login events
        // posted back are delivered to this activity.
        super.onCreate(savedInstanceState);
        //注册EventBus
        EventBus.getDefault().register(this);
        //对请求标志进行重置
        canRequestToken = true;
        canLogin = true;
        //注册到微信
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        initViews();

        // loginTimes grows on every login tap and is set to 1 by skip, so after either one the
        // skip option stays hidden on later visits.
        if (MMKVUtils.getInt("loginTimes", 0) > 0) {
            skip.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again each time the screen returns, for example after an agreement page; it only
        // ever checks the box, never clears it.
        if (JurisdictionUtils.isPrivacyAgreed()) {
            checkbox.setChecked(true);
        }
    }

    @Override
    protected void onDestroy() {
        //注销EventBus：关闭的登录页不再接收授权码
        EventBus.getDefault().unregister(this);
        // Unregistering before super.onDestroy stops a late event from reaching an activity that
        // is being torn down.
        super.onDestroy();
    }

    private void initViews() {
        // Makes the status bar translucent so the layout can draw behind it.
        StatusBarUtils.translucent(this);

        if (JurisdictionUtils.isPrivacyAgreed()) {
            checkbox.setChecked(true);
        }
        // After an earlier login attempt the box still shows only the stored agreement.
        if (MMKVUtils.getInt("loginTimes", 0) > 0) {
            checkbox.setChecked(JurisdictionUtils.isPrivacyAgreed());
            skip.setVisibility(View.GONE);
        }

        // Attached after the setChecked calls above, so restoring the stored state does not reach
        // this listener; each user toggle stores the new state under key_agree_privacy, and
        // checking it also initializes the ad SDK.
        checkbox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                MMKVUtils.put("key_agree_privacy", isChecked);
                if (isChecked) {
                    TTAdInit.init(getApplicationContext());
                }
            }
        });

        // setFlags replaces every paint flag with underline alone, which drops anti-aliasing; the
        // next line turns it back on.
        xieyi.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG ); //下划线
        xieyi.getPaint().setAntiAlias(true); //抗锯齿

        yinsi.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG ); //下划线
        yinsi.getPaint().setAntiAlias(true); //抗锯齿



    }


    @OnClick(R.id.login)
    public void onLoginClicked() {
        // The counter is bumped before the consent check, so even a refused tap hides the skip
        // option next time.
        MMKVUtils.put("loginTimes", MMKVUtils.getInt("loginTimes", 0) + 1);
        if (JurisdictionUtils.isPrivacyAgreed()) {
            //拉起微信登录
            SendAuth.Req req = new SendAuth.Req();
            // The userinfo scope is what lets the token obtained later fetch the profile in
            // requestUserInfo.
            req.scope = "snsapi_userinfo";
            req.state = "拍照扫描微信登录";
            // The reply comes back as a WXLoginGetTokenEvent carrying the code, handled below.
            wxApi.sendReq(req);
        } else {
            XToastUtils.showInfo("请先同意用户协议及隐私政策");
        }
    }

    @OnClick(R.id.skip)
    public void onSkipClicked() {
        if (JurisdictionUtils.isPrivacyAgreed()) {
            // Sets the counter to 1 rather than incrementing it; either way it is above zero,
            // which is all the skip check reads.
            MMKVUtils.put("loginTimes", 1);
            ActivityUtils.startActivity(MainActivity.class);
            // Finishing removes the login screen from the back stack.
            finish();
        } else {
            XToastUtils.showInfo("请先同意用户协议及隐私政策");
        }
    }


    @OnClick(R.id.xieyi)
    public void onXieyiClicked() {
        // Opens the user agreement URL from resources in the in-app web page, passing it under the
        // key that page reads.
        Intent intent = new Intent(getBaseContext(), AgentWebActivity.class);
        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_url", getResources().getString(R.string.xy_url));
        // Starting an activity from the base context, which is not an activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getBaseContext().startActivity(intent);
    }

    @OnClick(R.id.yinsi)
    public void onYinsiClicked() {
        // Same as the agreement link but with the privacy policy URL.
        Intent intent = new Intent(getBaseContext(), AgentWebActivity.class);
        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_url", getResources().getString(R.string.ys_url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getBaseContext().startActivity(intent);
    }

    /**
     * 消息接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXLoginGetTokenEvent event) {
        // Any code event that arrives while a request is in flight is dropped, not queued; only
        // the first code event starts the token request.
        if (canRequestToken) {
            //设置标记不可以发起重复请求
            canRequestToken = false;
            //请求Token
            requestAccessToken(event.getCode());
        }
    }

    /**
     * 消息接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WXLoginEvent event) {
        // Posted by requestUserInfo on success; a second event while a login is running is
        // ignored.
        if (canLogin) {
            //设置标记不可以发起重复请求
            canLogin = false;
            //开始发起登录请求
            login();
        }
    }


    /**
     * 请求微信AccessToken
     */
    public void requestAccessToken(String code) {
        // Relative path, so it goes to the app's own server; CallBackProxy unwraps the
        // CustomApiResult envelope and passes only the bean to onSuccess. The trailing empty
        // braces make an anonymous subclass, which keeps the generic type arguments readable at
        // run time through reflection.
        XHttp.get("/api/WeiXin/GetWeChatAccessToken")
                .params("code", code)  //添加code为请求参数
                .execute(new CallBackProxy<CustomApiResult<GetWeChatAccessTokenBean>, GetWeChatAccessTokenBean>(new TipCallBack<GetWeChatAccessTokenBean>() {
                    @Override
                    public void onSuccess(GetWeChatAccessTokenBean bean) throws Throwable {
                        //token请求成功
                        accessTokenBean = bean;
                        //开始请求微信用户信息
                        requestUserInfo();
                    }

                    @Override
                    public void onError(ApiException e) {
                        //失败后重置请求标志
                        canRequestToken = true;
                    }
                }) {
                });
    }

    /**
     * 请求用户信息
     */
    public void requestUserInfo() {
        // Calls the WeChat userinfo endpoint directly with the stored token and openid;
        // keepJson(true) hands back the raw JSON string, which is parsed by hand below.
        XHttp.get("https://api.weixin.qq.com/sns/userinfo")
                .params("access_token", accessTokenBean.getAccess_token())
                .params("openid", accessTokenBean.getOpenid())
                .params("lang","zh_CN")
                .keepJson(true)
                .execute(new TipCallBack<String>() {
                    @Override
                    public void onSuccess(String s) throws Throwable {
                        //用户信息请求成功 返回-》解析成实体类
                        wxUserInfoBean = JsonUtil.fromJson(s, GetWeChatInfoInfoBean.class);
                        //发起本服务器登录请求
                        EventBus.getDefault().post(new WXLoginEvent());
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        //失败后重置请求标志
                        canRequestToken = true;
                    }
                });
    }

    /**
     * 本服务器登录
     */
    private void login() {
        // Merges the token, the WeChat profile and device details into one request body; both
        // stored beans must already be set.
        PostWxLoginBean bean = new PostWxLoginBean();
        bean.setAccess_token(accessTokenBean.getAccess_token());
        // Fixed application code sent with every login.
        bean.setApp_code("10000");
        bean.setCity(wxUserInfoBean.getCity());
        bean.setHeadimgurl(wxUserInfoBean.getHeadimgurl());
        bean.setNickname(wxUserInfoBean.getNickname());
        bean.setOpenid(wxUserInfoBean.getOpenid());
        bean.setProvince(wxUserInfoBean.getProvince());
        bean.setSex(wxUserInfoBean.getSex());
        bean.setUnionid(wxUserInfoBean.getUnionid());
        bean.setDevice_brand(Build.MANUFACTURER);
        // Device details are sent as one JSON string built with Gson.
        bean.setDevice_info(new Gson().toJson(DeviceUtils.getDeviceInfos()));
        bean.setDevice_id(DeviceUtils.getAndroidID());

        XHttp.post("/api/WeiXin/WxLogin")
                .upJson(JsonUtil.toJson(bean))
                .execute(new CallBackProxy<CustomApiResult<WxLoginBean>, WxLoginBean>(new TipCallBack<WxLoginBean>() {
                    @Override
                    public void onSuccess(WxLoginBean bean) throws Throwable {
                        // A null or empty token is not stored, so any token saved earlier stays in
                        // place.
                        if (bean.getToken() != null && !bean.getToken().isEmpty()) {
                            MMKVUtils.put("xc_access_token", bean.getToken());
                        }
                        // Assumes the reply carries a user body; its id is stored as a string.
                        MMKVUtils.put("zt_id", "" + StringUtils.getString(bean.getUserBody().getId()));
                        //是否登录
                        MMKVUtils.put("is_login", true);
                        ActivityUtils.startActivity(MainActivity.class);
                        // The activity is finished right after the main screen is started, so back
                        // does not return here.
                        LoginActivity.this.finish();

                        // The crash reporter user id becomes nickname-phone; any exception here is
                        // only logged, because navigation has already happened.
                        try {
                            CrashReport.setUserId(StringUtils.getStringTrim(bean.getUserBody().getNickname()) + "-" + StringUtils.getStringTrim(bean.getUserBody().getUser_phone()));
                        } catch (Exception e) {
                            Log.e("Bugly", "onError: " + e.toString());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Reopens both guards so a later code event can retry the whole sign-in.
                        canLogin = true;
                        canRequestToken = true;
                    }
                }) {
                });
    }


}
