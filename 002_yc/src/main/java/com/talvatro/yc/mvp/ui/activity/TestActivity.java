/*
 * Builds its only view in code, a TextView, and fills it from the launching intent's extras; with
 * no extras the screen shows an empty view.
 */
package com.talvatro.yc.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Opened from a JPush notification (MyReceiver passes on the notification's extras): shows its
 * title and its text.
 */
@Route(path = "/Tft/Test")
public class TestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        Bundle extras = getIntent().getExtras();
        // A missing key gives null from getString, and the concatenation then prints the word
        // null.
        if (extras != null) {
            text.setText("Title : " + extras.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE")
                    + "  Content : " + extras.getString("cn.jpush.android.ALERT"));
        }
        setContentView(text);
    }
}
