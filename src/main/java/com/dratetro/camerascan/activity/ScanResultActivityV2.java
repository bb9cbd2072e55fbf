/*
 * Shows the recognition result for one scanned image, either by sending the image to a server
 * endpoint chosen by the scan type or by replaying a result JSON that an earlier scan stored in
 * history. The static launch helpers pack the path, scanType, idCardType and history extras into
 * an Intent; onCreate calls initViews, which reads them, loads the picture, wires the collapsing
 * app bar and then runs either recognizeImage or showCachedResult. recognizeImage posts the image
 * as Base64, fills the list with a type-specific adapter and writes a history row whose JSON array
 * is exactly what showCachedResult later parses back with the same bean classes. Both paths share
 * the loading dialog, the copy button, the editor and the resultText field.
 */
package com.dratetro.camerascan.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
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
import com.dratetro.camerascan.adapter.ScanResultVehicleLicenseAdapter;
import com.dratetro.camerascan.core.http.bean.CustomApiResult;
import com.dratetro.camerascan.core.http.callback.TipCallBack;
import com.dratetro.camerascan.db.DatabaseHelper;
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
import com.dratetro.camerascan.entity.ScanHistroyModel;
import com.dratetro.camerascan.entity.TableRecognitionResult;
import com.dratetro.camerascan.entity.UpLoadImageOne;
import com.dratetro.camerascan.entity.UpLoadImageTwo;
import com.dratetro.camerascan.entity.VehicleLicenseResult;
import com.dratetro.camerascan.utils.Utils;
import com.dratetro.camerascan.utils.XToastUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.callback.CallBackProxy;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * One screen serves every scan type. The lowercased scanType string decides which endpoint,
 * adapter, bean class and copy format are used. Each type has one block in recognizeImage and one
 * in showCachedResult, and the two must agree on the bean class and on whether the stored array
 * holds many items or one wrapped object.
 */
public class ScanResultActivityV2 extends AppCompatActivity {


    /**
     * Collapsing header whose scroll offset drives the scroll view's side margins and background
     * alpha in setupAppBarListener. initViews assigns it with findViewById like the other views,
     * so it is set before the listener is attached.
     */
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    /**
     * Result list. Each branch installs a fresh adapter, which replaces any earlier one. The
     * accuratebasic and handwriting branches hide it with GONE and show editText instead.
     */
    RecyclerView recyclerView;
    /**
     * Zoomable image view. initViews caps its maximum height from the display height so the result
     * area below keeps room on screen.
     */
    @BindView(R.id.img)
    PhotoView img;
    /**
     * Action button under the result. Most branches make it copy a space-joined string to the
     * clipboard. The table branch relabels it and makes it open a spreadsheet link instead, and
     * the detection branches hide it with GONE.
     */
    @BindView(R.id.copy)
    TextView copy;
    /**
     * Created anew at the start of recognizeImage and of showCachedResult. The network callbacks
     * dismiss it through this field when they run, and the replay branches dismiss it before
     * showCachedResult returns.
     */
    private LoadingDialog loadingDialog;
    /**
     * Wraps the list and the editor. Both fill paths give it a minimum height of
     * scale_threeHundred. For editor results its height is then forced to the editText's measured
     * height.
     */
    LinearLayout contentLayout;
    /**
     * Holds the params read back from contentLayout so the height can be changed. They are then
     * reapplied with setLayoutParams, which requests a new layout pass so the height takes effect.
     */
    private ViewGroup.LayoutParams contentLayoutParams;
    /**
     * Multi-line editor used only by accuratebasic and handwriting results. Both fill paths first
     * make it INVISIBLE, so it still takes layout space while hidden. Those two branches make it
     * visible and fill it through setResultText.
     */
    EditText editText;
    /**
     * Read from the Intent in initViews. Only the exact value "yes" selects the history replay,
     * and null or empty selects a fresh scan. The empty-string default is replaced by the Intent
     * value, which is null when the extra is absent.
     */
    private String isForScanHistoryShow = "";
    /**
     * Result JSON array stored with a history row. It comes back in through launchForHistory and
     * is read only by showCachedResult.
     */
    private String scanResult = "";
    /**
     * Local file path of the picture. Glide loads it for display, and the fresh scan
     * Base64-encodes it and stores it in the history row.
     */
    private String imagePath = "";
    /**
     * Lowercased in initViews. Every branch test uses contains rather than equals, so a value such
     * as "#GeneralBasic" still reaches the generalbasic block.
     */
    private String scanType = "";
    /**
     * Zero selects the ID card front endpoint, adapter and bean, and any other value selects the
     * side variants. It defaults to 0 when the Intent has no such extra, which is the case for
     * launch.
     */
    private int idCardType = 0;
    /**
     * Text built for accuratebasic and handwriting results. Both fill paths extend it with +=, so
     * the joined text depends on the field starting empty in each new activity instance.
     */
    String resultText = "";
    /**
     * Scrolls under the app bar. setupAppBarListener rewrites its side margins and its background
     * alpha on every offset change.
     */
    @BindView(R.id.nestScrollView)
    NestedScrollView scrollView;
    /**
     * Layout params of scrollView, cached once by setupAppBarListener. The listener edits this
     * same object on each offset change before handing it back to the view.
     */
    private CoordinatorLayout.LayoutParams scrollLayoutParams;

    /**
     * Starts a fresh scan. idCardType is left out, so initViews reads the default 0, which is the
     * front side.
     */
    public static void launch(Context ctx, String path, String scanType) {
        Intent intent = new Intent(ctx, ScanResultActivityV2.class);
        intent.putExtra("path", path);
        intent.putExtra("scanType", scanType);
        ctx.startActivity(intent);
    }

    /**
     * Starts a fresh scan that also names the ID card side. The value 0 posts to the front
     * endpoint, and any other value posts to the side endpoint.
     */
    public static void launchWithIdCardType(Context ctx, String path, String scanType, int idCardType) {
        Intent intent = new Intent(ctx, ScanResultActivityV2.class);
        intent.putExtra("path", path);
        intent.putExtra("scanType", scanType);
        intent.putExtra("idCardType", idCardType);
        ctx.startActivity(intent);
    }

    /**
     * Replays a stored result. The "yes" flag makes initViews skip the network and hand scanResult
     * to showCachedResult. scanResult must be the JSON array that saveScanHistory wrote for the
     * same scanType, and idCardType must be the side stored with that row, or the wrong bean class
     * parses it.
     */
    public static void launchForHistory(Context ctx, String path, String scanType, String scanResult, int idCardType) {
        Intent intent = new Intent(ctx, ScanResultActivityV2.class);
        intent.putExtra("path", path);
        intent.putExtra("scanType", scanType);
        // Putting the same key a second time replaces the earlier value with the same path, so the
        // Intent still carries a single path.
        intent.putExtra("path", path);
        intent.putExtra("idCardType", idCardType);
        intent.putExtra("isForScanHistoryShow", "yes");
        intent.putExtra("scanResult", scanResult);
        ctx.startActivity(intent);
    }

    /**
     * setContentView must run before initViews, because every findViewById there needs the
     * inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result_v2);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens. This keeps the editable
        // result text and the copy button reachable while the user types.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        initViews();
    }

    /**
     * Order matters here. Views are looked up first, then the image height is capped and the
     * extras are read, and only then does one fill path run, because both paths use recyclerView,
     * editText, contentLayout and copy. setupAppBarListener also needs scrollView and appBarLayout
     * assigned.
     */
    private void initViews() {
        editText = findViewById(R.id.multiEditText);
        contentLayout = findViewById(R.id.content_layout);
        img = findViewById(R.id.img);
        recyclerView = findViewById(R.id.list);
        copy = findViewById(R.id.copy);
        scrollView = findViewById(R.id.nestScrollView);
        appBarLayout = findViewById(R.id.appBar);

        //适配手机屏幕
        Point point = new Point();
        // getSize fills point with the display size in pixels. The next statement caps the image
        // at point.y minus 125 minus the scale_threeHundred dimension. For example, a 2000 px tall
        // display with that dimension at 600 px gives 2000 − 125 − 600 = 1275 px. Math.round
        // converts the float result to the int that setMaxHeight takes.
        getWindowManager().getDefaultDisplay().getSize(point);
        //限制图片的最大高度
        img.setMaxHeight(Math.round((point.y - 125) - getResources().getDimension(R.dimen.scale_threeHundred)));
        // FIT_CENTER scales the whole picture to fit inside the capped bounds and keeps its aspect
        // ratio.
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);

        //接收数据
        imagePath = getIntent().getStringExtra("path");
        // toLowerCase is called directly on the extra, so a launch without scanType would throw a
        // NullPointerException here. All three launch helpers set it.
        scanType = getIntent().getStringExtra("scanType").toLowerCase();
        // A missing extra gives 0, the front side. This is what a plain launch produces.
        idCardType = getIntent().getIntExtra("idCardType", 0);
        // Null on fresh scans, because only launchForHistory sets this extra.
        isForScanHistoryShow = getIntent().getStringExtra("isForScanHistoryShow");
        // Null on fresh scans. It is only read in the replay path.
        scanResult = getIntent().getStringExtra("scanResult");
        // Vertical list. setHasFixedSize(false) lets the RecyclerView size itself from its
        // content, which changes as different adapters with different item counts are installed.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(false);
        //加载图片
        loadImage(imagePath);
        //设置滚动条动画监听
        setupAppBarListener();

        //判断数据（true：历史记录的数据；false：不需要展示历史记录数据）
        if (!StringUtils.isEmpty(isForScanHistoryShow) && isForScanHistoryShow.equals("yes")) {
            // Runs only for "yes". A non-empty value other than "yes" passes neither this test nor
            // the empty test below, so in that case neither fill path runs.
            showCachedResult(imagePath, scanResult);
        }

        //不需要展示历史数据，表示重新扫描数据
        if (StringUtils.isEmpty(isForScanHistoryShow)) {
            //扫描图片
            recognizeImage(imagePath);
        }
    }

    /**
     * Glide.with(this) ties the load to this activity's lifecycle. The file at path is decoded off
     * the main thread and then set into the PhotoView.
     */
    private void loadImage(String path) {
        Glide.with(this).load(path).into(img);
    }

    /**
     * Writes one history row for a fresh scan. resultJson must be a JSON array, because
     * showCachedResult reads it back with JSON.parseArray. resultName is the current epoch
     * millisecond count, then "--", then the label from getScanTypeName; for example, generalbasic
     * gives "<millis>--普通识别".
     */
    private void saveScanHistory(String path, String scanType, String resultJson) {
        // scanTime is formatted by a new SimpleDateFormat in the device's default time zone and
        // locale. The pattern puts two spaces between the date and the time. DatabaseHelper
        // receives the row as the values built by ConvertModelToCv.
        ScanHistroyModel scanHistroyModel =
                ScanHistroyModel.builder()
                        .imgPath(path)
                        .resultName(System.currentTimeMillis() + "--" + getScanTypeName(scanType))
                        .scanTime(DateUtils.date2String(DateUtils.getNowDate(), new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss")))
                        .scanResult(resultJson)
                        .scanType(scanType)
                        .build();

        //插入数据库
        DatabaseHelper.getInstance(getBaseContext()).insert(ScanHistroyModel.ConvertModelToCv(scanHistroyModel));
    }

    /**
     * Same as saveScanHistory, but also stores the row's idCardType, which the ID
     * card replay depends on.
     */
    private void saveScanHistoryWithIdCardType(String path, String scanType, String resultJson, String idCardType) {
        // idCardType arrives as text from Integer.toString, for example "0" for the front side.
        // The other fields are built exactly as in saveScanHistory.
        ScanHistroyModel scanHistroyModel =
                ScanHistroyModel.builder()
                        .imgPath(path)
                        .resultName(System.currentTimeMillis() + "--" + getScanTypeName(scanType))
                        .scanTime(DateUtils.date2String(DateUtils.getNowDate(), new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss")))
                        .scanResult(resultJson)
                        .scanType(scanType)
                        .idCardType(idCardType)
                        .build();

        //插入数据库
        DatabaseHelper.getInstance(getBaseContext()).insert(ScanHistroyModel.ConvertModelToCv(scanHistroyModel));
    }

    /**
     * Maps a scan type to the Chinese label used in history row names. The key is lowercased and
     * every '#' is removed, so "#CarDetect" becomes "cardetect" and yields 车辆识别.
     */
    private String getScanTypeName(String scanType) {
        // The key is lowercased again here because the method takes its own argument, so it can be
        // called with unnormalised input.
        String typeKey = scanType.toLowerCase().replace("#", "");
        // Default label. "advanced" keeps it through its empty case, and so does any key without a
        // case, such as "numbers" or "licenseplate".
        String typeName = "全能识别";
        // A switch needs an exact match, unlike the contains tests used elsewhere. A key with
        // extra characters around the type name therefore falls back to the default label.
        switch (typeKey) {
            case "advanced":
                break;
            case "cardetect":
                typeName = "车辆识别";
                break;
            case "animaldetect":
                typeName = "动物识别";
                break;
            case "plantdetect":
                typeName = "植物识别";
                break;
            case "generalbasic":
                typeName = "普通识别";
                break;
            case "accuratebasic":
                typeName = "精准识别";
                break;
            case "tablerecognition":
                typeName = "表格识别";
                break;
            case "handwriting":
                typeName = "手写识别";
                break;
            case "dishdetect":
                typeName = "菜品识别";
                break;
            case "landmark":
                typeName = "地标识别";
                break;
            case "idcard":
                typeName = "身份证识别";
                break;
            case "bankcard":
                typeName = "银行卡识别";
                break;
            case "drivinglicense":
                typeName = "驾驶证识别";
                break;
            case "vehiclelicense":
                typeName = "行驶证识别";
                break;
            case "businesscard":
                typeName = "名片识别";
                break;
            case "businesslicense":
                typeName = "营业执照识别";
                break;
            case "householdregister":
                typeName = "户口本识别";
                break;
            case "passport":
                typeName = "护照识别";
                break;
            case "qrcode":
                typeName = "二维码识别";
                break;
        }
        // Always returns a non-null label, because the default is assigned before the switch.
        return typeName;
    }

    //加载信息（及按钮点击事件）
    private void recognizeImage(String path) {
        //显示进度条
        loadingDialog = WidgetUtils.getLoadingDialog(this)
                .setIconScale(0.4f)
                .setLoadingSpeed(8);
        // Shown before any request is sent. Each success and error callback dismisses whatever
        // dialog the field holds when it runs. The following view resets put the list back in
        // front and hide the editor, because only two scan types use the editor.
        loadingDialog.show();

        //设置可见
        recyclerView.setVisibility(View.VISIBLE);

        //设置contentLayout的最小高度
        contentLayout.setMinimumHeight(Math.round(getResources().getDimension(R.dimen.scale_threeHundred)));
        //设置editText隐藏
        editText.setVisibility(View.INVISIBLE);

        //1、通过图片得到base64编码
        if (scanType.contains("advanced")) {
            // Each scan-type block repeats the same steps: encode the file, post it as JSON, then
            // in onSuccess install an adapter, save history and set up the copy button. The blocks
            // are separate if statements rather than else-if, so a scanType containing two keys
            // would send two requests.
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            // UpLoadImageOne carries only the encoded string. JsonUtil.toJson turns it into the
            // JSON request body. Table recognition uses UpLoadImageTwo instead, which adds a
            // result type.
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Image/Advanced")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<AdvancedResult>, AdvancedResult>(new TipCallBack<AdvancedResult>() {
                        // The braces after the CallBackProxy constructor create an anonymous
                        // subclass, so the type arguments CustomApiResult<AdvancedResult> stay
                        // readable at runtime through the generic superclass. onSuccess then
                        // receives the typed AdvancedResult.
                        @Override
                        public void onSuccess(AdvancedResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();
                            //设置适配器
                            ScanResultOneAdapter adapter = new ScanResultOneAdapter();
                            // The adapter is created per response. Setting it replaces any adapter
                            // installed earlier on this list.
                            recyclerView.setAdapter(adapter);
                            // getResult is given to the adapter unchanged and stored unchanged.
                            // showCachedResult parses the stored JSON back into
                            // AdvancedResult.ResultBean items.
                            adapter.setNewData(data.getResult());
                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(data.getResult()));

                            //无文字识别，隐藏复制按钮
                            copy.setVisibility(View.GONE);
                        }

                        // TipCallBack's own onError runs first. This override adds only the dialog
                        // dismissal, so a failed request leaves the list empty and writes no
                        // history row.
                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        if (scanType.contains("landmark")) {
            // Same request body as the advanced block; only the endpoint and the response bean
            // differ.
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Image/Landmark")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<LandmarkResult>, LandmarkResult>(new TipCallBack<LandmarkResult>() {
                        // Landmark returns a single ResultBean rather than a list.
                        @Override
                        public void onSuccess(LandmarkResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();
                            //设置适配器
                            ScanResultTwoAdapter adapter = new ScanResultTwoAdapter();
                            recyclerView.setAdapter(adapter);
                            // The single result is wrapped in a one-item list, because the adapter
                            // takes a list and the stored JSON must be an array for parseArray in
                            // the replay.
                            List<LandmarkResult.ResultBean> datas = new ArrayList<>();
                            datas.add(data.getResult());
                            adapter.setNewData(datas);
                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(datas));
                            //隐藏复制按钮
                            copy.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Animal, plant, dish and car detection all decode into AnimalDetectResult and share
        // ScanResultThreeAdapter. Only the endpoint path and the stored scanType differ, and all
        // four hide the copy button.
        if (scanType.contains("animaldetect")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Image/AnimalDetect")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<AnimalDetectResult>, AnimalDetectResult>(new TipCallBack<AnimalDetectResult>() {
                        // No copy action is offered for detection results; the button is hidden
                        // after the history row is written.
                        @Override
                        public void onSuccess(AnimalDetectResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();
                            //设置适配器
                            ScanResultThreeAdapter adapter = new ScanResultThreeAdapter();
                            recyclerView.setAdapter(adapter);

                            // The list from getResult is shown and stored unchanged, so the replay
                            // can parse it straight back as AnimalDetectResult.ResultBean.
                            adapter.setNewData(data.getResult());
                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(data.getResult()));
                            //隐藏复制按钮
                            copy.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Plant results are decoded with AnimalDetectResult, so this endpoint's response must have
        // the shape of that bean.
        if (scanType.contains("plantdetect")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Image/PlantDetect")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<AnimalDetectResult>, AnimalDetectResult>(new TipCallBack<AnimalDetectResult>() {
                        // Same handling as the animal block, including the hidden copy button.
                        @Override
                        public void onSuccess(AnimalDetectResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();
                            //设置适配器
                            ScanResultThreeAdapter adapter = new ScanResultThreeAdapter();
                            recyclerView.setAdapter(adapter);
                            adapter.setNewData(data.getResult());
                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(data.getResult()));
                            //隐藏复制按钮
                            copy.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Dish results also decode into AnimalDetectResult and use the same adapter.
        if (scanType.contains("dishdetect")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Image/DishDetect")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<AnimalDetectResult>, AnimalDetectResult>(new TipCallBack<AnimalDetectResult>() {
                        // The stored JSON is the raw result list, so the replay branch for
                        // dishdetect parses it with the same bean.
                        @Override
                        public void onSuccess(AnimalDetectResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();
                            //设置适配器
                            ScanResultThreeAdapter adapter = new ScanResultThreeAdapter();
                            recyclerView.setAdapter(adapter);
                            adapter.setNewData(data.getResult());
                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(data.getResult()));
                            //隐藏复制按钮
                            copy.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Car detection reuses the AnimalDetectResult bean and adapter. getScanTypeName labels it
        // 车辆识别 in history.
        if (scanType.contains("cardetect")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Image/CarDetect")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<AnimalDetectResult>, AnimalDetectResult>(new TipCallBack<AnimalDetectResult>() {
                        // Same success handling as the other detection blocks.
                        @Override
                        public void onSuccess(AnimalDetectResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();
                            //设置适配器
                            ScanResultThreeAdapter adapter = new ScanResultThreeAdapter();
                            recyclerView.setAdapter(adapter);
                            adapter.setNewData(data.getResult());
                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(data.getResult()));
                            //隐藏复制按钮
                            copy.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Plain OCR. Each recognised line is one WordsResultBean, shown as one row by
        // ScanResultFourAdapter.
        if (scanType.contains("generalbasic")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Text/GeneralBasic")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<GeneralBasicResult>, GeneralBasicResult>(new TipCallBack<GeneralBasicResult>() {
                        // The words_result list is shown and stored as is, one array item per
                        // line.
                        @Override
                        public void onSuccess(GeneralBasicResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();
                            //设置适配器
                            ScanResultFourAdapter adapter = new ScanResultFourAdapter();
                            recyclerView.setAdapter(adapter);
                            // The adapter receives the response's list directly, without a copy.
                            adapter.setNewData(data.getWords_result());
                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(data.getWords_result()));
                            //显示复制按钮
                            copy.setVisibility(View.VISIBLE);
                            // The listener captures data from this response, so the clipboard text
                            // is rebuilt from it on every click.
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<GeneralBasicResult.WordsResultBean> onlyStringResult = data.getWords_result();
                                    String result = "";
                                    // A null or empty list skips the loop and copies the empty
                                    // string.
                                    if (onlyStringResult != null && !onlyStringResult.isEmpty()) {
                                        for (int i = 0; i < onlyStringResult.size(); i++) {
                                            // The first item is added without a leading space and
                                            // each later item with one space. For example, the
                                            // lines "A", "B" and "C" become "A B C".
                                            if (i == 0) {
                                                result += onlyStringResult.get(0).getWords();
                                                continue;
                                            }
                                            result += " " + onlyStringResult.get(i).getWords();
                                        }
                                    }

                                    //获取剪贴板管理器
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将内容放到系统剪贴板里。
                                    cm.setText(result);

                                    // The toast is shown only after the clipboard has been given
                                    // the text.
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Accurate OCR shows its text in the editable box instead of the list.
        if (scanType.contains("accuratebasic")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            XHttp.post("/api/Text/AccurateBasic")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<GeneralBasicResult>, GeneralBasicResult>(new TipCallBack<GeneralBasicResult>() {
                        // The adapter is filled even though the list is hidden right after, so
                        // switching the list back to visible would show the same lines.
                        @Override
                        public void onSuccess(GeneralBasicResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();
                            //设置适配器
                            ScanResultFourAdapter adapter = new ScanResultFourAdapter();
                            recyclerView.setAdapter(adapter);
                            // The stored history JSON is still the words_result list, not the
                            // joined text, so the replay rebuilds resultText itself.
                            adapter.setNewData(data.getWords_result());
                            //设置recycleView隐藏
                            recyclerView.setVisibility(View.GONE);

                            //将返回的多个结果拼接在一起
                            List<GeneralBasicResult.WordsResultBean> onlyStringResult = data.getWords_result();
                            // Items are joined into resultText with " \n\t" between them. For
                            // example, "A" and "B" become "A \n\tB": a space, a line break and a
                            // tab before each later line. A null or empty list leaves resultText
                            // unchanged.
                            if (onlyStringResult != null && !onlyStringResult.isEmpty()) {
                                for (int i = 0; i < onlyStringResult.size(); i++) {
                                    if (i == 0) {
                                        resultText += onlyStringResult.get(0).getWords();
                                    } else {
                                        //添加换行
                                        resultText += " " + "\n" + "\t" + onlyStringResult.get(i).getWords();
                                    }
                                }
                            }

                            //设置编辑框可见
                            editText.setVisibility(View.VISIBLE);
                            //设置编辑框的文字
                            setResultText(resultText);

                            //动态设置contentLayout的高度
                            contentLayoutParams = contentLayout.getLayoutParams();
                            //动态设置contentLayout的高度=editText的高度
                            contentLayoutParams.height = editText.getMeasuredHeight();
                            // The height copied from editText is whatever its last measure pass
                            // produced. setText only requests a new layout and does not measure,
                            // so the value does not yet reflect the text just set.
                            contentLayout.setLayoutParams(contentLayoutParams);

                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(data.getWords_result()));
                            //显示复制按钮
                            copy.setVisibility(View.VISIBLE);
                            // The listener reads the resultText field at click time, not the
                            // editor's contents. Text the user types into editText is therefore
                            // not what gets copied.
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //获取剪贴板管理器
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将内容放到系统剪贴板里。
                                    cm.setText(resultText);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // The only request difference for tables is UpLoadImageTwo, which carries a result type
        // alongside the Base64 string.
        if (scanType.contains("tablerecognition")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            // A different upload bean is used so the JSON body also includes the result type field
            // set below.
            UpLoadImageTwo upLoadImageBean = new UpLoadImageTwo();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            upLoadImageBean.setResultType(1);
            XHttp.post("/api/Text/TableRecognition")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<TableRecognitionResult>, TableRecognitionResult>(new TipCallBack<TableRecognitionResult>() {
                        // A single ResultBean comes back. It is wrapped in a one-item list for the
                        // adapter and for the stored array.
                        @Override
                        public void onSuccess(TableRecognitionResult data) {

                            //隐藏进度条
                            loadingDialog.dismiss();
                            //设置适配器
                            ScanResultFiveAdapter adapter = new ScanResultFiveAdapter();
                            recyclerView.setAdapter(adapter);
                            // The replay reads this stored array with get(0), so it relies on
                            // exactly this one-item shape.
                            List<TableRecognitionResult.ResultBean> datas = new ArrayList<>();
                            datas.add(data.getResult());
                            adapter.setNewData(datas);
                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(datas));
                            //显示复制按钮
                            copy.setVisibility(View.VISIBLE);
                            //下载excel表格
                            copy.setText("点击下载");
                            // Clicking opens a link instead of copying. result_data with ".xls"
                            // appended is parsed as a Uri and sent in an ACTION_VIEW Intent, which
                            // the system routes to an app that handles that URL.
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The URL is built on click from the captured response. A null
                                    // result_data would produce the text "null.xls".
                                    String url = data.getResult().getResult_data() + ".xls";
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    i.setData(Uri.parse(url));
                                    // startActivity throws ActivityNotFoundException when no
                                    // installed app handles the Uri.
                                    startActivity(i);
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Digit recognition shares GeneralBasicResult, the list adapter and the space-joined copy
        // with generalbasic. getScanTypeName has no numbers case, so the history label is the
        // default 全能识别.
        if (scanType.contains("numbers")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Text/Numbers")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<GeneralBasicResult>, GeneralBasicResult>(new TipCallBack<GeneralBasicResult>() {
                        // The success handling is the same as generalbasic, including the stored
                        // words_result list.
                        @Override
                        public void onSuccess(GeneralBasicResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();
                            //设置适配器
                            ScanResultFourAdapter adapter = new ScanResultFourAdapter();
                            recyclerView.setAdapter(adapter);
                            adapter.setNewData(data.getWords_result());
                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(data.getWords_result()));
                            //显示复制按钮
                            copy.setVisibility(View.VISIBLE);
                            // The text is rebuilt from data on each click. For example, results
                            // "12" and "34" copy as "12 34".
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<GeneralBasicResult.WordsResultBean> onlyStringResult = data.getWords_result();
                                    String result = "";
                                    if (onlyStringResult != null && !onlyStringResult.isEmpty()) {
                                        for (int i = 0; i < onlyStringResult.size(); i++) {
                                            if (i == 0) {
                                                result += onlyStringResult.get(0).getWords();
                                                continue;
                                            }
                                            result += " " + onlyStringResult.get(i).getWords();
                                        }
                                    }

                                    //获取剪贴板管理器
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将内容放到系统剪贴板里。
                                    cm.setText(result);

                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Handwriting is displayed like accuratebasic, in the editor with line breaks. Its copy
        // button, however, joins the response items with single spaces.
        if (scanType.contains("handwriting")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Text/Handwriting")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<GeneralBasicResult>, GeneralBasicResult>(new TipCallBack<GeneralBasicResult>() {
                        // The list is filled and then hidden, and the editor takes its place.
                        @Override
                        public void onSuccess(GeneralBasicResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();
                            //设置适配器
                            ScanResultFourAdapter adapter = new ScanResultFourAdapter();
                            recyclerView.setAdapter(adapter);
                            adapter.setNewData(data.getWords_result());
                            //设置recycleView隐藏
                            recyclerView.setVisibility(View.GONE);

                            //将返回的多个结果拼接在一起
                            List<GeneralBasicResult.WordsResultBean> onlyStringResult = data.getWords_result();
                            // Appends to the shared resultText field with the same " \n\t"
                            // separator that accuratebasic uses.
                            if (onlyStringResult != null && !onlyStringResult.isEmpty()) {
                                for (int i = 0; i < onlyStringResult.size(); i++) {
                                    if (i == 0) {
                                        resultText += onlyStringResult.get(0).getWords();
                                    } else {
                                        //添加换行
                                        resultText += " " + "\n" + "\t" + onlyStringResult.get(i).getWords();
                                    }
                                }
                            }

                            //设置编辑框可见
                            editText.setVisibility(View.VISIBLE);
                            //设置编辑框的文字
                            setResultText(resultText);

                            //动态设置contentLayout的高度
                            contentLayoutParams = contentLayout.getLayoutParams();
                            //动态设置contentLayout的高度=editText的高度
                            contentLayoutParams.height = editText.getMeasuredHeight();
                            contentLayout.setLayoutParams(contentLayoutParams);

                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(data.getWords_result()));
                            //显示复制按钮
                            copy.setVisibility(View.VISIBLE);
                            // Unlike accuratebasic, the copied text is built from data rather than
                            // resultText. "A" and "B" copy as "A B" while the editor shows them on
                            // two lines.
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<GeneralBasicResult.WordsResultBean> onlyStringResult = data.getWords_result();
                                    String result = "";
                                    if (onlyStringResult != null && !onlyStringResult.isEmpty()) {
                                        for (int i = 0; i < onlyStringResult.size(); i++) {
                                            if (i == 0) {
                                                result += onlyStringResult.get(0).getWords();
                                                continue;
                                            }
                                            result += " " + onlyStringResult.get(i).getWords();
                                        }
                                    }
                                    //获取剪贴板管理器
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将内容放到系统剪贴板里。
                                    cm.setText(result);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Each decoded code is one CodesResultBean. The copy action joins their getText values
        // with single spaces.
        if (scanType.contains("qrcode")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Text/Qrcode")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<QrcodeResult>, QrcodeResult>(new TipCallBack<QrcodeResult>() {
                        // codes_result is shown and stored as a list, so the replay parses it back
                        // directly.
                        @Override
                        public void onSuccess(QrcodeResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();
                            //设置适配器
                            ScanResultSixAdapter adapter = new ScanResultSixAdapter();
                            recyclerView.setAdapter(adapter);
                            adapter.setNewData(data.getCodes_result());
                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(data.getCodes_result()));
                            //显示复制按钮
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A null or empty list copies the empty string. Two codes "x"
                                    // and "y" copy as "x y".
                                    List<QrcodeResult.CodesResultBean> onlyStringResult = data.getCodes_result();
                                    String result = "";
                                    if (onlyStringResult != null && !onlyStringResult.isEmpty()) {
                                        for (int i = 0; i < onlyStringResult.size(); i++) {
                                            if (i == 0) {
                                                result += onlyStringResult.get(0).getText();
                                                continue;
                                            }
                                            result += " " + onlyStringResult.get(i).getText();
                                        }
                                    }

                                    //获取剪贴板管理器
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将内容放到系统剪贴板里。
                                    cm.setText(result);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // The business licence result is one object. It is wrapped in a one-item list for display
        // and storage, and its getters are copied in a fixed order.
        if (scanType.contains("businesslicense")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Text/BusinessLicense")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<BusinessLicenseResult>, BusinessLicenseResult>(new TipCallBack<BusinessLicenseResult>() {
                        // The adapter and history both receive the one-item list built below.
                        @Override
                        public void onSuccess(BusinessLicenseResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();
                            //设置适配器
                            ScanResultElevenAdapter adapter = new ScanResultElevenAdapter();
                            recyclerView.setAdapter(adapter);
                            List<BusinessLicenseResult.WordsResultBean> datas = new ArrayList<>();
                            // The replay's datas.get(0) depends on this single wrapped element.
                            datas.add(data.getWords_result());

                            adapter.setNewData(datas);
                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(datas));
                            //显示复制按钮
                            copy.setVisibility(View.VISIBLE);
                            // Every getter's value is concatenated with single spaces. A null
                            // field is appended as the text "null" by Java string concatenation.
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BusinessLicenseResult.WordsResultBean onlyStringResult = data.getWords_result();
                                    // Eleven values are joined in the order the getters are
                                    // listed; changing that order changes the clipboard text.
                                    String result = onlyStringResult.getClrq() + " "
                                            + onlyStringResult.getYxq() + " "
                                            + onlyStringResult.getJyfw() + " "
                                            + onlyStringResult.getDz() + " "
                                            + onlyStringResult.getZcxs() + " "
                                            + onlyStringResult.getZjbh() + " "
                                            + onlyStringResult.getFr() + " "
                                            + onlyStringResult.getShxydm() + " "
                                            + onlyStringResult.getZczb() + " "
                                            + onlyStringResult.getLx() + " "
                                            + onlyStringResult.getDwmc();

                                    //获取剪贴板管理器
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将内容放到系统剪贴板里。
                                    cm.setText(result);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }

        // The endpoint depends on idCardType. Zero posts to Idcard with the front adapter, and any
        // other value posts to IdcardSide with the side adapter. Both write the side into the
        // history row.
        if (scanType.contains("idcard")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口

            //正面
            if (idCardType == 0) {
                // Front side. The stored idCardType lets the replay pick ScanResultNineAdapter and
                // IdcardResult again.
                XHttp.post("/api/Text/Idcard")
                        .upJson(JsonUtil.toJson(upLoadImageBean))
                        .execute(new CallBackProxy<CustomApiResult<IdcardResult>, IdcardResult>(new TipCallBack<IdcardResult>() {
                            @Override
                            public void onSuccess(IdcardResult data) {
                                //隐藏进度条
                                loadingDialog.dismiss();

                                //设置适配器
                                ScanResultNineAdapter adapter = new ScanResultNineAdapter();
                                recyclerView.setAdapter(adapter);
                                List<IdcardResult.WordsResultBean> datas = new ArrayList<>();
                                // Wrapped as a one-item list, matching the replay's get(0).
                                datas.add(data.getWords_result());
                                adapter.setNewData(datas);

                                //缓存记录
                                saveScanHistoryWithIdCardType(path, scanType, JSON.toJSONString(datas), Integer.toString(idCardType));

                                //显示复制按钮
                                copy.setVisibility(View.VISIBLE);
                                copy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        IdcardResult.WordsResultBean onlyStringResult = data.getWords_result();
                                        // Six getters are joined with single spaces in the order
                                        // name, birthday, address, ID number, nation, sex. Null
                                        // fields appear as "null".
                                        String result = onlyStringResult.getName() + " "
                                                + onlyStringResult.getBirthday() + " "
                                                + onlyStringResult.getAddress() + " "
                                                + onlyStringResult.getIdnumber() + " "
                                                + onlyStringResult.getNation() + " "
                                                + onlyStringResult.getSex();

                                        //获取剪贴板管理器
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 将内容放到系统剪贴板里。
                                        cm.setText(result);
                                        XToastUtils.showSuccess("复制成功");
                                    }
                                });
                            }

                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                                //隐藏进度条
                                loadingDialog.dismiss();
                            }
                        }) {
                        });
            } else {//反面
                // Side variant, taken for every non-zero idCardType. It uses IdcardSideResult and
                // ScanResultTenAdapter.
                XHttp.post("/api/Text/IdcardSide")
                        .upJson(JsonUtil.toJson(upLoadImageBean))
                        .execute(new CallBackProxy<CustomApiResult<IdcardSideResult>, IdcardSideResult>(new TipCallBack<IdcardSideResult>() {
                            @Override
                            public void onSuccess(IdcardSideResult data) {
                                //隐藏进度条
                                loadingDialog.dismiss();

                                //设置适配器
                                ScanResultTenAdapter adapter = new ScanResultTenAdapter();
                                recyclerView.setAdapter(adapter);
                                List<IdcardSideResult.WordsResultBean> datas = new ArrayList<>();
                                // One object wrapped in a list, like the front branch.
                                datas.add(data.getWords_result());
                                adapter.setNewData(datas);

                                //缓存记录
                                saveScanHistoryWithIdCardType(path, scanType, JSON.toJSONString(datas), Integer.toString(idCardType));

                                //显示复制按钮
                                copy.setVisibility(View.VISIBLE);
                                copy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        IdcardSideResult.WordsResultBean onlyStringResult = data.getWords_result();
                                        // Only three getters are copied, joined with single
                                        // spaces.
                                        String result = onlyStringResult.getQfjg() + " "
                                                + onlyStringResult.getSxsj() + " "
                                                + onlyStringResult.getQfrq();

                                        //获取剪贴板管理器
                                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 将内容放到系统剪贴板里。
                                        cm.setText(result);
                                        XToastUtils.showSuccess("复制成功");
                                    }
                                });
                            }

                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                                //隐藏进度条
                                loadingDialog.dismiss();
                            }
                        }) {
                        });
            }
        }
        // Business card results are one object of ten fields. The object is wrapped in a list for
        // display and storage.
        if (scanType.contains("businesscard")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Text/BusinessCard")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<BusinessCard>, BusinessCard>(new TipCallBack<BusinessCard>() {
                        // The history row keeps the wrapped array, so the replay reads element 0.
                        @Override
                        public void onSuccess(BusinessCard data) {
                            //隐藏进度条
                            loadingDialog.dismiss();

                            //设置适配器
                            ScanResultTwelveAdapter adapter = new ScanResultTwelveAdapter();
                            recyclerView.setAdapter(adapter);
                            List<BusinessCard.WordsResultBean> datas = new ArrayList<>();
                            // One-item list for the adapter and for the stored JSON.
                            datas.add(data.getWords_result());
                            adapter.setNewData(datas);

                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(datas));

                            //显示复制按钮
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    BusinessCard.WordsResultBean onlyStringResult = data.getWords_result();
                                    // Ten getters are joined with single spaces in a fixed order;
                                    // null values become "null".
                                    String result = onlyStringResult.getADDR() + " "
                                            + onlyStringResult.getURL() + " "
                                            + onlyStringResult.getMOBILE() + " "
                                            + onlyStringResult.getCOMPANY() + " "
                                            + onlyStringResult.getFAX() + " "
                                            + onlyStringResult.getTEL() + " "
                                            + onlyStringResult.getTITLE() + " "
                                            + onlyStringResult.getNAME() + " "
                                            + onlyStringResult.getEMAIL() + " "
                                            + onlyStringResult.getPC();

                                    //获取剪贴板管理器
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将内容放到系统剪贴板里。
                                    cm.setText(result);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Bank card results are one ResultBean, wrapped in a list for display and storage.
        if (scanType.contains("bankcard")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Text/Bankcard")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<BankcardResult>, BankcardResult>(new TipCallBack<BankcardResult>() {
                        // The stored array holds this single bean for the replay's get(0).
                        @Override
                        public void onSuccess(BankcardResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();

                            //设置适配器
                            ScanResultEightAdapter adapter = new ScanResultEightAdapter();
                            recyclerView.setAdapter(adapter);
                            List<BankcardResult.ResultBean> datas = new ArrayList<>();
                            datas.add(data.getResult());
                            adapter.setNewData(datas);
                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(datas));
                            //显示复制按钮
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the card number and the bank name are copied, separated
                                    // by one space.
                                    BankcardResult.ResultBean result = data.getResult();
                                    //获取剪贴板管理器
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将内容放到系统剪贴板里。
                                    cm.setText(result.getBank_card_number() + " " + result.getBank_name());
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Driving licence results are one object wrapped in a list, with nine getters copied.
        if (scanType.contains("drivinglicense")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Text/DrivingLicense")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<DrivingLicenseResult>, DrivingLicenseResult>(new TipCallBack<DrivingLicenseResult>() {
                        // The history row keeps the one-item array.
                        @Override
                        public void onSuccess(DrivingLicenseResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();

                            //设置适配器
                            ScanResultThirteenAdapter adapter = new ScanResultThirteenAdapter();
                            recyclerView.setAdapter(adapter);
                            List<DrivingLicenseResult.WordsResultBean> datas = new ArrayList<>();
                            datas.add(data.getWords_result());
                            adapter.setNewData(datas);

                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(datas));
                            //显示复制按钮
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DrivingLicenseResult.WordsResultBean onlyStringResult = data.getWords_result();
                                    // Nine getter values are joined with single spaces in the
                                    // listed order.
                                    String result = onlyStringResult.getCclzsj() + " "
                                            + onlyStringResult.getYxqx() + " "
                                            + onlyStringResult.getXb() + " "
                                            + onlyStringResult.getZjcx() + " "
                                            + onlyStringResult.getGj() + " "
                                            + onlyStringResult.getZz() + " "
                                            + onlyStringResult.getZh() + " "
                                            + onlyStringResult.getCsrq() + " "
                                            + onlyStringResult.getXm();

                                    //获取剪贴板管理器
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将内容放到系统剪贴板里。
                                    cm.setText(result);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Vehicle licence results are one object wrapped in a list. The copy action reads the
        // bean's fields directly instead of through getters.
        if (scanType.contains("vehiclelicense")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Text/VehicleLicense")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<VehicleLicenseResult>, VehicleLicenseResult>(new TipCallBack<VehicleLicenseResult>() {
                        // ScanResultVehicleLicenseAdapter shows the single wrapped bean.
                        @Override
                        public void onSuccess(VehicleLicenseResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();

                            //设置适配器
                            ScanResultVehicleLicenseAdapter adapter = new ScanResultVehicleLicenseAdapter();
                            recyclerView.setAdapter(adapter);
                            List<VehicleLicenseResult.WordsResultBean> datas = new ArrayList<>();
                            datas.add(data.getWords_result());
                            adapter.setNewData(datas);

                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(datas));
                            //显示复制按钮
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    VehicleLicenseResult.WordsResultBean onlyStringResult = data.getWords_result();
                                    // Ten field reads are joined with single spaces in the listed
                                    // order. Null fields appear as "null".
                                    String result = onlyStringResult.ppxh + " "
                                            + onlyStringResult.cllx + " "
                                            + onlyStringResult.syr + " "
                                            + onlyStringResult.zz + " "
                                            + onlyStringResult.syxz + " "
                                            + onlyStringResult.ppxh + " "
                                            + onlyStringResult.clsbdm + " "
                                            + onlyStringResult.fdjhm + " "
                                            + onlyStringResult.zcrq + " "
                                            + onlyStringResult.fzsj;

                                    //获取剪贴板管理器
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将内容放到系统剪贴板里。
                                    cm.setText(result);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Each plate is one WordsResultBean, and the copy action joins their getNumber values.
        // getScanTypeName has no licenseplate case, so the history label is the default.
        if (scanType.contains("licenseplate")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Text/LicensePlate")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<LicensePlateResult>, LicensePlateResult>(new TipCallBack<LicensePlateResult>() {
                        // words_result is shown and stored as a list, like the OCR blocks.
                        @Override
                        public void onSuccess(LicensePlateResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();

                            //设置适配器
                            ScanResultSevenAdapter adapter = new ScanResultSevenAdapter();
                            recyclerView.setAdapter(adapter);
                            adapter.setNewData(data.getWords_result());
                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(data.getWords_result()));
                            //显示复制按钮
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // For example, plates "P1" and "P2" copy as "P1 P2"; an empty
                                    // list copies the empty string.
                                    List<LicensePlateResult.WordsResultBean> onlyStringResult = data.getWords_result();
                                    String result = "";
                                    if (onlyStringResult != null && !onlyStringResult.isEmpty()) {
                                        for (int i = 0; i < onlyStringResult.size(); i++) {
                                            if (i == 0) {
                                                result += onlyStringResult.get(0).getNumber();
                                                continue;
                                            }
                                            result += " " + onlyStringResult.get(i).getNumber();
                                        }
                                    }

                                    //获取剪贴板管理器
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将内容放到系统剪贴板里。
                                    cm.setText(result);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Passport results are one object wrapped in a list, with eleven getters copied.
        if (scanType.contains("passport")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Text/Passport")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<PassportResult>, PassportResult>(new TipCallBack<PassportResult>() {
                        // The adapter and the stored JSON both take the one-item list.
                        @Override
                        public void onSuccess(PassportResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();

                            //设置适配器
                            ScanResultFourteenAdapter adapter = new ScanResultFourteenAdapter();
                            recyclerView.setAdapter(adapter);
                            List<PassportResult.WordsResultBean> datas = new ArrayList<>();
                            datas.add(data.getWords_result());
                            adapter.setNewData(datas);

                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(datas));
                            //显示复制按钮
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    PassportResult.WordsResultBean onlyStringResult = data.getWords_result();
                                    // Eleven getter values are joined with single spaces in the
                                    // listed order.
                                    String result = onlyStringResult.getCsdd() + " "
                                            + onlyStringResult.getXb() + " "
                                            + onlyStringResult.getSr() + " "
                                            + onlyStringResult.getXmpy() + " "
                                            + onlyStringResult.getXm() + " "
                                            + onlyStringResult.getQfrq() + " "
                                            + onlyStringResult.getHzhm() + " "
                                            + onlyStringResult.getQfjg() + " "
                                            + onlyStringResult.getYxqz() + " "
                                            + onlyStringResult.getHzqfdd() + " "
                                            + onlyStringResult.getGjm();

                                    //获取剪贴板管理器
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将内容放到系统剪贴板里。
                                    cm.setText(result);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
        // Household register results are one object wrapped in a list, with seven getters copied.
        if (scanType.contains("householdregister")) {
            String encodeFileToBase64Binary = Utils.encodeFileToBase64(path);
            UpLoadImageOne upLoadImageBean = new UpLoadImageOne();
            upLoadImageBean.setBase64Str(encodeFileToBase64Binary);
            //2、发送请求接口
            XHttp.post("/api/Text/HouseholdRegister")
                    .upJson(JsonUtil.toJson(upLoadImageBean))
                    .execute(new CallBackProxy<CustomApiResult<HouseholdRegisterResult>, HouseholdRegisterResult>(new TipCallBack<HouseholdRegisterResult>() {
                        // The stored array keeps the single bean for replay.
                        @Override
                        public void onSuccess(HouseholdRegisterResult data) {
                            //隐藏进度条
                            loadingDialog.dismiss();

                            //设置适配器
                            ScanResultFifteenAdapter adapter = new ScanResultFifteenAdapter();
                            recyclerView.setAdapter(adapter);
                            List<HouseholdRegisterResult.WordsResultBean> datas = new ArrayList<>();
                            datas.add(data.getWords_result());
                            adapter.setNewData(datas);

                            //缓存记录
                            saveScanHistory(path, scanType, JSON.toJSONString(datas));
                            //显示复制按钮
                            copy.setVisibility(View.VISIBLE);
                            copy.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HouseholdRegisterResult.WordsResultBean onlyStringResult = data.getWords_result();
                                    // Seven getters are joined with single spaces in the order
                                    // name, sex, birthday, nation, card number, relationship,
                                    // birth address.
                                    String result = onlyStringResult.getName() + " "
                                            + onlyStringResult.getSex() + " "
                                            + onlyStringResult.getBirthday() + " "
                                            + onlyStringResult.getNation() + " "
                                            + onlyStringResult.getCardNo() + " "
                                            + onlyStringResult.getRelationship() + " "
                                            + onlyStringResult.getBirthAddress();

                                    //获取剪贴板管理器
                                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // 将内容放到系统剪贴板里。
                                    cm.setText(result);
                                    XToastUtils.showSuccess("复制成功");
                                }
                            });
                        }

                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            //隐藏进度条
                            loadingDialog.dismiss();
                        }
                    }) {
                    });
        }
    }

    //加载历史记录(及按钮点击事件)
    private void showCachedResult(String imagePath, String cachedResult) {
        //显示进度条
        loadingDialog = WidgetUtils.getLoadingDialog(this)
                .setIconScale(0.4f)
                .setLoadingSpeed(8);
        // Replays a stored result with no network call. After the same view setup as
        // recognizeImage, each branch parses cachedResult with JSON.parseArray into the bean class
        // its fresh-scan block stored and dismisses the dialog before returning. fastjson throws
        // on malformed JSON, so cachedResult must be the array that the matching block wrote.
        loadingDialog.show();

        //设置可见
        recyclerView.setVisibility(View.VISIBLE);

        //设置contentLayout的最小高度
        contentLayout.setMinimumHeight(Math.round(getResources().getDimension(R.dimen.scale_threeHundred)));
        //设置editText隐藏
        editText.setVisibility(View.INVISIBLE);

        // The stored array is the advanced result list, parsed back item by item.
        if (scanType.contains("advanced")) {
            ScanResultOneAdapter adapter = new ScanResultOneAdapter();
            recyclerView.setAdapter(adapter);
            // parseArray builds a new list of ResultBean from the stored text.
            adapter.setNewData(JSON.parseArray(cachedResult, AdvancedResult.ResultBean.class));
            //隐藏进度条
            loadingDialog.dismiss();
        }
        // The landmark array holds the single wrapped result, so parsing yields a one-item list.
        if (scanType.contains("landmark")) {
            ScanResultTwoAdapter adapter = new ScanResultTwoAdapter();
            recyclerView.setAdapter(adapter);
            // The copy button is not touched in this branch, so it keeps whatever visibility the
            // layout gives it.
            adapter.setNewData(JSON.parseArray(cachedResult, LandmarkResult.ResultBean.class));
            //隐藏进度条
            loadingDialog.dismiss();
        }
        // Detection replays parse into AnimalDetectResult.ResultBean and hide the copy button, as
        // their fresh scans do.
        if (scanType.contains("animaldetect")) {
            ScanResultThreeAdapter adapter = new ScanResultThreeAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setNewData(JSON.parseArray(cachedResult, AnimalDetectResult.ResultBean.class));
            //隐藏进度条
            loadingDialog.dismiss();
            //隐藏复制按钮
            copy.setVisibility(View.GONE);
        }
        // Plant results were stored with the animal bean, so the same class reads them back.
        if (scanType.contains("plantdetect")) {
            ScanResultThreeAdapter adapter = new ScanResultThreeAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setNewData(JSON.parseArray(cachedResult, AnimalDetectResult.ResultBean.class));
            //隐藏进度条
            loadingDialog.dismiss();
            //隐藏复制按钮
            copy.setVisibility(View.GONE);
        }
        // Dish replay, identical to the animal branch apart from the scanType key.
        if (scanType.contains("dishdetect")) {
            ScanResultThreeAdapter adapter = new ScanResultThreeAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setNewData(JSON.parseArray(cachedResult, AnimalDetectResult.ResultBean.class));
            //隐藏进度条
            loadingDialog.dismiss();
            //隐藏复制按钮
            copy.setVisibility(View.GONE);
        }
        // Car replay, also parsed with the animal bean.
        if (scanType.contains("cardetect")) {
            ScanResultThreeAdapter adapter = new ScanResultThreeAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setNewData(JSON.parseArray(cachedResult, AnimalDetectResult.ResultBean.class));
            //隐藏进度条
            loadingDialog.dismiss();
            //隐藏复制按钮
            copy.setVisibility(View.GONE);
        }
        // The list is shown again from stored JSON. The copy listener captures datas and rebuilds
        // the text on each click.
        if (scanType.contains("generalbasic")) {
            ScanResultFourAdapter adapter = new ScanResultFourAdapter();
            recyclerView.setAdapter(adapter);
            // Each stored element is one recognised line.
            List<GeneralBasicResult.WordsResultBean> datas = JSON.parseArray(cachedResult, GeneralBasicResult.WordsResultBean.class);
            adapter.setNewData(datas);
            //显示复制按钮
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String result = "";
                    // A null or empty parse result copies the empty string.
                    if (datas != null && !datas.isEmpty()) {
                        for (int i = 0; i < datas.size(); i++) {
                            if (i == 0) {
                                result += datas.get(0).getWords();
                                continue;
                            }
                            // Joined with single spaces, as the fresh-scan copy of the same
                            // record is.
                            result += " " + datas.get(i).getWords();
                        }
                    }

                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将内容放到系统剪贴板里。
                    cm.setText(result);

                    XToastUtils.showSuccess("复制成功");
                }
            });
            //隐藏进度条
            loadingDialog.dismiss();
        }
        // Rebuilds resultText from the stored lines with the same " \n\t" separator the fresh scan
        // used, then shows it in the editor instead of the list.
        if (scanType.contains("accuratebasic")) {

            // The stored JSON is the raw line list, not the joined text, so the join happens again
            // here.
            List<GeneralBasicResult.WordsResultBean> datas = JSON.parseArray(cachedResult, GeneralBasicResult.WordsResultBean.class);
            //将所有识别到的文字拼接起来
            if (datas != null && !datas.isEmpty()) {
                for (int i = 0; i < datas.size(); i++) {
                    if (i == 0) {
                        resultText += datas.get(0).getWords();
                    } else {
                        //添加换行
                        resultText += " " + "\n" + "\t" + datas.get(i).getWords();
                    }
                }
            }

            //设置recycleView隐藏
            recyclerView.setVisibility(View.GONE);
            //设置编辑框可见
            editText.setVisibility(View.VISIBLE);
            //设置编辑框的文字
            setResultText(resultText);

            //动态设置contentLayout的高度
            contentLayoutParams = contentLayout.getLayoutParams();
            //动态设置contentLayout的高度=editText的高度
            contentLayoutParams.height = editText.getMeasuredHeight();
            // The height is again taken from editText's last measure pass, before the newly set
            // text has been measured.
            contentLayout.setLayoutParams(contentLayoutParams);
            //显示复制按钮
            copy.setVisibility(View.VISIBLE);
            // The clipboard gets resultText as built above, not the editor's current text.
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将内容放到系统剪贴板里。
                    cm.setText(resultText);
                    XToastUtils.showSuccess("复制成功");
                }
            });
            //隐藏进度条
            loadingDialog.dismiss();
        }
        // The stored array holds the one ResultBean that the fresh scan wrapped. The listener
        // reads datas.get(0), so an empty array would make that call throw
        // IndexOutOfBoundsException on click.
        if (scanType.contains("tablerecognition")) {
            ScanResultFiveAdapter adapter = new ScanResultFiveAdapter();
            recyclerView.setAdapter(adapter);
            // Parsed once; the listener reuses this list on each click.
            final List<TableRecognitionResult.ResultBean> datas = JSON.parseArray(cachedResult, TableRecognitionResult.ResultBean.class);
            adapter.setNewData(datas);
            //显示复制按钮
            copy.setVisibility(View.VISIBLE);
            //下载excel表格
            copy.setText("点击下载");
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same URL rule as the fresh scan: result_data followed by ".xls", opened with
                    // ACTION_VIEW.
                    String url = datas.get(0).getResult_data() + ".xls";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    startActivity(i);
                }
            });
            loadingDialog.dismiss();
        }
        // Numbers replay works like generalbasic: list display and space-joined copy.
        if (scanType.contains("numbers")) {
            ScanResultFourAdapter adapter = new ScanResultFourAdapter();
            recyclerView.setAdapter(adapter);
            // One element per recognised line.
            final List<GeneralBasicResult.WordsResultBean> datas = JSON.parseArray(cachedResult, GeneralBasicResult.WordsResultBean.class);
            adapter.setNewData(datas);
            //显示复制按钮
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String result = "";
                    if (datas != null && !datas.isEmpty()) {
                        for (int i = 0; i < datas.size(); i++) {
                            if (i == 0) {
                                result += datas.get(0).getWords();
                                continue;
                            }
                            result += " " + datas.get(i).getWords();
                        }
                    }
                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将内容放到系统剪贴板里。
                    cm.setText(result);
                    XToastUtils.showSuccess("复制成功");
                }
            });
            loadingDialog.dismiss();
        }
        // Handwriting replay shows the line-broken text in the editor but copies a space-joined
        // string built from datas.
        if (scanType.contains("handwriting")) {

            // The final local lets the click listener below read the parsed list.
            final List<GeneralBasicResult.WordsResultBean> datas = JSON.parseArray(cachedResult, GeneralBasicResult.WordsResultBean.class);
            //将返回的多个结果拼接在一起
            if (datas != null && !datas.isEmpty()) {
                for (int i = 0; i < datas.size(); i++) {
                    if (i == 0) {
                        resultText += datas.get(0).getWords();
                    } else {
                        //添加换行
                        resultText += " " + "\n" + "\t" + datas.get(i).getWords();
                    }
                }
            }

            //设置recycleView隐藏
            recyclerView.setVisibility(View.GONE);
            //设置编辑框可见
            editText.setVisibility(View.VISIBLE);
            //设置编辑框的文字
            setResultText(resultText);

            //动态设置contentLayout的高度
            contentLayoutParams = contentLayout.getLayoutParams();
            //动态设置contentLayout的高度=editText的高度
            contentLayoutParams.height = editText.getMeasuredHeight();
            contentLayout.setLayoutParams(contentLayoutParams);
            //显示复制按钮
            copy.setVisibility(View.VISIBLE);
            // Built per click. For example, "A" and "B" copy as "A B", while the editor shows "A
            // \n\tB".
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将内容放到系统剪贴板里。
                    String result = "";
                    if (datas != null && !datas.isEmpty()) {
                        for (int i = 0; i < datas.size(); i++) {
                            if (i == 0) {
                                result += datas.get(0).getWords();
                                continue;
                            }
                            result += " " + datas.get(i).getWords();
                        }
                    }
                    cm.setText(result);
                    XToastUtils.showSuccess("复制成功");
                }
            });
            //隐藏进度条
            loadingDialog.dismiss();
        }
        // QR replay: each stored element is one code, copied as its text joined with spaces.
        if (scanType.contains("qrcode")) {
            ScanResultSixAdapter adapter = new ScanResultSixAdapter();
            recyclerView.setAdapter(adapter);
            // Parsed into CodesResultBean, matching the list the fresh scan stored.
            final List<QrcodeResult.CodesResultBean> datas = JSON.parseArray(cachedResult, QrcodeResult.CodesResultBean.class);
            adapter.setNewData(datas);

            //显示复制按钮
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String result = "";
                    if (datas != null && !datas.isEmpty()) {
                        for (int i = 0; i < datas.size(); i++) {
                            if (i == 0) {
                                result += datas.get(0).getText();
                                continue;
                            }
                            result += " " + datas.get(i).getText();
                        }
                    }

                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将内容放到系统剪贴板里。
                    cm.setText(result);
                    XToastUtils.showSuccess("复制成功");
                }
            });
            //隐藏进度条
            loadingDialog.dismiss();
        }
        // The licence array holds one wrapped bean, which the listener reads with datas.get(0).
        if (scanType.contains("businesslicense")) {
            ScanResultElevenAdapter adapter = new ScanResultElevenAdapter();
            recyclerView.setAdapter(adapter);
            // Parsed as BusinessLicenseResult.WordsResultBean, the type the fresh scan wrapped.
            final List<BusinessLicenseResult.WordsResultBean> datas = JSON.parseArray(cachedResult, BusinessLicenseResult.WordsResultBean.class);
            adapter.setNewData(datas);
            //显示复制按钮
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // get(0) relies on the one-item array written by the fresh scan.
                    BusinessLicenseResult.WordsResultBean onlyStringResult = datas.get(0);
                    String result = onlyStringResult.getClrq() + " "
                            + onlyStringResult.getYxq() + " "
                            + onlyStringResult.getJyfw() + " "
                            + onlyStringResult.getDz() + " "
                            + onlyStringResult.getZcxs() + " "
                            + onlyStringResult.getZjbh() + " "
                            + onlyStringResult.getFr() + " "
                            + onlyStringResult.getShxydm() + " "
                            + onlyStringResult.getZczb() + " "
                            + onlyStringResult.getLx() + " "
                            + onlyStringResult.getDwmc();

                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将内容放到系统剪贴板里。
                    cm.setText(result);
                    XToastUtils.showSuccess("复制成功");
                }
            });
            loadingDialog.dismiss();
        }
        // The bean class comes from idCardType, which launchForHistory passes from the stored row.
        // The JSON for each side must be read with that side's class. The dialog is dismissed
        // once, after whichever side ran.
        if (scanType.contains("idcard")) {

            //正面
            if (idCardType == 0) {
                // Front replay with ScanResultNineAdapter, as the fresh front scan uses.
                ScanResultNineAdapter adapter = new ScanResultNineAdapter();
                recyclerView.setAdapter(adapter);

                // The array holds the single front bean read by get(0) below.
                final List<IdcardResult.WordsResultBean> datas = JSON.parseArray(cachedResult, IdcardResult.WordsResultBean.class);
                adapter.setNewData(datas);

                //显示复制按钮
                copy.setVisibility(View.VISIBLE);
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IdcardResult.WordsResultBean onlyStringResult = datas.get(0);
                        String result = onlyStringResult.getName() + " "
                                + onlyStringResult.getBirthday() + " "
                                + onlyStringResult.getAddress() + " "
                                + onlyStringResult.getIdnumber() + " "
                                + onlyStringResult.getNation() + " "
                                + onlyStringResult.getSex();

                        //获取剪贴板管理器
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将内容放到系统剪贴板里。
                        cm.setText(result);
                        XToastUtils.showSuccess("复制成功");
                    }
                });
            }

            // A separate if rather than else, but together with the test above it still covers
            // every idCardType value exactly once.
            if (idCardType != 0) {//反面
                ScanResultTenAdapter adapter = new ScanResultTenAdapter();
                recyclerView.setAdapter(adapter);
                // Parsed as the side bean, matching what the side branch of the fresh scan stored.
                final List<IdcardSideResult.WordsResultBean> datas = JSON.parseArray(cachedResult, IdcardSideResult.WordsResultBean.class);
                adapter.setNewData(datas);

                //显示复制按钮
                copy.setVisibility(View.VISIBLE);
                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the same three getters as the fresh side scan.
                        IdcardSideResult.WordsResultBean onlyStringResult = datas.get(0);
                        String result = onlyStringResult.getQfjg() + " "
                                + onlyStringResult.getSxsj() + " "
                                + onlyStringResult.getQfrq();

                        //获取剪贴板管理器
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // 将内容放到系统剪贴板里。
                        cm.setText(result);
                        XToastUtils.showSuccess("复制成功");
                    }
                });
            }
            //隐藏进度条
            loadingDialog.dismiss();
        }
        // Business card replay reads the single wrapped bean with get(0).
        if (scanType.contains("businesscard")) {
            ScanResultTwelveAdapter adapter = new ScanResultTwelveAdapter();
            recyclerView.setAdapter(adapter);
            final List<BusinessCard.WordsResultBean> datas = JSON.parseArray(cachedResult, BusinessCard.WordsResultBean.class);
            adapter.setNewData(datas);

            //显示复制按钮
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ten getters joined with spaces, in the same order as the fresh scan.
                    BusinessCard.WordsResultBean onlyStringResult = datas.get(0);
                    String result = onlyStringResult.getADDR() + " "
                            + onlyStringResult.getURL() + " "
                            + onlyStringResult.getMOBILE() + " "
                            + onlyStringResult.getCOMPANY() + " "
                            + onlyStringResult.getFAX() + " "
                            + onlyStringResult.getTEL() + " "
                            + onlyStringResult.getTITLE() + " "
                            + onlyStringResult.getNAME() + " "
                            + onlyStringResult.getEMAIL() + " "
                            + onlyStringResult.getPC();

                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将内容放到系统剪贴板里。
                    cm.setText(result);
                    XToastUtils.showSuccess("复制成功");
                }
            });
            loadingDialog.dismiss();
        }
        // Vehicle licence replay parses the one-item array back into its bean.
        if (scanType.contains("vehiclelicense")) {
            ScanResultVehicleLicenseAdapter adapter = new ScanResultVehicleLicenseAdapter();
            recyclerView.setAdapter(adapter);
            final List<VehicleLicenseResult.WordsResultBean> datas = JSON.parseArray(cachedResult, VehicleLicenseResult.WordsResultBean.class);
            adapter.setNewData(datas);
            //显示复制按钮
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads public fields directly, in the same order as the fresh scan's copy.
                    VehicleLicenseResult.WordsResultBean onlyStringResult = datas.get(0);
                    String result = onlyStringResult.ppxh + " "
                            + onlyStringResult.cllx + " "
                            + onlyStringResult.syr + " "
                            + onlyStringResult.zz + " "
                            + onlyStringResult.syxz + " "
                            + onlyStringResult.ppxh + " "
                            + onlyStringResult.clsbdm + " "
                            + onlyStringResult.fdjhm + " "
                            + onlyStringResult.zcrq + " "
                            + onlyStringResult.fzsj;

                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将内容放到系统剪贴板里。
                    cm.setText(result);
                    XToastUtils.showSuccess("复制成功");
                }
            });
            loadingDialog.dismiss();
        }
        // Bank card replay: one stored bean, copied as the card number and bank name.
        if (scanType.contains("bankcard")) {
            ScanResultEightAdapter adapter = new ScanResultEightAdapter();
            recyclerView.setAdapter(adapter);
            final List<BankcardResult.ResultBean> datas = JSON.parseArray(cachedResult, BankcardResult.ResultBean.class);
            adapter.setNewData(datas);
            //显示复制按钮
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // get(0) reads the only element of the stored array.
                    BankcardResult.ResultBean result = datas.get(0);
                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将内容放到系统剪贴板里。
                    cm.setText(result.getBank_card_number() + " " + result.getBank_name());
                    XToastUtils.showSuccess("复制成功");
                }
            });
            loadingDialog.dismiss();
        }
        // Driving licence replay parses the one-item array.
        if (scanType.contains("drivinglicense")) {
            ScanResultThirteenAdapter adapter = new ScanResultThirteenAdapter();
            recyclerView.setAdapter(adapter);
            final List<DrivingLicenseResult.WordsResultBean> datas = JSON.parseArray(cachedResult, DrivingLicenseResult.WordsResultBean.class);
            adapter.setNewData(datas);
            //显示复制按钮
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nine getters joined with spaces, as in the fresh scan.
                    DrivingLicenseResult.WordsResultBean onlyStringResult = datas.get(0);
                    String result = onlyStringResult.getCclzsj() + " "
                            + onlyStringResult.getYxqx() + " "
                            + onlyStringResult.getXb() + " "
                            + onlyStringResult.getZjcx() + " "
                            + onlyStringResult.getGj() + " "
                            + onlyStringResult.getZz() + " "
                            + onlyStringResult.getZh() + " "
                            + onlyStringResult.getCsrq() + " "
                            + onlyStringResult.getXm();

                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将内容放到系统剪贴板里。
                    cm.setText(result);
                    XToastUtils.showSuccess("复制成功");
                }
            });
            loadingDialog.dismiss();
        }
        // Plate replay keeps the whole list and joins every getNumber value.
        if (scanType.contains("licenseplate")) {
            ScanResultSevenAdapter adapter = new ScanResultSevenAdapter();
            recyclerView.setAdapter(adapter);
            final List<LicensePlateResult.WordsResultBean> datas = JSON.parseArray(cachedResult, LicensePlateResult.WordsResultBean.class);
            adapter.setNewData(datas);
            //显示复制按钮
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String result = "";
                    // A null or empty parse result copies the empty string.
                    if (datas != null && !datas.isEmpty()) {
                        for (int i = 0; i < datas.size(); i++) {
                            if (i == 0) {
                                result += datas.get(0).getNumber();
                                continue;
                            }
                            result += " " + datas.get(i).getNumber();
                        }
                    }

                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将内容放到系统剪贴板里。
                    cm.setText(result);
                    XToastUtils.showSuccess("复制成功");
                }
            });
            loadingDialog.dismiss();
        }
        // Passport replay reads its single stored bean.
        if (scanType.contains("passport")) {
            ScanResultFourteenAdapter adapter = new ScanResultFourteenAdapter();
            recyclerView.setAdapter(adapter);
            final List<PassportResult.WordsResultBean> datas = JSON.parseArray(cachedResult, PassportResult.WordsResultBean.class);
            adapter.setNewData(datas);
            //显示复制按钮
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Eleven getters joined with spaces, in the fresh scan's order.
                    PassportResult.WordsResultBean onlyStringResult = datas.get(0);
                    String result = onlyStringResult.getCsdd() + " "
                            + onlyStringResult.getXb() + " "
                            + onlyStringResult.getSr() + " "
                            + onlyStringResult.getXmpy() + " "
                            + onlyStringResult.getXm() + " "
                            + onlyStringResult.getQfrq() + " "
                            + onlyStringResult.getHzhm() + " "
                            + onlyStringResult.getQfjg() + " "
                            + onlyStringResult.getYxqz() + " "
                            + onlyStringResult.getHzqfdd() + " "
                            + onlyStringResult.getGjm();

                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将内容放到系统剪贴板里。
                    cm.setText(result);
                    XToastUtils.showSuccess("复制成功");
                }
            });
            loadingDialog.dismiss();
        }
        // Household register replay reads its single stored bean.
        if (scanType.contains("householdregister")) {
            ScanResultFifteenAdapter adapter = new ScanResultFifteenAdapter();
            recyclerView.setAdapter(adapter);
            final List<HouseholdRegisterResult.WordsResultBean> datas = JSON.parseArray(cachedResult, HouseholdRegisterResult.WordsResultBean.class);
            adapter.setNewData(datas);
            //显示复制按钮
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Seven getters joined with spaces, in the fresh scan's order.
                    HouseholdRegisterResult.WordsResultBean onlyStringResult = datas.get(0);
                    String result = onlyStringResult.getName() + " "
                            + onlyStringResult.getSex() + " "
                            + onlyStringResult.getBirthday() + " "
                            + onlyStringResult.getNation() + " "
                            + onlyStringResult.getCardNo() + " "
                            + onlyStringResult.getRelationship() + " "
                            + onlyStringResult.getBirthAddress();

                    //获取剪贴板管理器
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将内容放到系统剪贴板里。
                    cm.setText(result);
                    XToastUtils.showSuccess("复制成功");
                }
            });
            loadingDialog.dismiss();
        }
    }

    /**
     * The initial 30 px margins equal maxMargin in the listener, which is the value its formula
     * gives at offset 0. The params object is cached in scrollLayoutParams so the listener edits
     * the same instance.
     */
    private void setupAppBarListener() {
        // The scroll view starts with 30 px side margins. The offset listener shrinks them to 0 as
        // the app bar collapses.
        scrollLayoutParams = (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();
        // setMargins takes pixels, so the visible gap depends on screen density.
        scrollLayoutParams.setMargins(30, 0, 30, 0);
        scrollView.setLayoutParams(scrollLayoutParams);

        // The listener runs on every offset change of the app bar. It sets the margins and then
        // updates the background alpha.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // AppBarLayout calls this with offset 0 when fully expanded and with
            // -getTotalScrollRange when fully collapsed.
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Float constant, so the division below is done in floating point rather than
                // integer arithmetic.
                float maxMargin = 30;
                // A zero scroll range makes 30 / range infinite. At offset 0 that gives infinity ×
                // 0 = NaN, and casting NaN to int yields a margin of 0.
                float scrollRange = appBarLayout.getTotalScrollRange();
                // margin = rint(30 / range × offset + 30). With a range of 200, offset -100 gives
                // -15 + 30 = 15, and offset -200 gives 0.
                double margin = Math.rint(maxMargin / scrollRange * offset + maxMargin);
                // The same value is used for left and right; the top and bottom stay 0.
                scrollLayoutParams.setMargins((int) margin, 0, (int) margin, 0);
                // Reapplying the params requests a new layout so the changed margins take effect.
                scrollView.setLayoutParams(scrollLayoutParams);

                // Any collapse at all takes the alpha branch; only offset 0 resets to transparent.
                if (Math.abs(offset) > 0) {
                    // ratio is the collapsed fraction. With a range of 200 and offset -100 it is
                    // 0.5, so the alpha is Math.round(127.5) = 128, reaching 255 when fully
                    // collapsed.
                    float ratio = (float) Math.abs(offset) / appBarLayout.getTotalScrollRange();
                    // mutate gives this drawable its own state, so the alpha change does not carry
                    // over to other drawables loaded from the same resource. scrollView needs a
                    // background, because getBackground returns null otherwise.
                    scrollView.getBackground().mutate().setAlpha(Math.round(255 * ratio));
                } else {
                    // When fully expanded, the scroll background becomes transparent and the app
                    // bar stays opaque. The collapsing branch changes only the scroll background.
                    appBarLayout.setAlpha(1);
                    // Fully expanded: the scroll background is made fully transparent.
                    scrollView.getBackground().mutate().setAlpha(0);
                }
            }
        });
    }

    /**
     * Puts the joined result text into the editor. Both the fresh and the replay paths call it
     * with resultText.
     */
    private void setResultText(String text) {
        // The text itself is passed through unchecked; only the editor reference is tested.
        if (editText != null) {
            editText.setText(text);
        }
    }
}
