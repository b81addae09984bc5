/*
 * Shows one student card type that can be applied for, and handles taps on its apply area and its
 * card image. bind copies the type number, the type name, the front and back picture addresses and
 * the applying flag into fields, then shows the name and the front picture. onViewClicked, which
 * the ViewBinding class wires to both areas, reads those same fields, so a click acts on whatever
 * item was bound last. A click that comes before any bind would see null fields.
 */
package com.talvatro.yc.mvp.ui.adapter.viewholder;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvatro.yc.R;
import com.talvatro.yc.app.utils.ARouterUtils;
import com.talvatro.yc.app.utils.GlideImageLoader;
import com.talvatro.yc.mvp.model.entity.stucard.StuCardApplyEnable;
import com.talvatro.yc.mvp.ui.widget.dialog.DialogUtils;
import com.orhanobut.logger.Logger;

/**
 * 学生卡适配器
 */

public class StuCardViewHolder extends BaseItemViewHolder<StuCardApplyEnable> {

    @BindView(R.id.tv_item_stu_card_type_desc)
    TextView tvItemStuCardTypeDesc;
    @BindView(R.id.ll_stu_card_apply)
    LinearLayout llStuCardApply;
    @BindView(R.id.ll_stu_card_bg)
    LinearLayout llStuCardBg;
    @BindView(R.id.iv_item_stu_card_bg)
    ImageView ivStuCardBg;
    @BindView(R.id.view_last_item_bottom_margin)
    View mLastItemBottomMargin;

    private String studentCardTypeNo, studentCardTypeName;//用于申请身份卡时需要-类型编号、名称
    private String cardFrontPic, cardFrontBackPic;//用于申请身份卡时需要-正、反面地址
    private boolean applying;//申请卡标志

    public StuCardViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Every cached field is overwritten on each bind, even when its value is empty, while the name
     * view and the picture are updated only for non-empty values.
     */
    @Override
    public void bind(StuCardApplyEnable stuCardApplyEnable, int position) {
        studentCardTypeNo = stuCardApplyEnable.getStudentCardTypeNo();
        studentCardTypeName = stuCardApplyEnable.getStudentCardTypeName();
        cardFrontPic = stuCardApplyEnable.getCardFrontPic();
        cardFrontBackPic = stuCardApplyEnable.getCardFrontBackPic();
        applying = stuCardApplyEnable.isApplying();

        if (!TextUtils.isEmpty(studentCardTypeName))
            tvItemStuCardTypeDesc.setText(studentCardTypeName);
        if (!TextUtils.isEmpty(cardFrontPic))
            GlideImageLoader.loadImageFitCenter(getActivity(),cardFrontPic,ivStuCardBg,
                    R.drawable.img_stu_card_loading,
                    R.drawable.img_stu_card_load_error);

    }

    /**
     * Only makes the bottom spacer visible; nothing in this class hides it again.
     */
    @Override
    public void showLastItemMargin(StuCardApplyEnable stuCardApplyEnable, int position) {
        mLastItemBottomMargin.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll_stu_card_apply, R.id.ll_stu_card_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //申请
            case R.id.ll_stu_card_apply:
                // While an application is pending, a tip dialog is shown and no new application is
                // started.
                if (applying) {
                    // The cast needs the hosting activity to be an AppCompatActivity, or it throws
                    // ClassCastException.
                    DialogUtils.showTipDialog(((AppCompatActivity) getActivity()), "\u6709\u6b63\u5728\u7533\u8bf7\u7684\u8ba2\u5355");
                    return;
                }
                // The screen at the route "/Tft/applyStuCard" has to read these exact keys, and it
                // can receive null values, because bind stores them unchecked.
                Bundle bundle = new Bundle();
                bundle.putString("key_stu_card_stu_card_type_no", studentCardTypeNo);
                bundle.putString("key_stu_card_stu_card_type_name", studentCardTypeName);
                bundle.putString("key_stu_card_stu_card_front_pic", cardFrontPic);
                bundle.putString("key_stu_card_stu_card_back_pic", cardFrontBackPic);
                ARouterUtils.startActivity("/Tft/applyStuCard", bundle);

                break;

            //预览
            case R.id.ll_stu_card_bg:
                // The preview opens only when both picture addresses are present; otherwise the
                // tap does nothing.
                if (!TextUtils.isEmpty(cardFrontPic) && !TextUtils.isEmpty(cardFrontBackPic))
                    DialogUtils.showCardPreviewDialog(getActivity(), cardFrontPic, cardFrontBackPic);
                break;
            default:
                // Only reached if some other view is routed to this handler.
                Logger.d("====>>onViewClicked-->default:" + view.getId());
                break;
        }
    }
}
