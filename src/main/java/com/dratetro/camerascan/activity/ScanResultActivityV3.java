/*
 * Shows the result of one image recognition. It loads the picture at the intent's path into a
 * zoomable view, then takes one of two paths: it posts the image as Base64 JSON to a server
 * endpoint chosen by scanType, or it rebuilds the screen from a JSON string kept in scan history.
 * initViews reads the intent extras and picks the path. recognize and showCachedResult walk the
 * same chain of scanType substring checks and attach a type-specific adapter to the one shared
 * RecyclerView. A fresh result is serialized back to a JSON array and stored as a history row, and
 * showCachedResult parses exactly that string later, so the two methods must agree on the element
 * type for each scanType. An app bar offset listener changes the result panel's side margins and
 * background opacity as the bar moves.
 */
package com.dratetro.camerascan.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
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
import com.xuexiang.xhttp2.request.PostRequest;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ScanResultActivityV3 extends AppCompatActivity {
    /**
     * Text area used only by a fresh accuratebasic result. initViews raises its count limit to
     * Integer.MAX_VALUE so recognized text of any length fits. The copy action reads resultText
     * rather than this editor's current content.
     */
    MultiLineEditText editText;

    @BindView(R.id.img)
    PhotoView img;

    /**
     * Action view under the results. Each branch that shows it installs its own click listener,
     * and setOnClickListener replaces any earlier one. The table branches also change its text to
     * a download label, and the other branches never set the text back.
     */
    @BindView(R.id.copy)
    TextView copy;

    /**
     * Panel that holds the results. initAppBarListener changes its side margins and the alpha of
     * its background drawable in step with the app bar.
     */
    @BindView(R.id.nestScrollView)
    NestedScrollView scrollView;
    /**
     * Source of the vertical offsets that drive the scroll view's margins and background alpha in
     * initAppBarListener.
     */
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    /**
     * One list shared by all result types. Each matching branch creates and attaches a new
     * adapter, so the adapter set last is the one that stays on screen.
     */
    RecyclerView recyclerView;

    /**
     * Progress dialog rebuilt at the start of recognize and showCachedResult. Every onSuccess and
     * onError callback in recognize dismisses the instance this field holds when that callback
     * runs.
     */
    private LoadingDialog loadingDialog;
    /**
     * The scroll view's params, read once in initAppBarListener. The offset listener changes this
     * same object on every callback and then reapplies it with setLayoutParams.
     */
    private CoordinatorLayout.LayoutParams layoutParams;

    /**
     * Intent extra that picks the flow. The value "yes" replays scanResult, null or empty starts a
     * new recognition, and any other value runs neither path, so only the image appears.
     */
    private String isForScanHistoryShow = "";
    /**
     * Stored JSON from history, read only by showCachedResult. For result types that return one
     * object, recognize saved a one-element array, which is why the replay can call get(0).
     */
    private String scanResult = "";
    /**
     * Path from the intent. It is used to display the image, as the file read for the Base64
     * upload, and as the image path in the history row.
     */
    private String imagePath = "";
    /**
     * Lowercased once in initViews. Every branch test uses contains, so any value that includes a
     * key such as qrcode selects that branch.
     */
    private String scanType = "";
    /**
     * Chooses between the two ID card endpoints and adapters: 0 selects Idcard and any other value
     * selects IdcardSide. It is 0 when the extra is absent, and it is stored in history as its
     * decimal text.
     */
    private int idCardType = 0;

    /**
     * Text built by a fresh accuratebasic result with +=. It starts empty and nothing here resets
     * it. The copy listener reads whatever it holds when the click happens.
     */
    String resultText = "";

    /**
     * Inflates the result layout and hands all setup to initViews. Every id looked up there must
     * exist in this layout, or findViewById returns null and later calls throw.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_result_v2);
        initViews();
    }

    /**
     * Looks up the views, limits the image height, reads the extras, sets up the list and then
     * dispatches. The extras are read before loadImage and the dispatch, which depend on them. The
     * list gets its layout manager before either flow attaches an adapter.
     */
    private void initViews() {
        editText = findViewById(R.id.multiEditText);
        // Integer.MAX_VALUE removes any practical count limit on the editor, so long accuratebasic
        // text fits.
        editText.setMaxCount(Integer.MAX_VALUE);
        img = findViewById(R.id.img);
        recyclerView = findViewById(R.id.list);
        copy = findViewById(R.id.copy);
        scrollView = findViewById(R.id.nestScrollView);
        appBarLayout = findViewById(R.id.appBar);

        // Display.getSize fills the Point with the app window size in pixels. Only the height
        // (size.y) is used below.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        // getDimension resolves the dimension resource to a pixel value as a float, scaled for the
        // screen density.
        float threeHundred = getResources().getDimension(R.dimen.scale_threeHundred);
        // The maximum image height is the window height minus 125 px and minus the dimension
        // value. For example, a 2000 px window and a 300 px dimension give round(2000 - 125 - 300)
        // = 1575.
        img.setMaxHeight((Math.round( height - 125 -threeHundred)));
        // FIT_CENTER scales the whole picture into the view, keeps its aspect ratio and centres
        // it.
        img.setScaleType(ImageView.ScaleType.FIT_CENTER);

        imagePath = getIntent().getStringExtra("path");
        // The scanType extra is required: toLowerCase is called on it directly, so a missing extra
        // throws a NullPointerException here. Lowercasing lets the contains checks use only
        // lowercase keys.
        scanType = getIntent().getStringExtra("scanType").toLowerCase();
        // getIntExtra returns the default 0 when the extra is missing, and 0 routes ID cards to
        // the Idcard endpoint and ScanResultNineAdapter.
        idCardType = getIntent().getIntExtra("idCardType", 0);
        isForScanHistoryShow = getIntent().getStringExtra("isForScanHistoryShow");
        // Only the replay path reads this. It may be null when the activity was started for a new
        // scan.
        scanResult = getIntent().getStringExtra("scanResult");

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // false tells the RecyclerView that its size can change with its content, so it can resize
        // as adapters are swapped and data arrives.
        recyclerView.setHasFixedSize(false);

        // Glide loads the picture asynchronously. The dispatch below starts without waiting for
        // the image to appear.
        loadImage(imagePath);
        // The margin and alpha listener is installed before any results are bound, so the first
        // offset callback already finds its params field set.
        initAppBarListener();

        // StringUtils.isEmpty is checked first, so equals is never called on a null extra. Only
        // the exact lowercase value "yes" replays history.
        if (!StringUtils.isEmpty(isForScanHistoryShow) && isForScanHistoryShow.equals("yes")) {
            showCachedResult(imagePath, scanResult);
        }

        // A new network recognition runs only when the extra is null or empty. The two conditions
        // cannot both be true, so at most one flow runs per onCreate.
        if (StringUtils.isEmpty(isForScanHistoryShow)) {
            recognize(imagePath);
        }
    }

    /**
     * Glide ties the request to this activity's lifecycle. The String overload accepts a local
     * file path or a URI string.
     */
    private void loadImage(String path) {
        Glide.with(this).load(path).into(img);
    }

    /**
     * Builds one history row and inserts it through the DatabaseHelper singleton. resultName is
     * the current epoch milliseconds, then "--", then the label from getScanTypeName; for example,
     * 1234 and scanType qrcode give 1234--(qrcode label). scanTime uses a pattern with Chinese
     * year, month and day markers and two spaces before the time. result is the JSON array text
     * that showCachedResult later parses for the same scanType.
     */
    private void saveScanHistory(String imagePath, String scanType, String result) {
        ScanHistroyModel scanHistroyModel = ScanHistroyModel.builder()
                .imgPath(imagePath)
                .resultName(System.currentTimeMillis() + "--" + getScanTypeName(scanType))
                .scanTime(DateUtils.date2String(DateUtils.getNowDate()
                        , new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss")))
                .scanResult(result)
                .scanType(scanType)
                .build();
        // ConvertModelToCv converts the built model into the form insert takes. The helper is
        // fetched with getBaseContext on each call.
        DatabaseHelper.getInstance(getBaseContext()).insert(ScanHistroyModel.ConvertModelToCv(scanHistroyModel));
    }

    /**
     * Same row as saveScanHistory, plus the idCardType text. Only the two idcard success callbacks
     * call it; every other type uses saveScanHistory and leaves that column unset.
     */
    private void saveScanHistoryWithIdCard(String imagePath, String scanType, String result, String idCardType) {
        ScanHistroyModel scanHistroyModel = ScanHistroyModel.builder()
                .imgPath(imagePath)
                .resultName(System.currentTimeMillis() + "--" + getScanTypeName(scanType))
                .scanTime(DateUtils.date2String(DateUtils.getNowDate()
                        , new SimpleDateFormat("yyyy年MM月dd日  HH:mm:ss")))
                .scanResult(result)
                .scanType(scanType)
                .idCardType(idCardType)
                .build();
        DatabaseHelper.getInstance(getBaseContext()).insert(ScanHistroyModel.ConvertModelToCv(scanHistroyModel));
    }

    /**
     * Maps a scan type to its Chinese display label for history names. The key is lowercased and
     * every "#" is removed first, so "#QRCode" matches qrcode. Any key without a case, including
     * numbers and licenseplate, which recognize does handle, keeps the starting label, which is
     * the same as the advanced label.
     */
    private String getScanTypeName(String scanType) {
        String mScanTypeName = "全能识别";
        // Switching on a String compares with equals, so only exact keys match here. recognize and
        // showCachedResult instead use substring matching.
        switch (scanType.toLowerCase().replace("#", "")) {
            case "advanced":
                mScanTypeName = "全能识别";
                break;
            case "landmark":
                mScanTypeName = "地标识别";
                break;
            case "animaldetect":
                mScanTypeName = "动物识别";
                break;
            case "plantdetect":
                mScanTypeName = "植物识别";
                break;
            case "dishdetect":
                mScanTypeName = "菜品识别";
                break;
            case "cardetect":
                mScanTypeName = "车辆识别";
                break;
            case "generalbasic":
                mScanTypeName = "普通识别";
                break;
            case "accuratebasic":
                mScanTypeName = "精准识别";
                break;
            case "tablerecognition":
                mScanTypeName = "表格识别";
                break;
            case "handwriting":
                mScanTypeName = "手写识别";
                break;
            case "qrcode":
                mScanTypeName = "二维码识别";
                break;
            case "businesslicense":
                mScanTypeName = "营业执照识别";
                break;
            case "idcard":
                mScanTypeName = "身份证识别";
                break;
            case "businesscard":
                mScanTypeName = "名片识别";
                break;
            case "bankcard":
                mScanTypeName = "银行卡识别";
                break;
            case "drivinglicense":
                mScanTypeName = "驾驶证识别";
                break;
            case "vehiclelicense":
                mScanTypeName = "行驶证识别";
                break;
            case "passport":
                mScanTypeName = "护照识别";
                break;
            case "householdregister":
                mScanTypeName = "户口本识别";
                break;
        }
        return mScanTypeName;
    }


    /**
     * Starts one upload for each scanType key it finds. Each branch reads the file into Base64,
     * puts it in an upload bean, posts the bean as JSON to a fixed relative path and binds the
     * typed response in onSuccess. The checks are separate ifs, not else-if, so every key that
     * scanType contains starts its own request, and all of them share the loadingDialog field.
     * onError leaves the list and history as they were.
     */
    private void recognize(final String imagePath) {
        // Builds a fresh dialog for this call. The icon scale and loading speed only change how it
        // looks.
        loadingDialog = WidgetUtils.getLoadingDialog(this).setIconScale(0.4f).setLoadingSpeed(8);
        loadingDialog.show();
        // List mode is the default for new results. Only the accuratebasic success swaps back to
        // the editor.
        recyclerView.setVisibility(View.VISIBLE);
        editText.setVisibility(View.INVISIBLE);
        // advanced: the response is already a list, so it goes straight into ScanResultOneAdapter.
        // The same list is stored, so the history JSON is an array without wrapping.
        if (scanType.contains("advanced")) {
            // encodeFileToBase64 reads the whole file synchronously inside recognize, before the
            // request is built.
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            // upJson sends the serialized bean as the JSON request body of the POST.
            PostRequest request = XHttp.post("/api/Image/Advanced")
                    .upJson(JsonUtil.toJson(image));
            // Going by its type arguments, CallBackProxy takes a CustomApiResult<AdvancedResult>
            // and passes the AdvancedResult to the TipCallBack. The empty braces after the
            // constructor call create an anonymous subclass, whose generic superclass keeps both
            // type arguments readable through reflection at run time.
            request.execute(new CallBackProxy<CustomApiResult<AdvancedResult>, AdvancedResult>(new TipCallBack<AdvancedResult>() {
                @Override
                public void onSuccess(final AdvancedResult result) {
                    // The dialog is dismissed before binding, so it is already closed even if a
                    // later step throws.
                    loadingDialog.dismiss();
                    ScanResultOneAdapter oneAdapter = new ScanResultOneAdapter();
                    recyclerView.setAdapter(oneAdapter);
                    oneAdapter.setNewData(result.getResult());
                    // toJSONString of the list writes a JSON array. For advanced, showCachedResult
                    // parses that array back into AdvancedResult.ResultBean elements.
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(result.getResult()));
                    // advanced offers no copy action, so the view is hidden.
                    copy.setVisibility(View.GONE);
                }

                @Override
                public void onError(ApiException e) {
                    // super.onError runs first so TipCallBack's own handling of the error happens before
                    // the dialog closes. A failed request writes no history row and leaves the
                    // adapter unchanged.
                    super.onError(e);
                    loadingDialog.dismiss();
                }
            }) {
            });
        }
        // landmark: the response holds one ResultBean. It is wrapped in a one-item list because
        // the adapter takes a list, and storing that list keeps the history JSON an array for
        // parseArray.
        if (scanType.contains("landmark")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Image/Landmark")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<LandmarkResult>, LandmarkResult>(new TipCallBack<LandmarkResult>() {
                @Override
                public void onSuccess(final LandmarkResult result) {
                    loadingDialog.dismiss();
                    ScanResultTwoAdapter twoAdapter = new ScanResultTwoAdapter();
                    recyclerView.setAdapter(twoAdapter);
                    List<LandmarkResult.ResultBean> resultBeans = new ArrayList<>();
                    // The list always has exactly one element, the single result object, even if
                    // that object is null.
                    resultBeans.add(result.getResult());
                    twoAdapter.setNewData(resultBeans);
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(resultBeans));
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
        // animaldetect: AnimalDetectResult and ScanResultThreeAdapter are shared by animal, plant,
        // dish and car detection. All four store the response list directly and hide the copy
        // view.
        if (scanType.contains("animaldetect")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Image/AnimalDetect")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<AnimalDetectResult>, AnimalDetectResult>(new TipCallBack<AnimalDetectResult>() {
                @Override
                public void onSuccess(final AnimalDetectResult result) {
                    loadingDialog.dismiss();
                    ScanResultThreeAdapter threeAdapter = new ScanResultThreeAdapter();
                    recyclerView.setAdapter(threeAdapter);
                    threeAdapter.setNewData(result.getResult());
                    // The stored array holds AnimalDetectResult.ResultBean elements, the type
                    // showCachedResult parses for all four detection keys.
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(result.getResult()));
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
        // plantdetect: same response shape and handling as animaldetect. Only the endpoint path
        // differs.
        if (scanType.contains("plantdetect")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Image/PlantDetect")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<AnimalDetectResult>, AnimalDetectResult>(new TipCallBack<AnimalDetectResult>() {
                @Override
                public void onSuccess(final AnimalDetectResult result) {
                    loadingDialog.dismiss();
                    ScanResultThreeAdapter threeAdapter = new ScanResultThreeAdapter();
                    recyclerView.setAdapter(threeAdapter);
                    threeAdapter.setNewData(result.getResult());
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(result.getResult()));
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
        // dishdetect: same response type, adapter and history format as animaldetect, posted to
        // the DishDetect path.
        if (scanType.contains("dishdetect")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Image/DishDetect")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<AnimalDetectResult>, AnimalDetectResult>(new TipCallBack<AnimalDetectResult>() {
                @Override
                public void onSuccess(final AnimalDetectResult result) {
                    loadingDialog.dismiss();
                    ScanResultThreeAdapter threeAdapter = new ScanResultThreeAdapter();
                    recyclerView.setAdapter(threeAdapter);
                    threeAdapter.setNewData(result.getResult());
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(result.getResult()));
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
        // cardetect: same response type, adapter and history format as animaldetect, posted to the
        // CarDetect path.
        if (scanType.contains("cardetect")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Image/CarDetect")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<AnimalDetectResult>, AnimalDetectResult>(new TipCallBack<AnimalDetectResult>() {
                @Override
                public void onSuccess(final AnimalDetectResult result) {
                    loadingDialog.dismiss();
                    ScanResultThreeAdapter threeAdapter = new ScanResultThreeAdapter();
                    recyclerView.setAdapter(threeAdapter);
                    threeAdapter.setNewData(result.getResult());
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(result.getResult()));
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
        // generalbasic: plain text recognition. A list of word entries goes into
        // ScanResultFourAdapter, the list is stored as history and the copy view is shown.
        if (scanType.contains("generalbasic")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Text/GeneralBasic")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<GeneralBasicResult>, GeneralBasicResult>(new TipCallBack<GeneralBasicResult>() {
                @Override
                public void onSuccess(final GeneralBasicResult result) {
                    loadingDialog.dismiss();
                    ScanResultFourAdapter fourAdapter = new ScanResultFourAdapter();
                    recyclerView.setAdapter(fourAdapter);
                    fourAdapter.setNewData(result.getWords_result());
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(result.getWords_result()));
                    copy.setVisibility(View.VISIBLE);

                    // The listener captures result, so every click rebuilds the text from the
                    // response this callback received, not from what the list shows later.
                    copy.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The words are joined with single spaces and no space after
                                    // the last one. For example, entries ab, cd and ef give "ab cd
                                    // ef". A null or empty list copies an empty string.
                                    final List<GeneralBasicResult.WordsResultBean> mData = result.getWords_result();
                                    String copyText = "";
                                    if (mData != null && !mData.isEmpty()) {
                                        for (int i = 0; i < mData.size(); i++) {
                                            if (i == 0) {
                                                copyText += mData.get(i).getWords();
                                            } else {
                                                copyText += (" " + mData.get(i).getWords());
                                            }
                                        }
                                    }
                                    // getSystemService returns the platform clipboard, and setText
                                    // replaces its current content with plain text.
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(copyText);
                                    // The success toast appears right after the clipboard write,
                                    // with no check of the result.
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
        // accuratebasic: the words are also shown as text. The list is still filled but then
        // hidden, and the joined words go into the editor.
        if (scanType.contains("accuratebasic")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Text/AccurateBasic")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<GeneralBasicResult>, GeneralBasicResult>(new TipCallBack<GeneralBasicResult>() {
                @Override
                public void onSuccess(final GeneralBasicResult result) {
                    loadingDialog.dismiss();
                    ScanResultFourAdapter fourAdapter = new ScanResultFourAdapter();
                    recyclerView.setAdapter(fourAdapter);
                    fourAdapter.setNewData(result.getWords_result());
                    // Reverses the visibility set at the start of recognize: the list is hidden
                    // and the editor is shown.
                    recyclerView.setVisibility(View.GONE);
                    editText.setVisibility(View.VISIBLE);
                    final List<GeneralBasicResult.WordsResultBean> mData = result.getWords_result();

                    // Lines are joined with a space, a newline and a tab. For example, ab and cd
                    // give "ab \n\tcd". Because += adds to the field, any earlier value of
                    // resultText stays in front.
                    if (mData != null && !mData.isEmpty()) {
                        for (int i = 0; i < mData.size(); i++) {
                            if (i == 0) {
                                resultText += mData.get(i).getWords();
                            } else {
                                resultText += (" \n\t" + mData.get(i).getWords());
                            }
                        }
                    }
                    // Fills the editor. The user can edit it, but the copy button still copies
                    // resultText.
                    editText.setContentText(resultText);
                    // History stores the word list, not resultText. The replay therefore rebuilds
                    // the text from the list with plain spaces, not this newline layout.
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(result.getWords_result()));
                    copy.setVisibility(View.VISIBLE);

                    copy.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Copies resultText as it stands at click time.
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(resultText);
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
        // tablerecognition: uses UpLoadImageTwo, which adds a result type field set to 1. The
        // single ResultBean in the response is wrapped in a one-item list for the adapter and for
        // history.
        if (scanType.contains("tablerecognition")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageTwo image = new UpLoadImageTwo();
            image.setBase64Str(base64);
            image.setResultType(1);
            PostRequest request = XHttp.post("/api/Text/TableRecognition")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<TableRecognitionResult>, TableRecognitionResult>(new TipCallBack<TableRecognitionResult>() {
                @Override
                public void onSuccess(final TableRecognitionResult result) {
                    loadingDialog.dismiss();
                    ScanResultFiveAdapter fiveAdapter = new ScanResultFiveAdapter();
                    recyclerView.setAdapter(fiveAdapter);
                    List<TableRecognitionResult.ResultBean> resultBeans = new ArrayList<>();
                    resultBeans.add(result.getResult());
                    fiveAdapter.setNewData(resultBeans);
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(resultBeans));
                    copy.setVisibility(View.VISIBLE);
                    // On this path the copy view becomes a download button with a download label;
                    // it does not copy anything.
                    copy.setText("点击下载");
                    copy.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The link is result_data with ".xls" added; for example, a
                                    // result_data of X gives X.xls. No check is made that the
                                    // value forms a valid URI.
                                    String url = result.getResult().getResult_data() + ".xls";
                                    // ACTION_VIEW hands the URI to whichever app handles it.
                                    // startActivity throws ActivityNotFoundException when no app
                                    // can.
                                    Intent intent = new Intent();
                                    intent.setAction(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url));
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
        // numbers: digit recognition. It reuses GeneralBasicResult, ScanResultFourAdapter and the
        // space-joined copy text. getScanTypeName has no case for it, so its history label is the
        // default one.
        if (scanType.contains("numbers")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Text/Numbers")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<GeneralBasicResult>, GeneralBasicResult>(new TipCallBack<GeneralBasicResult>() {
                @Override
                public void onSuccess(final GeneralBasicResult result) {
                    loadingDialog.dismiss();
                    ScanResultFourAdapter fourAdapter = new ScanResultFourAdapter();
                    recyclerView.setAdapter(fourAdapter);
                    fourAdapter.setNewData(result.getWords_result());
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(result.getWords_result()));
                    copy.setVisibility(View.VISIBLE);

                    copy.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same space join as generalbasic, built from the captured
                                    // response each time the button is pressed.
                                    final List<GeneralBasicResult.WordsResultBean> mData = result.getWords_result();
                                    String copyText = "";
                                    if (mData != null && !mData.isEmpty()) {
                                        for (int i = 0; i < mData.size(); i++) {
                                            if (i == 0) {
                                                copyText += mData.get(i).getWords();
                                            } else {
                                                copyText += (" " + mData.get(i).getWords());
                                            }
                                        }
                                    }
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(copyText);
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
        // handwriting: same response type, adapter, history format and copy text as generalbasic,
        // posted to the Handwriting path.
        if (scanType.contains("handwriting")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Text/Handwriting")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<GeneralBasicResult>, GeneralBasicResult>(new TipCallBack<GeneralBasicResult>() {
                @Override
                public void onSuccess(final GeneralBasicResult result) {
                    loadingDialog.dismiss();
                    ScanResultFourAdapter fourAdapter = new ScanResultFourAdapter();
                    recyclerView.setAdapter(fourAdapter);
                    fourAdapter.setNewData(result.getWords_result());
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(result.getWords_result()));
                    copy.setVisibility(View.VISIBLE);

                    copy.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final List<GeneralBasicResult.WordsResultBean> mData = result.getWords_result();
                                    String copyText = "";
                                    if (mData != null && !mData.isEmpty()) {
                                        for (int i = 0; i < mData.size(); i++) {
                                            if (i == 0) {
                                                copyText += mData.get(i).getWords();
                                            } else {
                                                copyText += (" " + mData.get(i).getWords());
                                            }
                                        }
                                    }
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(copyText);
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
        // qrcode: decoded codes arrive as CodesResultBean entries. The list is stored directly,
        // and copy joins their getText values with single spaces.
        if (scanType.contains("qrcode")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Text/Qrcode")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<QrcodeResult>, QrcodeResult>(new TipCallBack<QrcodeResult>() {
                @Override
                public void onSuccess(final QrcodeResult result) {
                    loadingDialog.dismiss();
                    ScanResultSixAdapter sixAdapter = new ScanResultSixAdapter();
                    recyclerView.setAdapter(sixAdapter);
                    sixAdapter.setNewData(result.getCodes_result());
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(result.getCodes_result()));
                    copy.setVisibility(View.VISIBLE);

                    copy.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // For example, two codes with texts p and q copy "p q". With
                                    // no codes the clipboard gets an empty string.
                                    final List<QrcodeResult.CodesResultBean> mData = result.getCodes_result();
                                    String copyText = "";
                                    if (mData != null && !mData.isEmpty()) {
                                        for (int i = 0; i < mData.size(); i++) {
                                            if (i == 0) {
                                                copyText += mData.get(i).getText();
                                            } else {
                                                copyText += (" " + mData.get(i).getText());
                                            }
                                        }
                                    }
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(copyText);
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
        // businesslicense: one WordsResultBean, wrapped in a one-item list for the adapter and for
        // history.
        if (scanType.contains("businesslicense")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Text/BusinessLicense")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<BusinessLicenseResult>, BusinessLicenseResult>(new TipCallBack<BusinessLicenseResult>() {
                @Override
                public void onSuccess(final BusinessLicenseResult result) {
                    loadingDialog.dismiss();
                    ScanResultElevenAdapter elevenAdapter = new ScanResultElevenAdapter();
                    recyclerView.setAdapter(elevenAdapter);
                    List<BusinessLicenseResult.WordsResultBean> resultBeans = new ArrayList<>();
                    resultBeans.add(result.getWords_result());
                    elevenAdapter.setNewData(resultBeans);
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(resultBeans));
                    copy.setVisibility(View.VISIBLE);

                    copy.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Copies eleven getter values in a fixed order, separated by
                                    // single spaces. String concatenation turns a null field into
                                    // the text null, and a null words_result throws when its
                                    // getters are called.
                                    final BusinessLicenseResult.WordsResultBean mWordsResultBean = result.getWords_result();
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(mWordsResultBean.getClrq() + " " +
                                            mWordsResultBean.getYxq() + " " +
                                            mWordsResultBean.getJyfw() + " " +
                                            mWordsResultBean.getDz() + " " +
                                            mWordsResultBean.getZcxs() + " " +
                                            mWordsResultBean.getZjbh() + " " +
                                            mWordsResultBean.getFr() + " " +
                                            mWordsResultBean.getShxydm() + " " +
                                            mWordsResultBean.getZczb() + " " +
                                            mWordsResultBean.getLx() + " " +
                                            mWordsResultBean.getDwmc());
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
        // idcard: the Base64 is built once, then exactly one of the two complementary ifs posts
        // it: 0 goes to Idcard and any other value to IdcardSide.
        if (scanType.contains("idcard")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            if (idCardType == 0) {
                PostRequest request = XHttp.post("/api/Text/Idcard")
                        .upJson(JsonUtil.toJson(image));
                request.execute(new CallBackProxy<CustomApiResult<IdcardResult>, IdcardResult>(new TipCallBack<IdcardResult>() {
                    @Override
                    public void onSuccess(final IdcardResult result) {
                        loadingDialog.dismiss();
                        ScanResultNineAdapter nineAdapter = new ScanResultNineAdapter();
                        recyclerView.setAdapter(nineAdapter);
                        List<IdcardResult.WordsResultBean> resultBeans = new ArrayList<>();
                        resultBeans.add(result.getWords_result());
                        nineAdapter.setNewData(resultBeans);
                        // The ID type is stored as text, for example 0 becomes "0", through the ID
                        // card variant of the history save.
                        saveScanHistoryWithIdCard(imagePath, scanType, JSON.toJSONString(resultBeans),
                                Integer.toString(idCardType));
                        copy.setVisibility(View.VISIBLE);
                        copy.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Six fields joined by single spaces, read from the
                                        // captured response at click time.
                                        final IdcardResult.WordsResultBean mWordsResultBean = result.getWords_result();
                                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        clipboard.setText(mWordsResultBean.getName() + " " +
                                                mWordsResultBean.getBirthday() + " " +
                                                mWordsResultBean.getAddress() + " " +
                                                mWordsResultBean.getIdnumber() + " " +
                                                mWordsResultBean.getNation() + " " +
                                                mWordsResultBean.getSex());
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
            // Any non-zero idCardType uses the side endpoint, IdcardSideResult and
            // ScanResultTenAdapter.
            if (idCardType != 0) {
                PostRequest request = XHttp.post("/api/Text/IdcardSide")
                        .upJson(JsonUtil.toJson(image));
                request.execute(new CallBackProxy<CustomApiResult<IdcardSideResult>, IdcardSideResult>(new TipCallBack<IdcardSideResult>() {
                    @Override
                    public void onSuccess(final IdcardSideResult result) {
                        loadingDialog.dismiss();
                        ScanResultTenAdapter tenAdapter = new ScanResultTenAdapter();
                        recyclerView.setAdapter(tenAdapter);
                        List<IdcardSideResult.WordsResultBean> resultBeans = new ArrayList<>();
                        resultBeans.add(result.getWords_result());
                        tenAdapter.setNewData(resultBeans);
                        saveScanHistoryWithIdCard(imagePath, scanType, JSON.toJSONString(resultBeans),
                                Integer.toString(idCardType));
                        copy.setVisibility(View.VISIBLE);
                        copy.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Three fields joined by single spaces from the side
                                        // result.
                                        final IdcardSideResult.WordsResultBean mWordsResultBean = result.getWords_result();
                                        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                        clipboard.setText(mWordsResultBean.getQfjg() + " " +
                                                mWordsResultBean.getSxsj() + " " +
                                                mWordsResultBean.getQfrq());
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
        // businesscard: one WordsResultBean wrapped in a list. Copy joins ten uppercase-named
        // getters with spaces.
        if (scanType.contains("businesscard")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Text/BusinessCard")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<BusinessCard>, BusinessCard>(new TipCallBack<BusinessCard>() {
                @Override
                public void onSuccess(final BusinessCard result) {
                    loadingDialog.dismiss();
                    ScanResultTwelveAdapter twelveAdapter = new ScanResultTwelveAdapter();
                    recyclerView.setAdapter(twelveAdapter);
                    List<BusinessCard.WordsResultBean> resultBeans = new ArrayList<>();
                    resultBeans.add(result.getWords_result());
                    twelveAdapter.setNewData(resultBeans);
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(resultBeans));
                    copy.setVisibility(View.VISIBLE);
                    copy.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final BusinessCard.WordsResultBean mWordsResultBean = result.getWords_result();
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(mWordsResultBean.getADDR() + " " +
                                            mWordsResultBean.getURL() + " " +
                                            mWordsResultBean.getMOBILE() + " " +
                                            mWordsResultBean.getCOMPANY() + " " +
                                            mWordsResultBean.getFAX() + " " +
                                            mWordsResultBean.getTEL() + " " +
                                            mWordsResultBean.getTITLE() + " " +
                                            mWordsResultBean.getNAME() + " " +
                                            mWordsResultBean.getEMAIL() + " " +
                                            mWordsResultBean.getPC());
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
        // bankcard: one ResultBean wrapped in a list. Copy gives the card number, a space, then
        // the bank name.
        if (scanType.contains("bankcard")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Text/Bankcard")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<BankcardResult>, BankcardResult>(new TipCallBack<BankcardResult>() {
                @Override
                public void onSuccess(final BankcardResult result) {
                    loadingDialog.dismiss();
                    ScanResultEightAdapter eightAdapter = new ScanResultEightAdapter();
                    recyclerView.setAdapter(eightAdapter);
                    List<BankcardResult.ResultBean> resultBeans = new ArrayList<>();
                    resultBeans.add(result.getResult());
                    eightAdapter.setNewData(resultBeans);
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(resultBeans));
                    copy.setVisibility(View.VISIBLE);
                    copy.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final BankcardResult.ResultBean mResultBean = result.getResult();
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(mResultBean.getBank_card_number() + " " +
                                            mResultBean.getBank_name());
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
        // drivinglicense: one WordsResultBean wrapped in a list. Copy joins nine getter values in
        // a fixed order with spaces.
        if (scanType.contains("drivinglicense")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Text/DrivingLicense")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<DrivingLicenseResult>, DrivingLicenseResult>(new TipCallBack<DrivingLicenseResult>() {
                @Override
                public void onSuccess(final DrivingLicenseResult result) {
                    loadingDialog.dismiss();
                    ScanResultThirteenAdapter thirteenAdapter = new ScanResultThirteenAdapter();
                    recyclerView.setAdapter(thirteenAdapter);
                    List<DrivingLicenseResult.WordsResultBean> resultBeans = new ArrayList<>();
                    resultBeans.add(result.getWords_result());
                    thirteenAdapter.setNewData(resultBeans);
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(resultBeans));
                    copy.setVisibility(View.VISIBLE);
                    copy.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final DrivingLicenseResult.WordsResultBean mWordsResultBean = result.getWords_result();
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(mWordsResultBean.getCclzsj() + " " +
                                            mWordsResultBean.getYxqx() + " " +
                                            mWordsResultBean.getXb() + " " +
                                            mWordsResultBean.getZjcx() + " " +
                                            mWordsResultBean.getGj() + " " +
                                            mWordsResultBean.getZz() + " " +
                                            mWordsResultBean.getZh() + " " +
                                            mWordsResultBean.getCsrq() + " " +
                                            mWordsResultBean.getXm());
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
        // vehiclelicense: one WordsResultBean wrapped in a list for its own adapter. The copy text
        // reads the bean's fields directly instead of through getters.
        if (scanType.contains("vehiclelicense")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Text/VehicleLicense")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<VehicleLicenseResult>, VehicleLicenseResult>(new TipCallBack<VehicleLicenseResult>() {
                @Override
                public void onSuccess(final VehicleLicenseResult result) {
                    loadingDialog.dismiss();
                    ScanResultVehicleLicenseAdapter vehicleLicenseAdapter = new ScanResultVehicleLicenseAdapter();
                    recyclerView.setAdapter(vehicleLicenseAdapter);
                    List<VehicleLicenseResult.WordsResultBean> resultBeans = new ArrayList<>();
                    resultBeans.add(result.getWords_result());
                    vehicleLicenseAdapter.setNewData(resultBeans);
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(resultBeans));
                    copy.setVisibility(View.VISIBLE);
                    copy.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final VehicleLicenseResult.WordsResultBean mWordsResultBean = result.getWords_result();
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Ten field values joined by single spaces in the listed
                                    // order, including ppxh at both the first and the sixth
                                    // position.
                                    clipboard.setText(mWordsResultBean.ppxh + " " +
                                            mWordsResultBean.cllx + " " +
                                            mWordsResultBean.syr + " " +
                                            mWordsResultBean.zz + " " +
                                            mWordsResultBean.syxz + " " +
                                            mWordsResultBean.ppxh + " " +
                                            mWordsResultBean.clsbdm + " " +
                                            mWordsResultBean.fdjhm + " " +
                                            mWordsResultBean.zcrq + " " +
                                            mWordsResultBean.fzsj);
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
        // licenseplate: a list of plate entries is stored directly. Copy joins their getNumber
        // values with spaces, and getScanTypeName falls back to its default label for this key.
        if (scanType.contains("licenseplate")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Text/LicensePlate")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<LicensePlateResult>, LicensePlateResult>(new TipCallBack<LicensePlateResult>() {
                @Override
                public void onSuccess(final LicensePlateResult result) {
                    loadingDialog.dismiss();
                    ScanResultSevenAdapter sevenAdapter = new ScanResultSevenAdapter();
                    recyclerView.setAdapter(sevenAdapter);
                    sevenAdapter.setNewData(result.getWords_result());
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(result.getWords_result()));
                    copy.setVisibility(View.VISIBLE);

                    copy.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final List<LicensePlateResult.WordsResultBean> mData = result.getWords_result();
                                    String copyText = "";
                                    if (mData != null && !mData.isEmpty()) {
                                        for (int i = 0; i < mData.size(); i++) {
                                            if (i == 0) {
                                                copyText += mData.get(i).getNumber();
                                            } else {
                                                copyText += (" " + mData.get(i).getNumber());
                                            }
                                        }
                                    }
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(copyText);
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
        // passport: one WordsResultBean wrapped in a list. Copy joins eleven getter values with
        // single spaces.
        if (scanType.contains("passport")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Text/Passport")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<PassportResult>, PassportResult>(new TipCallBack<PassportResult>() {
                @Override
                public void onSuccess(final PassportResult result) {
                    loadingDialog.dismiss();
                    ScanResultFourteenAdapter fourteenAdapter = new ScanResultFourteenAdapter();
                    recyclerView.setAdapter(fourteenAdapter);
                    List<PassportResult.WordsResultBean> resultBeans = new ArrayList<>();
                    resultBeans.add(result.getWords_result());
                    fourteenAdapter.setNewData(resultBeans);
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(resultBeans));
                    copy.setVisibility(View.VISIBLE);
                    copy.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final PassportResult.WordsResultBean mWordsResultBean = result.getWords_result();
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(mWordsResultBean.getCsdd() + " " +
                                            mWordsResultBean.getXb() + " " +
                                            mWordsResultBean.getSr() + " " +
                                            mWordsResultBean.getXmpy() + " " +
                                            mWordsResultBean.getXm() + " " +
                                            mWordsResultBean.getQfrq() + " " +
                                            mWordsResultBean.getHzhm() + " " +
                                            mWordsResultBean.getQfjg() + " " +
                                            mWordsResultBean.getYxqz() + " " +
                                            mWordsResultBean.getHzqfdd() + " " +
                                            mWordsResultBean.getGjm());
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
        // householdregister: one WordsResultBean wrapped in a list. Copy joins seven getter values
        // with single spaces.
        if (scanType.contains("householdregister")) {
            String base64 = Utils.encodeFileToBase64(imagePath);
            UpLoadImageOne image = new UpLoadImageOne();
            image.setBase64Str(base64);
            PostRequest request = XHttp.post("/api/Text/HouseholdRegister")
                    .upJson(JsonUtil.toJson(image));
            request.execute(new CallBackProxy<CustomApiResult<HouseholdRegisterResult>, HouseholdRegisterResult>(new TipCallBack<HouseholdRegisterResult>() {
                @Override
                public void onSuccess(final HouseholdRegisterResult result) {
                    loadingDialog.dismiss();
                    ScanResultFifteenAdapter fifteenAdapter = new ScanResultFifteenAdapter();
                    recyclerView.setAdapter(fifteenAdapter);
                    List<HouseholdRegisterResult.WordsResultBean> resultBeans = new ArrayList<>();
                    resultBeans.add(result.getWords_result());
                    fifteenAdapter.setNewData(resultBeans);
                    saveScanHistory(imagePath, scanType, JSON.toJSONString(resultBeans));
                    copy.setVisibility(View.VISIBLE);
                    copy.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final HouseholdRegisterResult.WordsResultBean mWordsResultBean = result.getWords_result();
                                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                    clipboard.setText(mWordsResultBean.getName() + " " +
                                            mWordsResultBean.getSex() + " " +
                                            mWordsResultBean.getBirthday() + " " +
                                            mWordsResultBean.getNation() + " " +
                                            mWordsResultBean.getCardNo() + " " +
                                            mWordsResultBean.getRelationship() + " " +
                                            mWordsResultBean.getBirthAddress());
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
     * Replays a history entry without any network call. For each key in scanType it parses the
     * stored array into the element type recognize saved and attaches the same adapter. It does
     * not change the visibility of recyclerView or editText, and the dialog is shown and dismissed
     * within this one call. The imagePath parameter is not read here.
     */
    private void showCachedResult(String imagePath, String result) {
        loadingDialog = WidgetUtils.getLoadingDialog(this).setIconScale(0.4f).setLoadingSpeed(8);
        loadingDialog.show();

        // advanced and landmark leave the copy view's visibility unchanged, unlike recognize,
        // which hides it for these types.
        if (scanType.contains("advanced")) {
            ScanResultOneAdapter oneAdapter = new ScanResultOneAdapter();
            recyclerView.setAdapter(oneAdapter);
            // parseArray reads the array that recognize stored from result.getResult().
            oneAdapter.setNewData(JSON.parseArray(result, AdvancedResult.ResultBean.class));
            loadingDialog.dismiss();
        }
        if (scanType.contains("landmark")) {
            ScanResultTwoAdapter twoAdapter = new ScanResultTwoAdapter();
            recyclerView.setAdapter(twoAdapter);
            twoAdapter.setNewData(JSON.parseArray(result, LandmarkResult.ResultBean.class));
            loadingDialog.dismiss();
        }
        // The four detection keys parse AnimalDetectResult.ResultBean elements and hide the copy
        // view, matching what recognize did.
        if (scanType.contains("animaldetect")) {
            ScanResultThreeAdapter threeAdapter = new ScanResultThreeAdapter();
            recyclerView.setAdapter(threeAdapter);
            threeAdapter.setNewData(JSON.parseArray(result, AnimalDetectResult.ResultBean.class));
            loadingDialog.dismiss();
            copy.setVisibility(View.GONE);
        }
        if (scanType.contains("plantdetect")) {
            ScanResultThreeAdapter threeAdapter = new ScanResultThreeAdapter();
            recyclerView.setAdapter(threeAdapter);
            threeAdapter.setNewData(JSON.parseArray(result, AnimalDetectResult.ResultBean.class));
            loadingDialog.dismiss();
            copy.setVisibility(View.GONE);
        }
        if (scanType.contains("dishdetect")) {
            ScanResultThreeAdapter threeAdapter = new ScanResultThreeAdapter();
            recyclerView.setAdapter(threeAdapter);
            threeAdapter.setNewData(JSON.parseArray(result, AnimalDetectResult.ResultBean.class));
            loadingDialog.dismiss();
            copy.setVisibility(View.GONE);
        }
        if (scanType.contains("cardetect")) {
            ScanResultThreeAdapter threeAdapter = new ScanResultThreeAdapter();
            recyclerView.setAdapter(threeAdapter);
            threeAdapter.setNewData(JSON.parseArray(result, AnimalDetectResult.ResultBean.class));
            loadingDialog.dismiss();
            copy.setVisibility(View.GONE);
        }
        // generalbasic: the listener captures the parsed list, an effectively final local, and
        // joins the words with single spaces, so ab and cd give "ab cd".
        if (scanType.contains("generalbasic")) {
            ScanResultFourAdapter fourAdapter = new ScanResultFourAdapter();
            recyclerView.setAdapter(fourAdapter);
            List<GeneralBasicResult.WordsResultBean> resultBeans =
                    JSON.parseArray(result, GeneralBasicResult.WordsResultBean.class);
            fourAdapter.setNewData(resultBeans);
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final List<GeneralBasicResult.WordsResultBean> mData = resultBeans;
                            String copyText = "";
                            if (mData != null && !mData.isEmpty()) {
                                for (int i = 0; i < mData.size(); i++) {
                                    if (i == 0) {
                                        copyText += mData.get(i).getWords();
                                    } else {
                                        copyText += (" " + mData.get(i).getWords());
                                    }
                                }
                            }
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(copyText);
                            XToastUtils.showSuccess("复制成功");
                        }
                    });
            loadingDialog.dismiss();
        }
        // accuratebasic is replayed as a list, not in the editor. Copy joins with single spaces
        // rather than the " \n\t" join used for a fresh result, and resultText is not used.
        if (scanType.contains("accuratebasic")) {
            ScanResultFourAdapter fourAdapter = new ScanResultFourAdapter();
            recyclerView.setAdapter(fourAdapter);
            List<GeneralBasicResult.WordsResultBean> resultBeans =
                    JSON.parseArray(result, GeneralBasicResult.WordsResultBean.class);
            fourAdapter.setNewData(resultBeans);
            copy.setVisibility(View.VISIBLE);

            copy.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final List<GeneralBasicResult.WordsResultBean> mData = resultBeans;
                            String copyText = "";
                            if (mData != null && !mData.isEmpty()) {
                                for (int i = 0; i < mData.size(); i++) {
                                    if (i == 0) {
                                        copyText += mData.get(i).getWords();
                                    } else {
                                        copyText += (" " + mData.get(i).getWords());
                                    }
                                }
                            }
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(copyText);
                            XToastUtils.showSuccess("复制成功");
                        }
                    });
            loadingDialog.dismiss();
        }
        // The table data is the first parsed element. History holds a one-item array, so get(0)
        // finds it, and an empty array would throw on click.
        if (scanType.contains("tablerecognition")) {
            ScanResultFiveAdapter fiveAdapter = new ScanResultFiveAdapter();
            recyclerView.setAdapter(fiveAdapter);
            List<TableRecognitionResult.ResultBean> resultBeans = JSON.parseArray(result, TableRecognitionResult.ResultBean.class);
            fiveAdapter.setNewData(resultBeans);
            copy.setVisibility(View.VISIBLE);
            copy.setText("点击下载");
            copy.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Same link rule as a fresh result: result_data with ".xls" added.
                            String url = resultBeans.get(0).getResult_data() + ".xls";
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        }
                    });
            loadingDialog.dismiss();
        }
        // numbers: same parsing and space-joined copy text as generalbasic.
        if (scanType.contains("numbers")) {
            ScanResultFourAdapter fourAdapter = new ScanResultFourAdapter();
            recyclerView.setAdapter(fourAdapter);
            List<GeneralBasicResult.WordsResultBean> resultBeans =
                    JSON.parseArray(result, GeneralBasicResult.WordsResultBean.class);
            fourAdapter.setNewData(resultBeans);
            copy.setVisibility(View.VISIBLE);

            copy.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final List<GeneralBasicResult.WordsResultBean> mData = resultBeans;
                            String copyText = "";
                            if (mData != null && !mData.isEmpty()) {
                                for (int i = 0; i < mData.size(); i++) {
                                    if (i == 0) {
                                        copyText += mData.get(i).getWords();
                                    } else {
                                        copyText += (" " + mData.get(i).getWords());
                                    }
                                }
                            }
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(copyText);
                            XToastUtils.showSuccess("复制成功");
                        }
                    });
            loadingDialog.dismiss();
        }
        // handwriting: the loop reads resultBeans directly, which is the same list as mData, so
        // the output matches the other text types.
        if (scanType.contains("handwriting")) {
            ScanResultFourAdapter fourAdapter = new ScanResultFourAdapter();
            recyclerView.setAdapter(fourAdapter);
            List<GeneralBasicResult.WordsResultBean> resultBeans =
                    JSON.parseArray(result, GeneralBasicResult.WordsResultBean.class);
            fourAdapter.setNewData(resultBeans);
            copy.setVisibility(View.VISIBLE);

            copy.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final List<GeneralBasicResult.WordsResultBean> mData = resultBeans;
                            String copyText = "";
                            if (mData != null && !mData.isEmpty()) {
                                for (int i = 0; i < resultBeans.size(); i++) {
                                    if (i == 0) {
                                        copyText += resultBeans.get(i).getWords();
                                    } else {
                                        copyText += (" " + resultBeans.get(i).getWords());

                                    }
                                }
                            }
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(copyText);
                            XToastUtils.showSuccess("复制成功");
                        }
                    });
            loadingDialog.dismiss();
        }
        // qrcode: parses CodesResultBean elements and copies their texts joined with single
        // spaces.
        if (scanType.contains("qrcode")) {
            ScanResultSixAdapter sixAdapter = new ScanResultSixAdapter();
            recyclerView.setAdapter(sixAdapter);
            List<QrcodeResult.CodesResultBean> resultBeans =
                    JSON.parseArray(result, QrcodeResult.CodesResultBean.class);
            sixAdapter.setNewData(resultBeans);
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final List<QrcodeResult.CodesResultBean> mData = resultBeans;
                            String copyText = "";
                            if (mData != null && !mData.isEmpty()) {
                                for (int i = 0; i < mData.size(); i++) {
                                    if (i == 0) {
                                        copyText += mData.get(i).getText();
                                    } else {
                                        copyText += (" " + mData.get(i).getText());
                                    }
                                }
                            }
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(copyText);
                            XToastUtils.showSuccess("复制成功");
                        }
                    });
            loadingDialog.dismiss();
        }
        // businesslicense: history holds a one-item array, so the copy text reads the single bean
        // at index 0.
        if (scanType.contains("businesslicense")) {
            ScanResultElevenAdapter elevenAdapter = new ScanResultElevenAdapter();
            recyclerView.setAdapter(elevenAdapter);
            List<BusinessLicenseResult.WordsResultBean> resultBeans =
                    JSON.parseArray(result, BusinessLicenseResult.WordsResultBean.class);
            elevenAdapter.setNewData(resultBeans);
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final BusinessLicenseResult.WordsResultBean mWordsResultBean = resultBeans.get(0);
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(mWordsResultBean.getClrq() + " " +
                                    mWordsResultBean.getYxq() + " " +
                                    mWordsResultBean.getJyfw() + " " +
                                    mWordsResultBean.getDz() + " " +
                                    mWordsResultBean.getZcxs() + " " +
                                    mWordsResultBean.getZjbh() + " " +
                                    mWordsResultBean.getFr() + " " +
                                    mWordsResultBean.getShxydm() + " " +
                                    mWordsResultBean.getZczb() + " " +
                                    mWordsResultBean.getLx() + " " +
                                    mWordsResultBean.getDwmc());
                            XToastUtils.showSuccess("复制成功");
                        }
                    });
            loadingDialog.dismiss();
        }
        // Front or side is chosen by the idCardType passed to this activity, not by a value read
        // from the stored row. The caller must pass the same idCardType that was saved, or the
        // JSON is parsed into the other bean type.
        if (scanType.contains("idcard")) {
            if (idCardType == 0) {
                ScanResultNineAdapter nineAdapter = new ScanResultNineAdapter();
                recyclerView.setAdapter(nineAdapter);
                List<IdcardResult.WordsResultBean> resultBeans = JSON.parseArray(result, IdcardResult.WordsResultBean.class);
                nineAdapter.setNewData(resultBeans);
                copy.setVisibility(View.VISIBLE);
                copy.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the single stored front-side bean at index 0 and copies
                                // six fields joined by spaces.
                                final IdcardResult.WordsResultBean mWordsResultBean = resultBeans.get(0);
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText(mWordsResultBean.getName() + " " +
                                        mWordsResultBean.getBirthday() + " " +
                                        mWordsResultBean.getAddress() + " " +
                                        mWordsResultBean.getIdnumber() + " " +
                                        mWordsResultBean.getNation() + " " +
                                        mWordsResultBean.getSex());
                                XToastUtils.showSuccess("复制成功");
                            }
                        });
            }
            if (idCardType != 0) {
                ScanResultTenAdapter tenAdapter = new ScanResultTenAdapter();
                recyclerView.setAdapter(tenAdapter);
                List<IdcardSideResult.WordsResultBean> resultBeans = JSON.parseArray(result, IdcardSideResult.WordsResultBean.class);
                tenAdapter.setNewData(resultBeans);
                copy.setVisibility(View.VISIBLE);
                copy.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the single stored side bean at index 0 and copies three
                                // fields joined by spaces.
                                final IdcardSideResult.WordsResultBean mWordsResultBean = resultBeans.get(0);
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                clipboard.setText(mWordsResultBean.getQfjg() + " " +
                                        mWordsResultBean.getSxsj() + " " +
                                        mWordsResultBean.getQfrq());
                                XToastUtils.showSuccess("复制成功");
                            }
                        });
            }
            // One dismiss covers both ID card variants, after whichever of them ran.
            loadingDialog.dismiss();
        }
        // businesscard: the single stored bean at index 0 supplies the ten fields that are copied.
        if (scanType.contains("businesscard")) {
            ScanResultTwelveAdapter twelveAdapter = new ScanResultTwelveAdapter();
            recyclerView.setAdapter(twelveAdapter);
            List<BusinessCard.WordsResultBean> resultBeans =
                    JSON.parseArray(result, BusinessCard.WordsResultBean.class);
            twelveAdapter.setNewData(resultBeans);
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final BusinessCard.WordsResultBean mWordsResultBean = resultBeans.get(0);
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(mWordsResultBean.getADDR() + " " +
                                    mWordsResultBean.getURL() + " " +
                                    mWordsResultBean.getMOBILE() + " " +
                                    mWordsResultBean.getCOMPANY() + " " +
                                    mWordsResultBean.getFAX() + " " +
                                    mWordsResultBean.getTEL() + " " +
                                    mWordsResultBean.getTITLE() + " " +
                                    mWordsResultBean.getNAME() + " " +
                                    mWordsResultBean.getEMAIL() + " " +
                                    mWordsResultBean.getPC());
                            XToastUtils.showSuccess("复制成功");
                        }
                    });
            loadingDialog.dismiss();
        }
        // vehiclelicense: the copy text reads fields of the first parsed bean directly, the same
        // ten values as a fresh result.
        if (scanType.contains("vehiclelicense")) {
            ScanResultVehicleLicenseAdapter vehicleLicenseAdapter = new ScanResultVehicleLicenseAdapter();
            recyclerView.setAdapter(vehicleLicenseAdapter);
            List<VehicleLicenseResult.WordsResultBean> resultBeans =
                    JSON.parseArray(result, VehicleLicenseResult.WordsResultBean.class);
            vehicleLicenseAdapter.setNewData(resultBeans);
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final VehicleLicenseResult.WordsResultBean mWordsResultBean = resultBeans.get(0);
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(mWordsResultBean.ppxh + " " +
                                    mWordsResultBean.cllx + " " +
                                    mWordsResultBean.syr + " " +
                                    mWordsResultBean.zz + " " +
                                    mWordsResultBean.syxz + " " +
                                    mWordsResultBean.ppxh + " " +
                                    mWordsResultBean.clsbdm + " " +
                                    mWordsResultBean.fdjhm + " " +
                                    mWordsResultBean.zcrq + " " +
                                    mWordsResultBean.fzsj);
                            XToastUtils.showSuccess("复制成功");
                        }
                    });
            loadingDialog.dismiss();
        }
        // bankcard: the first parsed element supplies the card number and bank name, joined by a
        // space.
        if (scanType.contains("bankcard")) {
            ScanResultEightAdapter eightAdapter = new ScanResultEightAdapter();
            recyclerView.setAdapter(eightAdapter);
            List<BankcardResult.ResultBean> resultBeans = JSON.parseArray(result, BankcardResult.ResultBean.class);
            eightAdapter.setNewData(resultBeans);
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final BankcardResult.ResultBean mResultBean = resultBeans.get(0);
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(mResultBean.getBank_card_number() + " " +
                                    mResultBean.getBank_name());
                            XToastUtils.showSuccess("复制成功");
                        }
                    });
            loadingDialog.dismiss();
        }
        // drivinglicense: the first parsed element supplies the nine copied fields.
        if (scanType.contains("drivinglicense")) {
            ScanResultThirteenAdapter thirteenAdapter = new ScanResultThirteenAdapter();
            recyclerView.setAdapter(thirteenAdapter);
            List<DrivingLicenseResult.WordsResultBean> resultBeans = JSON.parseArray(result, DrivingLicenseResult.WordsResultBean.class);
            thirteenAdapter.setNewData(resultBeans);
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final DrivingLicenseResult.WordsResultBean mWordsResultBean = resultBeans.get(0);
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(mWordsResultBean.getCclzsj() + " " +
                                    mWordsResultBean.getYxqx() + " " +
                                    mWordsResultBean.getXb() + " " +
                                    mWordsResultBean.getZjcx() + " " +
                                    mWordsResultBean.getGj() + " " +
                                    mWordsResultBean.getZz() + " " +
                                    mWordsResultBean.getZh() + " " +
                                    mWordsResultBean.getCsrq() + " " +
                                    mWordsResultBean.getXm());
                            XToastUtils.showSuccess("复制成功");
                        }
                    });
            loadingDialog.dismiss();
        }
        // licenseplate: the stored array can hold several plates, and copy joins every getNumber
        // value with spaces.
        if (scanType.contains("licenseplate")) {
            ScanResultSevenAdapter sevenAdapter = new ScanResultSevenAdapter();
            recyclerView.setAdapter(sevenAdapter);
            List<LicensePlateResult.WordsResultBean> resultBeans = JSON.parseArray(result, LicensePlateResult.WordsResultBean.class);
            sevenAdapter.setNewData(resultBeans);
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final List<LicensePlateResult.WordsResultBean> mData = resultBeans;
                            String copyText = "";
                            if (mData != null && !mData.isEmpty()) {
                                for (int i = 0; i < resultBeans.size(); i++) {
                                    if (i == 0) {
                                        copyText += resultBeans.get(i).getNumber();
                                    } else {
                                        copyText += (" " + resultBeans.get(i).getNumber());
                                    }
                                }
                            }
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(copyText);
                            XToastUtils.showSuccess("复制成功");
                        }
                    });
            loadingDialog.dismiss();
        }
        // passport: the first parsed element supplies the eleven copied fields.
        if (scanType.contains("passport")) {
            ScanResultFourteenAdapter fourteenAdapter = new ScanResultFourteenAdapter();
            recyclerView.setAdapter(fourteenAdapter);
            List<PassportResult.WordsResultBean> resultBeans =
                    JSON.parseArray(result, PassportResult.WordsResultBean.class);
            fourteenAdapter.setNewData(resultBeans);
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final PassportResult.WordsResultBean mWordsResultBean = resultBeans.get(0);
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(mWordsResultBean.getCsdd() + " " +
                                    mWordsResultBean.getXb() + " " +
                                    mWordsResultBean.getSr() + " " +
                                    mWordsResultBean.getXmpy() + " " +
                                    mWordsResultBean.getXm() + " " +
                                    mWordsResultBean.getQfrq() + " " +
                                    mWordsResultBean.getHzhm() + " " +
                                    mWordsResultBean.getQfjg() + " " +
                                    mWordsResultBean.getYxqz() + " " +
                                    mWordsResultBean.getHzqfdd() + " " +
                                    mWordsResultBean.getGjm());
                            XToastUtils.showSuccess("复制成功");
                        }
                    });
            loadingDialog.dismiss();
        }
        // householdregister: the first parsed element supplies the seven copied fields.
        if (scanType.contains("householdregister")) {
            ScanResultFifteenAdapter fifteenAdapter = new ScanResultFifteenAdapter();
            recyclerView.setAdapter(fifteenAdapter);
            List<HouseholdRegisterResult.WordsResultBean> resultBeans =
                    JSON.parseArray(result, HouseholdRegisterResult.WordsResultBean.class);
            fifteenAdapter.setNewData(resultBeans);
            copy.setVisibility(View.VISIBLE);
            copy.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final HouseholdRegisterResult.WordsResultBean mWordsResultBean = resultBeans.get(0);
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(mWordsResultBean.getName() + " " +
                                    mWordsResultBean.getSex() + " " +
                                    mWordsResultBean.getBirthday() + " " +
                                    mWordsResultBean.getNation() + " " +
                                    mWordsResultBean.getCardNo() + " " +
                                    mWordsResultBean.getRelationship() + " " +
                                    mWordsResultBean.getBirthAddress());
                            XToastUtils.showSuccess("复制成功");
                        }
                    });
            loadingDialog.dismiss();
        }

    }

    /**
     * Sets 30 px side margins on the scroll view at start. On every app bar offset change it
     * shrinks them and fades the scroll view's background as the bar collapses.
     */
    private void initAppBarListener() {
        int mHorizontalMargin = 30;
        // The cast requires the scroll view's parent to be a CoordinatorLayout, or it throws
        // ClassCastException. The params object is kept in the field and changed in place on every
        // offset change.
        layoutParams = (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();

        layoutParams.setMargins(mHorizontalMargin, 0, mHorizontalMargin, 0);
        scrollView.setLayoutParams(layoutParams);
        // AppBarLayout reports verticalOffset as 0 when fully expanded, down to minus
        // getTotalScrollRange() when fully collapsed.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Linear map of offset to margin: 30 / range * offset + 30. With a range of 300 and an
            // offset of -150, 0.1 * -150 + 30 = 15 px. rint rounds to the nearest whole value,
            // with halves going to the even neighbour.
            double margin = Math.rint(((float) mHorizontalMargin / appBarLayout.getTotalScrollRange()) * verticalOffset + mHorizontalMargin);
            // The side margins follow the offset: 30 px fully expanded, 0 fully collapsed.
            layoutParams.setMargins((int) margin, 0, (int) margin, 0);
            // Setting the params again requests a layout pass that applies the changed margins.
            scrollView.setLayoutParams(layoutParams);
            // Offsets are never positive, so any non-zero offset means the bar is partly or fully
            // collapsed, and abs gives the distance collapsed.
            if (Math.abs(verticalOffset) > 0) {
                // background opacity follows how far the app bar has collapsed
                float alpha = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
                // For example, an offset of -150 with a range of 300 gives 0.5, and round(0.5 *
                // 255) = 128. mutate() gives this view its own drawable state, so the alpha change
                // does not reach other users of the same background drawable.
                scrollView.getBackground().mutate().setAlpha((Math.round(alpha * 255)));
            } else {
                // At offset 0 the scroll view background is fully transparent and the app bar
                // fully opaque.
                appBarLayout.setAlpha(1);
                scrollView.getBackground().mutate().setAlpha(0);
            }
        });
    }
}
