/*
 * Collects a student card application: the user supplies four images and fills four text fields,
 * and the presenter submits them with the card type from the launching intent. A click on an image
 * slot records pictureType and the target ImageView, then opens a camera-or-album dialog. Later
 * onActivityResult hands the result to cropUtils, and the crop callback stores the file path for
 * the slot that pictureType names and shows the bitmap. Sample card images come from URLs in the
 * intent extras and can be previewed. On success an event-bus tag tells the list of available
 * cards to reload, and a confirm dialog closes the screen.
 */
package com.talvatro.yc.mvp.ui.activity.stucard;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerActivityComponent5;
import com.talvatro.yc.di.module.ActivityModule5;
import com.talvatro.yc.app.utils.CamAlbCropUtils;
import com.talvatro.yc.app.utils.GlideImageLoader;
import com.talvatro.yc.mvp.contract.StuCardContract;
import com.talvatro.yc.mvp.presenter.StuCardPresenter;
import com.talvatro.yc.mvp.ui.activity.BaseActivity;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog2;
import com.talvatro.yc.mvp.ui.widget.dialog.DialogUtils;
import com.talvatro.yc.mvp.ui.widget.dialog.PhotoSourceDialog;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;

import org.simple.eventbus.EventBus;

/**
 * 学生卡申请
 */
@Route(path = "/Tft/applyStuCard")
public class ApplyStuCardActivity extends BaseActivity<StuCardPresenter> implements StuCardContract.StuCardApplyView {
  @BindView(R.id.iv_asc_simple_img_front)
  ImageView mIvASCSimpleFront;
  @BindView(R.id.iv_asc_simple_img_back)
  ImageView mIvASCSimpleBack;
  @BindView(R.id.ll_asc_simple_image)
  LinearLayout mLlAscSimpleImage;
  @BindView(R.id.iv_asc_id_card_front)
  ImageView mIvAscIdCardFront;
  @BindView(R.id.iv_asc_id_card_back)
  ImageView mIvAscIdCardBack;
  @BindView(R.id.iv_asc_stu_card_img)
  ImageView mIvAscStuCardImg;
  @BindView(R.id.iv_asc_one_inch_photo_img)
  ImageView mIvAscOneInchPhotoImg;
  @BindView(R.id.et_asc_name)
  EditText mEtAscName;
  @BindView(R.id.et_asc_id_card)
  EditText mEtAscIdCard;
  @BindView(R.id.et_asc_phone_num)
  EditText mEtAscPhoneNum;
  @BindView(R.id.et_asc_study_in)
  EditText mEtAscStudyIn;
  @BindView(R.id.tv_asc_next_step)
  TextView mTvAscNextStep;


  /**
   * Read from the launching intent's extras in initData; the two URLs feed only the sample images
   * and the preview.
   */
  private String stuCardTypeNo,
      stuCardTypeName,
      frontPicUrl,
      backPicUrl;

  /**
   * Local paths of the cropped images, null until the matching slot has been cropped; they go to
   * the presenter as they are.
   */
  private String idCardFrontPath, idCardBackPath, stuCardImagePath, onePhotoPath;
  private CamAlbCropUtils cropUtils;
  // 1: ID card front, 2: ID card back, 3: student card, 4: one-inch photo
  private int pictureType;

  @Override
  public int initView(@Nullable Bundle savedInstanceState) {
    return R.layout.activity_apply_stu_card;
  }

  @Override
  public void setupActivityComponent(@NonNull AppComponent appComponent) {
    DaggerActivityComponent5.builder()
        .appComponent(appComponent)
        .activityModule5(new ActivityModule5(this))
        .build()
        .inject(this);
  }

  @Override
  public void showMessage(String message) {
    showToast(message);
  }

  @Override
  public void onSubmitSuccess() {
    // The tag and the payload are the same string; ApplyEnableStuCardsActivity subscribes to this
    // tag and reloads its list.
    EventBus.getDefault().post("event_tag_stu_card_refresh_apply_enable", "event_tag_stu_card_refresh_apply_enable");
    showConfirmDialog("学生卡申请已提交审核，请耐心等待！\n", new ConfirmDialog2.ConfirmCallback() {
      @Override
      public void onCancel(ConfirmDialog2 dialog) {

      }

      @Override
      public void onConfirm(ConfirmDialog2 dialog) {
        // Only confirm closes the screen; cancel leaves the user on the filled form.
        finish();
      }
    });
  }


  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // The launching intent must carry an extras bundle; if a key is absent, its string stays null.
    Bundle bundle = getIntent().getExtras();
    stuCardTypeNo = bundle.getString("key_stu_card_stu_card_type_no");
    stuCardTypeName = bundle.getString("key_stu_card_stu_card_type_name");
    frontPicUrl = bundle.getString("key_stu_card_stu_card_front_pic");
    backPicUrl = bundle.getString("key_stu_card_stu_card_back_pic");

    // When a sample URL is missing, that image view keeps its layout image.
    if (!TextUtils.isEmpty(frontPicUrl)) {
      GlideImageLoader.loadImageFitCenter(this, frontPicUrl, mIvASCSimpleFront, R.drawable.img_stu_card_loading, R.drawable.img_stu_card_load_error);
    }
    if (!TextUtils.isEmpty(backPicUrl)) {
      GlideImageLoader.loadImageFitCenter(this, backPicUrl, mIvASCSimpleBack, R.drawable.img_stu_card_loading, R.drawable.img_stu_card_load_error);
    }
    // cropUtils must exist before any slot click or activity result, because both call it.
    cropUtils = new CamAlbCropUtils.Builder()
        .setActivity(this)
        .setCropCompleteListener(cropListener)
        .build();
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is forwarded to cropUtils, which fires cropListener once the camera or album
    // pick and the crop finish.
    cropUtils.doOnStartActivityForResult(requestCode, resultCode, data);
  }


  /**
   * Uses the pictureType from the latest slot click. For example, tapping the ID card back sets 2,
   * so the path goes to idCardBackPath and the bitmap to mIvAscIdCardBack.
   */
  private CamAlbCropUtils.OnCropCompleteListener cropListener = new CamAlbCropUtils.OnCropCompleteListener() {
    @Override
    public void onCorpComplete(String path, Bitmap bitmap) {
      ImageView imageView;
      switch (pictureType) {
        case 1:
          idCardFrontPath = path;
          imageView = mIvAscIdCardFront;
          break;
        case 2:
          idCardBackPath = path;
          imageView = mIvAscIdCardBack;
          break;
        case 3:
          stuCardImagePath = path;
          imageView = mIvAscStuCardImg;
          break;
        case 4:
          onePhotoPath = path;
          imageView = mIvAscOneInchPhotoImg;
          break;
        default:
          // Reached when no slot was tapped first; the cropped image is discarded.
          Logger.e("====>>onCorpComplete default:" + pictureType);
          return;
      }
      GlideImageLoader.loadImage(ApplyStuCardActivity.this, bitmap, imageView, R.drawable.icon_portrait, R.drawable.icon_portrait);
    }
  };

  public void showPhotoSourceDialog() {
    DialogUtils.showPhotoSourceDialog(this, new PhotoSourceDialog.PhotoSourceCallback() {
      @Override
      public void onCameraSelected() {
        cropUtils.openCamera();
      }

      @Override
      public void onAlbumSelected() {
        cropUtils.openAlbum();
      }
    });
  }

  /**
   * Slot clicks fall through to the dialog after the switch, while the next-step, preview and
   * unknown cases return before it.
   */
  @OnClick({R.id.iv_asc_id_card_front, R.id.iv_asc_id_card_back, R.id.iv_asc_stu_card_img, R.id.iv_asc_one_inch_photo_img, R.id.ll_asc_simple_image, R.id.tv_asc_next_step})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_asc_id_card_back:
        pictureType = 2;
        cropUtils.setImageView(mIvAscIdCardBack);
        break;
      case R.id.iv_asc_id_card_front:
        pictureType = 1;
        cropUtils.setImageView(mIvAscIdCardFront);
        break;
      case R.id.iv_asc_stu_card_img:
        pictureType = 3;
        cropUtils.setImageView(mIvAscStuCardImg);
        break;
      case R.id.iv_asc_one_inch_photo_img:
        pictureType = 4;
        cropUtils.setImageView(mIvAscOneInchPhotoImg);
        break;
      case R.id.tv_asc_next_step:
        submitApply();
        return;
      case R.id.ll_asc_simple_image:
        DialogUtils.showImagePreview(this, frontPicUrl, backPicUrl);
        return;
      default:
        Logger.e("====>>onViewClicked-->default:" + view.getId());
        return;
    }
    // Reached only by the four image slots, after pictureType and the crop target view are set.
    showPhotoSourceDialog();
  }

  private void submitApply() {
    // Without a card type from the intent, the tap does nothing and shows no message.
    if (stuCardTypeNo == null) {
      return;
    }

    String name = mEtAscName.getText().toString().trim();
    String idCard = mEtAscIdCard.getText().toString().trim();
    String phoneNum = mEtAscPhoneNum.getText().toString().trim();
    String studyIn = mEtAscStudyIn.getText().toString().trim();
    // Paths may still be null and texts empty; nothing is checked here before the call.
    mPresenter.applyStuCard(stuCardTypeNo, idCardFrontPath, idCardBackPath, stuCardImagePath, onePhotoPath, name, idCard, phoneNum, studyIn);
  }
}
