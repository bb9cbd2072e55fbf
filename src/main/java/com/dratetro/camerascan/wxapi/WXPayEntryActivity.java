/*
 * Receives WeChat payment results: the launching intent goes to the SDK, which calls onResp here.
 * Success posts WXPaySuccessEvent, a communication error or a user cancel shows a warning toast,
 * and the activity then closes in every case.
 */
package com.dratetro.camerascan.wxapi;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.event.WXPaySuccessEvent;
import com.dratetro.camerascan.utils.XToastUtils;
import com.xuexiang.xutil.common.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_empty);

        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // The result of handleIntent is not checked here, so an intent the SDK ignores leaves the
        // activity open.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        // The window is forced fully opaque on each start.
        layoutParams.alpha = 1f;

        window.setAttributes(layoutParams);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.d("errCode: " + baseResp.errCode);

        switch (baseResp.errCode) {
            // Other codes close the activity silently.
            case BaseResp.ErrCode.ERR_OK:
                // 支付成功
                EventBus.getDefault().post(new WXPaySuccessEvent());
                break;
            case BaseResp.ErrCode.ERR_COMM:
                XToastUtils.showWarning("支付失败");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // 用户取消支付
                XToastUtils.showWarning("您取消了支付");
                break;
            default:
                break;
        }
        // The activity closes after every payment response.
        this.finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {}
}
