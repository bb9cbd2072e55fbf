/*
 * Builds the settings page and routes taps on its rows. initViews shows the device model and app
 * version and the stored zt_id, sets a login or logout label from JurisdictionUtils.isLogin, and
 * registers this fragment as the click listener of five rows. onClick switches on the row id to
 * open a privacy or agreement web page, check for updates, start login or confirm logout.
 * Confirming logout resets the stored session keys in MMKV and replaces the hosting activity with
 * LoginActivity.
 */
package com.dratetro.camerascan.fragment;

import android.os.Build;

import butterknife.BindView;

import com.dratetro.camerascan.R;
import com.dratetro.camerascan.core.BaseFragment;
import com.dratetro.camerascan.login.LoginActivity;
import com.dratetro.camerascan.utils.AppMarketUtils;
import com.dratetro.camerascan.utils.JurisdictionUtils;
import com.dratetro.camerascan.utils.MMKVUtils;
import com.dratetro.camerascan.utils.Utils;
import com.dratetro.camerascan.utils.XToastUtils;
import com.xuexiang.xaop.annotation.SingleClick;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;

/**
 * 设置
 *
 */
@Page(name = "设置")
public class SettingsFragment extends BaseFragment implements SuperTextView.OnSuperTextViewClickListener {

    @BindView(R.id.menu_version)
    SuperTextView menuVersion;
    @BindView(R.id.menu_common)
    SuperTextView menuCommon;
    @BindView(R.id.menu_privacy)
    SuperTextView menuPrivacy;
    @BindView(R.id.menu_recommend)
    SuperTextView menuRecommend;
    @BindView(R.id.menu_checkUpdate)
    SuperTextView menuCheckUpdate;
    @BindView(R.id.menu_logout)
    SuperTextView menuLogout;

    private String pendingValue = "";

    @Override
    protected void initViews() {
        // The right-hand text is the device model, then ",APP Ver ", then the version name.
        menuVersion.setRightString(Build.MODEL + ",APP Ver " + AppMarketUtils.getVersionName(getContext()));
        // The logout row also serves as the login entry; its centre text follows the login state
        // read here, once per initViews call.
        if (!JurisdictionUtils.isLogin()) {
            menuLogout.setCenterString("去登录");
        } else {
            menuLogout.setCenterString("退出登录");
        }
        // Shows the stored zt_id, with PZSB_XXX passed as the default.
        menuCommon.setRightString(MMKVUtils.getString("zt_id", "PZSB_XXX"));
        // menuVersion gets no listener, so of the six bound rows it is the only one that ignores
        // taps.
        menuCommon.setOnSuperTextViewClickListener(this);
        menuPrivacy.setOnSuperTextViewClickListener(this);
        menuRecommend.setOnSuperTextViewClickListener(this);
        menuCheckUpdate.setOnSuperTextViewClickListener(this);
        menuLogout.setOnSuperTextViewClickListener(this);
    }


    @SingleClick
    @Override
    public void onClick(SuperTextView view) {

        switch (view.getId()) {
            // The common and privacy rows fall through to the same case and both open the ys_url
            // page.
            case R.id.menu_common:
            case R.id.menu_privacy:
                Utils.openWebPage(getContext(), getResources().getString(R.string.ys_url));
                break;
            case R.id.menu_recommend:
                Utils.openWebPage(getContext(), getResources().getString(R.string.xy_url));
                break;

            case R.id.menu_checkUpdate:
                Utils.checkUpdate(getContext(), true);
                break;
            case R.id.menu_logout:
                // When logged out, the row acts as login and starts LoginActivity directly,
                // without a dialog.
                if (!JurisdictionUtils.isLogin()) {
                    LoginActivity.start(getContext());
                } else {
                    new MaterialDialog.Builder(getContext())
                            .title("退出登录")
                            .content("确定要退出登录么？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    // Resets the four keys that mark the session; the logout entry
                                    // on the mine page resets the same keys.
                                    MMKVUtils.put("is_login", false);
                                    MMKVUtils.put("is_vip", 0);
                                    MMKVUtils.put("xc_access_token", "");
                                    MMKVUtils.put("zt_id", "");
                                    dialog.dismiss();
                                    // LoginActivity is started before the hosting activity
                                    // finishes.
                                    LoginActivity.start(getActivity());
                                    getActivity().finish();
                                }
                            })
                            .show();
                }
                // Runs in both branches straight after the tap, so the toast shows the row's
                // centre text (去登录 or 退出登录) before any dialog answer.
                XToastUtils.showToast(view.getCenterString());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_settings;
    }

}
