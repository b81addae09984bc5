/*
 * Builds the map info window shown for a service point on a Baidu map. Point fields from NetPoint
 * are written into an inflated sale_infoview layout, then wrapped in an InfoWindow anchored at the
 * point's coordinates. The two private helpers fill the phone and business-scope rows with
 * colored, underline-free clickable spans. The four-argument overload can instead show a plain "my
 * location" label at a BDLocation when no point is given.
 */
package com.talvatro.yc.app.utils.businessdata;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.PhoneUtils;
import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.TUtils;
import com.talvatro.yc.mvp.model.entity.NetPoint;
import com.talvatro.yc.mvp.ui.widget.dialog.DialogUtils;
import com.orhanobut.logger.Logger;

public class NetPointUtils {

    /**
     * Expects the view to contain tv_np_business_scope; pointBean must be non-null.
     */
    private static void setBusinessScope(final Context context,final NetPoint pointBean, View view) {
        View view1 = view;
        TextView tv_scope = (TextView) view1.findViewById(R.id.tv_np_business_scope);
        final String scope_tag = "业务范围：";
        // The tag is five characters, so an empty scope gives six and never reaches the truncation
        // branch; only scopes longer than 15 characters do.
        String scope_content = (TextUtils.isEmpty(pointBean.getPointBusinessScope())) ? scope_tag +"无" : scope_tag + pointBean.getPointBusinessScope();
        // Example: a 20-character scope gives 25 characters, which are cut to the first 20 plus
        // "...更多" (25 again). Only the final two characters "更多" become the link, which opens the
        // full, untruncated scope.
        if (scope_content.length() > 20){
            // 超出20字就截取
            scope_content = scope_content.substring(0,20) + "...更多";
            SpannableString spanString = new SpannableString(scope_content);
            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary));
            //点击事件,去掉下划线
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    //跳转查看完整业务范围
                    ARouter.getInstance().build("/Tft/NPBusinessScope").withString("scope_content",pointBean.getPointBusinessScope()).navigation();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            // Both spans cover the last two characters, which are always "更多" here, because the
            // appended suffix ends with them.
            spanString.setSpan(span, scope_content.length() - 2, scope_content.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(clickableSpan,scope_content.length() - 2, scope_content.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // ClickableSpan receives taps only when the TextView has LinkMovementMethod; without
            // it the link would be styled but inert.
            tv_scope.setMovementMethod(LinkMovementMethod.getInstance());
            tv_scope.setText(spanString);
        }else {
            tv_scope.setText(scope_content);
        }
    }

    /**
     * With an empty or null number the row is hidden and no span is built.
     */
    private static void setTelSpan(Context context,final NetPoint pointBean, TextView tv_tel) {
        if (TextUtils.isEmpty( pointBean.getPointMsisdn() )){
            tv_tel.setVisibility(View.GONE);
            return;
        }
        String tv_tel_content = "联系电话：" + pointBean.getPointMsisdn();
        SpannableString spanString = new SpannableString( tv_tel_content );
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimary));
        //点击号码拨打电话,去掉下划线
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PhoneUtils.dial( pointBean.getPointMsisdn() );
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Index 5 is the length of the "联系电话：" prefix, so only the number itself is colored and
        // tappable for dialing.
        spanString.setSpan(span, 5, tv_tel_content.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(clickableSpan,5, tv_tel_content.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_tel.setMovementMethod(LinkMovementMethod.getInstance());
        tv_tel.setText(spanString);
    }

    /**
     * 网点点击PopupWindow
     */

    public static void showNetPointInfoPopupWindow(final Context context,
                                                   BaiduMap locationMapView, NetPoint pointBean) {
        // 网点信息窗口
        Logger.d((Object) ("pointBean:" + pointBean.toString()));

        // Latitude and longitude are stored as strings; Double.parseDouble throws if either is
        // null or not numeric, before anything is shown.
        final LatLng pointLatLng = new LatLng(Double.parseDouble(pointBean.getPointLatitude()),
                Double.parseDouble(pointBean.getPointLongitude()));


        View salemarker_surround =
                LayoutInflater.from(context).inflate(R.layout.sale_infoview, null);
        TextView tv_nav = salemarker_surround.findViewById(R.id.saleinfoview_tv_nav);
        TextView tv_name = salemarker_surround.findViewById(R.id.tv_np_name);
        // Falls back to a fixed default name when the point has none.
        tv_name.setText(TextUtils.isEmpty(pointBean.getPointName()) ? "宜春公交网点" : pointBean.getPointName());

        TextView tv_timetable = salemarker_surround.findViewById(R.id.tv_np_timetable);
        tv_timetable.setText(
                TextUtils.isEmpty(pointBean.getPointTimeTable()) ? "营业时间：" : "营业时间：" + pointBean.getPointTimeTable());
        // Must run after inflation, since the helpers look up their rows inside this same view.
        setTelSpan(context, pointBean,(TextView) salemarker_surround.findViewById(R.id.tv_tel_net_point));
        setBusinessScope(context,pointBean,salemarker_surround);

        // In this overload the navigate button only shows a fixed message and does not start
        // navigation.
        tv_nav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TUtils.showCustomViewMessage("导航到我去");
            }
        });
        // The same view, coordinates and y offset are used in both overloads, so the window
        // appears at the same position relative to the point.
        InfoWindow infoWindowDescription = new InfoWindow(salemarker_surround, pointLatLng, -47);
        locationMapView.showInfoWindow(infoWindowDescription);
    }

    /**
     * 加入mylocation的定位弹窗
     */
    public static void showNetPointInfoPopupWindow(final Context context,
                                                   BaiduMap locationMapView, NetPoint netPoint, BDLocation bdLocation) {
        // 网点信息窗口
        View view = null ;
        LatLng pointLatLng;
        // A null netPoint selects the location branch, so bdLocation must then be non-null; when
        // netPoint is present, bdLocation is not read.
        if (netPoint == null){
            pointLatLng = new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude());
            TextView textView = new TextView(context);
            view = textView;
            textView.setBackgroundResource(R.color.white);
            textView.setPadding(10,10,10,10);
            textView.setText("我的位置");
        }else{
            Logger.d((Object) ("pointBean:" + netPoint.toString()));
            // Same string parsing and failure behavior as in the three-argument overload.
            pointLatLng = new LatLng(Double.parseDouble(netPoint.getPointLatitude()),
                    Double.parseDouble(netPoint.getPointLongitude()));

            view =
                    LayoutInflater.from(context).inflate(R.layout.sale_infoview, null);
            TextView tv_nav = view.findViewById(R.id.saleinfoview_tv_nav);
            TextView tv_name = view.findViewById(R.id.tv_np_name);
            tv_name.setText(TextUtils.isEmpty(netPoint.getPointName()) ? "宜春公交网点" : netPoint.getPointName());

            TextView tv_timetable = view.findViewById(R.id.tv_np_timetable);
            tv_timetable.setText(
                    TextUtils.isEmpty(netPoint.getPointTimeTable()) ? "营业时间：" : "营业时间：" + netPoint.getPointTimeTable());
            setTelSpan(context, netPoint,(TextView) view.findViewById(R.id.tv_tel_net_point));
            setBusinessScope(context,netPoint,view);
            tv_nav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // navigateTo receives longitude before latitude, both as strings, plus the
                    // point name, which may be null.
                    DialogUtils.navigateTo(context,String.valueOf(pointLatLng.longitude),String.valueOf(pointLatLng.latitude),
                            netPoint.getPointName());
                }
            });
        }
        // Either a plain label or the filled layout is shown here, anchored at whichever
        // coordinates the branch chose.
        InfoWindow infoWindowDescription = new InfoWindow(view, pointLatLng, -47);
        locationMapView.showInfoWindow(infoWindowDescription);
    }


}
