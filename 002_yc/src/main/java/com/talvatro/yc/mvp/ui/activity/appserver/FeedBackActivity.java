/*
 * Collects a feedback category, a text and up to four screenshots, and submits them through the
 * presenter. Tapping a screenshot slot opens a bottom dialog that offers the camera or the
 * gallery. Either path checks permissions and then launches an activity for result: request 111
 * for the camera and 222 for the gallery. onActivityResult sends the returned URIs to an
 * ImageCropper, and crop results come back as requests 203 or 2333. handleCropResult then recrops,
 * reopens the picker, or calls updateScreenShots, which writes imagePaths, draws the thumbnails
 * and rebuilds the Base64 picInfos list. selectedIndex marks the slot where each new batch starts,
 * and the submit button is enabled only when there is text and a type is chosen.
 */
package com.talvatro.yc.mvp.ui.activity.appserver;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.bumptech.glide.Glide;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerActivityComponent6;
import com.talvatro.yc.di.module.ActivityModule7;
import com.talvatro.yc.app.support.ImageCropper;
import com.talvatro.yc.app.support.SimpleTextWatcher;
import com.talvatro.yc.app.utils.FileUtils;
import com.talvatro.yc.app.utils.ImageUtil;
import com.talvatro.yc.app.utils.PhotoUtils;
import com.talvatro.yc.app.utils.TFTUtils;
import com.talvatro.yc.mvp.contract.BasicInfoContract;
import com.talvatro.yc.mvp.model.entity.Type;
import com.talvatro.yc.mvp.model.pojo.request.PicInfo;
import com.talvatro.yc.mvp.presenter.FeedBackPresenter;
import com.talvatro.yc.mvp.ui.widget.NiceSpinner;
import com.talvatro.yc.mvp.ui.widget.dialog.ConfirmDialog3;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog2;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.laevatein.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * 意见反馈页面
 */
@Route(path = "/Tft/FeedBack")
public class FeedBackActivity extends BaseActivity<FeedBackPresenter> implements BasicInfoContract.FeedBackView, NiceSpinner.OnSpinnerItemSelectedListener {

  /**
   * Requested together before either the camera or the gallery picker is launched.
   */
  private static final String[] permissions = new String[]{
          Manifest.permission.WRITE_EXTERNAL_STORAGE,
          Manifest.permission.CAMERA,
  };

  @BindView(R.id.spinner_faq_type)
  NiceSpinner niceSpinner;

  @BindView(R.id.spinner_wrap)
  LinearLayout mSpinnerWrap;

  @BindView(R.id.et_feed_back)
  EditText mEtFeedBack;

  @BindView(R.id.iv_screen_shot_1)
  ImageView mIvScreenShot1;

  @BindView(R.id.iv_screen_shot_2)
  ImageView mIvScreenShot2;

  @BindView(R.id.iv_screen_shot_3)
  ImageView mIvScreenShot3;

  @BindView(R.id.iv_screen_shot_4)
  ImageView mIvScreenShot4;

  @BindView(R.id.tv_feed_back)
  TextView mTvFeedBack;

  private List<Type> typeList;
  private LoadingDialog loadingDialog;
  /**
   * Slot where the next batch of images begins; chooseImage and openCamera set it, and
   * updateScreenShots and pickImages read it.
   */
  private int selectedIndex = 0;
  /**
   * File path of each screenshot slot, 0 to 3; an empty entry marks an unused slot.
   */
  private String[] imagePaths = new String[4];
  /**
   * Stays null until a spinner item is picked, and while it is null the text watcher keeps the
   * submit button disabled.
   */
  private String typeId;
  /**
   * Rebuilt from imagePaths on every updateScreenShots and sent as is on submit.
   */
  private List<PicInfo> picInfos;
  /**
   * Filled by initScreenShotViews from screenShotIds, so index i here and in imagePaths is the
   * same slot.
   */
  private ImageView[] screenShotViews = new ImageView[4];

  private int[] screenShotIds = {
          R.id.iv_screen_shot_1,
          R.id.iv_screen_shot_2,
          R.id.iv_screen_shot_3,
          R.id.iv_screen_shot_4
  };

  /**
   * A new instance is made for each batch in cropImages; its pending and cropped state carries
   * across the separate crop results.
   */
  private ImageCropper imageCropper;
  private Dialog cameraDialog;
  /**
   * Kept in a field because the camera result for request 111 is read from here, not from the
   * returned Intent.
   */
  private Uri cameraUri;


  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_feed_back;
  }

  /**
   * Closes the chooser dialog, records the slot and, once permissions are granted, opens the
   * gallery picker with request code 222.
   */
  public void chooseImage(int index) {
    cameraDialog.cancel();
    selectedIndex = index;
    com.hjq.permissions.d.a_2.a(FeedBackActivity.this, new com.hjq.permissions.c.a_2() {
      @Override
      public void a(List<com.hjq.permissions.b.a_2> permissions) {
        // An empty slot may take enough images to fill up to the last slot, e.g. index 1 allows 4
        // - 1 = 3; a filled slot is being replaced, so only 1 is allowed.
        int max = TextUtils.isEmpty(imagePaths[index]) ? 4 - index : 1;
        com.laevatein.Laevatein.from(FeedBackActivity.this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .count(1, max)
                .a(false)
                .forResult(222);
      }

      @Override
      public void a(List<com.hjq.permissions.b.a_2> permissions, boolean never) {
        // A permanent denial shows a dialog asking the user to enable the permission manually and
        // then calls the permission helper; any other denial asks the user to retry.
        if (never) {
          ConfirmDialog3.newInstance(1,
                  "没有权限，请手动开启", "确定").show(getSupportFragmentManager());
          com.hjq.permissions.d.b.a(FeedBackActivity.this);
        } else {
          ConfirmDialog3.newInstance(1,
                  "获取权限失败，请重试", "确定").show(getSupportFragmentManager());
        }
      }
    }, permissions);
  }

  /**
   * Only enables the button here and never disables it, because a type can be chosen only after
   * typing has already started.
   */
  @Override
  public void onTypeSelected(int position) {
    typeId = typeList.get(position).getTypeId();

    if (!TextUtils.isEmpty(mEtFeedBack.getText())) {
      mTvFeedBack.setEnabled(true);
    }
  }

  @Override
  public void showFeedBackTypes(List<Type> types) {
    // Descriptions are added in the same order as types, so a spinner position indexes typeList
    // directly.
    List<String> questionList = new ArrayList<>();
    for (Type type : types) {
      questionList.add(type.getTypeDesc());
    }

    typeList = types;

    ViewTreeObserver vto = mSpinnerWrap.getViewTreeObserver();
    // The wrapper's width is known only after layout, so the listener waits for the first pass,
    // removes itself so it runs once, and then sizes the dropdown list to that width.
    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        mSpinnerWrap.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int height = mSpinnerWrap.getHeight();
        int width = mSpinnerWrap.getWidth();

        niceSpinner.setSpinnerListWidth(width);
      }
    });

    niceSpinner.setDataList(questionList);
  }

  @Override
  public void showFeedBackSuccess() {
    MessageDialog2 messageDialog = MessageDialog2.newInstance(null, "反馈成功，请耐心等待", false);

    // Closing the success dialog also closes this screen.
    messageDialog.setListener(() -> finish());
    messageDialog.setMargin(60);
    messageDialog.show(getSupportFragmentManager());
  }

  @Override
  public void showMessage(String message) {
    MessageDialog2.newInstance("0", null, message).setMargin(60).show(getSupportFragmentManager());
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    // Slots must be bound before any click, and picInfos must exist before updateScreenShots
    // clears it.
    initScreenShotViews();
    picInfos = new ArrayList<>();
    mPresenter.fetchFeedBackTypes();

    niceSpinner.setOnItemSelectedListener(this);
    mEtFeedBack.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputed on every edit, so clearing the text disables the button again.
        if (s.length() > 0 && !TextUtils.isEmpty(typeId)) {
          mTvFeedBack.setEnabled(true);
        } else {
          mTvFeedBack.setEnabled(false);
        }
      }
    });

    mTvFeedBack.setOnClickListener(this::submitFeedback);
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    DaggerActivityComponent6.builder()
            .appComponent(appComponent)
            .activityModule7(new ActivityModule7(this))
            .build()
            .inject(this);
  }

  @Override
  public void showErrorMessage(String errorMessage) {
    showMessage(errorMessage);
  }

  @Override
  public void showLoading() {
    // Creates a new dialog on each call, and hideLoading dismisses the most recent one.
    loadingDialog = LoadingDialog.newInstance(true);
    loadingDialog.show(getSupportFragmentManager());
  }

  @Override
  public void hideLoading() {
    if (!loadingDialog.isHidden()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    List<Uri> uris = null;
    switch (requestCode) {
      case 222:
        if (resultCode != Activity.RESULT_OK) {
          return;
        }

        uris = com.laevatein.Laevatein.obtainResult(data);
        break;
      case 111:
        if (resultCode != Activity.RESULT_OK) {
          return;
        }

        uris = new ArrayList<>();
        uris.add(cameraUri);
        break;
      case 203:
        handleCropResult(resultCode);
        return;
      case 2333:
        handleCropResult(resultCode);
        return;
      default:
        return;
    }

    cropImages(uris);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    com.hjq.permissions.d.a_2.a(requestCode, permissions, grantResults);
  }

  private void initScreenShotViews() {
    for (int i = 0; i < 4; i++) {
      // The copy gives each lambda its own slot number.
      int index = i;
      screenShotViews[i] = (ImageView) findViewById(screenShotIds[i]);

      screenShotViews[i].setOnClickListener(v -> onScreenShotClick(index, v));
    }
  }

  private void onScreenShotClick(int index, View v) {
    showCameraDialog(index);
  }

  private void submitFeedback(View v) {
    // Sends the trimmed text with whatever picInfos the last updateScreenShots built.
    String feedbackContent = mEtFeedBack.getText().toString().trim();

    mPresenter.submitFeedback(typeId, feedbackContent, picInfos);
  }

  private void cropImages(List<Uri> uris) {
    // The crop target size is the first thumbnail's measured size; if starting throws IOException,
    // an error is shown and the thumbnails are reset.
    imageCropper = new ImageCropper(this);

    try {
      imageCropper.setUris(uris).start(mIvScreenShot1.getMeasuredWidth(), mIvScreenShot1.getMeasuredHeight());
    } catch (IOException e) {
      ConfirmDialog3.newInstance(1,
              "裁剪图片出错，请重试", "确定").show(getSupportFragmentManager());

      resetScreenShots();
    }
  }

  private void updateScreenShots() {
    // Drains the cropped URIs into consecutive slots starting at selectedIndex, e.g. three crops
    // with selectedIndex 1 fill slots 1, 2 and 3; count is read before the loop because pollFirst
    // shrinks the deque.
    picInfos.clear();

    Deque<Uri> croppedUris = imageCropper.getCroppedUris();
    int startIndex = selectedIndex;

    for (int i = 0, count = croppedUris.size(); i < count; i++) {
      Uri uri = croppedUris.pollFirst();
      // A URI with no file path aborts with a RuntimeException; the previous path of the slot is
      // passed to ImageUtil.deleteImageFromStorage before being overwritten.
      String imagePath = PhotoUtils.getPath(this, uri);
      if (imagePath == null) {
        throw new RuntimeException("Cannot get path from " + uri);
      }

      ImageUtil.deleteImageFromStorage(this, imagePaths[startIndex], imagePath);

      imagePaths[startIndex++] = imagePath;
    }

    // Redraws all four slots: empty ones are cleared, and filled ones are loaded with Glide and
    // Base64 encoded into picInfos under a name built from the slot index.
    for (int i = 0; i < imagePaths.length; i++) {
      String path = imagePaths[i];
      ImageView v = screenShotViews[i];

      if (TextUtils.isEmpty(path)) {
        v.setImageBitmap(null);
      } else {
        if (i == 0) {
          v.setImageResource(0);
        }

        Glide.with(this).load(path).into(v);

        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
          String base64 = TFTUtils.bitmapToBase64(bitmap);

          // The cache file is deleted and recreated for each image, so after the loop it holds
          // only the last encoded image.
          File base64File = new File(getExternalCacheDir(), "base64.txt");
          try {
            if (base64File.exists()) {
              base64File.delete();
            }

            base64File.createNewFile();
          } catch (IOException e) {
            e.printStackTrace();
          }

          FileUtils.writeFile(base64File.getAbsolutePath(), base64);

          picInfos.add(i, new PicInfo("feedback_" + i + ".png", base64));
        }
      }
    }

    // The add icon goes on the view at position imageCount, e.g. two images put it on the third
    // view; with four images no add icon is shown.
    int imageCount = countScreenShots();

    if (imageCount < 4) {
      screenShotViews[imageCount].setImageResource(R.drawable.img_add);
    }

    // Reveals views up to one past the image count, e.g. one image shows slots 1 and 2; three or
    // more show all four.
    if (imageCount == 1) {
      mIvScreenShot2.setVisibility(View.VISIBLE);
    }
    if (imageCount == 2) {
      mIvScreenShot2.setVisibility(View.VISIBLE);
      mIvScreenShot3.setVisibility(View.VISIBLE);
    }
    if (imageCount >= 3) {
      mIvScreenShot2.setVisibility(View.VISIBLE);
      mIvScreenShot3.setVisibility(View.VISIBLE);
      mIvScreenShot4.setVisibility(View.VISIBLE);
    }
  }

  private int countScreenShots() {
    int n = 0;

    for (String path : imagePaths) {
      if (!ImageUtil.isEmpty(path)) {
        n++;
      }
    }
    return n;
  }

  /**
   * A new bottom dialog is built on each tap and bound to the tapped slot; the camera and gallery
   * buttons forward that index, while the cancel button, the wrapper and an outside touch only
   * cancel it.
   */
  private void showCameraDialog(int index) {
    cameraDialog = new Dialog(this, R.style.my_dialog);
    LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_camera_control, null);

    root.findViewById(R.id.btn_open_camera).setOnClickListener(v -> onOpenCameraClick(index, v));
    root.findViewById(R.id.btn_choose_img).setOnClickListener(v -> onChooseImageClick(index, v));
    root.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
    root.findViewById(R.id.ll_choose_camera_wrap).setOnClickListener(this::onCameraWrapClick);

    cameraDialog.setContentView(root);
    Window window = cameraDialog.getWindow();
    // 设置显示动画
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.dialogstyle);
    WindowManager.LayoutParams wl = window.getAttributes();
    wl.x = 0;
    wl.y = -20;
    // 以下这两句是为了保证按钮可以水平满屏
    wl.width = getResources().getDisplayMetrics().widthPixels;
    wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

    float alpha = 9f;
    wl.alpha = alpha;
    window.setAttributes(wl);
    //设置点击外围解散
    cameraDialog.setCanceledOnTouchOutside(true);
    cameraDialog.show();
  }

  private void onCameraWrapClick(View view) {
    cameraDialog.cancel();
  }

  private void onCancelClick(View view) {
    cameraDialog.cancel();
  }

  private void onChooseImageClick(int index, View view) {
    chooseImage(index);
  }

  private void onOpenCameraClick(int index, View view) {
    openCamera(index);
  }

  /**
   * Recreates an empty feedback_output_image.png in the external cache as the capture target and
   * launches the camera with request code 111.
   */
  private void openCamera(int index) {
    cameraDialog.cancel();
    FeedBackActivity.this.selectedIndex = index;
    com.hjq.permissions.d.a_2.a(FeedBackActivity.this, new com.hjq.permissions.c.a_2() {
      @Override
      public void a(List<com.hjq.permissions.b.a_2> permissions) {
        File path = new File(getExternalCacheDir(), "feedback_output_image.png");
        try {
          if (path.exists()) {
            path.delete();
          }

          path.createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
        }

        // Below API 24 a plain file URI is used; from 24 on the file is exposed as a content URI
        // through the app's FileProvider authority.
        if (Build.VERSION.SDK_INT < 24) {
          cameraUri = Uri.fromFile(path);
        } else {
          cameraUri = FileProvider.getUriForFile(FeedBackActivity.this, "com.talvatro.yc.fileprovider",
                  path);
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        FeedBackActivity.this.startActivityForResult(intent, 111);
      }

      @Override
      public void a(List<com.hjq.permissions.b.a_2> permissions, boolean never) {
        if (never) {
          ConfirmDialog3.newInstance(1,
                  "没有权限，请手动开启", "确定").show(getSupportFragmentManager());
          com.hjq.permissions.d.b.a(FeedBackActivity.this);
        } else {
          ConfirmDialog3.newInstance(1,
                  "获取权限失败，请重试", "确定").show(getSupportFragmentManager());
        }
      }
    }, permissions);
  }

  /**
   * 204 shows an error and resets the thumbnails. On RESULT_CANCELED the cropper either recrops
   * its pending image or the picker is reopened. Otherwise the screenshots are updated if cropped
   * results exist, or the next crop is started. Any exception shows the error dialog and resets.
   */
  private void handleCropResult(int resultCode) {
    // 204: cropping failed
    if (resultCode == 204) {
      ConfirmDialog3.newInstance(1,
              "裁剪图片出错，请重试", "确定").show(getSupportFragmentManager());
      resetScreenShots();
    } else {
      try {
        if (resultCode == Activity.RESULT_CANCELED) {
          if (imageCropper.hasPendingCrop()) {
            imageCropper.recrop(mIvScreenShot1.getMeasuredWidth(), mIvScreenShot1.getMeasuredHeight());
          } else {
            pickImages();
          }
        } else {
          if (imageCropper.hasCroppedResults()) {
            updateScreenShots();
          } else {
            imageCropper.start(mIvScreenShot1.getMeasuredWidth(), mIvScreenShot1.getMeasuredHeight());
          }

        }
      } catch (Exception e) {
        ConfirmDialog3.newInstance(1,
                "裁剪图片出错，请重试", "确定").show(getSupportFragmentManager());

        resetScreenShots();
      }
    }
  }

  private void pickImages() {
    // Reopens the picker with the cropper's current URIs preselected, allowing up to 4 -
    // selectedIndex images; unlike chooseImage it also accepts GIF.
    int max = 4 - selectedIndex;
    com.laevatein.Laevatein.from(FeedBackActivity.this)
            .choose(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.GIF))
            .count(1, max)
            .a(false)
            .resume(imageCropper.getCurrentUris())
            .forResult(222);
  }

  /**
   * Restores the starting look: slot 0 shows the add icon, and the others get the arrow drawable
   * and are hidden; imagePaths and picInfos are left as they are.
   */
  private void resetScreenShots() {
    for (int i = 0; i < screenShotViews.length; i++) {
      ImageView v = screenShotViews[i];
      if (i == 0) {
        Glide.with(this)
                .load(R.drawable.img_add)
                .into(v);
      } else {
        Glide.with(this)
                .load(R.drawable.arrow)
                .into(v);

        v.setVisibility(View.INVISIBLE);
      }
    }
  }

}
