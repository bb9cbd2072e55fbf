package com.xuexiang.xlog;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
