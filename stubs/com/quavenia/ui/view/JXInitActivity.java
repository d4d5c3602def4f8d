// Stand-in for the customer-service chat SDK (not rebuilt; its server is not reached): its chat page, a plain page that shows the server and the customer it would connect with.
package com.quavenia.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.quavenia.im.chat.common.config.Server;
import com.quavenia.im.chat.common.entity.JXCustomerConfig;
import com.quavenia.im.chat.manager.JXImManager;
import com.quavenia.ui.JXUiHelper;

public class JXInitActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Server.Address address = JXImManager.Config.getInstance().getServerAddress();
        JXCustomerConfig customer = JXImManager.Config.getInstance().getCustomerConfig();
        TextView text = new TextView(this);
        text.setText("server: " + address.protocol + "://" + address.ip + ":" + address.port
                + "\ncustomer: " + (customer == null ? "none" : customer.getCid() + " / " + customer.getName() + ", "
                + customer.getCompany() + ", " + customer.getMobile())
                + "\n" + JXUiHelper.getInstance().settings());
        setContentView(text);
    }
}
