/*
 * Builds the one-key login SDK's authorization page theme in a login layout or a bind layout. The
 * public context must be set before setUpUIStyleForUIType is called, because drawables, strings
 * and custom views all come from it, and UNIScreenUtils must also hold a context. Both layouts
 * extend one shared builder for the navigation bar, number field, login button and privacy text,
 * then add their own custom views. Custom views are placed with FrameLayout params in pixels,
 * while SDK offsets are given in dp, so both units are computed through UNIScreenUtils.
 */
package com.quarivo.uniplugin_shanyan;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.taobao.weex.bridge.JSCallback;

public class UNIShanYanUIConfigure {

    // 应用上下文
    public Context context = null;

    // 事件回调注册
    private JSCallback onOtherButtonHandlerCallback = null;

    /**
     * 创建配置
     *
     * @param handlerCallback 事件回调注册回调
     */
    public UNIShanYanUIConfigure(JSCallback handlerCallback) {

        // Both layouts' other-button click handlers invoke this callback with null.
        onOtherButtonHandlerCallback = handlerCallback;
    }

    /**
     * 根据页面选择相关 授权页 UI
     *
     * @param pageType 登录类型（login 登录页, bind 绑定页）
     */
    public ShanYanUIConfig setUpUIStyleForUIType(UNIOneKeyLoginUIStyle pageType) {

        // Only bind picks the bind layout, and every other value falls to login. A null pageType
        // throws NullPointerException at the switch.
        switch (pageType) {
            case bind:
                return bindUIStyle();
            default:
                return loginUIStyle();
        }
    }

    /**
     * 基类配置
     */
    private ShanYanUIConfig.Builder baseConfigBuilder() {

        // Returns a fresh builder on each call, so the two layouts never share builder state.
        return new ShanYanUIConfig.Builder()

                // 授权页导航栏
                .setNavColor(Color.parseColor("#00ffffff")) //导航栏背景色
                .setActivityTranslateAnim("slide_danru", "slide_danchu") //授权页进出动画
                .setNavText("") //导航栏标题
                .setNavTextColor(0xff161616) //导航栏标题颜色
                .setNavReturnImgHidden(false)    //导航栏返回按钮处理
                .setAuthNavHidden(false)  //导航栏显示
                .setShanYanSloganHidden(true)  //隐藏闪验品牌标语

                // 一键登录界面
                .setLogoImgPath(context.getDrawable(R.mipmap.icon_product_log)) //logo 图标
                .setNumberColor(0xff161616) //号码栏字体颜色
                .setNumberSize(21) //号码栏字体大小
                .setLogBtnTextColor(0xFFFFFFFF) //一键登录按钮字体颜色
                .setLogBtnImgPath(context.getDrawable(R.drawable.button_onekey_login))
                .setLogBtnText("手机号码一键登录") //一键登录按钮上的文字
                .setLogBtnTextSize(15) //一键登录按钮字体大小
                .setSloganTextColor(0xff666666)
                .setSloganTextSize(11)

                // 协议
                .setPrivacyNameUnderline(false) //条款下划线
                .setPrivacyTextSize(11) //旁边其他文字大小
                .setPrivacyNavReturnImgPath(context.getDrawable(R.drawable.icon_shanyan_navi_back)) //协议页返回按钮背景图
                .setPrivacyText("登录代表您已阅读并同意", "和", "、", "、", "") //协议文字改为 登录代表您阅读并同意
                .setPrivacyOffsetGravityLeft(false)
                .setPrivacyNavReturnBtnWidth(10)
                .setPrivacyNavReturnBtnHeight(18)
                .setPrivacyNavReturnBtnOffsetX(15)

                // 协议复选框
                .setCheckBoxHidden(true)

                // 条款颜色
                .setAppPrivacyColor(0xff161616, 0xffD5B88A) //协议文字颜色
                .setAppPrivacyOne("隐私政策", context.getString(R.string.kUserPrivacy_1_URL))
                .setAppPrivacyTwo("示例应用平台服务协议", context.getString(R.string.kUserPrivacy_2_URL))

                .setPrivacyOffsetBottomY(30)
                .setSloganOffsetBottomY(71);
    }

    /**
     * 登录 页面UI
     */
    private ShanYanUIConfig loginUIStyle() {

        // 构造其他登录方式按钮
        Button otherButton = new Button(context);
        otherButton.setText("其他方式登录");
        otherButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        otherButton.getPaint().setTypeface(Typeface.DEFAULT);
        otherButton.setTextColor(0xff666666); //其他方式字体颜色
        otherButton.setPadding(0, 0, 0, 0);
        otherButton.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Custom-view params are in pixels, so dp values are converted here. The SDK setters below
        // take dp directly.
        layoutParams.width = UNIScreenUtils.shared().Dp2px(275);
        layoutParams.height = UNIScreenUtils.shared().Dp2px(40);
        layoutParams.topMargin = UNIScreenUtils.shared().Dp2px(383);
        // Both arguments are in pixels. Example at density 3.0 on a 1080 px screen: the width is
        // 825 px and the left margin is (1080 - 825) / 2 = 127 px.
        layoutParams.leftMargin = UNIScreenUtils.shared().CenterLeftMargin(true, UNIScreenUtils.shared().Dp2px(275));
        layoutParams.gravity = Gravity.CENTER;
        otherButton.setLayoutParams(layoutParams);

        // 创建文本
        TextView nameTextView = new TextView(context);
        // productName returns null when the package lookup fails, and the fixed name below then
        // shows instead.
        String name = productName();

        if (name == null) {
            name = "示例应用";
        }

        nameTextView.setText(name);
        nameTextView.setTextColor(0xff161616);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        nameTextView.setGravity(Gravity.CENTER);
        nameTextView.setPadding(0, 0, 0, 0);
        nameTextView.setBackgroundColor(Color.TRANSPARENT);
        FrameLayout.LayoutParams layoutParams_name = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams_name.width = UNIScreenUtils.shared().Dp2px(80);
        layoutParams_name.height = UNIScreenUtils.shared().Dp2px(34);
        layoutParams_name.topMargin = UNIScreenUtils.shared().Dp2px(101);
        // Centers an 80 dp label, e.g. (1080 - 240) / 2 = 420 px at density 3.0.
        layoutParams_name.leftMargin = UNIScreenUtils.shared().CenterLeftMargin(true, UNIScreenUtils.shared().Dp2px(80));
        nameTextView.setLayoutParams(layoutParams_name);

        return baseConfigBuilder()

                // 授权页导航栏
                .setNavReturnImgPath(context.getDrawable(R.drawable.icon_sy_close_bold))  //返回按钮
                .setNavReturnBtnHeight(14)
                .setNavReturnBtnWidth(14)
                .setNavReturnBtnOffsetX(15)

                // 自定义 View （用于创建其他登录按钮）
                .addCustomView(otherButton, true, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {

                        // 用户手动操作
                        onOtherButtonHandlerCallback.invoke(null);
                    }
                })

                // 自定义 View （只用于文本显示）
                .addCustomView(nameTextView, false, false, null)

                .setLogoHeight(55)
                .setLogoWidth(55)  //logo宽
                .setLogoOffsetX(UNIScreenUtils.shared().CenterLeftMargin(false, 55))  //相对于手机屏幕左边的偏移量，单位是dp
                .setLogoOffsetY(43)

                .setLogBtnOffsetY(337)
                .setLogBtnWidth(275)
                .setLogBtnHeight(40)
                .setLogBtnOffsetX(UNIScreenUtils.shared().CenterLeftMargin(false, 275))  //相对于手机屏幕左边的偏移量，单位是dp

                .setNumFieldHeight(24)
                .setNumFieldWidth(128)
                .setNumFieldOffsetX(UNIScreenUtils.shared().CenterLeftMargin(false, 128))//相对于手机屏幕左边的偏移量，单位是dp

                .setNumFieldOffsetY(276)
                .build();
    }

    /**
     * 绑定 页面UI
     */
    private ShanYanUIConfig bindUIStyle() {

        // 构造子标题
        TextView subTitleTextView = new TextView(context);

        // 构造绑定文本
        TextView bindTextView = new TextView(context);

        // 构造其他方式绑定按钮
        Button otherButton = new Button(context);

        subTitleTextView.setText("绑定手机号");
        subTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        subTitleTextView.setTextColor(0xff161616);

        bindTextView.setText("为保证您的账户安全，请绑定手机号码");
        bindTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        bindTextView.setTextColor(0xff161616);

        otherButton.setText("其他手机号码绑定");
        otherButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        otherButton.getPaint().setTypeface(Typeface.DEFAULT);
        otherButton.setTextColor(0xff161616); //其他方式字体颜色
        otherButton.setPadding(0, 0, 0, 0);
        otherButton.setBackgroundColor(Color.TRANSPARENT);
        // This call comes after setBackgroundColor, so this drawable is the background actually
        // used.
        otherButton.setBackground(context.getDrawable(R.drawable.button_onekey_bind));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams.width = UNIScreenUtils.shared().Dp2px(275);
        layoutParams.height = UNIScreenUtils.shared().Dp2px(42);
        layoutParams.topMargin = UNIScreenUtils.shared().Dp2px(338);
        // layoutParams.width is already in pixels, matching isPixel = true.
        layoutParams.leftMargin = UNIScreenUtils.shared().CenterLeftMargin(true, layoutParams.width);
        layoutParams.gravity = Gravity.CENTER;
        otherButton.setLayoutParams(layoutParams);

        // 子标题
        FrameLayout.LayoutParams layoutParams_subTitle = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams_subTitle.width = UNIScreenUtils.shared().Dp2px(140);
        layoutParams_subTitle.height = UNIScreenUtils.shared().Dp2px(27);
        layoutParams_subTitle.topMargin = UNIScreenUtils.shared().Dp2px(40);
        // The subtitle and the bind text are left-aligned at 50 dp rather than centered like the
        // buttons.
        layoutParams_subTitle.leftMargin = UNIScreenUtils.shared().Dp2px(50);
        subTitleTextView.setLayoutParams(layoutParams_subTitle);

        // 绑定文本
        FrameLayout.LayoutParams layoutParams_bindText = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layoutParams_bindText.width = UNIScreenUtils.shared().Dp2px(224);
        layoutParams_bindText.height = UNIScreenUtils.shared().Dp2px(17);
        layoutParams_bindText.topMargin = UNIScreenUtils.shared().Dp2px(82);
        layoutParams_bindText.leftMargin = UNIScreenUtils.shared().Dp2px(50);
        layoutParams_bindText.gravity = Gravity.CENTER;
        bindTextView.setLayoutParams(layoutParams_bindText);

        return baseConfigBuilder()

                // 授权页导航栏
                .setNavReturnImgPath(context.getDrawable(R.drawable.icon_shanyan_navi_back))  //返回按钮
                .setNavReturnBtnHeight(18)
                .setNavReturnBtnWidth(10)
                .setNavReturnBtnOffsetX(15)

                // 自定义 View （用于创建其他手机号码绑定按钮）
                .addCustomView(otherButton, true, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {

                        // 用户手动操作
                        onOtherButtonHandlerCallback.invoke(null);
                    }
                })

                // 自定义 View （用于子标题（绑定手机号））
                .addCustomView(subTitleTextView, false, false, null)

                // 自定义 View （用于绑定文本）
                .addCustomView(bindTextView, false, false, null)

                .setLogoHidden(true)

                .setLogBtnOffsetY(273)
                .setLogBtnWidth(275)
                .setLogBtnHeight(40)
                .setLogBtnOffsetX(UNIScreenUtils.shared().CenterLeftMargin(false, 275))  //相对于手机屏幕左边的偏移量，单位是dp

                .setNumFieldHeight(24)
                .setNumFieldWidth(128)
                .setNumFieldOffsetX(UNIScreenUtils.shared().CenterLeftMargin(false, 128))//相对于手机屏幕左边的偏移量，单位是dp

                .setNumFieldOffsetY(212)

                .build();
    }

    /**
     * Reads the application's label resource through the package manager. Only
     * NameNotFoundException is caught, and it gives null.
     */
    public String productName() {

        PackageManager pm = context.getPackageManager();
        try {
            int labelRes = pm.getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
