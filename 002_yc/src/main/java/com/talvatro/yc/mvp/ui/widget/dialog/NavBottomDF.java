/*
 * Bottom-sheet dialog fragment that offers map apps for routing to a destination. onCreate copies
 * longitude, latitude and destination name out of the fragment arguments, and onCreateDialog then
 * builds a full-width dialog pinned to the bottom and binds its four text views. Every option and
 * Cancel go to onViewClicked, which closes the sheet and checks that all three values are present.
 * It then launches the chosen app's route through MapUtils, or shows a message if that app is
 * missing. The dialog field is set in onCreateDialog and read by the click handler, so clicks rely
 * on onCreateDialog having run first.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.GPSUtils;
import com.talvatro.yc.app.utils.MapUtils;
import com.talvatro.yc.app.utils.TUtils;
import com.orhanobut.logger.Logger;

public class NavBottomDF extends DialogFragment {

    /**
     * Assigned in onCreateDialog and used by onViewClicked to close the sheet.
     */
    Dialog dialog;

    private String longitude;
    private String latitude;
    private String destName;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_map_amap)
    TextView tvMapAmap;
    @BindView(R.id.tv_map_baidu)
    TextView tvMapBaidu;
    @BindView(R.id.tv_map_tencent)
    TextView tvMapTencent;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the three fields stay null, and onViewClicked then stops at its empty
        // check.
        Bundle bundle = getArguments();
        if (bundle != null) {
            longitude = bundle.getString("bottom_fragment_dialog_longitude");
            latitude = bundle.getString("bottom_fragment_dialog_latitude");
            destName = bundle.getString("bottom_fragment_dialog_d_name");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.BottomDialog);

        // The title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragment_bottom);
        dialog.setCanceledOnTouchOutside(true);
        //获得dialog的window窗口
        Window window = dialog.getWindow();
        //获得窗口的属性
        if (window != null) {
            // Gravity BOTTOM plus MATCH_PARENT width anchors the sheet to the screen's lower edge
            // at full width.
            WindowManager.LayoutParams lp = window.getAttributes();
            //设置窗口位置
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            //将属性设置给窗口
            window.setAttributes(lp);
        }
        // Binds against the dialog, whose content view is set above, so the required views can be
        // found. Calling it before setContentView would fail to find them.
        ButterKnife.bind(this,dialog);
        return dialog;

    }






    @OnClick({R.id.tv_map_tencent, R.id.tv_map_amap, R.id.tv_map_baidu, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Closing first means every click, Cancel included, closes the sheet even when the checks
        // below return early.
        dialog.dismiss();
        // Any null or empty value shows the position-error message and returns before any
        // Double.parseDouble call is reached.
        if (TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)|| TextUtils.isEmpty(destName)){
            TUtils.showCustomViewMessage("位置参数错误");
            return;
        }
        Logger.d("====>>longitude:"+longitude+"--->latitude:"+latitude+"-->dName:"+destName);
        switch (view.getId()) {
            case R.id.tv_map_tencent:
                // The converter is called once per element: index [0] and index [1] are joined
                // with a comma, so a result {a, b} becomes "a,b".
                String tencentCoord = String.valueOf(GPSUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude))[0]) +
                        "," +
                        String.valueOf(GPSUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude))[1]);
                Logger.d("====>>tencentCoord:"+tencentCoord+"-->dName:"+destName);
                if (MapUtils.isTencentMapAvailable(getActivity())){
                    //腾讯地图 的 key
                    MapUtils.invokeTencentMapRoute(getActivity(),"bike",null,null,null,destName,tencentCoord,null,"YOUR_TENCENT_MAP_KEY");
                }else {
                    TUtils.showCustomViewMessage("请先安装腾讯地图");
                }
                break;
            case R.id.tv_map_amap:
                if (MapUtils.isAmapAvailable(getActivity())){
                    // Elements [0] and [1] go to the launcher as two separate arguments rather
                    // than one joined string.
                    String amapCoordBDLa = String.valueOf(GPSUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude))[0]);
                    String amapCoordBDLo = String.valueOf(GPSUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude))[1]);
                    Logger.d("====>>amapCoord:"+amapCoordBDLo+","+amapCoordBDLa+","+destName);
                    MapUtils.invokeAMapRoute(getActivity(),"exampleapp", null, null, null, null, null, amapCoordBDLa, amapCoordBDLo, destName, "0",null , "3");
                }else {
                    TUtils.showCustomViewMessage("请先安装高德地图");
                }
                break;
            case R.id.tv_map_baidu:
                // This branch skips the conversion and sends the raw values as
                // "latitude,longitude", e.g. "39.9" and "116.4" become "39.9,116.4", with mode
                // "riding".
                String baiduCoord = latitude+","+longitude;
                Logger.d("====>>baiduCoord:"+baiduCoord);
                if (MapUtils.isBaiduMapAvailable(getActivity())){
                    MapUtils.invokeBaiduMapRoute(getActivity(),null,null,baiduCoord,"riding");
                }else {
                    TUtils.showCustomViewMessage("请先安装百度地图");
                }
                break;
            // Cancel needs nothing beyond the dismiss that already ran.
            case R.id.tv_cancel:
                break;
            default:
                break;
        }
        dialog.dismiss();



    }



}
