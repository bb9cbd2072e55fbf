/*
 * Static helpers for the app's UI and files. They cover a privacy consent dialog with bold
 * headings and link spans, opening a URL in the in-app web activity, a dark-colour test, a preset
 * picture picker, saving bytes to the cache, base64 file encoding, and starting an update check.
 * The privacy dialog chain keeps reopening itself until the user agrees or chooses to exit the
 * app.
 */
package com.dratetro.camerascan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.core.webview.AgentWebActivity;
import com.dratetro.camerascan.utils.update.CustomUpdateFailureListener;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.file.FileIOUtils;
import com.xuexiang.xutil.file.FileUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Utils {

    /**
     * Throwing here also stops instantiation through reflection.
     */
    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 显示隐私协议对话框
     */
    public static Dialog showPrivacyDialog(Context context, MaterialDialog.SingleButtonCallback callback) {
        // autoDismiss is off and the dialog can't be cancelled, so only the buttons close it.
        // Agree goes to dispatchDialogClick. Disagree dismisses this dialog and shows a confirm:
        // "look again" builds a fresh privacy dialog, and "still disagree" opens a second confirm.
        // In that second confirm, "look again" reopens the privacy dialog and the other button
        // exits the app.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(R.string.title_reminder)
                .autoDismiss(false)
                .cancelable(false)
                .positiveText(R.string.lab_agree)
                .onPositive((privacyDialog, which) -> dispatchDialogClick(callback, privacyDialog, which))
                .negativeText(R.string.lab_disagree)
                .onNegative((privacyDialog, which) -> {
                    privacyDialog.dismiss();
                    DialogLoader.getInstance().showConfirmDialog(context, ResUtils.getString(R.string.title_reminder), String.format(ResUtils.getString(R.string.content_privacy_explain_again), ResUtils.getString(R.string.app_name)), ResUtils.getString(R.string.lab_look_again), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showPrivacyDialog(context, callback);
                        }
                    }, ResUtils.getString(R.string.lab_still_disagree), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            DialogLoader.getInstance().showConfirmDialog(context, ResUtils.getString(R.string.content_think_about_it_again), ResUtils.getString(R.string.lab_look_again), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    showPrivacyDialog(context, callback);
                                }
                            }, ResUtils.getString(R.string.lab_exit_app), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    XUtil.exitApp();
                                }
                            });
                        }
                    });
                }).build();

        // The content is set after build() because it is a spannable built separately.
        // LinkMovementMethod is what lets the ClickableSpans in it receive taps.
        dialog.setContent(buildPrivacyText(context));
        dialog.getContentView().setMovementMethod(LinkMovementMethod.getInstance());
        dialog.show();
        return dialog;
    }

    /**
     * Because autoDismiss is off, a null callback must dismiss the dialog here or it would stay
     * open. With a callback, closing the dialog is the callback's job.
     */
    private static void dispatchDialogClick(MaterialDialog.SingleButtonCallback callback, MaterialDialog dialog, DialogAction action) {
        if (callback != null) {
            callback.onClick(dialog, action);
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Appends the welcome text, the two policy links and seven numbered permission sections. Each
     * section is a bold heading built in styledText, followed by plain explanation text. A final
     * span shrinks everything.
     */
    private static SpannableStringBuilder buildPrivacyText(Context context) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("欢迎使用 ")
                .append(ResUtils.getString(R.string.app_name))
                .append("!\n")
                .append(String.format("我们非常重视您的隐私和个人信息保护。在您使用“%s”前,请认真阅读", ResUtils.getString(R.string.app_name)));
        spannableStringBuilder.append(createLinkSpan(context, "http://static.example/html/pzys_xc.html", ResUtils.getString(R.string.lab_privacy_name)))
                .append("及")
                .append(createLinkSpan(context, "http://static.example/html/pzxy_xc.html", ResUtils.getString(R.string.lab_xieyi_name)))
                .append(",您同意并接受全部条")
                .append(String.format("款后方可开始使用“%s”。\n", ResUtils.getString(R.string.app_name)))
                .append("另外为了更好地使用产品功能,需征求您的允许,获得以下权限: \n");
        styledText = new SpannableString("1.设备信息(含硬件型号、MAC地址、IP地址 等)\n");
        // The span stops one character short, so the trailing newline is not bold; a space just
        // before it still is.
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, styledText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(styledText);
        spannableStringBuilder.append(String.format(" 1.用于登录注册时作为识别真实用户而非外挂软件、机器的依据。 \n" +
                "2.用于广告SDK形成特征标签,向您提供更加相关的广告。 \n" +
                "3.用于收集统计应用产生的Bug信息,以便我们更好的改进产品。 \n" +
                "4.收集设备MAC地址等设备信息用于帮助我们分析%s在不同终端设备上的表现,以适配更多的终端设备。" +
                "我们会对收集的信息进行加密，从而提高对隐私的保护。如您选择不开启此权限，您将无法使用此权限特定的功能，" +
                "但不影响您使用“%s”的其它服务。\n", ResUtils.getString(R.string.app_name), ResUtils.getString(R.string.app_name)));
        styledText = new SpannableString("2.存储权限\n");
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, styledText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(styledText);
        spannableStringBuilder.append("用于读取本读录音文件和保存编辑好的音频文件。 \n");
        styledText = new SpannableString("3.获取网络\n");
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, styledText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(styledText);
        spannableStringBuilder.append("用于判断网络质量 \n");
        styledText = new SpannableString("4.获取WiFi状态 \n");
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, styledText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(styledText);
        spannableStringBuilder.append("用于判断当前设备是否联网。 \n");
        styledText = new SpannableString("5.修改网络状态 \n");
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, styledText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(styledText);
        spannableStringBuilder.append("打开网络连接设置。 \n");
        styledText = new SpannableString("6.粗略位置信息: \n");
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, styledText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(styledText);
        spannableStringBuilder.append(String.format("1第三方SDK中将收集粗略位置信息,用于广告投放与监测归因。 \n" +
                " 2为了根据不同的地域范围提供不同的统计分析服务,我们会收集最终用户的设备位置信息,以便根据分地域的统计分析结果对“%s”进行优化,提升最终用户的使用体验。\n", ResUtils.getString(R.string.app_name)));
        styledText = new SpannableString("7.应用程序列表信息 \n");
        styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, styledText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(styledText);
        spannableStringBuilder.append("为了统计最终用户设备中各个移动应用的活跃情况,帮助分析并优化其产品功能和体验,减少对最终用户设备电量以及移动流量的消耗,我们会收集最终用户设备中的应用程序列表信息。                                                             ");
        // This is applied last, over the full length, so every appended part, links included, is
        // drawn at 75% size.
        spannableStringBuilder.setSpan(new RelativeSizeSpan(0.75f), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }

    /**
     * Scratch field that buildPrivacyText reassigns for each heading before appending it.
     */
    private static SpannableString styledText;

    private static SpannableString createLinkSpan(final Context context, final String url, String name) {
        // Formatting with "" fills a %s placeholder in the label with empty text; a label without
        // a placeholder is returned unchanged.
        String title = String.format(name, "");
        SpannableString privacySpan = new SpannableString(title);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openWebPage(context, url);
            }
        };
        // The click span covers the whole label and opens the URL in the in-app web activity.
        privacySpan.setSpan(clickableSpan, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return privacySpan;
    }

    /**
     * 打开网页
     */
    public static void openWebPage(Context context, String url) {
        // 使用自定义的webview进行显示
        Intent intent = new Intent(context, AgentWebActivity.class);
        // No new-task flag is set, so the context passed in should be an Activity for
        // startActivity to work.
        intent.putExtra("com.xuexiang.xuidemo.base.webview.key_url", url);
        context.startActivity(intent);
    }

    /**
     * 判断该颜色是不是属于深色
     */
    public static boolean isDarkColor(int backgroundColor) {
        int r = Color.red(backgroundColor);
        int g = Color.green(backgroundColor);
        int b = Color.blue(backgroundColor);
        // Weighted luma scaled to 0..1; the alpha channel is ignored.
        double brightness = (0.299 * r + 0.587 * g + 0.114 * b) / 255;
        // A colour counts as dark when brightness ≤ 0.618. For example, pure red gives 0.299
        // (dark), yellow gives 0.886 (not dark) and white gives 1.0 (not dark).
        if (1 - brightness >= 0.382) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 打开图片选择器
     */
    public static PictureSelectionModel openPictureSelector(Activity activity) {
        // Only configures and returns the model; nothing here opens the picker. It allows gallery
        // images only, 1 to 8 selected, a camera entry, cropping and compression.
        return PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(8)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .enableCrop(true)
                .compress(true)
                .previewEggs(true);
    }

    /**
     * 保存图片
     */
    public static String saveImage(byte[] datas) {
        // The extension defaults to ".jpeg".
        return saveImage(datas, ".jpeg");
    }

    /**
     * 保存图片
     */
    public static String saveImage(byte[] datas, String fileType) {
        // The file name is the current time in milliseconds plus fileType, under "images" in the
        // disk cache dir. Two saves of the same type in the same millisecond share one path.
        String filePath = FileUtils.getDiskCacheDir() + "/images/" + DateUtils.getNowMills() + fileType;
        if (FileIOUtils.writeFileFromBytesByStream(filePath, datas)) {
            return filePath;
        }
        // On a failed write an empty string is returned, not null.
        return "";
    }

    public static String encodeFileToBase64(String binaryFile) {
        // An empty path returns null, while a null path throws at isEmpty().
        if (binaryFile.isEmpty()) return null;
        String base64 = null;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(binaryFile);
            // The buffer is sized from available() and filled with a single read(). The result is
            // encoded with NO_WRAP, so it has no line breaks. Any exception is printed and leaves
            // base64 null.
            int len = inputStream.available();
            byte[] buffer = new byte[len];
            inputStream.read(buffer);
            base64 = Base64.encodeToString(buffer, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 关流
            try {
                // inputStream is still null when opening the file failed, so only an opened stream
                // is closed.
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return base64;
    }

    /**
     * 检查更新
     */
    public static void checkUpdate(Context context, boolean showdescription) {
        // The update URL is the fixed host plus the path stored in the UPDATE_URL string resource.
        String url = "http://static.example" + context.getResources().getString(R.string.UPDATE_URL);
        XUpdate.newBuild(context)
                .updateUrl(url)
                .update();

        // 更新出错的监听
        XUpdate.get().setOnUpdateFailureListener(new CustomUpdateFailureListener(showdescription));
    }
}
