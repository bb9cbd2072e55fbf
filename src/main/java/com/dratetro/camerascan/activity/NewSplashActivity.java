/*
 * Shows the launch screen and decides where the app goes next. On the first launch, when the
 * stored login count is zero, it moves on at once. Otherwise it asks the server whether ads are
 * enabled, records the answer in MMKV, and either loads a splash ad into the container or moves
 * on. Skip, ad end, ad error and server error all funnel into jumpToNext. That method waits while
 * the screen is paused, then opens the main or login screen, or the privacy dialog when consent is
 * missing.
 */
package com.dratetro.camerascan.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.config.TTAdManagerHolder;
import com.dratetro.camerascan.core.http.bean.CustomApiResult;
import com.dratetro.camerascan.core.http.callback.TipCallBack;
import com.dratetro.camerascan.login.LoginActivity;
import com.dratetro.camerascan.utils.JurisdictionUtils;
import com.dratetro.camerascan.utils.MMKVUtils;
import com.dratetro.camerascan.utils.RequestHelper;
import com.dratetro.camerascan.utils.Utils;
import com.dratetro.camerascan.utils.XToastUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBackProxy;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.app.ActivityUtils;

public class NewSplashActivity extends FragmentActivity implements View.OnClickListener{

    @BindView(R.id.sp_jump_btn)
    Button mSpJumpBtn;
    @BindView(R.id.logo)
    ImageView imageViewLogo;

    //倒计时器
    private CountDownTimer skipTimer = new CountDownTimer(3400, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, so 3400 ms remaining reads 3s.
            mSpJumpBtn.setText("跳过"+"("+millisUntilFinished/1000+"s)");
        }

        @Override
        public void onFinish() {
            mSpJumpBtn.setText("跳过"+"("+0+"s)");
            // Reaching zero counts as a skip.
            jumpToNext();
        }
    };
    /**
     * Set between onPause and onResume; jumpToNext checks it so that no screen is opened while
     * this one is in the background.
     */
    private boolean paused;
    /**
     * Records a jump requested while paused, which onResume replays once.
     */
    private boolean pendingFinish;
    @BindView(R.id.splash_container)
    RelativeLayout container;
    private TTAdNative adNative;
    /**
     * Passed as the load timeout; when it runs out, onTimeout is called.
     */
    private int adTimeoutMs = 5000;
    private long lastTime = 0;
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Read once at construction and again in onCreate before initSplash uses it.
     */
    int loginTimes = MMKVUtils.getInt("loginTimes", 0);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        loginTimes = MMKVUtils.getInt("loginTimes", 0);
        initSplash();

    }

    public void initSplash() {
        StatusBarUtils.translucent(this);
        ButterKnife.bind(this);
        mSpJumpBtn.setOnClickListener(this);

        if (loginTimes == 0){
            //第一次登录，不显示广告
            jumpToNext();
        }
        if (loginTimes > 0){
            // Created before the request so that it is ready when the server reply enables ads.
            adNative = TTAdManagerHolder.get().createAdNative(this);
            // Only this request's reply decides whether an ad is shown; until it arrives, the
            // splash stays on screen.
            XHttp.get("/api/Home/IsOpenAdvert")
                    .execute(new CallBackProxy<CustomApiResult<Integer>, Integer>(new TipCallBack<Integer>() {
                @Override
                public void onSuccess(Integer isOpen) throws Throwable {
                    // Null, or any value other than 1, counts as ads off.
                    if (isOpen!=null && isOpen.equals(1)) {
                        MMKVUtils.put("IS_OPEN_AD", 1);
                        showSplashAd();
                    }else{
                        MMKVUtils.put("IS_OPEN_AD", 0);
                        jumpToNext();
                    }
                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    // A failed request skips the ad rather than leaving the splash waiting.
                    jumpToNext();
                }
            }) {
            });
        }
    }

    private void loadSplashAd() {
//头条

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887547891")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // Load errors and load timeouts both fall through to the next screen.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("mTTAdNative", "onError: "+message);
                jumpToNext();
            }

            @Override
            public void onTimeout() {
                jumpToNext();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("mTTAdNative", "开屏广告请求成功");
                //获取SplashView
                View view = ad.getSplashView();
                //把SplashView 添加到ViewGroup中
                container.removeAllViews();
                // Added after the container is cleared, so only the ad view is shown there.
                container.addView(view);
                //设置开屏广告交互监听
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // The first argument differs between clicks (2) and impressions (1).
                        RequestHelper.reportAdClick(2, 1);
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        RequestHelper.reportAdClick(1, 1);
                    }

                    @Override
                    public void onAdSkip() {
                        // Both a skip and the natural end of the ad lead on.
                        jumpToNext();
                    }

                    @Override
                    public void onAdTimeOver() {
                        jumpToNext();
                    }
                });
            }
        }, adTimeoutMs);
    }

    private void showSplashAd() {
        loadSplashAd();

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        if (null != skipTimer){
            // Stops pending ticks so that onFinish cannot call jumpToNext on a destroyed activity.
            skipTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        // The skip button moves on at once, without waiting for the countdown or the ad.
        jumpToNext();

    }

    private void jumpToNext(){
        // Skip, the ad's end and its errors may all call this: once the splash is finishing, the
        // next screen has been started already.
        if (isFinishing()) {
            return;
        }
        if (paused){
            pendingFinish = true;
        }else {
            // With consent, the saved login state chooses the main or login screen and the splash
            // finishes. Without consent the privacy dialog appears and the splash stays until the
            // dialog is confirmed.
            if (JurisdictionUtils.isPrivacyAgreed()){
                if (JurisdictionUtils.isLogin()){
                    ActivityUtils.startActivity(MainActivity.class);
                }else{
                    ActivityUtils.startActivity(LoginActivity.class);
                }
                finish();
            }else{
                Utils.showPrivacyDialog(this, (dialog, action)->{this.onExitDialogConfirmed(dialog, action);});
            }
        }
    }

    /**
     * Confirming the dialog always leads to login, whatever the login state.
     */
    private void onExitDialogConfirmed(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
        ActivityUtils.startActivity(LoginActivity.class);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back keeps its default handling, while Home is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME){
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An empty result array counts as all granted.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any request code other than 1024, or any denial, sends the user to this app's details
        // page in settings and closes the splash.
        if (requestCode != 1024 || !allPermissionsGranted(grantResults)){
            XToastUtils.showToast(
                    "\"应用缺少必要的权限！请点击\\\"权限\\\"，打开所需要的权限。\"",
                    Toast.LENGTH_LONG);
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // Cleared first; the replayed jump runs with paused already false.
        if (pendingFinish) {
            pendingFinish = false;
            jumpToNext();
        }
    }
}
