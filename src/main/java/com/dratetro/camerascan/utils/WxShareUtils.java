/*
 * Shares a web page link to WeChat through its open SDK. It creates an API object for the given
 * app id and stops with a toast if WeChat is not installed. Otherwise it wraps the URL, title,
 * description and thumbnail into a media message and sends it as a request to either a chat or the
 * timeline.
 */
package com.dratetro.camerascan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtils {

    /**
     * @param appId        微信 AppId
     * @param webpageUrl   网址
     * @param title        标题
     * @param description  描述
     * @param bmp          图标
     * @param isTimelineCb 是否分享到朋友圈 true:分享到朋友圈，false:分享到朋友
     */

    public static void shareWebpage(Context context, String appId, String webpageUrl, String title, String description, Bitmap bmp, boolean isTimelineCb) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        if (!api.isWXAppInstalled()) {
            // Any exception from showing the toast is swallowed, and the method still returns
            // without sharing.
            try {
                Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {

            }
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The bitmap becomes the message thumbnail through the SDK's setThumbImage.
        msg.setThumbImage(bmp);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        // isTimelineCb false selects WXSceneSession (a chat); true selects WXSceneTimeline.
        req.scene = !isTimelineCb ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
