/*
 * Entry screen that reads a JSON extra from the launching page and saves its customer fields and
 * hint to shared preferences. It then configures the chat SDK's server address, customer identity
 * and UI switches, and asks for storage permission before handing off to JXInitActivity. onCreate
 * parses the extra into the crm_ fields before initJxConifg runs, because that method builds the
 * customer config from them; onGranted and a result with request code 10086 run it again. The
 * permission helper reports back through onGranted or onDenied once onRequestPermissionsResult
 * forwards the system result. Link taps in chat reach jxLinkClickListener, which opens web URLs in
 * another app.
 */
package io.dcloud.uniplugin;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.quavenia.im.callback.JXEventListner;
import com.quavenia.im.chat.common.config.Server;
import com.quavenia.im.chat.common.entity.JXCustomerConfig;
import com.quavenia.im.chat.manager.JXEventNotifier;
import com.quavenia.im.chat.manager.JXImManager;
import com.quavenia.im.util.log.JXLog;
import com.quavenia.ui.JXAccountHelper;
import com.quavenia.ui.JXUiHelper;
import com.quavenia.ui.listeners.JXLinkClickListener;
import com.quavenia.ui.service.JXMessageBoxService;
import com.quavenia.ui.utils.JXContextWrapper;
import com.quavenia.ui.utils.JXPermissionUtil;
import com.quavenia.ui.view.JXInitActivity;
import com.quavenia.ui.view.adapter.JXWorkGroupAdapter;

import org.json.JSONObject;

import uni.dcloud.io.uniplugin_module.R;

public class NativePageActivity extends Activity implements JXPermissionUtil.OnPermissionCallback, View.OnClickListener,
        JXWorkGroupAdapter.OnEnterGroupListener, JXMessageBoxService.MessageBoxListener, JXEventListner {

    JXPermissionUtil mJXPermissionUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_);

        // 清除消息中心信息
        SharedPreferences messagePreferences = getSharedPreferences("message", MODE_PRIVATE);
        // Both message stores are wiped on every launch so nothing from an earlier run survives;
        // commit writes synchronously before the new avatar and JSON are added below.
        messagePreferences.edit().clear().commit();
        SharedPreferences messageSizePreferences = getSharedPreferences("messagesize", MODE_PRIVATE);

        messageSizePreferences.edit().clear().commit();

        mJXPermissionUtil = new JXPermissionUtil();
        // 接收页面传来的数据
        Bundle b = getIntent().getExtras();

        // A missing "json" extra yields an empty string, which makes the JSONObject constructor
        // throw; the catch then leaves every crm_ field null.
        jsonname = b.getString("json","");
        try {
            // Expected shape: top-level keys CRM, goodsInfo and hint, with CRM parsed again as an
            // object holding avatar, mobile, company and name. A missing key throws at its
            // getString, so fields assigned before it keep their values and later ones stay null.
            JSONObject jsonObject = new JSONObject(jsonname);
            String CRM = jsonObject.getString("CRM");
            String goodsInfo = jsonObject.getString("goodsInfo");
            JSONObject jsoncrm = new JSONObject(CRM);
            String avatar = jsoncrm.getString("avatar");
            crm_mobile = jsoncrm.getString("mobile");
            crm_company = jsoncrm.getString("company");
            crm_name=jsoncrm.getString("name");

            // 将用户图片信息、页面参数判存
            messagePreferences.edit().putString("avatar",avatar).commit();
            // The complete JSON string is stored under the goodsInfo key, so readers of it also
            // get CRM and hint.
            messagePreferences.edit().putString("goodsInfo", jsonname).commit();

            SharedPreferences hintPreferences = getSharedPreferences("emptyHint", MODE_PRIVATE);
            hintPreferences.edit().clear().apply();
            hintPreferences.edit().putString("hint",jsonObject.getString("hint")).commit();


        }catch (Exception e){
            JXLog.e("NativePageActivity, json extra could not be read", e);
        }


        // Runs after parsing so the customer config takes the crm_ values just read.
        initJxConifg();

        JXUiHelper.getInstance().addLinkClickListener(jxLinkClickListener);
        // 请求存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 6.0才用动态权限
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            mJXPermissionUtil.requestPermissions(this, permissRequestCode, permissions, this);
        } else {
            startActivity(new Intent(this, JXInitActivity.class));
            finish();
        }

        // Runs on both branches: finish() only schedules destruction, so this call still runs
        // after the pre-6.0 path.
        JXAccountHelper.getInstance().initMcsRequest(getApplicationContext(), new JXAccountHelper.OnInitMcsRequestCallback() {
            @Override
            public void onInitMcsResult(int i) {

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the helper match permissRequestCode and then call onGranted or onDenied
        // on this activity.
        mJXPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Request code passed to requestPermissions; the helper compares it with the code in the
     * returned result.
     */
    int permissRequestCode = 1;

    private String jsonname = "";  // 从页面获取的参数信息
    private String crm_cid;
    private String crm_company; // 公司名称
    private String crm_name; // 用户名
    private String crm_mobile; //用户手机号

    /**
     * 授权成功后重新初始化配置并进入 JXInitActivity
     *
     */
    @Override
    public void onGranted() {
        // Reads jx_setting again so values stored since onCreate apply before JXInitActivity
        // starts; finish keeps Back from returning here.
        initJxConifg();

        startActivity(new Intent(NativePageActivity.this,JXInitActivity.class));
        finish();
    }

    @Override
    public void onDenied() {
        // Only a toast is shown; the activity is not finished and JXInitActivity is not started.
        Toast.makeText(getApplicationContext(), "无法获取权限，请允许权限后重试", Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mJXPermissionUtil = null;
        JXUiHelper.getInstance().addLinkClickListener(null);
    }


    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping happens before onCreate, so the layout and strings resolve in the language the
        // UI helper reports.
        super.attachBaseContext(JXContextWrapper.wrap(base, JXUiHelper.getInstance().getLanguge()));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void initJxConifg(){

        // 服务器地址：设置中有值时使用设置中的值，否则沿用当前配置
        SharedPreferences preferences = getSharedPreferences("jx_setting", MODE_PRIVATE);
        // Values in jx_setting override the SDK's current address field by field; an empty stored
        // string keeps the current value.
        String protocal = JXImManager.Config.getInstance().getServerAddress().protocol;
        String ip = JXImManager.Config.getInstance().getServerAddress().ip;
        String port = String.valueOf(JXImManager.Config.getInstance().getServerAddress().port);

        if (!TextUtils.isEmpty(preferences.getString("protocol", ""))) {
            protocal = preferences.getString("protocol", "");
        }
        if (!TextUtils.isEmpty(preferences.getString("host", ""))) {
            ip = preferences.getString("host", "");
        }
        if (!TextUtils.isEmpty(preferences.getString("port", ""))) {
            port = preferences.getString("port", "");
        }

        Server.Address address = new Server.Address();
        address.protocol = protocal;
        address.ip = ip;
        // The port travels as text: with current port 80 and no stored port, "80" parses back to
        // 80, while a stored "8080" gives 8080. A stored port that is not a decimal integer makes
        // parseInt throw.
        address.port = Integer.parseInt(port);

        JXImManager.Config.getInstance().setServerAddress(address);

        /**
         * 外部设置客户信息
         */
        String cid = preferences.getString("cid", crm_company);
        // cid falls back to the company name and name to the parsed CRM name only when jx_setting
        // lacks the key; a stored value, even an empty one, takes precedence.
        String name = preferences.getString("name", crm_name);

        JXCustomerConfig customerConfig = new JXCustomerConfig();
        customerConfig.setCid(cid);
        customerConfig.setName(name);
        // Mobile and company always come from the parsed extra and are null if parsing failed
        // before them.
        customerConfig.setMobile(crm_mobile);
        customerConfig.setCompany(crm_company);

        JXImManager.Config.getInstance().setCustomerConfig(customerConfig);


        /**
         * 可选代码，外部设置；是否显示转人工会话选项
         */
        boolean showRobotTransferEnable = preferences.getBoolean("showRobotTransfer", false);
        // Transfer, end-session and common-question options stay off unless jx_setting stores
        // true; the message box, sending images or voice to the AI service, and re-requesting
        // after a channel change default to on.
        JXUiHelper.getInstance().setShowRobotTransferEnable(showRobotTransferEnable);

        /**
         * 可选代码，外部设置；是否显示结束会话选项
         */
        boolean showEndSessionEnable = preferences.getBoolean("showEndSession", false);
        JXUiHelper.getInstance().setShowEndSessionEnable(showEndSessionEnable);

        /**
         * 可选代码，外部设置；是否开启消息盒子
         */
        boolean msgBoxEnable = preferences.getBoolean("messageBox", true);
        JXUiHelper.getInstance().setMsgBoxEnable(msgBoxEnable);
        /**
         * 可选代码，外部设置；是否使用常用问题
         */
        boolean useCommonQuestion = preferences.getBoolean("useCommonQuestion",false);
        JXUiHelper.getInstance().setUseCommonQuestion(useCommonQuestion);

        /**
         * 可选代码，外部设置；设置发送图片时AI服务时是否发送图片
         */
        JXUiHelper.getInstance().setSendImgToRobotEnable(preferences.getBoolean("sendImgToRobot",true));

        /**
         * 可选代码，外部设置；设置发送语音时AI服务时是否发送语音
         */
        JXUiHelper.getInstance().setSendVoiceToRobotEnable(preferences.getBoolean("sendVoiceToRobot",true));


        /**
         * 可选代码，外部设置；切换信道后是否重新请求
         */
        JXUiHelper.getInstance().setReRequestAfterChangeChannel(preferences.getBoolean("reRequest", true));


        // 读取子渠道设置，结果未使用
        preferences.getBoolean("suborg",true);

    }


    @Override
    public void onClick(View v) {
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 10086){
            // A result from an activity started with request code 10086 makes the whole
            // configuration, including server address, be read again from jx_setting.
            initJxConifg();
        }
    }

    /**
     * 消息盒子数量接口
     * @param countNum
     */
    @Override
    public void onGetMessageCount(int countNum) {
        // Passes the count straight to the UI helper, which sets the unread count shown for the
        // message box.
        JXUiHelper.getInstance().setMessageBoxUnreadCount(countNum);
    }

    @Override
    public void onEnter(String workGroupId, String sessionId) {

    }

    @Override
    public void onEvent(JXEventNotifier notifier) {

    }

    JXLinkClickListener jxLinkClickListener = new JXLinkClickListener() {
        @Override
        public void onLinkClick(String url) {
            JXLog.d("main activity link = " + url);
            // Only http and https links are opened; any other scheme is logged above and otherwise
            // ignored.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                Uri httpUri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, httpUri);
                // Tagging the intent with this package lets the browser reuse one window for all
                // links from this app.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID,
                        getApplication().getPackageName());
                // The intent is started from the application context, not an activity, so it needs
                // NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getApplication().startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // No applications can handle it.
                    JXLog.e("JXChatAdatper , URLSpan Actvity was not found for intent, "
                            + intent.toString(), ex);
                }
            }
        }
    };
}
