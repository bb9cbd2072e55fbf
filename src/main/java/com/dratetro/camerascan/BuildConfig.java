package com.dratetro.camerascan;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
