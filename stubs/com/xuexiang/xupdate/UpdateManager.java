/* Replacement for XUpdate's UpdateManager (library not served): a small working version with the members this app
 * calls. It fetches the update JSON through XHttp (GET, raw JSON kept), compares its version code with the app's
 * own versionCode, and offers a newer version in an AlertDialog ("升级" opens DownloadUrl in a browser: nothing is
 * downloaded or installed here). Every failure (also "no new version") goes to XUpdate's OnUpdateFailureListener.
 *
 * The JSON it reads (XUpdate's default shape):
 *   {"Code":0, "Msg":"", "UpdateStatus":1, "VersionCode":3, "VersionName":"1.0.2",
 *    "ModifyContent":"1. ...\r\n2. ...", "DownloadUrl":"http://.../app.apk"}
 *   Code: 0 = ok, otherwise an error (Msg says why); UpdateStatus: 0 = no update, 1 = update, 2 = forced update
 *   (the dialog cannot be dismissed); an update is offered only when VersionCode > the app's versionCode. */
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xupdate.entity.UpdateError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一次版本检查
 */
public class UpdateManager {

    private final Context mContext;
    private final String mUpdateUrl;

    UpdateManager(Builder builder) {
        mContext = builder.context;
        mUpdateUrl = builder.updateUrl;
    }

    /**
     * 请求更新 json 并处理结果
     */
    public void update() {
        XHttp.get(mUpdateUrl)
                .keepJson(true)
                .execute(new CallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String json) {
                        processResult(json);
                    }

                    @Override
                    public void onError(ApiException e) {
                        XUpdate.onUpdateError(new UpdateError(UpdateError.ERROR.CHECK_NET_REQUEST, e.getMessage()));
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    private void processResult(String json) {
        JSONObject result;
        try {
            result = new JSONObject(json);
        } catch (JSONException e) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.ERROR.CHECK_PARSE, e.getMessage()));
            return;
        }
        if (result.optInt("Code", -1) != 0) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.ERROR.CHECK_PARSE, result.optString("Msg")));
            return;
        }
        int updateStatus = result.optInt("UpdateStatus", 0);
        int versionCode = result.optInt("VersionCode", 0);
        if (updateStatus == 0 || versionCode <= getAppVersionCode()) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.ERROR.CHECK_NO_NEW_VERSION));
            return;
        }
        showUpdatePrompt(result.optString("VersionName"), result.optString("ModifyContent"),
                result.optString("DownloadUrl"), updateStatus == 2);
    }

    private void showUpdatePrompt(String versionName, String modifyContent, final String downloadUrl, boolean force) {
        if (!(mContext instanceof Activity) || ((Activity) mContext).isFinishing()) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.ERROR.PROMPT_ACTIVITY_DESTROY));
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setTitle(String.format("是否升级到%s版本？", versionName))
                .setMessage(modifyContent)
                .setCancelable(!force)
                .setPositiveButton("升级", (dialog, which) -> openDownloadUrl(downloadUrl));
        if (!force) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private void openDownloadUrl(String downloadUrl) {
        try {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
        } catch (ActivityNotFoundException e) {
            XUpdate.onUpdateError(new UpdateError(UpdateError.ERROR.DOWNLOAD_FAILED, e.getMessage()));
        }
    }

    @SuppressWarnings("deprecation")
    private int getAppVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * 版本检查的构建者
     */
    public static class Builder {
        final Context context;
        String updateUrl;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 更新 json 的地址
         */
        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }

        /**
         * 开始检查
         */
        public void update() {
            build().update();
        }
    }
}
