/*
 * Shows a list of home-menu groups, each row holding the group title and a nested two-column grid
 * that gets a fresh MyMenuItemListAdapter on every bind. A tap on a grid cell checks access in
 * order. If not logged in, the user gets a login prompt. With the locally known VIP status, it
 * opens CameraActivity directly, or the ID-card dialog. Otherwise checkVipAndOpen asks
 * /api/User/GetInfo whether free use is left, then opens the camera or offers a membership
 * purchase. One ThemeDialog serves every row; it is created on the first bind, and its confirm
 * button starts IdCardActivity.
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
import com.dratetro.camerascan.activity.IdCardActivity;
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
import com.dratetro.camerascan.widget.ThemeDialog;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBackProxy;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

public class MyMenuListAdapter extends BaseQuickAdapter<HomeMenu, BaseViewHolder> {
    public MyMenuListAdapter() {
        super(R.layout.item_menulist);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeMenu data) {
        bindMenu(baseViewHolder, data);
    }

    /**
     * Shared by all rows; bindMenu creates it on the first bind, before any cell can be tapped.
     */
    private ThemeDialog themeDialog;

    protected void bindMenu(final BaseViewHolder helper, HomeMenu item) {
        helper.setText(R.id.title, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.list);
        // A reused row still has the previous layout manager, so a new two-column one replaces it
        // on every bind.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, DensityUtils.dp2px(getContext(), 5), false);
        // Decorations stay on a reused RecyclerView, so adding one on every bind would pile up 5dp
        // gaps; the count check keeps exactly one.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        // With nested scrolling off, the inner grid does not take scroll gestures from the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        // Each bind builds a new inner adapter from this group's data; the click listener refers
        // to this adapter, so position indexes this group's items only.
        final MyMenuItemListAdapter itemAdapter = new MyMenuItemListAdapter();
        itemAdapter.setNewData(item.getData());
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The login check comes first; logged-out users never reach the VIP or camera
                // paths.
                if (JurisdictionUtils.isLogin()) {
                    if (JurisdictionUtils.isVip()) {
                        // The item's url is the camera code. A title containing 车牌识别 replaces it
                        // with "LicensePlate", for example a title "车牌识别" opens CameraActivity
                        // with "LicensePlate".
                        String codeType = itemAdapter.getItem(position).getUrl();
                        if (itemAdapter.getItem(position).getTitle().contains("车牌识别")) {
                            codeType = "LicensePlate";
                        }
                        // A title containing 身份证 never reaches CameraActivity; it shows the shared
                        // dialog, whose confirm button opens IdCardActivity with "IdCard".
                        if (itemAdapter.getItem(position).getTitle().contains("身份证")) {
                            themeDialog.show();
                            return;
                        }
                        CameraActivity.open(getContext(), codeType);
                    } else {
                        // The local flag does not mark the user as VIP, so the server decides
                        // whether free use is still allowed.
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
        // Created once, after the first row's adapter is set; later binds reuse the same dialog.
        if (null == themeDialog) {
            createThemeDialog();
        }
    }

    private void createThemeDialog() {
        themeDialog = new ThemeDialog(getContext(), "提示", "确定放弃编辑?", new ThemeDialog.ThemeDialogBtnListener() {
            @Override
            public void onBtnClick(View view) {
                if (view.getId() == R.id.toDo) {
                    if (themeDialog.isShowing()) {
                        themeDialog.dismiss();
                    }
                    IdCardActivity.start(getContext(), "IdCard");
                }
            }
        });
    }


    /**
     * Fetches the current user's info. CallBackProxy unwraps the CustomApiResult so TipCallBack
     * receives a GetUserInfoResult, and the callbacks use the captured url and title once the
     * reply arrives.
     */
    private void checkVipAndOpen(String url, String title) {
        XHttp.get("/api/User/GetInfo")
                .execute(new CallBackProxy<CustomApiResult<GetUserInfoResult>, GetUserInfoResult>(new TipCallBack<GetUserInfoResult>() {
                    @Override
                    public void onSuccess(GetUserInfoResult responseData) throws Throwable {
                        String codeType = url;
                        // The server's VIP flag is stored under is_vip before branching, whether
                        // or not free use remains.
                        MMKVUtils.put("is_vip", responseData.getIs_vip());
                        // When free use is allowed, it follows the same title rules as the VIP
                        // path: 车牌识别 opens "LicensePlate", and 身份证 shows the ID-card dialog.
                        if (responseData.isIsFreeUse()) {
                            if (title.contains("车牌识别")) {
                                codeType = "LicensePlate";
                            }
                            if (title.contains("身份证")) {
                                themeDialog.show();
                                return;
                            }
                            CameraActivity.open(getContext(), codeType);
                        } else {
                            // The server's own message is shown when present, otherwise a fixed
                            // notice; the purchase dialog follows either way.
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
                        // After the base error handling, any failed request also offers the
                        // membership purchase dialog, as a refused free use does.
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
