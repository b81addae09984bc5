/*
 * Shows and edits the signed-in user's avatar, nickname and gender. initData loads the User from
 * UserManager and fills the views. It then builds a CamAlbCropUtils, which handles camera or album
 * capture and reports the crop back as Base64 plus a Bitmap. The gender picker and the nickname
 * filter update the gender field and the nickname text. The toolbar button compares these against
 * the stored User before handing them to the presenter's modifyUserInfo. Permission results and
 * activity results are routed back into cropUtils, and the nickname and gender survive recreation
 * through the saved-state bundle.
 */
package com.talvatro.yc.mvp.ui.activity.user;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talvatro.yc.R;
import com.talvatro.yc.di.component.DaggerBasicUserInfoComponent;
import com.talvatro.yc.di.module.BasicUserInfoModule;
import com.talvatro.yc.app.utils.CamAlbCropUtils;
import com.talvatro.yc.app.utils.ChooseImageDialog;
import com.talvatro.yc.app.utils.GlideImageLoader;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.mvp.contract.BasicInfoContract;
import com.talvatro.yc.mvp.model.data.local.user.UserManager;
import com.talvatro.yc.mvp.model.entity.User;
import com.talvatro.yc.mvp.model.pojo.request.PicInfo;
import com.talvatro.yc.mvp.presenter.BasicUserInfoPresenter;
import com.talvatro.yc.mvp.ui.widget.CircleImageView;
import com.talvatro.yc.mvp.ui.widget.dialog.GenderPickerDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.MessageDialog;
import com.talvatro.yc.mvp.ui.widget.dialog.LoadingDialog;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 基本信息页面
 */
@Route(path = "/Tft/BasicInfo")
public class BasicInfoActivity extends BaseActivity<BasicUserInfoPresenter> implements
        BasicInfoContract.BasicUserInfoView {

    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.civ_avatar)
    CircleImageView mCivAvatar;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_profession)
    TextView mTvProfession;
    @BindView(R.id.iv_arrow_gender)
    ImageView mIvArrowGender;
    @BindView(R.id.iv_arrow_birthday)
    ImageView mIvArrowBirthday;
    @BindView(R.id.iv_arrow_profession)
    ImageView mIvArrowProfession;

    /**
     * Kept so the anonymous ChooseImageDialog listener can pass the activity to permission calls,
     * where this would mean the listener itself.
     */
    private Activity activity = this;

    private User user;
    private String nickName;
    /**
     * Base64 of the latest cropped avatar, set only by the crop callback in initData; it stays
     * null until a crop completes and is passed as-is to modifyUserInfo.
     */
    private String avatarBase64;
    /**
     * Gender code 0 to 3, used as an index into genderNames and shared by the picker, fillGender,
     * getSelectedGender and the saved-state bundle.
     */
    private int gender = 0;

    /**
     * Labels indexed by gender code, so it must keep four entries for codes 0 to 3.
     */
    String[] genderNames = {"", "", "", ""};
    private ObjectAnimator arrowAnimator; // 展开收缩动画
    private boolean avatarModified;     // 是否修改头像
    /**
     * Built in initData after the views are filled; camera, album, activity results and the change
     * check all go through it, so none of them may run before initData.
     */
    private CamAlbCropUtils cropUtils;

    /**
     * Measured in filter units: a char below 128 counts 1 and any other char counts 2, so 40 ASCII
     * letters or 20 non-ASCII chars fill it.
     */
    private final int maxNameLength = 40; // 昵称中英文混合限制不超过X个汉字或者2X个字母

    /**
     * 显示性别选择框
     */
    private void showGenderPicker(int selected) {
        // A new dialog is made per call, and the listener captures this instance so onSelected can
        // dismiss it. The arrow turns up on open and back down on close, and a selection writes
        // both the label and the gender field.
        GenderPickerDialog genderPickerDialog = new GenderPickerDialog();
        genderPickerDialog.setOnGenderPickListener(new GenderPickerDialog.OnGenderPickListener() {
            @Override
            public void onOpened() {
                rotateArrowUp(mIvArrowGender);
            }

            @Override
            public void onSelected(int index) {
                mTvGender.setText(genderNames[index]);
                gender = index;
                genderPickerDialog.dismiss();
            }

            @Override
            public void onClosed() {
                rotateArrowDown(mIvArrowGender);
            }
        });
        Bundle bundle = new Bundle();
        // Preselects the current gender code in the picker.
        bundle.putInt("default_index", selected);
        genderPickerDialog.setArguments(bundle);
        genderPickerDialog.show(getSupportFragmentManager());
    }

    /**
     * 箭头向上旋转
     *
     * @param arrow ImageView代表的箭头
     */
    private void rotateArrowUp(ImageView arrow) {
        // Each call replaces arrowAnimator, so the field only refers to the most recent rotation;
        // 0 to 180 degrees over 300 ms turns the arrow to point up.
        arrowAnimator = ObjectAnimator.ofFloat(arrow, "rotation", 0, 180);
        arrowAnimator.setDuration(300);
        arrowAnimator.start();
    }

    /**
     * 箭头向下旋转
     */
    private void rotateArrowDown(ImageView arrow) {
        arrowAnimator = ObjectAnimator.ofFloat(arrow, "rotation", 180, 0);
        arrowAnimator.setDuration(300);
        arrowAnimator.start();
    }

    /**
     * 填充用户信息
     */
    private void fillUserInfo() {
        // Nothing to show without a stored user, so the views keep their layout defaults.
        if (user == null) return;
        loadAvatar();
        fillNickName();
        fillGender();
    }

    /**
     * 加载头像
     */
    private void loadAvatar() {
        // The portrait drawable serves as both placeholder and error image, so an empty or failing
        // head picture still shows a portrait.
        GlideImageLoader.loadImage(this, user.getHeadPic(), mCivAvatar,
                R.drawable.icon_portrait, R.drawable.icon_portrait);
    }

    /**
     * 填充昵称
     */
    private void fillNickName() {
        nickName = user.getNickName();
        if (!TextUtils.isEmpty(nickName)) {
            mEtNickName.setText(nickName);
            // Puts the cursor after the loaded name.
            mEtNickName.setSelection(nickName.length());
        }
        // The filter is attached after setText, so the stored nickname is loaded even if it
        // exceeds the length limit; only later edits are checked.
        mEtNickName.setFilters(new InputFilter[]{nickNameFilter});
    }

    /**
     * 填充性别
     */
    private void fillGender() {
        // The stored code indexes genderNames directly, so it must be in 0 to 3.
        gender = user.getGender();
        mTvGender.setText(genderNames[gender]);
    }

    /**
     * 获取当前性别
     */
    private int getSelectedGender() {
        // Maps the label now shown back to a code by comparing it with label strings, falls back
        // to 0, and writes the result into gender as a side effect.
        String genderText = mTvGender.getText().toString();
        if (genderText.equals("")) {
            gender = 1;
        } else if (genderText.equals("")) {
            gender = 2;
        } else if (genderText.equals("")) {
            gender = 3;
        } else {
            gender = 0;
        }
        return gender;
    }

    /**
     * 检测用户信息是否发生变更
     *
     * @return 是否发生变更
     */
    private boolean hasChanges() {
        // Also records avatarModified from cropUtils as a side effect. The nickname counts as
        // changed when the trimmed text differs from the stored one, so a stored null nickname
        // always counts as changed.
        avatarModified = cropUtils.isModifyAvatar();
        boolean nicknameChanged = !(mEtNickName.getText().toString().trim().equals(user.getNickName()));
        boolean genderChanged = getSelectedGender() != user.getGender();
        return avatarModified || nicknameChanged || genderChanged;
    }

    /**
     * 检测拍照权限
     */
    private void checkCameraPermission() {
        // Request code 1 is answered in onRequestPermissionsResult by opening the camera once
        // granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1);
        } else {
            openCamera();
        }
    }

    /**
     * 拍照
     */
    private void openCamera() {
        cropUtils.openCamera();
    }

    /**
     * 检测储存空间权限
     */
    private void checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else {
            openAlbum();
        }
    }

    /**
     * 从相册选择照片
     */
    private void openAlbum() {
        cropUtils.openAlbum();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_basic_info;
    }

    @Override
    public void killMyself() {
        TUtils.showShort("");
        finish();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerBasicUserInfoComponent.builder().appComponent(appComponent)
                .basicUserInfoModule(new BasicUserInfoModule(this))
                .build()
                .inject(this);
    }

    /**
     * Shows the source chooser. Cancel only logs, while album and camera go through permission
     * checks before cropUtils opens anything.
     */
    public void showAvatarChooser() {
        ChooseImageDialog cid = ChooseImageDialog.newInstance(this,
                new ChooseImageDialog.ChooseImageFromListener() {
                    @Override
                    public void cancel() {
                        Logger.d("-->choosePhoto-->cancel");
                    }

                    @Override
                    public void fromAlbum() {
                        Logger.d("-->choosePhoto-->fromAlbum");
                        // 检测是否授予访问硬盘权限
                        if (ContextCompat.checkSelfPermission(activity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    2);
                        } else {
                            checkStoragePermission();
                        }
                    }

                    @Override
                    public void fromCamera() {
                        Logger.d("-->choosePhoto-->fromCamera");
                        checkCameraPermission();
                    }
                });
        cid.showChooseDialog();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The user must be loaded before fillUserInfo reads it; cropUtils is then given mCivAvatar
        // as its image view.
        user = UserManager.getInstance().getUser(this);
        fillUserInfo();
        cropUtils = new CamAlbCropUtils.Builder()
                .setActivity(this)
                .setImageView(mCivAvatar)
                .setCropCompleteListener(new CamAlbCropUtils.OnCropCompleteListener() {
                    @Override
                    public void onCorpComplete(String base64, Bitmap bitmap) {
                        avatarBase64 = base64;
                        GlideImageLoader.loadImage(BasicInfoActivity.this, bitmap, mCivAvatar,
                                R.drawable.icon_portrait, R.drawable.icon_portrait);
                    }
                })
                .build();
    }

    @OnClick({R.id.civ_avatar,
            R.id.toolbar_more,
            R.id.ll_gender,
            R.id.ll_birthday,
            R.id.ll_profession,
            R.id.ll_my_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.civ_avatar:
                showAvatarChooser();
                break;
            case R.id.toolbar_more:
                String msg = "";
                // Nothing to save, so a toast is shown and no request is made.
                if (!hasChanges()) {
                    TUtils.showShort(msg);
                    return;
                }
                Log.d(TAG, "====>>headPortraitBase64 length:" + (avatarBase64 == null ? 0 : avatarBase64.length()));
                List<PicInfo> picses = new ArrayList<>();
                if (!TextUtils.isEmpty(avatarBase64))
                    picses.add(new PicInfo("", avatarBase64));
                // Trimmed, so a name made only of spaces counts as empty.
                nickName = mEtNickName.getText().toString().trim();
                // A user who already has a nickname may not clear it, while a user with none may
                // save an empty one. Example: stored name set and field cleared to spaces gives a
                // toast and a return.
                if (!TextUtils.isEmpty(user.getNickName()) && TextUtils.isEmpty(nickName)) {
                    TUtils.showShort(msg);
                    return;
                }
                // The gender is read again from the label, and the cropped bitmap from cropUtils
                // goes along with the Base64 string.
                mPresenter.modifyUserInfo(nickName, avatarBase64, getSelectedGender(), cropUtils.getBitmap());
                break;
            case R.id.ll_gender:
                // Opens the picker preselected on the current gender code.
                showGenderPicker(gender);
                break;
            case R.id.ll_birthday:
                break;
            case R.id.ll_profession:
                break;
            case R.id.ll_my_qr_code:
                break;
            default:
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        MessageDialog.newInstance("", null,
                message)
                .setDelay(60).show(getSupportFragmentManager());
    }

    LoadingDialog loadingDialog;

    @Override
    public void showLoading() {
        // A new dialog is created on each call, and the field holds only the latest one, which
        // hideLoading dismisses.
        if (loadingDialog != null) loadingDialog = null;
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager());
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes camera, album and crop results on to cropUtils.
        cropUtils.doOnStartActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String msg = "";
        switch (requestCode) {
            case 1:
                // Only the first result is checked, since each request here asks for one
                // permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    Logger.d(msg);
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    Logger.d(msg);
                }
                break;
            default:
                Logger.d(msg + requestCode);
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Keys must match those written in onSaveInstanceState. That method always writes
        // nickname_temp from the field's text, so the length call below gets a value.
        nickName = savedInstanceState.getString("nickname");
        mEtNickName.setText(savedInstanceState.getString("nickname_temp"));
        mEtNickName.setSelection(savedInstanceState.getString("nickname_temp").length());
        gender = savedInstanceState.getInt("currentGender", 0);
        // Rebuilds the label from the restored code: codes 1 to 3 each have their own label, and
        // any other value gets the default.
        switch (gender) {
            case 1:
                mTvGender.setText("");
                break;
            case 2:
                mTvGender.setText("");
                break;
            case 3:
                mTvGender.setText("");
                break;
            default:
                mTvGender.setText("");
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("nickname", nickName);
        outState.putInt("currentGender", gender);
        // The raw, untrimmed text, so the cursor restore matches what was typed.
        outState.putString("nickname_temp", mEtNickName.getText().toString());
    }

    /**
     * Keeps the nickname within maxNameLength units. Returning an empty string rejects the new
     * input, and returning a prefix of source keeps only that part.
     */
    private InputFilter nickNameFilter = new InputFilter() {

        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            int dindex = 0;
            int count = 0;

            // Counts the whole current text, stopping early once the total passes the limit.
            while (count <= maxNameLength && dindex < dest.length()) { // 统计已经输入的字符
                char c = dest.charAt(dindex++);
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }

            // Already over the limit, so nothing more may be added.
            if (count > maxNameLength) {
                return "";
            }

            int sindex = 0;
            // Adds new chars until the total passes the limit; sindex then sits one past the char
            // that broke it.
            while (count <= maxNameLength && sindex < source.length()) { // 统计新输入的字符
                char c = source.charAt(sindex++);
                if (c < 128) {
                    count = count + 1;
                } else {
                    count = count + 2;
                }
            }

            // Drops the char that crossed the limit. Example: dest abc counts 3, and pasting 20
            // non-ASCII chars reaches 39 after 18 of them. The 19th makes 41, so sindex falls back
            // to 18 and only 18 are kept.
            if (count > maxNameLength) { // 已经超长
                sindex--;
            }
            return source.subSequence(0, sindex);
        }
    };
}
