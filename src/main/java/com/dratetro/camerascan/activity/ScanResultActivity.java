/*
 * Shows a captured image together with the recognition result that a remote endpoint returns for
 * it. initData reads the image path, the scan kind and the ID-card side from the launching Intent,
 * prepares the result list, loads the image, attaches the app-bar scroll effect and then calls
 * requestRecognition. requestRecognition chooses endpoints by substring tests on the lowercased
 * scan kind and posts the image as Base64 JSON through XHttp. On success it fills the RecyclerView
 * with a kind-specific adapter and sets up the copy button. One loading dialog field is shown
 * before any request and dismissed in every success and error callback, while the app-bar listener
 * narrows the content's side margins and fades in its background as the bar collapses.
 */
package com.dratetro.camerascan.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.adapter.ScanResultEightAdapter;
import com.dratetro.camerascan.adapter.ScanResultElevenAdapter;
import com.dratetro.camerascan.adapter.ScanResultFifteenAdapter;
import com.dratetro.camerascan.adapter.ScanResultFiveAdapter;
import com.dratetro.camerascan.adapter.ScanResultFourAdapter;
import com.dratetro.camerascan.adapter.ScanResultFourteenAdapter;
import com.dratetro.camerascan.adapter.ScanResultNineAdapter;
import com.dratetro.camerascan.adapter.ScanResultOneAdapter;
import com.dratetro.camerascan.adapter.ScanResultSevenAdapter;
import com.dratetro.camerascan.adapter.ScanResultSixAdapter;
import com.dratetro.camerascan.adapter.ScanResultTenAdapter;
import com.dratetro.camerascan.adapter.ScanResultThirteenAdapter;
import com.dratetro.camerascan.adapter.ScanResultThreeAdapter;
import com.dratetro.camerascan.adapter.ScanResultTwelveAdapter;
import com.dratetro.camerascan.adapter.ScanResultTwoAdapter;
import com.dratetro.camerascan.core.BaseActivity;
import com.dratetro.camerascan.core.http.bean.CustomApiResult;
import com.dratetro.camerascan.core.http.callback.TipCallBack;
import com.dratetro.camerascan.entity.AdvancedResult;
import com.dratetro.camerascan.entity.AnimalDetectResult;
import com.dratetro.camerascan.entity.BankcardResult;
import com.dratetro.camerascan.entity.BusinessCard;
import com.dratetro.camerascan.entity.BusinessLicenseResult;
import com.dratetro.camerascan.entity.DrivingLicenseResult;
import com.dratetro.camerascan.entity.GeneralBasicResult;
import com.dratetro.camerascan.entity.HouseholdRegisterResult;
import com.dratetro.camerascan.entity.IdcardResult;
import com.dratetro.camerascan.entity.IdcardSideResult;
import com.dratetro.camerascan.entity.LandmarkResult;
import com.dratetro.camerascan.entity.LicensePlateResult;
import com.dratetro.camerascan.entity.PassportResult;
import com.dratetro.camerascan.entity.QrcodeResult;
import com.dratetro.camerascan.entity.TableRecognitionResult;
import com.dratetro.camerascan.entity.UpLoadImageOne;
import com.dratetro.camerascan.entity.UpLoadImageTwo;
import com.dratetro.camerascan.utils.Utils;
import com.dratetro.camerascan.utils.XToastUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBackProxy;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ScanResultActivity extends BaseActivity {
    /**
     * Result rows for the current scan; its adapter is created and set inside each success
     * callback, so the adapter class depends on which scan kind answered.
     */
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.titlebar)
    Toolbar titlebar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Zoomable view that shows the captured image; loadImage fills it from imagePath independently
     * of the network request.
     */
    @BindView(R.id.img)
    PhotoView img;
    /**
     * Action button under the results. It is hidden for the object-recognition kinds, made visible
     * with a clipboard listener for the text and card kinds, and relabelled with a download
     * listener for table recognition.
     */
    @BindView(R.id.copy)
    SuperButton copy;
    /**
     * Local file path taken from the Intent extra "path"; the same value is both displayed by
     * Glide and read from disk for Base64 upload.
     */
    private String imagePath = "";
    /**
     * Holds the lowercased Intent extra; requestRecognition matches its endpoint keys with
     * contains, so the value may carry other text around a key and still select a branch.
     */
    private String scanType = "";
    //标识扫描正反面: 0为正面 1为反面
    private int idCardType = 0;
    /**
     * Cached so the offset listener mutates and reassigns the same LayoutParams object on every
     * scroll event instead of casting the params again each time.
     */
    private CoordinatorLayout.LayoutParams scrollLayoutParams;
    /**
     * One dialog shared by all requests; requestRecognition creates and shows it, and the success
     * or error callback of whichever request finishes dismisses it.
     */
    private LoadingDialog loadingDialog;


    /**
     * Layout resource handed to BaseActivity for this screen; it must contain every id bound in
     * the fields above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    /**
     * super.onCreate runs first so the layout exists and the bound views are non-null before
     * initData uses titlebar, list, img, scrollView and appBarLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Order matters here: the list gets its layout manager before any response can attach an
     * adapter, and the image and scroll effect are set up before the request, so the screen is
     * usable while the loading dialog is up.
     */
    private void initData() {
        //获取照片路径
        imagePath = getIntent().getStringExtra("path");
        // The scanType extra must be present: getStringExtra returns null for a missing extra and
        // toLowerCase would then throw. Lowercasing lets a value such as "IdCard" reach the same
        // branch as "idcard".
        scanType = getIntent().getStringExtra("scanType").toLowerCase();
        // Falls back to 0, the front side, when the launching Intent carries no idCardType.
        idCardType = getIntent().getIntExtra("idCardType", 0);
        // The title is the same for every scan kind; nothing below changes it.
        titlebar.setTitle("识别结果");

        //配置显示列表
        LinearLayoutManager manager = new LinearLayoutManager(ScanResultActivity.this);
        // Rows stack vertically; card results produce a single row while text results produce one
        // row per recognized entry.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        list.setLayoutManager(manager);
        // The list sits inside a NestedScrollView, so its own nested scrolling is turned off and
        // the outer scroll view drives all scrolling together with the collapsing app bar.
        list.setNestedScrollingEnabled(false);
        // Row count and row heights change whenever a new adapter is set, so the list is told not
        // to assume a fixed size.
        list.setHasFixedSize(false);


        //加载图片
        loadImage(imagePath);

        //监听appBar的滑动事件
        setupAppBarListener();

        //执行图片识别接口
        requestRecognition(imagePath);
    }


    /**
     * Glide.with ties the load to this activity's lifecycle, so the asynchronous decode is dropped
     * if the activity is destroyed before it finishes.
     */
    private void loadImage(String path) {
        //加载目标图片
        Glide.with(ScanResultActivity.this)
                .load(path)
                .into(img);
    }

    /**
     * The parameter shadows the imagePath field; initData passes the field itself, so both hold
     * the same path. Each key is tested in its own if statement rather than an else-if chain, so
     * every test runs regardless of earlier matches.
     */
    private void requestRecognition(String imagePath) {
        // Icon scale 0.4 and loading speed 8 only style the spinner; the result is stored in the
        // field so the anonymous callbacks can reach it after this method returns.
        loadingDialog = WidgetUtils.getLoadingDialog(ScanResultActivity.this)
                .setIconScale(0.4f)
                .setLoadingSpeed(8);
        // Shown before any branch runs so it covers whichever request is about to start.
        loadingDialog.show();
        //根据不同的scanType调接口
        if (scanType.contains("advanced")) {//通用高精度图片OCR
            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            // UpLoadImageOne carries only the Base64 string; JsonUtil turns it into the JSON body
            // that upJson sends.
            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            // CallBackProxy is typed to receive CustomApiResult<AdvancedResult> and hand the inner
            // AdvancedResult to TipCallBack. The trailing empty braces create an anonymous
            // subclass, which keeps the generic type arguments recorded in the class file where
            // reflection can read them.
            XHttp.post("/api/Image/Advanced")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<AdvancedResult>, AdvancedResult>(new TipCallBack<AdvancedResult>() {
                        @Override
                        public void onSuccess(AdvancedResult advancedResult) {
                            // The dialog is closed before binding the data, so it is already gone
                            // even if building the list fails afterwards.
                            loadingDialog.dismiss();
                            //获取到的识别结果
                            ScanResultOneAdapter adapter = new ScanResultOneAdapter();
                            list.setAdapter(adapter);
                            // getResult already returns a list, so it goes to setNewData without
                            // being wrapped.
                            adapter.setNewData(advancedResult.getResult());
                            //隐藏复制按钮
                            copy.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(ApiException e) {
                            // super.onError runs TipCallBack's own error handling first; on
                            // failure the list receives no adapter and the copy button is left
                            // untouched.
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Landmark recognition returns one ResultBean instead of a list, so the success path wraps
        // it before handing it to the adapter.
        if (scanType.contains("landmark")) {//通用地标识别
            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            XHttp.post("/api/Image/Landmark")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<LandmarkResult>, LandmarkResult>(new TipCallBack<LandmarkResult>() {
                        @Override
                        public void onSuccess(LandmarkResult landmarkResult) {
                            loadingDialog.dismiss();
                            ScanResultTwoAdapter adapter = new ScanResultTwoAdapter();
                            // Here list still names the RecyclerView field; from the next line on,
                            // the local List declared with the same name shadows the field for the
                            // rest of this method.
                            list.setAdapter(adapter);
                            List<LandmarkResult.ResultBean> list = new ArrayList<>();
                            // The single landmark result becomes a one-element list because the
                            // adapter only accepts lists; with one result the screen shows exactly
                            // one row.
                            list.add(landmarkResult.getResult());
                            adapter.setNewData(list);
                            // Object-recognition kinds offer nothing to copy, so the button is
                            // removed from layout entirely rather than just made invisible.
                            copy.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Animal detection returns a list of candidates, each shown as its own row by
        // ScanResultThreeAdapter.
        if (scanType.contains("animaldetect")) {//动物识别
            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            XHttp.post("/api/Image/AnimalDetect")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<AnimalDetectResult>, AnimalDetectResult>(new TipCallBack<AnimalDetectResult>() {
                        @Override
                        public void onSuccess(AnimalDetectResult animalDetectResult) {
                            loadingDialog.dismiss();
                            ScanResultThreeAdapter adapter = new ScanResultThreeAdapter();
                            list.setAdapter(adapter);
                            // getResult is already a list here, unlike the landmark response, so
                            // no wrapping is needed.
                            adapter.setNewData(animalDetectResult.getResult());
                            copy.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Plant recognition reuses AnimalDetectResult and ScanResultThreeAdapter, so the
        // PlantDetect endpoint's response must have the same shape as the animal one for parsing
        // and row binding to work.
        if (scanType.contains("plantdetect")) {//植物识别
            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            XHttp.post("/api/Image/PlantDetect")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<AnimalDetectResult>, AnimalDetectResult>(new TipCallBack<AnimalDetectResult>() {
                        @Override
                        public void onSuccess(AnimalDetectResult animalDetectResult) {
                            loadingDialog.dismiss();
                            ScanResultThreeAdapter adapter = new ScanResultThreeAdapter();
                            list.setAdapter(adapter);
                            // Rows are bound exactly as for animals; only the endpoint path
                            // differs from that branch.
                            adapter.setNewData(animalDetectResult.getResult());
                            copy.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Dish recognition is another reuse of the animal result class and adapter, differing only
        // in endpoint path.
        if (scanType.contains("dishdetect")) {//菜品识别
            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            XHttp.post("/api/Image/DishDetect")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<AnimalDetectResult>, AnimalDetectResult>(new TipCallBack<AnimalDetectResult>() {
                        @Override
                        public void onSuccess(AnimalDetectResult animalDetectResult) {
                            loadingDialog.dismiss();
                            ScanResultThreeAdapter adapter = new ScanResultThreeAdapter();
                            list.setAdapter(adapter);
                            adapter.setNewData(animalDetectResult.getResult());
                            copy.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Car-model recognition, again parsed as AnimalDetectResult and shown with
        // ScanResultThreeAdapter like the other object kinds.
        if (scanType.contains("cardetect")) {//车型识别
            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            XHttp.post("/api/Image/CarDetect")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<AnimalDetectResult>, AnimalDetectResult>(new TipCallBack<AnimalDetectResult>() {
                        @Override
                        public void onSuccess(AnimalDetectResult animalDetectResult) {
                            loadingDialog.dismiss();
                            ScanResultThreeAdapter adapter = new ScanResultThreeAdapter();
                            list.setAdapter(adapter);
                            // The candidate list goes straight to the adapter, one row per entry.
                            adapter.setNewData(animalDetectResult.getResult());
                            copy.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        //通用文字识别场景
        if (scanType.contains("generalbasic")) {//通用文字识别-标准版
            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            // Text kinds send the same body as the image kinds; only the endpoint path and the
            // result class change.
            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            // GeneralBasicResult carries a words_result list that ScanResultFourAdapter shows one
            // entry per row.
            XHttp.post("/api/Text/GeneralBasic")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<GeneralBasicResult>, GeneralBasicResult>(new TipCallBack<GeneralBasicResult>() {
                        @Override
                        public void onSuccess(GeneralBasicResult generalBasicResult) {
                            loadingDialog.dismiss();
                            ScanResultFourAdapter adapter = new ScanResultFourAdapter();
                            list.setAdapter(adapter);
                            // setNewData receives the response's own list, so each recognized line
                            // of text becomes a row.
                            adapter.setNewData(generalBasicResult.getWords_result());
                            //数据回传后显示复制按钮
                            copy.setVisibility(View.VISIBLE);
                            // The listener is attached only once data arrives and it closes over
                            // generalBasicResult, so a click always copies the text of this
                            // response.
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<GeneralBasicResult.WordsResultBean> data = generalBasicResult.getWords_result();
                                    String resultStr = "";
                                    // A null or empty list skips the loop and leaves resultStr
                                    // empty; the empty string is still put on the clipboard and
                                    // the success toast still shows.
                                    if (data != null && !data.isEmpty()) {
                                        for (int i = 0; i < data.size(); i++) {
                                            // Index 0 gets no leading space, so entries ["Hello",
                                            // "World", "42"] become "Hello World 42" with single
                                            // spaces only between items.
                                            if (i == 0) {
                                                resultStr += data.get(i).getWords();
                                            } else {
                                                resultStr += " " + data.get(i).getWords();
                                            }
                                        }
                                    }
//复制信息到系统剪切板
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Replaces whatever the system clipboard held before with this
                                    // plain text.
                                    cm.setText(resultStr);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // High-accuracy text recognition sends the same body and parses the same
        // GeneralBasicResult as the standard version; only the endpoint path differs.
        if (scanType.contains("accuratebasic")) {//通用文字识别-高精度版
            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            XHttp.post("/api/Text/AccurateBasic")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<GeneralBasicResult>, GeneralBasicResult>(new TipCallBack<GeneralBasicResult>() {
                        @Override
                        public void onSuccess(GeneralBasicResult generalBasicResult) {
                            loadingDialog.dismiss();
                            ScanResultFourAdapter adapter = new ScanResultFourAdapter();
                            list.setAdapter(adapter);
                            // Rows come from words_result exactly as in the standard text branch.
                            adapter.setNewData(generalBasicResult.getWords_result());
                            copy.setVisibility(View.VISIBLE);
                            // Same join-and-copy behaviour as the standard text branch, built over
                            // this response's list.
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<GeneralBasicResult.WordsResultBean> data = generalBasicResult.getWords_result();
                                    String resultStr = "";
                                    // With no entries the copied text is empty, yet the toast
                                    // still reports success.
                                    if (data != null && !data.isEmpty()) {
                                        for (int i = 0; i < data.size(); i++) {
                                            if (i == 0) {
                                                resultStr += data.get(i).getWords();
                                            } else {
                                                resultStr += " " + data.get(i).getWords();
                                            }
                                        }
                                    }
//复制信息到系统剪切板
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setText(resultStr);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Table recognition is the only branch whose button downloads instead of copying.
        if (scanType.contains("tablerecognition")) {//智能表格识别
            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);
            // UpLoadImageTwo carries the Base64 string plus a result type, and this branch sends 1
            // for that type.
            UpLoadImageTwo upLoadImageTwo = new UpLoadImageTwo();
            upLoadImageTwo.setBase64Str(imageBase64);
            upLoadImageTwo.setResultType(1);
            XHttp.post("/api/Text/TableRecognition")
                    .upJson(JsonUtil.toJson(upLoadImageTwo))
                    .execute(new CallBackProxy<CustomApiResult<TableRecognitionResult>, TableRecognitionResult>(new TipCallBack<TableRecognitionResult>() {
                        @Override
                        public void onSuccess(TableRecognitionResult tableRecognitionResult) {
                            loadingDialog.dismiss();
                            // One ResultBean is wrapped in a one-element list after setAdapter,
                            // the same shadowing pattern used in the landmark branch.
                            ScanResultFiveAdapter adapter = new ScanResultFiveAdapter();
                            list.setAdapter(adapter);
                            List<TableRecognitionResult.ResultBean> list = new ArrayList<>();
                            list.add(tableRecognitionResult.getResult());
                            adapter.setNewData(list);
                            copy.setVisibility(View.VISIBLE);
                            // Only this branch changes the button's label; the other branches
                            // leave its text as the layout defines it.
                            copy.setText("点击下载");
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The server's result_data gets ".xls" appended and the whole
                                    // string is parsed as a URI; Uri.parse does not validate it,
                                    // so a malformed value only surfaces when an app tries to open
                                    // it.
                                    String path = tableRecognitionResult.getResult().getResult_data() + ".xls";
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
                                    // ACTION_VIEW hands the URI to whichever app claims it;
                                    // startActivity throws ActivityNotFoundException when no
                                    // installed app can handle it.
                                    startActivity(intent);
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Digit recognition reuses GeneralBasicResult, ScanResultFourAdapter and the same
        // space-joined copy logic as the text branches.
        if (scanType.contains("numbers")) {//数字识别
            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            XHttp.post("/api/Text/Numbers")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<GeneralBasicResult>, GeneralBasicResult>(new TipCallBack<GeneralBasicResult>() {
                        @Override
                        public void onSuccess(GeneralBasicResult generalBasicResult) {
                            loadingDialog.dismiss();
                            ScanResultFourAdapter adapter = new ScanResultFourAdapter();
                            list.setAdapter(adapter);
                            // Each recognized number string becomes a row, one per words_result
                            // entry.
                            adapter.setNewData(generalBasicResult.getWords_result());
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<GeneralBasicResult.WordsResultBean> data = generalBasicResult.getWords_result();
                                    String resultStr = "";
                                    // The join is identical to the text branches: entries
                                    // separated by single spaces, and an empty string when the
                                    // list is null or empty.
                                    if (data != null && !data.isEmpty()) {
                                        for (int i = 0; i < data.size(); i++) {
                                            if (i == 0) {
                                                resultStr += data.get(i).getWords();
                                            } else {
                                                resultStr += " " + data.get(i).getWords();
                                            }
                                        }
                                    }
//复制信息到系统剪切板
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setText(resultStr);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Handwriting recognition also parses as GeneralBasicResult, so its rows and copied text
        // follow the same format as printed text.
        if (scanType.contains("handwriting")) {//手写文字识别
            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            XHttp.post("/api/Text/Handwriting")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<GeneralBasicResult>, GeneralBasicResult>(new TipCallBack<GeneralBasicResult>() {
                        @Override
                        public void onSuccess(GeneralBasicResult generalBasicResult) {
                            loadingDialog.dismiss();
                            ScanResultFourAdapter adapter = new ScanResultFourAdapter();
                            list.setAdapter(adapter);
                            // Rows are bound from words_result as in the other text branches.
                            adapter.setNewData(generalBasicResult.getWords_result());
                            //数据回传后显示复制按钮
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<GeneralBasicResult.WordsResultBean> data = generalBasicResult.getWords_result();
                                    String resultStr = "";
                                    // Same space-separated join as the other text branches, with
                                    // the empty-string result when there is nothing to copy.
                                    if (data != null && !data.isEmpty()) {
                                        for (int i = 0; i < data.size(); i++) {
                                            if (i == 0) {
                                                resultStr += data.get(i).getWords();
                                            } else {
                                                resultStr += " " + data.get(i).getWords();
                                            }
                                        }
                                    }
//复制信息到系统剪切板
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setText(resultStr);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        //证件和卡证场景
        if (scanType.contains("qrcode")) {//二维码识别

            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            // QR code recognition uses the common one-field body.
            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            // QrcodeResult exposes codes_result as a list, each decoded code shown as a row by
            // ScanResultSixAdapter.
            XHttp.post("/api/Text/Qrcode")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<QrcodeResult>, QrcodeResult>(new TipCallBack<QrcodeResult>() {
                        @Override
                        public void onSuccess(QrcodeResult qrcodeResult) {
                            loadingDialog.dismiss();
                            ScanResultSixAdapter adapter = new ScanResultSixAdapter();
                            list.setAdapter(adapter);
                            // Several codes in one image give several rows.
                            adapter.setNewData(qrcodeResult.getCodes_result());
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The copied text joins each code's getText value with single
                                    // spaces, e.g. two codes "A1" and "B2" give "A1 B2".
                                    List<QrcodeResult.CodesResultBean> data = qrcodeResult.getCodes_result();
                                    String resultStr = "";
                                    if (data != null && !data.isEmpty()) {
                                        for (int i = 0; i < data.size(); i++) {
                                            if (i == 0) {
                                                resultStr += data.get(i).getText();
                                            } else {
                                                resultStr += " " + data.get(i).getText();
                                            }
                                        }
                                    }
//复制信息到系统剪切板
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setText(resultStr);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Both card sides send the same body; idCardType alone decides the endpoint, result class
        // and adapter used below.
        if (scanType.contains("idcard")) {//智能身份证

            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);
            // Only exactly 0 selects the front side; any other value, not just 1, goes to the
            // IdcardSide endpoint.
            if (idCardType == 0) {
                XHttp.post("/api/Text/Idcard")
                        .upJson(JsonUtil.toJson(upLoadImageOne))
                        .execute(new CallBackProxy<CustomApiResult<IdcardResult>, IdcardResult>(new TipCallBack<IdcardResult>() {
                            @Override
                            public void onSuccess(IdcardResult idcardResult) {
                                loadingDialog.dismiss();
                                ScanResultNineAdapter adapter = new ScanResultNineAdapter();
                                list.setAdapter(adapter);
                                // The front-side bean is a single object, wrapped in a one-element
                                // list for ScanResultNineAdapter.
                                List<IdcardResult.WordsResultBean> list = new ArrayList<>();
                                list.add(idcardResult.getWords_result());
                                adapter.setNewData(list);
                                copy.setVisibility(View.VISIBLE);
                                copy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The bean is read again from the captured response at
                                        // click time rather than stored separately.
                                        IdcardResult.WordsResultBean bean = idcardResult.getWords_result();
                                        // Six fields joined with single spaces in the order name,
                                        // birthday, address, idnumber, nation, sex; any null field
                                        // appears as the text "null" because string concatenation
                                        // renders null that way.
                                        String resultStr = bean.getName() + " " + bean.getBirthday() + " " + bean.getAddress()
                                                + " " + bean.getIdnumber() + " " + bean.getNation() + " " + bean.getSex();
//复制信息到系统剪切板
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        cm.setText(resultStr);
                                        XToastUtils.showSuccess("复制成功");
                                    }
                                });
                            }

                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                                loadingDialog.dismiss();
                            }
                        }) {
                        });
            } else {
                // Back-side requests parse into IdcardSideResult and are shown by
                // ScanResultTenAdapter instead of the front-side pair.
                XHttp.post("/api/Text/IdcardSide")
                        .upJson(JsonUtil.toJson(upLoadImageOne))
                        .execute(new CallBackProxy<CustomApiResult<IdcardSideResult>, IdcardSideResult>(new TipCallBack<IdcardSideResult>() {
                            @Override
                            public void onSuccess(IdcardSideResult idcardSideResult) {
                                loadingDialog.dismiss();
                                ScanResultTenAdapter adapter = new ScanResultTenAdapter();
                                list.setAdapter(adapter);
                                List<IdcardSideResult.WordsResultBean> list = new ArrayList<>();
                                // The single back-side bean is wrapped in a one-element list for
                                // the adapter.
                                list.add(idcardSideResult.getWords_result());
                                adapter.setNewData(list);
                                copy.setVisibility(View.VISIBLE);
                                copy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        IdcardSideResult.WordsResultBean bean = idcardSideResult.getWords_result();
                                        // Three back-side fields joined in the order getQfjg,
                                        // getSxsj, getQfrq; a null field is copied as the text
                                        // "null".
                                        String resultStr = bean.getQfjg() + " " + bean.getSxsj() + " " + bean.getQfrq();
//复制信息到系统剪切板
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        cm.setText(resultStr);
                                        XToastUtils.showSuccess("复制成功");
                                    }
                                });
                            }

                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                                loadingDialog.dismiss();
                            }
                        }) {
                        });
            }
        }
        // Business-licence recognition returns one bean of fields, shown as a single row by
        // ScanResultElevenAdapter.
        if (scanType.contains("businesslicense")) {//营业执照

            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            XHttp.post("/api/Text/BusinessLicense")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<BusinessLicenseResult>, BusinessLicenseResult>(new TipCallBack<BusinessLicenseResult>() {
                        @Override
                        public void onSuccess(BusinessLicenseResult businessLicenseResult) {
                            loadingDialog.dismiss();
                            ScanResultElevenAdapter adapter = new ScanResultElevenAdapter();
                            list.setAdapter(adapter);
                            List<BusinessLicenseResult.WordsResultBean> list = new ArrayList<>();
                            // Wrapped as the only element because the adapter takes a list.
                            list.add(businessLicenseResult.getWords_result());
                            adapter.setNewData(list);
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BusinessLicenseResult.WordsResultBean bean = businessLicenseResult.getWords_result();
                                    // Eleven fields joined with single spaces in getter order,
                                    // from getClrq through getDwmc; the copied text has no labels,
                                    // so field order is the only way to tell values apart.
                                    String resultStr = bean.getClrq() + " " + bean.getYxq() + " " + bean.getJyfw() + " "
                                            + bean.getDz() + " " + bean.getZcxs() + " " + bean.getZjbh() + " " + bean.getFr() + " "
                                            + bean.getShxydm() + " " + bean.getZczb() + " " + bean.getLx() + " " + bean.getDwmc();
//复制信息到系统剪切板
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setText(resultStr);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Business-card recognition returns one bean, shown as a single row by
        // ScanResultTwelveAdapter.
        if (scanType.contains("businesscard")) {//智能名片

            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            XHttp.post("/api/Text/BusinessCard")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<BusinessCard>, BusinessCard>(new TipCallBack<BusinessCard>() {
                        @Override
                        public void onSuccess(BusinessCard businessCard) {
                            loadingDialog.dismiss();
                            ScanResultTwelveAdapter adapter = new ScanResultTwelveAdapter();
                            list.setAdapter(adapter);
                            List<BusinessCard.WordsResultBean> list = new ArrayList<>();
                            // The card bean becomes the only element of the adapter's list.
                            list.add(businessCard.getWords_result());
                            adapter.setNewData(list);
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BusinessCard.WordsResultBean bean = businessCard.getWords_result();
                                    // Ten fields joined with single spaces in getter order from
                                    // getADDR to getPC; absent fields show up as "null" in the
                                    // copied text.
                                    String resultStr = bean.getADDR() + " " + bean.getURL() + " " + bean.getMOBILE() + " "
                                            + bean.getCOMPANY() + " " + bean.getFAX() + " " + bean.getTEL() + " " + bean.getTITLE() + " "
                                            + bean.getNAME() + " " + bean.getEMAIL() + " " + bean.getPC();
//复制信息到系统剪切板
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setText(resultStr);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Bank-card recognition returns a single ResultBean, shown by ScanResultEightAdapter.
        if (scanType.contains("bankcard")) {//银行卡

            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            XHttp.post("/api/Text/Bankcard")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<BankcardResult>, BankcardResult>(new TipCallBack<BankcardResult>() {
                        @Override
                        public void onSuccess(BankcardResult bankcardResult) {
                            loadingDialog.dismiss();
                            ScanResultEightAdapter adapter = new ScanResultEightAdapter();
                            list.setAdapter(adapter);
                            List<BankcardResult.ResultBean> list = new ArrayList<>();
                            // Wrapped in a one-element list, so the screen shows one row for the
                            // card.
                            list.add(bankcardResult.getResult());
                            adapter.setNewData(list);
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BankcardResult.ResultBean bean = bankcardResult.getResult();
                                    // Copies just two values, the card number followed by the bank
                                    // name, separated by one space.
                                    String resultStr = bean.getBank_card_number() + " " + bean.getBank_name();
//复制信息到系统剪切板
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setText(resultStr);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Driving-licence recognition returns one bean of fields, shown by
        // ScanResultThirteenAdapter.
        if (scanType.contains("drivinglicense")) {//驾驶证

            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            XHttp.post("/api/Text/DrivingLicense")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<DrivingLicenseResult>, DrivingLicenseResult>(new TipCallBack<DrivingLicenseResult>() {
                        @Override
                        public void onSuccess(DrivingLicenseResult drivingLicenseResult) {
                            loadingDialog.dismiss();
                            ScanResultThirteenAdapter adapter = new ScanResultThirteenAdapter();
                            list.setAdapter(adapter);
                            List<DrivingLicenseResult.WordsResultBean> list = new ArrayList<>();
                            // The single bean becomes the adapter's only row.
                            list.add(drivingLicenseResult.getWords_result());
                            adapter.setNewData(list);
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DrivingLicenseResult.WordsResultBean bean = drivingLicenseResult.getWords_result();
                                    // Nine fields joined with single spaces in getter order from
                                    // getCclzsj to getXm.
                                    String resultStr = bean.getCclzsj() + " " + bean.getYxqx() + " " + bean.getXb() + " "
                                            + bean.getZjcx() + " " + bean.getGj() + " " + bean.getZz() + " " + bean.getZh() + " "
                                            + bean.getCsrq() + " " + bean.getXm();
//复制信息到系统剪切板
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setText(resultStr);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Plate recognition returns a list, so an image with several plates gives several rows in
        // ScanResultSevenAdapter.
        if (scanType.contains("licenseplate")) {//车牌识别

            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            XHttp.post("/api/Text/LicensePlate")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<LicensePlateResult>, LicensePlateResult>(new TipCallBack<LicensePlateResult>() {
                        @Override
                        public void onSuccess(LicensePlateResult licensePlateResult) {
                            loadingDialog.dismiss();
                            ScanResultSevenAdapter adapter = new ScanResultSevenAdapter();
                            list.setAdapter(adapter);
                            // The words_result list is passed directly, one plate per row.
                            adapter.setNewData(licensePlateResult.getWords_result());
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<LicensePlateResult.WordsResultBean> data = licensePlateResult.getWords_result();
                                    String resultStr = "";
                                    // Plate numbers are joined with single spaces, e.g. two plates
                                    // "P1" and "P2" copy as "P1 P2"; no plates copies an empty
                                    // string.
                                    if (data != null && !data.isEmpty()) {
                                        for (int i = 0; i < data.size(); i++) {
                                            if (i == 0) {
                                                resultStr += data.get(i).getNumber();
                                            } else {
                                                resultStr += " " + data.get(i).getNumber();
                                            }
                                        }
                                    }
//复制信息到系统剪切板
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setText(resultStr);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Passport recognition returns one bean of fields, shown by ScanResultFourteenAdapter.
        if (scanType.contains("passport")) {//护照识别

            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            XHttp.post("/api/Text/Passport")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<PassportResult>, PassportResult>(new TipCallBack<PassportResult>() {
                        @Override
                        public void onSuccess(PassportResult passportResult) {
                            loadingDialog.dismiss();
                            ScanResultFourteenAdapter adapter = new ScanResultFourteenAdapter();
                            list.setAdapter(adapter);
                            List<PassportResult.WordsResultBean> list = new ArrayList<>();
                            // The passport bean is wrapped as the single list element.
                            list.add(passportResult.getWords_result());
                            adapter.setNewData(list);
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PassportResult.WordsResultBean bean = passportResult.getWords_result();
                                    // Eleven fields joined with single spaces in getter order from
                                    // getCsdd to getGjm.
                                    String resultStr = bean.getCsdd() + " " + bean.getXb() + " " + bean.getSr() + " " + bean.getXmpy() + " " + bean.getXm() + " "
                                            + bean.getQfrq() + " " + bean.getHzhm() + " " + bean.getQfjg() + " "
                                            + bean.getYxqz() + " " + bean.getHzqfdd() + " " + bean.getGjm();
//复制信息到系统剪切板
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setText(resultStr);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Household-register recognition returns one bean, shown by ScanResultFifteenAdapter.
        if (scanType.contains("householdregister")) {//户口本识别

            //进行base64编码
            String imageBase64 = Utils.encodeFileToBase64(imagePath);

            UpLoadImageOne upLoadImageOne = new UpLoadImageOne();
            upLoadImageOne.setBase64Str(imageBase64);

            XHttp.post("/api/Text/HouseholdRegister")
                    .upJson(JsonUtil.toJson(upLoadImageOne))
                    .execute(new CallBackProxy<CustomApiResult<HouseholdRegisterResult>, HouseholdRegisterResult>(new TipCallBack<HouseholdRegisterResult>() {
                        @Override
                        public void onSuccess(HouseholdRegisterResult householdRegisterResult) {
                            loadingDialog.dismiss();
                            ScanResultFifteenAdapter adapter = new ScanResultFifteenAdapter();
                            list.setAdapter(adapter);
                            List<HouseholdRegisterResult.WordsResultBean> list = new ArrayList<>();
                            // Wrapped as the only element of the adapter's list.
                            list.add(householdRegisterResult.getWords_result());
                            adapter.setNewData(list);
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HouseholdRegisterResult.WordsResultBean bean = householdRegisterResult.getWords_result();
                                    // Seven fields joined with single spaces in the order name,
                                    // sex, birthday, nation, card number, relationship, birth
                                    // address.
                                    String resultStr = bean.getName() + " " + bean.getSex() + " " + bean.getBirthday() + " " + bean.getNation() + " " + bean.getCardNo() + " "
                                            + bean.getRelationship() + " " + bean.getBirthAddress();
//复制信息到系统剪切板
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm.setText(resultStr);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
    }

    /**
     * Sets the starting state to match an expanded app bar, then keeps the content's side margins
     * and background alpha in step with how far the bar has collapsed.
     */
    private void setupAppBarListener() {
        // The cast requires scrollView's parent to be a CoordinatorLayout; the params object is
        // cached in the field so the listener can reuse it.
        scrollLayoutParams = (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();
        //初始左右边距设为30
        scrollLayoutParams.setMargins(30, 0, 30, 0);
        // Reassigning the params makes the view request a new layout so the changed margins take
        // effect.
        scrollView.setLayoutParams(scrollLayoutParams);
        // Called on every change of the bar's offset, including while it is still settling after a
        // fling.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //按偏移量,动态改变左右margin值
                int margin = (int) Math.rint(30F / appBarLayout.getTotalScrollRange()
                        * verticalOffset + 30F);
                // verticalOffset runs from 0 when expanded down to minus getTotalScrollRange when
                // fully collapsed, so the margin shrinks linearly from 30 to 0. With a range of
                // 300 and an offset of -150: 30 / 300 * -150 + 30 = 15, and Math.rint rounds to
                // the nearest integer, halves to even.
                scrollLayoutParams.setMargins(margin, 0, margin, 0);
                scrollView.setLayoutParams(scrollLayoutParams);
                //滑动时,调整背景的透明度
                if (Math.abs(verticalOffset) > 0) {
                    // progress is the collapsed fraction from 0 to 1; an offset of -150 in a range
                    // of 300 gives 0.5 and an alpha of Math.round(127.5) = 128, while full
                    // collapse gives 255.
                    float progress = ((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange());
                    // mutate gives this view its own drawable state, so changing the alpha does
                    // not change other views that share the same background drawable.
                    scrollView.getBackground().mutate().setAlpha(Math.round(255 * progress));
                } else {
                    // At offset 0 the background is fully transparent, matching the alpha the
                    // formula above would give at progress 0. The fully expanded app bar itself
                    // stays opaque.
                    appBarLayout.setAlpha(1);
                    // Reached only when verticalOffset is 0, the fully expanded position; mutate
                    // again keeps the alpha change on this view's own drawable.
                    scrollView.getBackground().mutate().setAlpha(0);
                }
            }
        });
    }
}
