/*
 * Extends the image cropper library's crop screen so that a multi-image flow can relabel its
 * confirm button. startCrop builds the library's crop intent aimed at this subclass, adds an
 * is_last_image flag and starts it for a result. onCreateOptionsMenu reads that flag back and
 * shows "完成" for the last image and "下一步" otherwise.
 */
package com.talvatro.yc.app.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;

import com.talvatro.yc.R;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

public class CustomCropImageActivity extends CropImageActivity {


    /**
     * 开始进行剪切
     *
     * @param isLastImage 是否为最后一张图片，最后一张图片的时候toolbar上右侧显示完成
     */
    public static void startCrop(@NonNull Activity activity, @NonNull Uri imgUri, @NonNull Uri saveUri, int width, int height, boolean isLastImage) {
        // getIntent with this class makes the library launch the subclass instead of its own
        // activity, so the overridden menu takes effect.
        Intent intent = CropImage.activity(imgUri)
                .a(1, 1)
                .b(width, height)
                .setOutputUri(saveUri)
                .getIntent(activity, CustomCropImageActivity.class);
        intent.putExtra("is_last_image", isLastImage);
        // The cropped result comes back to the caller's onActivityResult under the library's
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        activity.startActivityForResult(intent, CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * 重写crop的toolbar右侧选项
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The superclass inflates the library menu first; findItem below needs that item to
        // already exist.
        super.onCreateOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.crop_image_menu_crop);
        // The flag defaults to false, so a crop started without startCrop shows "下一步".
        if (getIntent().getBooleanExtra("is_last_image", false)) {
            menuItem.setTitle("完成");
        } else {
            menuItem.setTitle("下一步");
        }
        return true;
    }
}
