/*
 * Receives results from the WeChat SDK. onCreate builds an IWXAPI and hands the launching intent
 * to handleIntent, which calls back onReq or onResp on this same activity. onResp turns the error
 * code into a warning toast or, for a successful sign-in, posts the auth code as a
 * WXLoginGetTokenEvent, then closes the activity. The layout is empty and the window alpha is
 * forced to 1 in onStart.
 */
package com.dratetro.camerascan.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.event.WXLoginGetTokenEvent;
import com.dratetro.camerascan.utils.XToastUtils;
import com.xuexiang.xui.utils.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    private static final String logTag = WXEntryActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        StatusBarUtils.translucent(this);

        Log.e(logTag, "onCreate");
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        try {
            // When handleIntent returns false, the activity closes at once; if it throws, the
            // trace is printed and the activity stays open.
            boolean result = wxApi.handleIntent(getIntent(), this);
            if (!result) {
                Log.d(logTag, "参数不合法，未被SDK处理，退出");
                this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // An alpha of 1 makes the window fully opaque each time the activity starts.
        layoutParams.alpha = 1f;

        window.setAttributes(layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Intents returned to this activity are also routed through the SDK, so they reach onReq
        // or onResp the same way.
        wxApi.handleIntent(data, this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return this newer intent rather than the one that first
        // created the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
        // The activity finishes after the new intent is handled, even when onResp has already
        // called finish.
        this.finish();
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests are only logged; nothing else is done with them.
        String result = "errCode=" + req.toString();
        Log.e(logTag, result);
    }


    @Override
    public void onResp(BaseResp baseResp) {
        // The response type matters only in the ERR_OK branch, which uses it to tell a sign-in
        // from other commands.
        int type = baseResp.getType();

        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                XToastUtils.showWarning("拒绝");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                XToastUtils.showWarning("不支持");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                XToastUtils.showWarning("取消");
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Only sign-in responses are cast to SendAuth.Resp and passed on as a login code.
                // Other successful responses post nothing.
                if(type==ConstantsAPI.COMMAND_SENDAUTH) {
                    //微信登录获取code
                    String code = ((SendAuth.Resp) baseResp).code;
                    EventBus.getDefault().post(new WXLoginGetTokenEvent(code));
                }
                break;
            default:
                // Any other error code gets a generic warning toast.
                XToastUtils.showWarning("返回");
                break;
        }
        // Every response, success or failure, ends with the activity closing.
        this.finish();
    }
}
