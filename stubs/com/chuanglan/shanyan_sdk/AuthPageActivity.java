// Stand-in for the one-key login service's auth page: a plain page that lays out what the config
// holds. Login answers 1000 with a new token; the return button and Back answer 1011.
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.util.UUID;

public class AuthPageActivity extends Activity {
    private RelativeLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShanYanUIConfig c = OneKeyLoginManager.getInstance().config;
        root = new RelativeLayout(this);

        ImageView back = new ImageView(this);
        back.setImageDrawable(c.navReturnImg);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(1011, "user cancelled");
            }
        });
        place(back, c.navReturnBtnWidth, c.navReturnBtnHeight, c.navReturnBtnOffsetX, 0);

        if (!c.logoHidden) {
            ImageView logo = new ImageView(this);
            logo.setImageDrawable(c.logoImg);
            place(logo, c.logoWidth, c.logoHeight, c.logoOffsetX, c.logoOffsetY);
        }

        TextView number = new TextView(this);
        // A fixed mask stands in for the number here; the real service's page shows the device's
        // own number, partly masked, as the mobile carrier gives it.
        number.setText("***********");
        number.setTextColor(c.numberColor);
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, c.numberSize);
        place(number, c.numFieldWidth, c.numFieldHeight, c.numFieldOffsetX, c.numFieldOffsetY);

        Button login = new Button(this);
        login.setText(c.logBtnText);
        login.setTextColor(c.logBtnTextColor);
        login.setTextSize(TypedValue.COMPLEX_UNIT_SP, c.logBtnTextSize);
        login.setBackground(c.logBtnImg);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token is a random UUID made on the device, unlike the real service, whose
                // token comes from the mobile carrier's authentication.
                answer(1000, "{\"token\":\"" + UUID.randomUUID() + "\"}");
            }
        });
        place(login, c.logBtnWidth, c.logBtnHeight, c.logBtnOffsetX, c.logBtnOffsetY);

        for (final ShanYanUIConfig.CustomView custom : c.customViews) {
            if (custom.listener != null) {
                custom.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        custom.listener.onClick(AuthPageActivity.this, v);
                        if (custom.isFinish) {
                            finish();
                        }
                    }
                });
            }
            root.addView(custom.view);
        }
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        answer(1011, "user cancelled");
    }

    private void place(View view, int widthDp, int heightDp, int leftDp, int topDp) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(px(widthDp), px(heightDp));
        params.leftMargin = px(leftDp);
        params.topMargin = px(topDp);
        root.addView(view, params);
    }

    private int px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private void answer(int code, String result) {
        OneKeyLoginManager.getInstance().loginListener.getOneKeyLoginStatus(code, result);
        finish();
    }
}
