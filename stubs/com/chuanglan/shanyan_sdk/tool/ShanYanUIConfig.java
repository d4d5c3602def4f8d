// Stand-in for the one-key login service's auth page config. Values the stand-in page
// (AuthPageActivity) shows are kept; the other setters only return the builder. Sizes and offsets
// are in dp.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.util.ArrayList;
import java.util.List;

public class ShanYanUIConfig {
    public Drawable navReturnImg;
    public int navReturnBtnWidth, navReturnBtnHeight, navReturnBtnOffsetX;
    public Drawable logoImg;
    public boolean logoHidden;
    public int logoWidth, logoHeight, logoOffsetX, logoOffsetY;
    public int numberColor, numberSize;
    public int numFieldWidth, numFieldHeight, numFieldOffsetX, numFieldOffsetY;
    public String logBtnText;
    public Drawable logBtnImg;
    public int logBtnTextColor, logBtnTextSize;
    public int logBtnWidth, logBtnHeight, logBtnOffsetX, logBtnOffsetY;
    public final List<CustomView> customViews = new ArrayList<>();

    public static class CustomView {
        public final View view;
        public final boolean isFinish;
        public final ShanYanCustomInterface listener;

        CustomView(View view, boolean isFinish, ShanYanCustomInterface listener) {
            this.view = view;
            this.isFinish = isFinish;
            this.listener = listener;
        }
    }

    public static class Builder {
        private final ShanYanUIConfig config = new ShanYanUIConfig();

        public Builder setNavReturnImgPath(Drawable d) { config.navReturnImg = d; return this; }
        public Builder setNavReturnBtnWidth(int v) { config.navReturnBtnWidth = v; return this; }
        public Builder setNavReturnBtnHeight(int v) { config.navReturnBtnHeight = v; return this; }
        public Builder setNavReturnBtnOffsetX(int v) { config.navReturnBtnOffsetX = v; return this; }
        public Builder setLogoImgPath(Drawable d) { config.logoImg = d; return this; }
        public Builder setLogoHidden(boolean v) { config.logoHidden = v; return this; }
        public Builder setLogoWidth(int v) { config.logoWidth = v; return this; }
        public Builder setLogoHeight(int v) { config.logoHeight = v; return this; }
        public Builder setLogoOffsetX(int v) { config.logoOffsetX = v; return this; }
        public Builder setLogoOffsetY(int v) { config.logoOffsetY = v; return this; }
        public Builder setNumberColor(int v) { config.numberColor = v; return this; }
        public Builder setNumberSize(int v) { config.numberSize = v; return this; }
        public Builder setNumFieldWidth(int v) { config.numFieldWidth = v; return this; }
        public Builder setNumFieldHeight(int v) { config.numFieldHeight = v; return this; }
        public Builder setNumFieldOffsetX(int v) { config.numFieldOffsetX = v; return this; }
        public Builder setNumFieldOffsetY(int v) { config.numFieldOffsetY = v; return this; }
        public Builder setLogBtnText(String v) { config.logBtnText = v; return this; }
        public Builder setLogBtnImgPath(Drawable d) { config.logBtnImg = d; return this; }
        public Builder setLogBtnTextColor(int v) { config.logBtnTextColor = v; return this; }
        public Builder setLogBtnTextSize(int v) { config.logBtnTextSize = v; return this; }
        public Builder setLogBtnWidth(int v) { config.logBtnWidth = v; return this; }
        public Builder setLogBtnHeight(int v) { config.logBtnHeight = v; return this; }
        public Builder setLogBtnOffsetX(int v) { config.logBtnOffsetX = v; return this; }
        public Builder setLogBtnOffsetY(int v) { config.logBtnOffsetY = v; return this; }

        public Builder addCustomView(View view, boolean isFinish, boolean type, ShanYanCustomInterface listener) {
            config.customViews.add(new CustomView(view, isFinish, listener));
            return this;
        }

        // Not shown by the stand-in page.
        public Builder setNavColor(int v) { return this; }
        public Builder setActivityTranslateAnim(String in, String out) { return this; }
        public Builder setNavText(String v) { return this; }
        public Builder setNavTextColor(int v) { return this; }
        public Builder setNavReturnImgHidden(boolean v) { return this; }
        public Builder setAuthNavHidden(boolean v) { return this; }
        public Builder setShanYanSloganHidden(boolean v) { return this; }
        public Builder setSloganTextColor(int v) { return this; }
        public Builder setSloganTextSize(int v) { return this; }
        public Builder setSloganOffsetBottomY(int v) { return this; }
        public Builder setPrivacyNameUnderline(boolean v) { return this; }
        public Builder setPrivacyTextSize(int v) { return this; }
        public Builder setPrivacyNavReturnImgPath(Drawable d) { return this; }
        public Builder setPrivacyText(String a, String b, String c, String d, String e) { return this; }
        public Builder setPrivacyOffsetGravityLeft(boolean v) { return this; }
        public Builder setPrivacyNavReturnBtnWidth(int v) { return this; }
        public Builder setPrivacyNavReturnBtnHeight(int v) { return this; }
        public Builder setPrivacyNavReturnBtnOffsetX(int v) { return this; }
        public Builder setPrivacyOffsetBottomY(int v) { return this; }
        public Builder setCheckBoxHidden(boolean v) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }

        public ShanYanUIConfig build() {
            return config;
        }
    }
}
