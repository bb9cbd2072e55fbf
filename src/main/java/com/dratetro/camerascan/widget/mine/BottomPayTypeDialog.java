/*
 * A bottom dialog that shows a price, lets the user pick one of two payment methods, and on
 * confirmation posts WechatPayEvent or AliPayEvent on the default EventBus, then dismisses. All
 * views are looked up and wired in show(), through rootView from BaseBottomDialog, so nothing here
 * can be touched before the dialog is shown. The two SwitchIconView toggles share state: a tap on
 * either row flips both. The pay handler accepts a choice only when exactly one toggle is enabled.
 */
package com.dratetro.camerascan.widget.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.event.AliPayEvent;
import com.dratetro.camerascan.entity.event.WechatPayEvent;
import com.dratetro.camerascan.utils.XToastUtils;
import com.dratetro.camerascan.widget.BaseBottomDialog;
import com.xuexiang.xui.widget.button.SwitchIconView;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import org.greenrobot.eventbus.EventBus;

public class BottomPayTypeDialog extends BaseBottomDialog {
    private ImageView closeView;
    private String price;
    private TextView priceView;
    private SuperButton payButton;
    private Context context;
    private SwitchIconView wechatCheckBox;
    private SwitchIconView aliCheckBox;
    private RelativeLayout wechatLayout;
    private RelativeLayout aliLayout;


    public BottomPayTypeDialog(Context context, String price) {
        super(context);
        this.price = price;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
    }

    @Override
    public void show() {
        super.show();
        // Lookups and listeners are redone on every show(), after super.show(), so each showing
        // rebinds the same handlers.
        closeView = rootView.findViewById(R.id.close);
        priceView = rootView.findViewById(R.id.price);
        payButton = rootView.findViewById(R.id.pay);
        priceView.setText(price);
        // The price string is inserted verbatim, e.g. price "9.9" gives the label 确认支付（￥9.9）.
        payButton.setText("确认支付（￥" + price + "）");


        wechatCheckBox = rootView.findViewById(R.id.checkbox);
        aliCheckBox = rootView.findViewById(R.id.checkbox_two);
        wechatLayout = rootView.findViewById(R.id.wechat_pay);
        aliLayout = rootView.findViewById(R.id.ali_pay);

        // WeChat starts selected; the Alipay toggle's starting state is left to the layout.
        wechatCheckBox.setIconEnabled(true);
        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both icons flip together, so they stay opposite only if they start opposite, and
                // tapping the already-selected row also moves the choice to the other method.
                wechatCheckBox.switchState();
                aliCheckBox.switchState();
            }
        });
        aliLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wechatCheckBox.switchState();
                aliCheckBox.switchState();
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the exactly-one-enabled cases pay; each posts its event before dismissing.
                if (wechatCheckBox.isIconEnabled() && !aliCheckBox.isIconEnabled()) {
                    //微信支付
                    EventBus.getDefault().post(new WechatPayEvent());

                    dismiss();
                } else if (!wechatCheckBox.isIconEnabled() && aliCheckBox.isIconEnabled()) {
                    //支付宝支付
                    EventBus.getDefault().post(new AliPayEvent());
                    dismiss();
                } else {
                    // Both or neither enabled lands here: a toast is shown and the dialog stays
                    // open.
                    XToastUtils.showInfo("请选择一种支付方式");
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
