/*
 * Shows one student card application record, passed in the launching intent as a serialized
 * ApplyStuCardOrder: sample image, type name, apply time, status and hint. It has no presenter and
 * nothing is injected. Each text is set only when present, so empty values keep the layout
 * defaults, and a missing hint also hides its label.
 */
package com.talvatro.yc.mvp.ui.activity.stucard;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.GlideImageLoader;
import com.talvatro.yc.mvp.model.status.OrderStatusBinder;
import com.talvatro.yc.mvp.model.entity.stucard.ApplyStuCardOrder;
import com.jess.arms.di.component.AppComponent;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;

@Route(path = "/Tft/applyStuCardOrderDetail")
public class ApplyStuCardOrderDetailActivity extends BaseActivity {
  @BindView(R.id.iv_ascod_simple_img)
  ImageView mIvAscodSimpleImg;
  @BindView(R.id.tv_ascod_type_name)
  TextView mTvAscodTypeName;
  @BindView(R.id.tv_ascod_order_time)
  TextView mTvAscodOrderTime;
  @BindView(R.id.tv_ascod_order_status)
  TextView mTvAscodOrderStatus;
  @BindView(R.id.tv_tv_ascod_tips_left)
  TextView mTvAscodTipsLeft;
  @BindView(R.id.tv_ascod_tips)
  TextView mTvAscodTips;

  private ApplyStuCardOrder order;

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_apply_stu_card_order_detail;
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {

  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    order = (ApplyStuCardOrder) getIntent().getSerializableExtra("key_stu_card_apply_order");
    // Without an order, every view keeps its layout default.
    if (order == null) {
      return;
    }
    String simpleImg = order.getCardFrontPic();
    String typeName = order.getStudentCardTypeName();
    String orderTime = order.getApplyTime();
    int orderStatus = order.getOrderStatus();
    String orderTips = order.getOrderHint();

    if (!TextUtils.isEmpty(simpleImg)) {
      GlideImageLoader.loadImageFitCenter(this, simpleImg, mIvAscodSimpleImg, R.drawable.img_stu_card_loading, R.drawable.img_stu_card_load_error);
    }
    if (!TextUtils.isEmpty(typeName)) {
      mTvAscodTypeName.setText(typeName);
    }
    if (!TextUtils.isEmpty(orderTime)) {
      mTvAscodOrderTime.setText(orderTime);
    }

    // Unlike the other fields, the status is bound with no emptiness check, since it is an int;
    // the value and the view both go to OrderStatusBinder.
    OrderStatusBinder.bindOrderStatus(orderStatus, mTvAscodOrderStatus);

    if (!TextUtils.isEmpty(orderTips)) {
      mTvAscodTips.setText(orderTips);
    } else {
      // Only the label is hidden; mTvAscodTips keeps its layout text and visibility.
      mTvAscodTipsLeft.setVisibility(View.GONE);
    }
  }
}
