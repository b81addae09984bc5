/*
 * Runs a photo flow for a host activity: it takes a picture with the camera or picks one from the
 * gallery, sends it to the system crop activity, then reads the cropped file back as a Bitmap and
 * a Base64 string. Instances come from Builder, and openCamera or openAlbum starts the first
 * activity. The host must forward every onActivityResult call to doOnStartActivityForResult, which
 * moves the flow on by request code. A camera photo is first turned upright from its EXIF data on
 * a background thread and then cropped, while a gallery pick goes straight to cropping. The camera
 * file and URI fields set in openCamera are read later when that result arrives, so each instance
 * must have run openCamera before its camera result is handled.
 */
package com.talvatro.yc.app.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.ImageView;

import com.blankj.utilcode.util.ImageUtils;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.IOException;

/**
 * <pre>
 *     desc  : 拍照裁剪工具类
 * </pre>
 */
public class CamAlbCropUtils {

    private static final String TAG = "CamAlbCropUtils";

    /**
     * 拍照
     */
    private static final int REQUEST_TAKE_PHOTO = 111;
    /**
     * 从相册中选择
     */
    private static final int REQUEST_CHOOSE_PHOTO = 222;

    /**
     * 剪切后
     */
    private static final int REQUEST_PICTURE_CUT = 333;


    /**
     * 拍照结果图片存储地址
     */
    private static final String FILE_PATH_CAMERA_OUTPUT_IMAGE = ContextUtils.obtainContext().getExternalCacheDir() + "/output_image.png";
    /**
     * 剪切结果图片存储地址
     */
    private static final String FILE_PATH_CROP_OUTPUT_IMAGE = ContextUtils.obtainContext().getExternalCacheDir() + "/crop_image.png";


    /**
     * The static path constants above are built when the class loads, from
     * ContextUtils.obtainContext(), so ContextUtils.init must have run first; a null context there
     * makes the class initializer throw. openCamera joins this same file name with the activity's
     * external cache dir.
     */
    private static final String CAMERA_OUTPUT_IMAGE_PNG = "output_image.png";

    private static final String CROP_OUTPUT_IMAGE_PNG = "crop_image.png";

    /**
     * X 轴长度
     */
    private static final int ASPECT_X = 10;
    /**
     * Y 轴长度
     */
    private static final int ASPECT_Y = 9;

    /**
     * 输出的图片长度
     */
    private static final int OUTPUT_X = 400;
    /**
     * 输出的图片宽度
     */
    private static final int OUTPUT_Y = 390;

    /**
     * Sent as the "crop" extra of each crop intent.
     */
    private static final String IS_CROP = "true";

    /**
     * 拍照后，图片的Uri
     */
    private Uri mUriCameraOutput;

    /**
     * File URI the crop activity writes its output to; it is set again before each crop intent.
     */
    private Uri mUriCropImage;

    /**
     * 拍照存放图片
     */
    private File mFileCameraOutputImage;

    /**
     * 裁剪图片
     */
    private File mFileCropImage;

    /**
     * Host that starts every intent, receives the results, supplies the cache dir and runs the
     * crop launch on its UI thread.
     */
    private Activity mActivity;

    /**
     * 要显示图像的imageView
     */
    private ImageView mImageView;

    /**
     * 裁剪后得到的bitmap
     */
    private Bitmap mBitmap;

    /**
     * 截图后，返回的bitmap转换为base64
     */
    private String mResultBase64;


    private String imagePath;

    /**
     * 输出的图片长
     */
    private int mOutPutX;

    /**
     * 输出的图片宽
     */
    private int mOutPutY;

    /**
     * 宽高比 X
     */
    private int mAspectX;

    /**
     * 宽高比 Y
     */
    private int mAspectY;

    /**
     * 是否裁剪
     */
    private String mIsCrop;

    /**
     * 裁图完成回调
     */
    private OnCropCompleteListener mCropCompleteListener;

    /**
     * 是否修改了头像
     */
    private boolean mHasModifyAvatar;

    /**
     * Private, so instances are made only by Builder.build.
     */
    private CamAlbCropUtils() {
    }

    /**
     * Called once per successful crop result; bitmap is null when the cropped file can't be
     * decoded.
     */
    public interface OnCropCompleteListener {
        void onCorpComplete(String bitmapBase64, Bitmap bitmap);
    }

    /**
     * 拍照
     */
    public void openCamera() {
        // A fresh empty file is made for each shot: an old one is deleted first. If the delete or
        // create fails, the camera is never launched; an IOException is reported, but the flow
        // still goes on.
        mFileCameraOutputImage = new File(mActivity.getExternalCacheDir(), CAMERA_OUTPUT_IMAGE_PNG);
        try {
            if (mFileCameraOutputImage.exists()) {
                if (!mFileCameraOutputImage.delete()) {
                    Logger.e("====>>删除输出图片失败");
                    return;
                }
            }
            if (!mFileCameraOutputImage.createNewFile()) {
                Logger.e("====>>创建输出图片失败");
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

        mUriCameraOutput = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Uri.fromFile(mFileCameraOutputImage)
                : FileProvider.getUriForFile(mActivity, "com.talvatro.yc.fileprovider", mFileCameraOutputImage);

        Logger.d("---->mUriCameraOutput:" + mUriCameraOutput);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this URI, so the result intent's data is not read
        // for this request.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUriCameraOutput);
        mActivity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }


    /**
     * 从相册中选择图片
     */
    public void openAlbum() {
        // The picked image's URI comes back in the result data under REQUEST_CHOOSE_PHOTO.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
    }


    /**
     * Results that are not RESULT_OK are dropped, so a cancelled camera, picker or crop ends the
     * flow. Unknown request codes fall to default, so the host may route all its results here.
     */
    public void doOnStartActivityForResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 打开相机，选择拍照
            case REQUEST_TAKE_PHOTO:
                // Works from the stored camera file; data is not used.
                cropCameraPhoto();
                break;
            // 打开相册，选择图片
            case REQUEST_CHOOSE_PHOTO:
                if (data != null) {
                    Uri uri = data.getData();
                    // 开启图库界面，选择图片
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 7.0及以上系统通过 FileProvider 获取图片的Uri
                        String url = UriUtils.formatUri(mActivity, uri);
                        // On API 24+ the picked URI is resolved to a file path by
                        // UriUtils.formatUri and wrapped again as a FileProvider content URI.
                        uri = FileProvider.getUriForFile(mActivity, "com.talvatro.yc.fileprovider", new File(url));
                    }
                    Intent intent = new Intent("com.android.camera.action.CROP");

                    // The crop output lands in the same cache file name that REQUEST_PICTURE_CUT
                    // later reads through FILE_PATH_CROP_OUTPUT_IMAGE.
                    File newFile = FileUtils.createFile(ContextUtils.obtainContext().getExternalCacheDir(), CROP_OUTPUT_IMAGE_PNG);
                    Logger.d("选择图片，裁剪图片创建地址：", newFile.getAbsolutePath());
                    if (newFile != null) {
                        mUriCropImage = Uri.fromFile(newFile);

                        intent.setDataAndType(uri, "image/*");

                        // 宽高比例
                        intent.putExtra("aspectX", ASPECT_X);
                        // Uses the fixed constants, so the crop frame is 10:9 and the output is
                        // 400 by 390 pixels.
                        intent.putExtra("aspectY", ASPECT_Y);
                        // 是否支持裁剪
                        intent.putExtra("crop", IS_CROP);
                        // 输出图片大小
                        intent.putExtra("outputX", OUTPUT_X);
                        intent.putExtra("outputY", OUTPUT_Y);
                        // 保持图片比例
                        intent.putExtra("scale", true);

                        // The result is not returned inside the intent; it is read back from the
                        // EXTRA_OUTPUT file.
                        intent.putExtra("return-data", false);

                        // 裁剪图片的地址
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUriCropImage);
                        // setFlags replaces any earlier flags; these grant the crop app read and
                        // write access to the content URIs in the intent.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // 返回图片格式
                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        intent.putExtra("noFaceDetection", true); // no face detection
                        // The crop result comes back as REQUEST_PICTURE_CUT.
                        mActivity.startActivityForResult(intent, REQUEST_PICTURE_CUT);
                    }
                } else {
                    Logger.e("请求相册返回data：", "---->>data is null");
                }
                break;
            case REQUEST_PICTURE_CUT:
                // Reads the file the crop activity wrote; decodeFile returns null if the file is
                // missing or not a readable image.
                Bitmap headShot = BitmapFactory.decodeFile(FILE_PATH_CROP_OUTPUT_IMAGE);
                mBitmap = headShot;

                // headShot 就是剪切后传回的图片可以显示在imageView上
                mResultBase64 = TFTUtils.bitmapToBase64(headShot);
                Log.d(TAG, "====>>mResultBase64 length:" + (mResultBase64 == null ? 0 : mResultBase64.length()));
                // The listener is optional; results stay available through getBitmap and
                // getBitmapBase64.
                if (null != mCropCompleteListener) {
                    mCropCompleteListener.onCorpComplete(mResultBase64, headShot);
                }

                // Set after every crop result, even when decoding gave null; only
                // resetModifyAvatar clears it.
                mHasModifyAvatar = true;
                break;

            default:
                break;
        }
    }

    /**
     * Null until a crop result has been handled.
     */
    @Nullable
    public Bitmap getBitmap() {
        return mBitmap;
    }

    /**
     * Null until a crop result has been handled.
     */
    @Nullable
    public String getBitmapBase64() {
        return mResultBase64;
    }


    /**
     * 申请打开相机后，对图片的处理
     */
    private void cropCameraPhoto() {
        // Reading EXIF, decoding, rotating, compressing and saving are slow, so they run off the
        // main thread, and the crop intent is then posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Its return value is ignored; it works only by rewriting the camera file and
                // possibly mUriCameraOutput.
                dealWithBitmap();
                // mUriCameraOutput is set by openCamera, so this stops only when no camera launch
                // ran in this instance.
                if (mUriCameraOutput == null) {
                    Logger.e("====>>mUriCameraOutput deal result is null");
                    return;
                }
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    @TargetApi(Build.VERSION_CODES.N)
                    public void run() {
                        // Recreates an empty crop output file at the fixed path for the crop app
                        // to write into; an IOException here is only printed.
                        File file = new File(FILE_PATH_CROP_OUTPUT_IMAGE);
                        try {
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        mUriCropImage = Uri.fromFile(file);
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        Uri uriForCorp;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uriForCorp = FileProvider.getUriForFile(mActivity, "com.talvatro.yc.fileprovider", mFileCameraOutputImage);
                        } else {
                            // Before API 24 the file URI held in the field is passed directly.
                            uriForCorp = mUriCameraOutput;
                        }

                        intent.setDataAndType(uriForCorp, "image/*");
                        // 宽高比例
                        intent.putExtra("aspectX", ASPECT_X);
                        intent.putExtra("aspectY", ASPECT_Y);
                        // 是否支持裁剪
                        intent.putExtra("crop", IS_CROP);
                        // 输出图片大小
                        intent.putExtra("outputX", OUTPUT_X);
                        intent.putExtra("outputY", OUTPUT_Y);
                        // 保持图片比例
                        intent.putExtra("scale", true);

                        intent.putExtra("return-data", false);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, mUriCropImage);
                        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                        // no face detection
                        intent.putExtra("noFaceDetection", true);
                        // Its result returns as REQUEST_PICTURE_CUT, like the gallery path.
                        mActivity.startActivityForResult(intent, REQUEST_PICTURE_CUT);
                    }
                });
            }
        }).start();
    }

    /**
     * If the photo exists and its EXIF orientation is not 0, the image is decoded, rotated
     * upright, compressed at quality 50 and written back under the same cache file name, so the
     * crop step reads the upright version. Every path returns null.
     */
    @Nullable
    private Uri dealWithBitmap() {
        Logger.d("---->>cropCameraPhoto");
        long start = System.currentTimeMillis();
        if (mFileCameraOutputImage.exists()) {
            Logger.d("---->>图片存在");
            int degree = getBitmapDegree(mFileCameraOutputImage.getAbsolutePath());
            // With degree 0 the file is left exactly as the camera wrote it.
            if (degree != 0) {
                long getDegreeTime = System.currentTimeMillis();
                Logger.d("---->>获取图片角度用时:" + (getDegreeTime - start));

                Bitmap b = BitmapFactory.decodeFile(mFileCameraOutputImage.getAbsolutePath());
                Bitmap rotateBitmap = rotateBitmapByDegree(b, degree);
                long rotateTime = System.currentTimeMillis();
                Logger.d("---->>旋转图片角度用时:" + (rotateTime - getDegreeTime));
                // The original is deleted before the save. If that fails the method returns, and
                // the crop then runs on the unrotated photo.
                if (!mFileCameraOutputImage.delete()) {
                    Logger.e("====>>删除拍照输出图片失败");
                    return null;
                }
                if (null != rotateBitmap) {
                    // Compresses to bytes at quality 50, then decodes them back, so the saved file
                    // is smaller.
                    rotateBitmap = ImageUtils.bytes2Bitmap(ImageUtils.compressByQuality(rotateBitmap, 50));

                    Logger.d("---->>压缩图片用时：" + (System.currentTimeMillis() - rotateTime));
                    Logger.d("---->>开始保存图片");
                    // FILE_PATH_CAMERA_OUTPUT_IMAGE names the same cache file as
                    // mFileCameraOutputImage.
                    FileUtils.saveToSD(rotateBitmap, FILE_PATH_CAMERA_OUTPUT_IMAGE);
                    Logger.d("---->>保存图片用时:" + (System.currentTimeMillis() - start));
                    mUriCameraOutput = Uri.fromFile(mFileCameraOutputImage);
                }
            } else {
                Logger.d("---->>无需旋转");
            }
        } else {
            Logger.e("outputImage is not exist");
        }
        Logger.d("---->>处理图片一共用时：" + (System.currentTimeMillis() - start));
        return null;
    }

    /**
     * 获取图片的角度
     */
    private int getBitmapDegree(String path) {
        // Maps the EXIF orientation tag to clockwise degrees, for example ORIENTATION_ROTATE_90 to
        // 90. Normal, flipped or transposed values, a missing tag and a read error all give 0.
        Logger.d("---->>获取图片角度");
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    // Flip and transpose orientations are only logged; no mirroring is applied.
                    Logger.e("旋转角度 default:" + orientation);
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 将图片纠正到正确方向
     *
     * @param degree 图片的角度
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, final int degree) {
        // 根据图片的Degree旋转图片
        Matrix matrix = new Matrix();
        // For example, 90 turns a 4000x3000 bitmap into a 3000x4000 one; createBitmap is called
        // with filtering on.
        matrix.postRotate(degree);
        Bitmap resultBitmap = null;
        try {
            // An OutOfMemoryError is swallowed, leaving resultBitmap null so the input is returned
            // unrotated.
            resultBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm
                    .getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        // 避免由于内存不足导致旋转失败，返回原有的Bitmap对象。
        if (resultBitmap == null) {
            resultBitmap = bm;
        }
        // 当旋转得到本对象则回收原有对象，否则会很占内存
        if (bm != resultBitmap) {
            // When a new bitmap was made, the input is recycled, so callers must not use bm
            // afterwards. When createBitmap hands back the same object, nothing is recycled.
            bm.recycle();
        }
        return resultBitmap;
    }

    /**
     * 是否修改了头像
     */
    public boolean isModifyAvatar() {
        return mHasModifyAvatar;
    }

    /**
     * Lets the host clear the flag after handling a change, so the next crop can be detected.
     */
    public void resetModifyAvatar() {
        mHasModifyAvatar = false;
    }

    public void setCropCompleteListener(OnCropCompleteListener cropCompleteListener) {
        this.mCropCompleteListener = cropCompleteListener;
    }

    /**
     * Only stored here.
     */
    public void setImageView(ImageView imageView) {
        this.mImageView = imageView;
    }

    /**
     * Collects the host activity, listener and view; an activity must be set before openCamera or
     * openAlbum runs.
     */
    public static class Builder {

        private OnCropCompleteListener cropCompleteListener;
        private int outPutX, outPutY, aspectX, aspectY;
        private String isCrop;
        private Activity activity;
        private ImageView imageView;

        public Builder() {
        }

        /**
         * 设置宿主activity
         */
        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * 设置裁剪完成的监听器
         */
        public Builder setCropCompleteListener(OnCropCompleteListener listener) {
            this.cropCompleteListener = listener;
            return this;
        }

        /**
         * 显示结果的imageView
         */
        public Builder setImageView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }


        /**
         * 是否需要裁剪
         */
        public Builder setIsCrop(IsCrop type) {

            // CROP stores "true" and NO_CROP stores null.
            switch (type) {
                case CROP:
                    isCrop = "true";
                    break;
                case NO_CROP:
                    isCrop = null;
                    break;
                default:
                    break;
            }
            return this;
        }

        /**
         * 输出的图片宽
         */
        public Builder setOutPutX(int outPutX) {
            this.outPutX = outPutX;
            return this;
        }

        /**
         * 宽高比 X
         */
        public Builder setAspectX(int aspectX) {
            this.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            this.aspectY = aspectY;
            return this;
        }


        /**
         * Each call makes a new, independent instance from the current builder values; the
         * listener can also be replaced later through setCropCompleteListener.
         */
        public CamAlbCropUtils build() {
            CamAlbCropUtils cropUtils = new CamAlbCropUtils();
            cropUtils.mActivity = activity;
            cropUtils.mOutPutX = outPutX;
            cropUtils.mOutPutY = outPutY;
            cropUtils.mIsCrop = isCrop;
            cropUtils.mAspectX = aspectX;
            cropUtils.mAspectY = aspectY;
            cropUtils.mCropCompleteListener = cropCompleteListener;
            cropUtils.setImageView(imageView);
            return cropUtils;
        }

        enum IsCrop {
            CROP,
            NO_CROP
        }
    }
}
