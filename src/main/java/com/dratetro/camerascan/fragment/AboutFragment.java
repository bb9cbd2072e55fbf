package com.dratetro.camerascan.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dratetro.camerascan.R;
import com.dratetro.camerascan.core.BaseFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xutil.app.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 关于
 *
 */
@Page(name = "关于")
public class AboutFragment extends BaseFragment {

    @BindView(R.id.version)
    TextView mVersionTextView;
    @BindView(R.id.about_list)
    XUIGroupListView mAboutGroupListView;
    @BindView(R.id.copyright)
    TextView mCopyrightTextView;

    @Override
    protected void initViews() {
        mVersionTextView.setText(String.format("版本号：%s", AppUtils.getAppVersionName()));
        // Builds a section with one item, labelled from about_item_homepage, and attaches it to
        // the bound list; the lambda only forwards the clicked view.
        XUIGroupListView.newSection(getContext())
                .addItemView(mAboutGroupListView.createItemView(getResources().getString(R.string.about_item_homepage)), view -> {
                    onHomepageClick(view);
                })
                .addTo(mAboutGroupListView);
        // The year comes from the device clock at the moment the view is built, as a four-digit
        // string.
        String year = new SimpleDateFormat("yyyy", Locale.CHINA).format(new Date());
        // about_copyright is used as a format pattern, and the year string fills its placeholder.
        mCopyrightTextView.setText(String.format(getResources().getString(R.string.about_copyright), year));
    }

    /**
     * 首页地址点击
     */
    private static void onHomepageClick(View view) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }
}
