/*
 * Shows one feedback entry with its support reply, taken from a serialized Message passed in the
 * launching intent. A comma-separated image URL list fills up to four image views in order and
 * hides the unused ones; with no URLs, the whole image row is removed.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.GlideImageLoader;
import com.talvatro.yc.app.utils.StringUtil;
import com.talvatro.yc.mvp.model.entity.Message;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;

@Route(path = "/Tft/feedBackDetail")
public class FeedBackDetailActivity extends BaseActivity {
  @BindView(R.id.tv_name)
   TextView tvName;
  @BindView(R.id.tv_time)
   TextView tvTime;
  @BindView(R.id.tv_question)
   TextView tvQuestion;
  @BindView(R.id.tv_response)
   TextView tvResponse;
  @BindView(R.id.ll_iv)
   LinearLayout Lliv;
  @BindView(R.id.iv_1)
   ImageView iv1;
  @BindView(R.id.iv_2)
   ImageView iv2;
  @BindView(R.id.iv_3)
   ImageView iv3;
  @BindView(R.id.iv_4)
   ImageView iv4;
  Message message;

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.layout_feedback_detail;
  }

  /**
   * Left empty because this screen has no presenter to inject.
   */
  @Override
  public void setupActivityComponent(AppComponent appComponent) {

  }

  @Override
  public void initData(Bundle savedInstanceState) {
    setTitle("客服回复");
    // The intent must carry a bundle under "bundle_message_data" that holds the Message under
    // "message_data", since the result is used without a null check.
    message=(Message)getIntent().getBundleExtra("bundle_message_data").getSerializable("message_data");
    tvName.setText(message.getNickName()+"  |  ");
    tvTime.setText(message.getPublishTime());
    // The question line is filled from getAnswer and the reply line from getFeedback.
    tvQuestion.setText(message.getAnswer());
    tvResponse.setText("客服回复:"+message.getFeedback());
    if (!StringUtil.isEmpty(message.getImgUrl())){
      // E.g. "a,b" splits into two entries loaded into iv1 and iv2, with iv3 and iv4 made
      // invisible; a list with more than four entries matches no case, so no image is loaded.
      String[] s=message.getImgUrl().split(",");
      if (s.length>0){
          switch (s.length){
            case 1:
              GlideImageLoader.loadImage(this, s[0], iv1, R.drawable.icon_portrait, R.drawable.icon_portrait);
              iv2.setVisibility(View.INVISIBLE);
              iv3.setVisibility(View.INVISIBLE);
              iv4.setVisibility(View.INVISIBLE);
              break;
            case 2:
              GlideImageLoader.loadImage(this, s[0], iv1, R.drawable.icon_portrait, R.drawable.icon_portrait);
              GlideImageLoader.loadImage(this, s[1], iv2, R.drawable.icon_portrait, R.drawable.icon_portrait);
              iv3.setVisibility(View.INVISIBLE);
              iv4.setVisibility(View.INVISIBLE);
              break;
            case 3:
              GlideImageLoader.loadImage(this, s[0], iv1, R.drawable.icon_portrait, R.drawable.icon_portrait);
              GlideImageLoader.loadImage(this, s[1], iv2, R.drawable.icon_portrait, R.drawable.icon_portrait);
              GlideImageLoader.loadImage(this, s[2], iv3, R.drawable.icon_portrait, R.drawable.icon_portrait);
              iv4.setVisibility(View.INVISIBLE);
              break;
            case 4:
              GlideImageLoader.loadImage(this, s[0], iv1, R.drawable.icon_portrait, R.drawable.icon_portrait);
              GlideImageLoader.loadImage(this, s[1], iv2, R.drawable.icon_portrait, R.drawable.icon_portrait);
              GlideImageLoader.loadImage(this, s[2], iv3, R.drawable.icon_portrait, R.drawable.icon_portrait);
              GlideImageLoader.loadImage(this, s[3], iv4, R.drawable.icon_portrait, R.drawable.icon_portrait);
              break;
          }
      }
    } else{
      // GONE rather than INVISIBLE, so the empty row takes no space.
      Lliv.setVisibility(View.GONE);
    }


  }
}
