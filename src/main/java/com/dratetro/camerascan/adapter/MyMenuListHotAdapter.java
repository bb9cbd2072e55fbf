/*
 * Shows the hot menu groups, each row holding a title and a nested two-column grid that gets a
 * fresh MyMenuHotItemListAdapter on every bind. Unlike MyMenuListAdapter, it uses 10dp spacing,
 * has no ID-card dialog and maps plate-recognition titles to "CARPSB". A tap on a grid cell checks
 * access in order. If not logged in, the user gets a login prompt. If the local flag says VIP, the
 * camera opens directly. Otherwise checkVipAndOpen asks /api/User/GetInfo whether free use
 * remains, then opens the camera or offers a membership purchase.
 */
package com.dratetro.camerascan.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.activity.camera.CameraActivity;
import com.dratetro.camerascan.activity.mine.UserCenterActivity;
import com.dratetro.camerascan.core.http.bean.CustomApiResult;
import com.dratetro.camerascan.core.http.callback.TipCallBack;
import com.dratetro.camerascan.entity.HomeMenu;
import com.dratetro.camerascan.entity.mine.GetUserInfoResult;
import com.dratetro.camerascan.login.LoginActivity;
import com.dratetro.camerascan.utils.JurisdictionUtils;
import com.dratetro.camerascan.utils.MMKVUtils;
import com.dratetro.camerascan.utils.XToastUtils;
import com.dratetro.camerascan.widget.GridSpacingItemDecoration;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBackProxy;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

public class MyMenuListHotAdapter extends BaseQuickAdapter<HomeMenu, BaseViewHolder> {

    public MyMenuListHotAdapter() {
        super(R.layout.item_menulist);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeMenu data) {
        bindMenu(baseViewHolder, data);
    }

    protected void bindMenu(BaseViewHolder helper, HomeMenu item) {
        helper.setText(R.id.title, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.list);
        // A reused row keeps its old layout manager, so a new two-column one replaces it on every
        // bind.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        GridSpacingItemDecoration itemDecorationHot = new GridSpacingItemDecoration(2, DensityUtils.dp2px(getContext(), 10), false);
        // Decorations outlive recycling; the count check keeps exactly one 10dp spacing decoration
        // instead of adding another on every bind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecorationHot);
        }
        // With nested scrolling off, the inner grid does not take scroll gestures from the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        // A new inner adapter per bind holds this group's items; the listener reads from it, so
        // position indexes this group only.
        final MyMenuHotItemListAdapter itemAdapter = new MyMenuHotItemListAdapter();
        itemAdapter.setNewData(item.getData());
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //true登陆。
                if (JurisdictionUtils.isLogin()) {
                    // With the locally known VIP status, the camera opens at once without asking
                    // the server.
                    if (JurisdictionUtils.isVip()) {
                        String openTo = itemAdapter.getItem(position).getUrl();
                        // A title containing 车牌识别 replaces the url with "CARPSB"; every other item
                        // passes its url unchanged, including ID-card items.
                        if (itemAdapter.getItem(position).getTitle().contains("车牌识别")) {
                            openTo = "CARPSB";
                        }
                        CameraActivity.open(getContext(), openTo);
                    } else {
                        // Without the local VIP flag, the server decides whether free use is still
                        // allowed.
                        checkVipAndOpen(itemAdapter.getItem(position).getUrl(), itemAdapter.getItem(position).getTitle());
                    }
                } else {
                    // Confirming starts LoginActivity; the negative button sets no callback.
                    new MaterialDialog.Builder(getContext())
                            .title("去登录")
                            .content("请先登录，然后再进行操作。")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() { // 设置点击事件
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    LoginActivity.start(getContext());
                                }
                            })
                            .show();
                }


            }
        });
        recyclerView.setAdapter(itemAdapter);
    }

    private void checkVipAndOpen(String url, String title) {
        // Fetches the current user's info. CallBackProxy unwraps the CustomApiResult into a
        // GetUserInfoResult, and the reply is handled with the url and title captured from the
        // tap.
        XHttp.get("/api/User/GetInfo")
                .execute(new CallBackProxy<CustomApiResult<GetUserInfoResult>, GetUserInfoResult>(new TipCallBack<GetUserInfoResult>() {
                    @Override
                    public void onSuccess(GetUserInfoResult responseData) throws Throwable {

                        // The server's VIP flag is stored under is_vip before branching, whether
                        // or not free use remains.
                        MMKVUtils.put("is_vip", responseData.getIs_vip());
                        if (responseData.isIsFreeUse()) {
                            // Same mapping as the VIP path: the url, or "CARPSB" when the title
                            // contains 车牌识别.
                            String openTo = url;
                            if (title.contains("车牌识别")) {
                                openTo = "CARPSB";
                            }
                            CameraActivity.open(getContext(), openTo);
                        } else {

                            // The server's message is shown when present, otherwise a fixed
                            // notice; the purchase dialog follows in both cases.
                            if (responseData.getNotFreeUseErrorMsg()!=null){
                                XToastUtils.showInfo(responseData.getNotFreeUseErrorMsg());
                            }else{
                                XToastUtils.showInfo("当日免费次数已用完");
                            }
                            new MaterialDialog.Builder(getContext())
                                    .title("购买会员")
                                    .content("您还未购买会员，请先购买会员。")
                                    .positiveText("确定")
                                    .negativeText("取消")
                                    .onPositive(new MaterialDialog.SingleButtonCallback() { // 设置点击事件
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            UserCenterActivity.start(getContext());
                                        }
                                    })
                                    .show();

                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // After the base error handling, any request failure also offers the
                        // membership purchase dialog.
                        super.onError(e);
                        new MaterialDialog.Builder(getContext())
                                .title("购买会员")
                                .content("您还未购买会员，请先购买会员。")
                                .positiveText("确定")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() { // 设置点击事件
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        UserCenterActivity.start(getContext());
                                    }
                                })
                                .show();
                    }
                }) {
                });
    }


}
