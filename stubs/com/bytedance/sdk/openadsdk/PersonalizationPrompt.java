/* Stand-in for the ad SDK (not rebuilt): plain classes with the members this app calls. The SDK serves one blank
 * splash ad (a blank View that reports show when shown, click when tapped, then time-over) and no native ads. */
package com.bytedance.sdk.openadsdk;

/**
 * "为什么看到此广告"入口
 */
public class PersonalizationPrompt {

    private final String mName;

    public PersonalizationPrompt(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
