/*
 * Screen that supplies only the activity_messages layout, with empty component setup and data
 * loading; unlike its neighbours, it extends the app's own BaseActivity and declares no route.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.talvatro.yc.R;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.jess.arms.di.component.AppComponent;

public class MessagesActivity extends BaseActivity {
  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_messages;
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {

  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {

  }
}
