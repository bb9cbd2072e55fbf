/*
 * Drives the "mine" tab. It loads the menu rows once from /api/Home/GetMyMenuList when the views
 * are set up, and reloads the user header from /api/User/GetInfo each time the fragment resumes,
 * or becomes visible while resumed. Each menu row's action is chosen by the first keyword found in
 * its URL; a URL with none of the keywords opens in a web view. Login state is read through
 * JurisdictionUtils and written to MMKV keys that SettingsFragment also uses: logout and account
 * removal reset those keys, and removal also clears the local database. A bottom sheet shares a
 * download link to a WeChat chat or to the timeline.
 */
package com.dratetro.camerascan.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.activity.MainActivity;
import com.dratetro.camerascan.activity.mine.UserCenterActivity;
import com.dratetro.camerascan.activity.webview.WebviewActivity;
import com.dratetro.camerascan.core.BaseFragment;
import com.dratetro.camerascan.core.http.bean.CustomApiResult;
import com.dratetro.camerascan.core.http.callback.TipCallBack;
import com.dratetro.camerascan.db.DatabaseHelper;
import com.dratetro.camerascan.entity.mine.GetUserInfoResult;
import com.dratetro.camerascan.entity.mine.MyMenu;
import com.dratetro.camerascan.fragment.SettingsFragment;
import com.dratetro.camerascan.login.LoginActivity;
import com.dratetro.camerascan.utils.AppMarketUtils;
import com.dratetro.camerascan.utils.ImageUtil;
import com.dratetro.camerascan.utils.JurisdictionUtils;
import com.dratetro.camerascan.utils.MMKVUtils;
import com.dratetro.camerascan.utils.PhoneInfoUtils;
import com.dratetro.camerascan.utils.Utils;
import com.dratetro.camerascan.utils.WxShareUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBackProxy;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheetItemView;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.List;

/**
 * 这是我的Fragment
 *
 */
@Page(name = "我的")
public class MineFragment extends BaseFragment {

    @BindView(R.id.head_img)
    RadiusImageView headImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tips)
    TextView tips;
    @BindView(R.id.btn_text)
    SuperButton btnText;
    @BindView(R.id.menu_view)
    LinearLayout menuView;
    @BindView(R.id.tips_layout)
    XUIRelativeLayout tipsLayout;
    @BindView(R.id.head_layout)
    ConstraintLayout headLayout;

    /**
     * Returns null in place of the base class's title bar for this page.
     */
    @Override
    protected TitleBar createTitleBar() {
        return null;
    }


    /**
     * Only the menu is requested here; the user header is filled by onResume and
     * setUserVisibleHint, so it reflects logins made on other screens.
     */
    @Override
    protected void initViews() {
        requestMenuList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only when the page becomes visible while already resumed; in the other cases
        // onResume does the refresh.
        if (isVisibleToUser && isResumed()) {
            refreshUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, for example when returning from LoginActivity or
        // UserCenterActivity.
        refreshUserInfo();
    }

    /**
     * When logged out, shows the fixed 未登录 text and hides the action button without a network
     * call; when logged in, the request's callbacks update the header.
     */
    private void refreshUserInfo() {
        if (JurisdictionUtils.isLogin()) {
            requestUserInfo();
        } else {
            name.setText("未登录");
            tips.setText("点击头像进行登录");
            btnText.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * 请求用户信息
     */
    private void requestUserInfo() {
        // The response arrives wrapped in CustomApiResult, and the proxy hands onSuccess the inner
        // GetUserInfoResult. The empty braces at the end make an anonymous subclass, which keeps
        // the generic type arguments readable at runtime.
        XHttp.get("/api/User/GetInfo").execute(new CallBackProxy<CustomApiResult<GetUserInfoResult>, GetUserInfoResult>(new TipCallBack<GetUserInfoResult>() {
            @Override
            public void onSuccess(GetUserInfoResult getUserInfoResult) throws Throwable {
                name.setText(getUserInfoResult.getNickname());
                // is_vip is stored in MMKV; logout and account removal reset it to 0.
                MMKVUtils.put("is_vip", getUserInfoResult.getIs_vip());
                // A value of 0 gets the join label and any other value the renew label; the tips
                // text is vip_desc in both cases.
                if (getUserInfoResult.getIs_vip() == 0) {
                    tips.setText(getUserInfoResult.getVip_desc());
                    btnText.setText("开通会员");
                } else {
                    tips.setText(getUserInfoResult.getVip_desc());
                    btnText.setText("续  费");
                }
                ImageUtil.loadImage(getActivity(), getUserInfoResult.getHeadimgurl(), headImg);
                // The button is shown only after a successful load; both logged-out paths hide it.
                btnText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(ApiException e) {
                // On failure the header falls back to the logged-out look, but the stored login
                // flag is left unchanged.
                super.onError(e);
                name.setText("未登录");
                tips.setText("点击头像进行登录");
                btnText.setVisibility(View.GONE);
            }
        }) {
        });
    }

    /**
     * 请求菜单的数据
     */
    private void requestMenuList() {
        // Rows are appended once for each initViews call; a failed request adds no rows.
        XHttp.get("/api/Home/GetMyMenuList").execute(new CallBackProxy<CustomApiResult<List<MyMenu>>, List<MyMenu>>(new TipCallBack<List<MyMenu>>() {
            @Override
            public void onSuccess(List<MyMenu> myMenus) throws Throwable {
                addMenuItems(myMenus);
            }
        }) {
        });
    }


    private void addMenuItems(List<MyMenu> myMenus) {
        // A null or empty list adds nothing.
        if (myMenus != null && !myMenus.isEmpty()) {
            for (MyMenu menu : myMenus) {
                // Inflated without a parent, so the row gets its layout params from addView below
                // rather than from the XML root.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.menu_view, null);
                SuperTextView superTextView = view.findViewById(R.id.menu_item);
                superTextView.setLeftString(menu.getTitle());
                // Actions are chosen by substring tests on the URL in this order, and the first
                // match wins. For example, a URL containing both SZ and shareFriend gets the
                // settings action, and a URL with none of the keywords opens in WebviewActivity.
                if (menu.getUrl().contains("SBJL")) {
                    // 识别记录
                    superTextView.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
                        @Override
                        public void onClick(SuperTextView superTextView) {
                            ((MainActivity) getActivity()).viewPager.setCurrentItem(1);
                        }
                    });
                } else if (menu.getUrl().contains("LXKF")) {
                    // 联系客服
                    superTextView.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
                        @Override
                        public void onClick(SuperTextView superTextView) {
                            Utils.openWebPage(getContext(), getResources().getString(R.string.kf_url));
                        }
                    });
                } else if (menu.getUrl().contains("TCDL")) {
                    // 退出登录
                    superTextView.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
                        @Override
                        public void onClick(SuperTextView superTextView) {
                            new MaterialDialog.Builder(getContext())
                                    .title("退出登录")
                                    .content("确定要退出登录么？")
                                    .positiveText("确定")
                                    .negativeText("取消")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            // The same session reset as in SettingsFragment, after
                                            // which LoginActivity replaces the host activity.
                                            MMKVUtils.put("is_login", false);
                                            MMKVUtils.put("is_vip", 0);
                                            MMKVUtils.put("zt_id", "");
                                            MMKVUtils.put("xc_access_token", "");
                                            dialog.dismiss();
                                            LoginActivity.start(getActivity());
                                            getActivity().finish();
                                        }
                                    })
                                    .show();
                        }
                    });
                } else if (menu.getUrl().contains("SZ")) {
                    // 设置
                    superTextView.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
                        @Override
                        public void onClick(SuperTextView superTextView) {
                            openPage(SettingsFragment.class);
                        }
                    });
                } else if (menu.getUrl().contains("ZXZH")) {
                    // 注销账号
                    superTextView.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
                        @Override
                        public void onClick(SuperTextView superTextView) {
                            new MaterialDialog.Builder(getContext())
                                    .title("注销账号")
                                    .content("确定要注销账号么？账号注销将不再保留任何账号的缓存信息(包含你的识别记录列表,所有关于APP的记录将永远无法恢复)，请谨慎操作。")
                                    .positiveText("确定")
                                    .negativeText("取消")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(MaterialDialog dialog, DialogAction which) {
                                            MMKVUtils.put("is_login", false);
                                            MMKVUtils.put("is_vip", 0);
                                            MMKVUtils.put("zt_id", "");
                                            MMKVUtils.put("xc_access_token", "");
                                            // Unlike plain logout, removal also sets is_first back
                                            // to true and empties the local database before
                                            // returning to login.
                                            MMKVUtils.put("is_first", true);
                                            dialog.dismiss();
                                            DatabaseHelper.getInstance(getContext()).clearAll();//清空所有的缓存的数据
                                            LoginActivity.start(getActivity());
                                            getActivity().finish();
                                        }
                                    })
                                    .show();
                        }
                    });
                } else if (menu.getUrl().contains("Exit")) {
                    // 打开应用市场
                    superTextView.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
                        @Override
                        public void onClick(SuperTextView superTextView) {
                            AppMarketUtils.goToMarket(getActivity());
                        }
                    });
                } else if (menu.getUrl().contains("shareFriend")) {
                    //分享给朋友
                    superTextView.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
                        @Override
                        public void onClick(SuperTextView superTextView) {
                            share();
                        }
                    });
                } else {
                    // 其它
                    superTextView.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
                        @Override
                        public void onClick(SuperTextView superTextView) {
                            // menu is the loop variable and is captured separately for each row,
                            // so each row opens its own URL and title.
                            Intent intent = new Intent();
                            intent.setClass(getContext(), WebviewActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("url", menu.getUrl());
                            intent.putExtra("title", menu.getTitle());
                            startActivity(intent);
                        }
                    });
                }
                // The launcher icon shows while the row icon loads; DiskCacheStrategy.ALL caches
                // both the original and the decoded image.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // Glide.with(this) ties the load to this fragment's lifecycle.
                Glide.with(this).load(menu.getIcon()).apply(options).into(superTextView.getLeftIconIV());
                menuView.addView(view);
            }
        }
    }


    @OnClick(R.id.head_img)
    public void onHeadImgClicked() {
        // Tapping the avatar does nothing when the user is logged in.
        if (!JurisdictionUtils.isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }

    @OnClick(R.id.btn_text)
    public void onBtnTextClicked() {
        // Opens the user centre regardless of login state; the button itself is visible only after
        // user info has loaded.
        UserCenterActivity.start(getActivity());
    }

    /**
     * Entry point for the shareFriend menu row.
     */
    void share() {
        showShareSheet();
    }

    private void showShareSheet() {
        // The grid items carry tags 0 and 1, which onShareItemSelected reads to choose chat or
        // timeline.
        new BottomSheet.BottomGridSheetBuilder(getActivity())
                .addItem(R.drawable.icon_more_operation_share_friend, "分享到微信", 0, 0)
                .addItem(R.drawable.icon_more_operation_share_moment, "分享到朋友圈", 1, 0)
                .setOnSheetItemClickListener(this::onShareItemSelected)
                .build().show();
    }

    private void onShareItemSelected(BottomSheet dialog, BottomSheetItemView itemView) {
        Context mContext = getContext();
        dialog.dismiss();
        // The tags set in showShareSheet are Integers, so this unboxing cast holds for both items.
        int tag = (int) itemView.getTag();
        // Both branches share the same link, with the device id appended as the code parameter;
        // only the last argument differs, false for chat and true for timeline.
        if (tag == 0) {
            //发送到聊天界面 —— WXSceneSession
            Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_wx_150_white);
            WxShareUtils.shareWebpage(mContext, "YOUR_WECHAT_APP_ID", "http://static.example/html/download_pzsb.html?code=" + PhoneInfoUtils.getDeviceId(mContext),
                    mContext.getResources().getString(R.string.share_title_string), mContext.getResources().getString(R.string.share_content_string), bmp, false);
        }
        // A separate if rather than else; the tags are distinct, so at most one share runs.
        if (tag == 1) {
            //发送到朋友圈 —— WXSenceTimeline
            Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.share_wx_150_white);
            WxShareUtils.shareWebpage(mContext, "YOUR_WECHAT_APP_ID", "http://static.example/html/download_pzsb.html?code=" + PhoneInfoUtils.getDeviceId(mContext),
                    mContext.getResources().getString(R.string.share_title_string), mContext.getResources().getString(R.string.share_content_string), bmp, true);
        }

    }
}
