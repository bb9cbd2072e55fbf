/*
 * Sends an ad-click report to the server. It reads the stored user id and bundles it with a JSON
 * dump of the device info and the click's type and channel into an AdClickInfo, then posts that as
 * a JSON body through XHttp. The reply is unwrapped through a CallBackProxy around
 * CustomApiResult, and the result is only logged, on success or on error.
 */
package com.dratetro.camerascan.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.dratetro.camerascan.common.Constants;
import com.dratetro.camerascan.core.http.bean.CustomApiResult;
import com.dratetro.camerascan.core.http.callback.TipCallBack;
import com.dratetro.camerascan.entity.AdClickInfo;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBackProxy;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xutil.net.JsonUtil;
import com.xuexiang.xutil.system.DeviceUtils;

public class RequestHelper {

    /**
     * 广告点击的上报
     */
    public static void reportAdClick(int type_id, int channels){
        // Falls back to "PZSB_default" when no "zt_id" is stored, so every report carries some
        // user id.
        String zt_id = MMKVUtils.getString("zt_id", "PZSB_default");
        AdClickInfo adClickInfo = AdClickInfo.builder()
                .userId(zt_id)
                .user_info(new Gson().toJson(DeviceUtils.getDeviceInfos()))
                .type_id(type_id)
                .channels(channels)
                .build();
        XHttp.post(Constants.AD_CLICK_URL).upJson(JsonUtil.toJson(adClickInfo))
                .execute(new CallBackProxy<CustomApiResult<String>, String>(new TipCallBack<String>() {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("logAdClickInfo", "onSuccess: "+s.toString());
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The parent TipCallBack handling runs first, and the error is logged
                        // after it.
                        super.onError(e);
                        Log.i("logAdClickInfo", "onError: "+e.toString());
                    }
                }) {
                });
    }
}
