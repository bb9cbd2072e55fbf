/*
 * Builds the home scan screen. It fills an auto-scrolling image banner and two menu lists from two
 * HTTP endpoints. When adOpen is 1, it also loads one native ad into a container that a background
 * thread hides after eight seconds. initViews first stores the ad client, container and context,
 * then creates the lists and their adapters, then fires the banner and menu requests whose
 * callbacks fill those views. An ad passes through loadAd and a render step; showNativeAd then
 * inflates it into the container and bindAdViews fills it, with creativeButton shared between
 * bindAdViews and the single download listener that rewrites its text.
 */
package com.dratetro.camerascan.fragment.scan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.adapter.MyMenuListAdapter;
import com.dratetro.camerascan.adapter.MyMenuListHotAdapter;
import com.dratetro.camerascan.config.TTAdManagerHolder;
import com.dratetro.camerascan.core.BaseFragment;
import com.dratetro.camerascan.core.http.bean.CustomApiResult;
import com.dratetro.camerascan.core.http.callback.TipCallBack;
import com.dratetro.camerascan.entity.Banner;
import com.dratetro.camerascan.entity.HomeMenu;
import com.dratetro.camerascan.utils.JurisdictionUtils;
import com.dratetro.camerascan.utils.MMKVUtils;
import com.dratetro.camerascan.utils.TToast;
import com.dratetro.camerascan.widget.DislikeDialog;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBackProxy;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseBanner;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

public class ScanFragment extends BaseFragment {

    @BindView(R.id.banner)
    SimpleImageBanner banner;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan;
    }

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.list_hot)
    RecyclerView list_hot;
    private MyMenuListAdapter menuAdapter;

    private MyMenuListHotAdapter hotMenuAdapter;

    /**
     * Holds the list from the last GetMenuList response after its first entry is moved out; this
     * same list object is handed to menuAdapter.
     */
    private List<HomeMenu> menus = new ArrayList<>();
    /**
     * Receives the first menu of each successful GetMenuList response and is what hotMenuAdapter
     * shows; this class only appends to it.
     */
    private List<HomeMenu> commonMenus = new ArrayList<>();
    /**
     * A value of 1 turns on ad loading and the delayed hide of the ad container; any other value
     * leaves the container untouched.
     */
    private int adOpen = 0;

    /**
     * Carries the hide message from the background timer thread back to the looper that ran
     * initViews.
     */
    Handler messageHandler;


    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    /**
     * 初始化
     */
    @Override
    protected void initViews() {
        adOpen = MMKVUtils.getInt("IS_OPEN_AD", 0);
        adOpen = 0;
        // The ad client, container and context are stored before loadAd because the load and show
        // callbacks read all three.
        adNative = TTAdManagerHolder.get().createAdNative(getContext());
        bannerContainer = findViewById(R.id.banner_container);
        context = getContext();
        // The ad is requested only when ads are on and JurisdictionUtils.isRestricted() returns
        // false; the delayed hide below checks the flag alone.
        if (adOpen == 1 && !JurisdictionUtils.isRestricted()) {
            String codeID = "YOUR_AD_CODE_ID";
            loadAd(codeID);
        }
        // Both adapters must exist before the menu request returns, because its callback calls
        // setNewData on each of them.
        initMenuList();
        initHotMenuList();
        loadBanner();
        loadMenus();
        if (adOpen == 1) {
            // bringToFront draws the ad container above its sibling views until the timer hides
            // it.
            bannerContainer.bringToFront();
            hideContainerDelayed();
        }
        // The hide thread reads messageHandler only after its 8 second sleep, so assigning it here
        // is early enough. The handler runs on the looper of the thread that called initViews, so it
        // may touch views.
        messageHandler = new Handler(Looper.myLooper()) {

            @Override
            public void handleMessage(Message msg) {
                onHandlerMessage(msg);
            }

        };


    }


    /**
     * Only a message whose what equals 0x1234, the value hideContainerDelayed sends, hides the
     * container; arg1 is not read and other messages are ignored.
     */
    private void onHandlerMessage(Message msg) {
        if (msg.what == 0x1234) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 8秒后通知隐藏广告容器
     */
    private void hideContainerDelayed() {
        // The wait runs on a new thread so the UI looper is not blocked; eight one-second sleeps
        // give about 8 seconds before the message goes out. @SneakyThrows lets the
        // InterruptedException from sleep leave run() without a throws clause.
        new Thread(new Runnable() {
            @SneakyThrows
            @Override
            public void run() {
                for (int i = 0; i < 8; i++) {
                    Thread.sleep(1000);
                }
                // obtainMessage binds the message to messageHandler, so sendMessage queues it on
                // that handler's looper, where changing the view is allowed.
                Message message = messageHandler.obtainMessage();
                message.what = 0x1234;
                message.arg1 = 1;
                messageHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Sets up the main menu list as a vertical list whose size may change with its content; its
     * adapter stays empty until loadMenus fills it.
     */
    private void initMenuList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        list.setLayoutManager(manager);
        list.setNestedScrollingEnabled(false);
        list.setHasFixedSize(false);
        menuAdapter = new MyMenuListAdapter();
        list.setAdapter(menuAdapter);
    }

    /**
     * Same setup as initMenuList, for the hot list that shows the entry moved out of the menu
     * response.
     */
    private void initHotMenuList() {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        list_hot.setLayoutManager(manager);
        list_hot.setNestedScrollingEnabled(false);
        list_hot.setHasFixedSize(false);
        hotMenuAdapter = new MyMenuListHotAdapter();
        list_hot.setAdapter(hotMenuAdapter);
    }

    /**
     * Requests banners asynchronously. On success, a null or empty result hides the banner view;
     * otherwise each Banner becomes a BannerItem with its image URL and title, the items become
     * the source, scrolling starts and the view is shown.
     */
    private void loadBanner() {

        XHttp.get("/api/Home/GetBanner")
                .execute(new CallBackProxy<CustomApiResult<List<Banner>>, List<Banner>>(new TipCallBack<List<Banner>>() {

                    @Override
                    public void onSuccess(List<Banner> banners) throws Throwable {
                        if (banners == null || banners.isEmpty()) {
                            banner.setVisibility(View.GONE);
                        } else {
                            List<BannerItem> list = new ArrayList<>();
                            // The loop variable shadows the banner field, so the view below has to
                            // be reached through ScanFragment.this.banner.
                            for (Banner banner : banners) {
                                BannerItem item = new BannerItem();
                                item.setImgUrl(banner.getBanner_img());
                                item.setTitle(banner.getBanner_name());
                                list.add(item);
                            }
                            ScanFragment.this.banner.setSource(list);
                            ScanFragment.this.banner.startScroll();
                            ScanFragment.this.banner.setVisibility(View.VISIBLE);

                            Log.d("scan", "onSuccess: " + ScanFragment.this.banner.getItemHeight() + "  " + ScanFragment.this.banner.getHeight());

                            ScanFragment.this.banner.setOnItemClickListener(new BaseBanner.OnItemClickListener<BannerItem>() {
                                @Override
                                public void onItemClick(View v, BannerItem item, int position) {

                                }
                            });
                        }
                    }

                }) {
                });

    }

    /**
     * Requests the menu list. On success the first entry is retitled and shown alone in the hot
     * list, and the rest go to the main list. Example: a response [A, B, C] puts A titled "常用功能"
     * in the hot list and [B, C] in the main list; an empty response changes neither list.
     */
    private void loadMenus() {
        XHttp.get("/api/Home/GetMenuList")
                .execute(new CallBackProxy<CustomApiResult<List<HomeMenu>>, List<HomeMenu>>(new TipCallBack<List<HomeMenu>>() {

                    @Override
                    public void onSuccess(List<HomeMenu> menuList) throws Throwable {

                        Log.d("GetMenuList", "onSuccess: " + JSON.toJSON(menuList));
                        // menus now points at the response list itself, so remove(0) below shrinks
                        // that same object.
                        menus = menuList;
                        if (menus.size() > 0) {
                            HomeMenu homeMenu = menus.get(0);
                            homeMenu.setTitle("常用功能");
                            commonMenus.add(homeMenu);

                            // homeMenu was read before remove(0), so showing the hot list first
                            // does not depend on the removal.
                            hotMenuAdapter.setNewData(commonMenus);

                            menus.remove(0);
                            menuAdapter.setNewData(menus);

                        }
                    }

                }) {
                });

    }


    /**
     * ------------------------------------以下为广告功能模块-----------------------------------
     **/

    private TTAdNative adNative;
    /**
     * Parent of the inflated ad view; it is emptied when a dislike reason is chosen and hidden by
     * the delayed message.
     */
    private FrameLayout bannerContainer;
    /**
     * Taken from getContext() in initViews; used to inflate the ad layout and to show toasts from
     * ad callbacks.
     */
    private Context context;
    /**
     * Creative button of the ad currently bound; downloadListener writes status text to it, so it
     * is nulled while a new ad view replaces the old one.
     */
    private Button creativeButton;

    /**
     * Builds an AdSlot for one native ad with an accepted image size of 600 by 257 and an express
     * view size of 350 by 300, then requests it. An error only shows a toast, and a loaded ad is
     * shown only after its render succeeds.
     */
    private void loadAd(String codeId) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(600, 257)
                .supportRenderControl()
                .setExpressViewAcceptedSize(350, 300)
                .setNativeAdType(1)
                .setAdCount(1)
                .build();

        //请求广告
        adNative.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.show(getContext(), "load error : " + code + ", " + message);
            }

            //请求广告后的回调,模板渲染成功之后才展示
            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // Only the first ad is used, matching setAdCount(1); a null first element ends the
                // callback with nothing shown.
                if (ads.get(0) == null) {
                    return;
                }
                final TTNativeAd ad = ads.get(0);

                // The render listener is set before render() is called, so the success callback
                // already has a receiver that passes the ad to showNativeAd.
                ad.setExpressRenderListener(new TTNativeAd.ExpressRenderListener() {
                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                        showNativeAd(ad);
                    }
                });
                ad.render();
            }
        });
    }

    /**
     * 展示原生广告
     */
    private void showNativeAd(TTNativeAd ad) {
        //获取模板广告View
        View adView = LayoutInflater.from(context).inflate(R.layout.native_ad, bannerContainer, false);
        // The inflate above uses bannerContainer with attachToRoot false, so the view gets the
        // container's layout params but is attached only by addView below.
        if (adView == null) {
            return;
        }

        // Clearing the field keeps download callbacks from writing to the previous ad's button
        // until bindAdViews assigns the new one.
        if (creativeButton != null) {
            creativeButton = null;
        }

        // Removing the old children first keeps a single ad view in the container.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
        bindAdViews(adView, ad);
    }

    /**
     * 给View绑定数据
     */
    private void bindAdViews(View adView, TTNativeAd ad) {
        // Fills the inflated layout from the ad and registers its views for interaction: title,
        // description, first valid image, icon, logo and a creative button whose text depends on
        // the interaction type.
        TextView adTitle = adView.findViewById(R.id.tv_native_ad_title);
        adTitle.setText(ad.getTitle());

        TextView adDesc = adView.findViewById(R.id.tv_native_ad_desc);
        adDesc.setText(ad.getDescription());

        ImageView dislike = adView.findViewById(R.id.img_native_dislike);
        // Passing false selects the dislike dialog the ad provides in setupDislike, not the custom
        // DislikeDialog.
        setupDislike(ad, dislike, false);


        // clickViews gets the main image only when the first image exists and is valid; otherwise
        // it is passed on empty.
        List<View> clickViews = new ArrayList<>();
        List<TTImage> imageList = ad.getImageList();
        if (imageList != null && !imageList.isEmpty()) {
            TTImage image = imageList.get(0);
            if (image != null && image.isValid()) {
                ImageView adImage = adView.findViewById(R.id.iv_native_image);
                clickViews.add(adImage);
                Glide.with(this).load(image.getImageUrl()).into(adImage);

            }
        }

        // The icon is loaded only when present and valid; otherwise the icon view keeps whatever
        // the layout gives it.
        TTImage icon = ad.getIcon();
        if (icon != null && icon.isValid()) {
            ImageView mAdImage = adView.findViewById(R.id.iv_native_icon);
            Glide.with(this).load(icon.getImageUrl()).into(mAdImage);
        }


        // creativeButton must be assigned here, before the switch and before bindDownLoadListener,
        // because the download listener reads this field.
        creativeButton = adView.findViewById(R.id.btn_native_creative);
        int interactionType = ad.getInteractionType();
        // Type 4 also gives the ad the activity and attaches downloadListener; types 2, 3 and 5
        // only show the button with fixed text; any other value hides it and shows a toast.
        switch (interactionType) {
            case 4:
                ad.setActivityForDownloadApp(getActivity());
                creativeButton.setVisibility(View.VISIBLE);
                bindDownLoadListener(ad);
                break;
            case 2:
            case 3:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("查看详情");
                break;
            case 5:
                creativeButton.setVisibility(View.VISIBLE);
                creativeButton.setText("立即拨打");
                break;
            default:
                creativeButton.setVisibility(View.GONE);
                TToast.show(context, "交互类型异常");
        }

        // clickViewList holds the whole ad view and creativeViewList the creative button; they are
        // the second and third view lists given to registerViewForInteraction, followed by the
        // dislike view.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(adView);
        //触发创意广告的view（点击下载或拨打电话）
        List<View> creativeViewList = new ArrayList<>();

        ImageView mAdLogo = adView.findViewById(R.id.iv_native_ad_logo);
        mAdLogo.setImageBitmap(ad.getAdLogo());
        // registerViewForInteraction takes the root as a ViewGroup, so the native_ad root must be
        // one or this cast throws ClassCastException.
        ViewGroup targetView = (ViewGroup) adView;

        creativeViewList.add(creativeButton);

        // The three interaction callbacks only show toasts naming the ad title, each guarded
        // against a null ad.
        ad.registerViewForInteraction(targetView, clickViews, clickViewList, creativeViewList, dislike, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    TToast.show(context, "广告" + ad.getTitle() + "被点击");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    TToast.show(context, "广告" + ad.getTitle() + "被创意按钮被点击");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    TToast.show(context, "广告" + ad.getTitle() + "展示");
                }
            }
        });

    }

    /**
     * One listener is shared by every ad bound through bindDownLoadListener. Each callback writes
     * status text to whatever creativeButton is current and does nothing while it is null.
     * Progress is currBytes * 100 / totalBytes in whole percent: 512 of 2048 bytes gives 25. A
     * total of 0 or less gives 0, so the division never runs on zero.
     */
    private final TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
        @Override
        public void onIdle() {
            if (creativeButton != null) {
                creativeButton.setText("开始下载");
            }
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (creativeButton != null) {
                long progress = totalBytes <= 0 ? 0 : (currBytes * 100 / totalBytes);
                creativeButton.setText("下载中 percent: " + progress);
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            if (creativeButton != null) {
                long progress = totalBytes <= 0 ? 0 : (currBytes * 100 / totalBytes);
                creativeButton.setText("下载暂停 percent: " + progress);
            }
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            if (creativeButton != null) {
                creativeButton.setText("重新下载");
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            if (creativeButton != null) {
                creativeButton.setText("点击打开");
            }
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            if (creativeButton != null) {
                creativeButton.setText("点击安装");
            }
        }
    };

    private void bindDownLoadListener(TTNativeAd ad) {
        ad.setDownloadListener(downloadListener);
    }

    /**
     * dislike设置
     */
    private void setupDislike(final TTNativeAd ad, View dislikeView, boolean isNeedCustomDislike) {
        // With true, it builds the custom DislikeDialog from the ad's filter words and returns
        // without a click listener when there are none. With false, it uses the ad's own dialog,
        // which may be null, and then clicks do nothing. In both branches picking a reason empties
        // bannerContainer.
        if (isNeedCustomDislike) {
            final DislikeInfo dislikeInfo = ad.getDislikeInfo();
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(getActivity(), dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    // Choosing any reason removes the ad view but leaves the container itself
                    // visible.
                    bannerContainer.removeAllViews();
                }
            });
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt personalizationPrompt) {
                    TToast.show(context, "点击了为什么看到此广告");
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dislikeDialog.show();
                }
            });
        } else {
            final TTAdDislike dislikeDialog = ad.getDislikeDialog(getActivity());
            if (dislikeDialog != null) {
                dislikeDialog.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value) {
                        //用户选择不喜欢原因后，移除广告展示
                        bannerContainer.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onRefuse() {

                    }
                });
            }
            dislikeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dislikeDialog != null) {
                        dislikeDialog.showDislikeDialog();
                    }
                }
            });
        }


    }


}
