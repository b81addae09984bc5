/*
 * Shows the convenience detail screen, reached through the ARouter path it registers, by inflating
 * its layout on creation and doing nothing further.
 */
package com.talvatro.yc.mvp.ui.activity.account;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.talvatro.yc.R;

@Route(path = "/Tft/convenienceDetail")
public class ConvenienceDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convenience_detail);
    }
}
