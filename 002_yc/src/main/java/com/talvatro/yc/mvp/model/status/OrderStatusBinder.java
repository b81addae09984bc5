/*
 * Holds only static helpers, and its private constructor keeps any instance from being built. One
 * pair writes an application or refund status as text, and the others test payment and account
 * codes.
 */
package com.talvatro.yc.mvp.model.status;

import android.widget.TextView;

/**
 * Status codes the server sends for orders and accounts, and their texts.
 * Payment: 0 is paid. Account replies: 2 is an insufficient balance, 3 a closed account and
 * 5 a frozen account. Student card applications and refunds: 0 under review, 1 approved, 2 rejected.
 */
public class OrderStatusBinder {

    private OrderStatusBinder() {
    }

    /**
     * Sets the text of a student card application's or a refund's status on the view.
     */
    public static void bindOrderStatus(int orderStatus, TextView textView) {
        // A null view is skipped, so nothing is thrown.
        if (textView == null) {
            return;
        }
        switch (orderStatus) {
            case 0:
                textView.setText("审核中");
                break;
            case 1:
                textView.setText("审核通过");
                break;
            case 2:
                textView.setText("审核未通过");
                break;
            // Any other code, such as 3 or -1, shows the unknown status text instead of leaving
            // the old text in place.
            default:
                textView.setText("未知状态");
                break;
        }
    }

    /**
     * Same text as bindOrderStatus, for the rows of the list.
     */
    public static void bind(int orderStatus, TextView textView) {
        bindOrderStatus(orderStatus, textView);
    }

    public static boolean isPaid(int payStatus) {
        return payStatus == 0;
    }

    public static boolean isBalanceError(int status) {
        return status == 2;
    }

    public static boolean isAccountError(int status) {
        // 3 and 5 both count as account errors; 2 is the balance error, which isBalanceError tests
        // separately.
        return status == 3 || status == 5;
    }
}
