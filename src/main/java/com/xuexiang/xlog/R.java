package com.xuexiang.xlog;

public final class R {
    private R() {}

    public static final class xml {
        public static final int xlog_provider_paths = 0x7f140008;
        private xml() {}
    }
}
