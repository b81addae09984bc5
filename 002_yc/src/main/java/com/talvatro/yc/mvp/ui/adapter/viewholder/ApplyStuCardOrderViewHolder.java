/*
 * Fills one row of a student-card application order list. setData reads the order's front-picture
 * URL, card type name, apply time and status code, and writes them into the four views that the
 * companion _ViewBinding class assigns. The picture and each text field are written only when
 * their string is non-empty, so a view that already holds content keeps it in that case. The
 * status code goes to OrderStatusBinder on every bind, and that class decides what the status view
 * shows.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.GlideImageLoader;
import com.talvatro.yc.mvp.model.status.OrderStatusBinder;
import com.talvatro.yc.mvp.model.entity.stucard.ApplyStuCardOrder;

public class ApplyStuCardOrderViewHolder extends BaseItemViewHolder<ApplyStuCardOrder> {
    @BindView(R.id.iv_item_apply_stu_card_pic)
    ImageView mIvItemApplyStuCardPic;
    @BindView(R.id.tv_item_apply_stu_card_type_desc)
    TextView mTvItemApplyStuCardTypeDesc;
    @BindView(R.id.tv_item_apply_stu_card_order_time)
    TextView mTvItemApplyStuCardOrderTime;
    @BindView(R.id.tv_item_apply_stu_card_order_status)
    TextView mTvItemApplyStuCardOrderStatus;

    public ApplyStuCardOrderViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setData(ApplyStuCardOrder applyStuCardOrder, int position) {
        String cardFrontPic = applyStuCardOrder.getCardFrontPic();
        String studentCardTypeName = applyStuCardOrder.getStudentCardTypeName();
        String applyTime = applyStuCardOrder.getApplyTime();
        int orderStatus = applyStuCardOrder.getOrderStatus();
        if (!TextUtils.isEmpty(cardFrontPic)) {
            // Passes the URL with the loading and error drawables, so the image view is never left
            // without a picture while the card image loads or after it fails.
            GlideImageLoader.loadImageFitCenter(getContext(),cardFrontPic,mIvItemApplyStuCardPic,R.drawable.img_stu_card_loading,R.drawable.img_stu_card_load_error);
        }

        if (!TextUtils.isEmpty(studentCardTypeName)){
            mTvItemApplyStuCardTypeDesc.setText(studentCardTypeName);
        }
        if (!TextUtils.isEmpty(applyTime)){
            mTvItemApplyStuCardOrderTime.setText(applyTime);
        }
        // The int status has no empty case, so unlike the strings above it refreshes the status
        // view on every bind.
        OrderStatusBinder.bind(orderStatus, mTvItemApplyStuCardOrderStatus);


    }
}
