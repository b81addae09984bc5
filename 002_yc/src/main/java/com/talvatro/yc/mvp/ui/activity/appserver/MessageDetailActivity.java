/*
 * Route target that supplies only its layout, activity_message_detail; its component setup and
 * data loading are both empty.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

@Route(path = "/Tft/MessgeDetail")
public class MessageDetailActivity extends BaseActivity {
  @Override
  public int initView(Bundle bundle) {
    return R.layout.activity_message_detail;
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {

  }

  @Override
  public void initData(Bundle bundle) {

  }
}
