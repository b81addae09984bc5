/*
 * Connects ApplyStuCardActivity to its layout. Twelve fields are looked up by id, and six of those
 * views also get a debounced click listener that passes the clicked view to onViewClicked, which
 * switches on its id. Each clickable view is also kept in its own field so unbind can remove its
 * listener. unbind clears the activity's fields and the listeners, and it can be called only once.
 */
package com.talvatro.yc.mvp.ui.activity.stucard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvatro.yc.R;

public class ApplyStuCardActivity_ViewBinding implements Unbinder {
  private ApplyStuCardActivity target;

  /**
   * Each view field here matches one clickable id and exists only so unbind can reach it.
   */
  private View viewIdCardFront;

  private View viewIdCardBack;

  private View viewStuCardImg;

  private View viewOneInchPhoto;

  private View viewSimpleImage;

  private View viewNextStep;

  @UiThread
  public ApplyStuCardActivity_ViewBinding(final ApplyStuCardActivity target, View source) {
    this.target = target;

    View view;
    target.mIvASCSimpleFront = Utils.findRequiredViewAsType(source, R.id.iv_asc_simple_img_front, "field 'mIvASCSimpleFront'", ImageView.class);
    target.mIvASCSimpleBack = Utils.findRequiredViewAsType(source, R.id.iv_asc_simple_img_back, "field 'mIvASCSimpleBack'", ImageView.class);
    // Looked up once as a plain View for the listener, then cast to the field's type. The
    // description string goes into the failure message if the id is missing or the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.ll_asc_simple_image, "field 'mLlAscSimpleImage' and method 'onViewClicked'");
    target.mLlAscSimpleImage = Utils.castView(view, R.id.ll_asc_simple_image, "field 'mLlAscSimpleImage'", LinearLayout.class);
    viewSimpleImage = view;
    // p0 is the clicked view; onViewClicked uses its id to tell the six click sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_asc_id_card_front, "field 'mIvAscIdCardFront' and method 'onViewClicked'");
    target.mIvAscIdCardFront = Utils.castView(view, R.id.iv_asc_id_card_front, "field 'mIvAscIdCardFront'", ImageView.class);
    viewIdCardFront = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_asc_id_card_back, "field 'mIvAscIdCardBack' and method 'onViewClicked'");
    target.mIvAscIdCardBack = Utils.castView(view, R.id.iv_asc_id_card_back, "field 'mIvAscIdCardBack'", ImageView.class);
    viewIdCardBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_asc_stu_card_img, "field 'mIvAscStuCardImg' and method 'onViewClicked'");
    target.mIvAscStuCardImg = Utils.castView(view, R.id.iv_asc_stu_card_img, "field 'mIvAscStuCardImg'", ImageView.class);
    viewStuCardImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_asc_one_inch_photo_img, "field 'mIvAscOneInchPhotoImg' and method 'onViewClicked'");
    target.mIvAscOneInchPhotoImg = Utils.castView(view, R.id.iv_asc_one_inch_photo_img, "field 'mIvAscOneInchPhotoImg'", ImageView.class);
    viewOneInchPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four text fields get no listener, so unbind only has to clear their references.
    target.mEtAscName = Utils.findRequiredViewAsType(source, R.id.et_asc_name, "field 'mEtAscName'", EditText.class);
    target.mEtAscIdCard = Utils.findRequiredViewAsType(source, R.id.et_asc_id_card, "field 'mEtAscIdCard'", EditText.class);
    target.mEtAscPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_asc_phone_num, "field 'mEtAscPhoneNum'", EditText.class);
    target.mEtAscStudyIn = Utils.findRequiredViewAsType(source, R.id.et_asc_study_in, "field 'mEtAscStudyIn'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_asc_next_step, "field 'mTvAscNextStep' and method 'onViewClicked'");
    target.mTvAscNextStep = Utils.castView(view, R.id.tv_asc_next_step, "field 'mTvAscNextStep'", TextView.class);
    viewNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyStuCardActivity target = this.target;
    // The first call sets target to null, which makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvASCSimpleFront = null;
    target.mIvASCSimpleBack = null;
    target.mLlAscSimpleImage = null;
    target.mIvAscIdCardFront = null;
    target.mIvAscIdCardBack = null;
    target.mIvAscStuCardImg = null;
    target.mIvAscOneInchPhotoImg = null;
    target.mEtAscName = null;
    target.mEtAscIdCard = null;
    target.mEtAscPhoneNum = null;
    target.mEtAscStudyIn = null;
    target.mTvAscNextStep = null;

    // Listeners are removed through the kept view fields, because the activity fields were already
    // set to null above.
    viewSimpleImage.setOnClickListener(null);
    viewSimpleImage = null;
    viewIdCardFront.setOnClickListener(null);
    viewIdCardFront = null;
    viewIdCardBack.setOnClickListener(null);
    viewIdCardBack = null;
    viewStuCardImg.setOnClickListener(null);
    viewStuCardImg = null;
    viewOneInchPhoto.setOnClickListener(null);
    viewOneInchPhoto = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
