/* Replacement for XUpdate's UpdateError (library not served): a small working version with the library's error codes
 * that this replacement reports. */
package com.xuexiang.xupdate.entity;

/**
 * 更新出错：错误码 + 信息（getMessage() 为 "信息" 或 "信息:详情"）
 */
public class UpdateError extends Throwable {

    private final int mCode;

    public UpdateError(int code) {
        this(code, null);
    }

    public UpdateError(int code, String detailMsg) {
        super(message(code) + (detailMsg == null || detailMsg.isEmpty() ? "" : ":" + detailMsg));
        mCode = code;
    }

    @Override
    public String toString() {
        return "Code:" + mCode + ", msg:" + getMessage();
    }

    private static String message(int code) {
        switch (code) {
            case ERROR.CHECK_NET_REQUEST:
                return "查询更新失败";
            case ERROR.CHECK_NO_NEW_VERSION:
                return "已经是最新版本啦~";
            case ERROR.CHECK_PARSE:
                return "json parse error";
            case ERROR.PROMPT_ACTIVITY_DESTROY:
                return "版本提示器所在的界面已销毁";
            case ERROR.DOWNLOAD_FAILED:
                return "新应用安装包下载失败";
            default:
                return "未知错误";
        }
    }

    /**
     * 错误码
     */
    public static final class ERROR {
        /**
         * 查询更新的请求失败
         */
        public static final int CHECK_NET_REQUEST = 2000;
        /**
         * 没有新版本
         */
        public static final int CHECK_NO_NEW_VERSION = 2004;
        /**
         * 更新 json 解析失败
         */
        public static final int CHECK_PARSE = 2006;
        /**
         * 没有可显示提示框的界面
         */
        public static final int PROMPT_ACTIVITY_DESTROY = 3001;
        /**
         * 打不开新版本的下载地址
         */
        public static final int DOWNLOAD_FAILED = 4000;

        private ERROR() {
        }
    }
}
