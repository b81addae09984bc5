package com.talvatro.yc.mvp.ui.activity.account;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.talvatro.yc.R;

public class ConvenienceDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_convenience_detail);
    }
}
