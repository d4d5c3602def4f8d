/*
 * Hosts the native chat entry screen: onCreate clears cached message data, reads a JSON extra with
 * CRM customer details, builds the chat configuration from them and from the "jx_setting"
 * preferences, and then hands off to JXInitActivity. On Android M and later the hand-off waits for
 * the storage permission: JXPermissionUtil reports back through onGranted or onDenied. Below M it
 * happens at once. The parsed crm_* fields are shared state between onCreate and initJxConifg, so
 * parsing must come first. initJxConifg runs again when a result arrives with request code 10086.
 * The activity also registers a link listener that opens web links in an external app.
 */
package com.quavenia.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Browser;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.quavenia.im.callback.JXEventListner;
import com.quavenia.im.chat.common.config.Server;
import com.quavenia.im.chat.common.entity.JXCustomerConfig;
import com.quavenia.im.chat.manager.JXEventNotifier;
import com.quavenia.im.chat.manager.JXImManager;
import com.quavenia.im.util.log.JXLog;
import com.quavenia.ui.listeners.JXLinkClickListener;
import com.quavenia.ui.service.JXMessageBoxService;
import com.quavenia.ui.utils.JXContextWrapper;
import com.quavenia.ui.utils.JXPermissionUtil;
import com.quavenia.ui.view.JXInitActivity;
import com.quavenia.ui.view.adapter.JXWorkGroupAdapter;

import org.json.JSONObject;

public class NativePageActivity extends Activity implements JXPermissionUtil.OnPermissionCallback,View.OnClickListener, JXWorkGroupAdapter.OnEnterGroupListener, JXMessageBoxService.MessageBoxListener,JXEventListner {

    JXPermissionUtil mJXPermissionUtil;
    int permissRequestCode = 1;

    Button requestBtn;
    int lang = 5;
    private String jsonname="";
    JXLinkClickListener jxLinkClickListener = new JXLinkClickListener() {
        @Override
        public void onLinkClick(String link) {
            JXLog.d("main activity link = " + link);
            if (link.startsWith("http://")||link.startsWith("https://")) {
                Uri uri = Uri.parse(link);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Browser.EXTRA_APPLICATION_ID tags the intent with this package name, so a
                // browser can reuse one window for links from this app.
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, getApplication().getPackageName());
                // The activity is started from the application context, not from this activity, so
                // FLAG_ACTIVITY_NEW_TASK is required.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    getApplication().startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    // No applications can handle it, only log.
                    JXLog.e("JXChatAdatper , URLSpan Actvity was not found for intent, " + intent.toString(), ex);
                }
            }
        }
    };

   private LocalBroadcastManager localBroadcastManager;

   private IntentFilter intentFilter;
   private String channelNo;
   private String crm_cid;
    private String crm_name;
    private String crm_company;
    private String crm_mobile;
    private String chatkey=null;
    private String chatTitlekey=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_native);

       // Both stores are wiped on every launch, so avatar, goodsInfo and the message count from an
       // earlier session never carry over.
       SharedPreferences preferences = getSharedPreferences("message", MODE_PRIVATE);
       preferences.edit().clear().commit();
        SharedPreferences messageSizePreferences = getSharedPreferences("messagesize", MODE_PRIVATE);
        messageSizePreferences.edit().clear().commit();

        noOp();
        mJXPermissionUtil = new JXPermissionUtil();

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                jsonname = bundle.getString("json", "");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(jsonname);
                    // The extra must hold a "CRM" value that is itself parsed as JSON, with
                    // avatar, mobile, company and name keys. It must also have top-level
                    // "goodsInfo" and "hint" keys.
                    String steam = jsonObject.getString("CRM");
                    String goodsInfo = jsonObject.getString("goodsInfo");
                    JSONObject json = new JSONObject(steam);
                    String avatar = json.getString("avatar");
                    crm_mobile = json.getString("mobile");
                    crm_company = json.getString("company");
                    crm_name = json.getString("name");
                    // The whole raw extra, not just the goodsInfo value, is saved under
                    // "goodsInfo".
                    preferences.edit().putString("avatar",avatar).commit();
                    preferences.edit().putString("goodsInfo",jsonname).commit();
                    SharedPreferences sharedPreferences = getSharedPreferences("emptyHint", MODE_PRIVATE);
                    // The clear is applied asynchronously and the put is committed through a
                    // separate editor. Each editor only holds its own change.
                    sharedPreferences.edit().clear().apply();
                    sharedPreferences.edit().putString("hint", jsonObject.getString("hint")).commit();
                }catch (Exception e){
                    JXLog.e("NativePageActivity, json extra could not be read", e);
                }
            }
        }
         // Must run after the extras are parsed, because it uses crm_company, crm_name and
         // crm_mobile as customer defaults.
         initJxConifg();

        JXUiHelper.getInstance().addLinkClickListener(jxLinkClickListener);

        // From M onward the hand-off to JXInitActivity waits for the runtime grant of
        // WRITE_EXTERNAL_STORAGE. Older versions grant it at install, so the hand-off happens at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            mJXPermissionUtil.requestPermissions(this, permissRequestCode, permissions, this);
        } else {
            startActivity(new Intent(NativePageActivity.this, JXInitActivity.class));
            finish();
        }
        // Runs even on the branch that has just called finish(), because finish only schedules the
        // teardown. The result code is ignored.
        JXAccountHelper.getInstance().initMcsRequest(getApplicationContext(), new JXAccountHelper.OnInitMcsRequestCallback() {
            @Override
            public void onInitMcsResult(int i) {

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the helper that got this activity as its callback in onCreate.
        mJXPermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onGranted() {
        startActivity(new Intent(NativePageActivity.this, JXInitActivity.class));
        finish();
    }

    @Override
    public void onDenied() {
        // The activity stays open on denial, and nothing requests the permission again.
        Toast.makeText(getApplicationContext(), "无法获取权限，请允许权限后重试", Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mJXPermissionUtil = null;
        JXUiHelper.getInstance().addLinkClickListener(null);

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // The language from JXUiHelper is applied to the base context before any resources are
        // loaded, so the layout and strings use it.
        super.attachBaseContext(JXContextWrapper.wrap(newBase, JXUiHelper.getInstance().getLanguge()));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //初始化配置类
    public void initJxConifg() {
        // Each key in "jx_setting" overrides one setting. An empty protocol, host or port falls
        // back to the current server address. For example, host "" with port "8080" keeps the
        // configured ip and sets port 8080.
        SharedPreferences preferences = getSharedPreferences("jx_setting", MODE_PRIVATE);
        //配置服务器地址
        String protocol = preferences.getString("protocol", "");
        if (TextUtils.isEmpty(protocol)) {
            protocol = JXImManager.Config.getInstance().getServerAddress().protocol;
        }
        String host = preferences.getString("host", "");
        if (TextUtils.isEmpty(host)) {
            host = JXImManager.Config.getInstance().getServerAddress().ip;
        }
        String port = preferences.getString("port", "");
        if (TextUtils.isEmpty(port)) {
            port = String.valueOf(JXImManager.Config.getInstance().getServerAddress().port);
        }
        Server.Address address = new Server.Address();
        address.protocol = protocol;
        address.ip = host;
        // The port must hold only digits; otherwise parseInt throws NumberFormatException.
        address.port = Integer.parseInt(port);

        JXImManager.Config.getInstance().setServerAddress(address);

        //配置用户信息
        String cid = preferences.getString("cid", crm_company);
        String name = preferences.getString("name", crm_name);
        JXCustomerConfig customerConfig = new JXCustomerConfig();
        customerConfig.setCid(cid);
        customerConfig.setName(name);
        customerConfig.setMobile(crm_mobile);
        customerConfig.setCompany(crm_company);
        JXImManager.Config.getInstance().setCustomerConfig(customerConfig);

        //配置是否支持机器人转人工
        boolean showRobotTransfer = preferences.getBoolean("showRobotTransfer", false);
        JXUiHelper.getInstance().setShowRobotTransferEnable(showRobotTransfer);

        //配置是否可以主动挂断人工会话
        boolean showEndSession = preferences.getBoolean("showEndSession", false);
        JXUiHelper.getInstance().setShowEndSessionEnable(showEndSession);

        //配置消息盒子开关
        boolean messageBox = preferences.getBoolean("messageBox", false);
        JXUiHelper.getInstance().setMsgBoxEnable(messageBox);

        //是否启用常用问题
        boolean useCommonQuestion = preferences.getBoolean("useCommonQuestion", false);
        JXUiHelper.getInstance().setUseCommonQuestion(useCommonQuestion);

        //配置机器人会话界面是否可以发送图片
        boolean sendImgToRobot = preferences.getBoolean("sendImgToRobot", true);
        JXUiHelper.getInstance().setSendImgToRobotEnable(sendImgToRobot);

        //配置机器人会话界面是否可以发送语音
        boolean sendVoiceToRobot = preferences.getBoolean("sendVoiceToRobot", true);
        JXUiHelper.getInstance().setSendVoiceToRobotEnable(sendVoiceToRobot);

        //会话中修改“会话渠道”后，是否重新发起会话请求
        boolean reRequest = preferences.getBoolean("reRequest", true);
        JXUiHelper.getInstance().setReRequestAfterChangeChannel(reRequest);

        //配置是否是集团版
        preferences.getBoolean("suborg", true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10086 re-reads "jx_setting", so settings changed on another screen take
        // effect without restarting this activity.
        if (requestCode == 10086) {
            initJxConifg();
        }
    }



    @Override
    public void onGetMessageCount(int count) {
        // Forwards the message box unread count to JXUiHelper.
        JXUiHelper.getInstance().setMessageBoxUnreadCount(count);
    }

    private void noOp() {

    }

    @Override
    public void onEvent(JXEventNotifier jxEventNotifier) {



    }

    @Override
    public void onClick(View view) {


    }

    @Override
    public void onEnter(String name, String jid) {


    }

}
