/*
 * Builds a message dialog from arguments kept in the fragment's Bundle. The factories store the
 * button text, the message and whether to add a cancel button, onCreateDialog reads them into an
 * AlertDialog, and onStart widens the window by the margin. The listener and the margin live in
 * fields set through chained setters before showing, so they are not part of the arguments.
 * applyMargin is shared with PromptDialog.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

/**
 * A message with one confirm button; the listener hears the confirmation.
 */
public class MessageDialog2 extends DialogFragment {
    private static final String TAG = "MessageDialog2";
    private static final String KEY_BUTTON = "button";
    private static final String KEY_MESSAGE = "content";
    private static final String KEY_CANCEL = "cancel";

    private ConfirmDialogListener listener;
    /** Space left between the dialog and each side of the screen, in dp (0: the platform's). */
    private int margin;

    /** Told when the message is confirmed. */
    public interface ConfirmDialogListener {
        void onConfirmDialog();
    }

    /** The dialog's kind ("", "0", "1": not shown), the confirm button's text ("确定" when null) and the message. */
    public static MessageDialog2 newInstance(String type, String button, String message) {
        MessageDialog2 dialog = new MessageDialog2();
        Bundle args = new Bundle();
        args.putString(KEY_BUTTON, button);
        args.putString(KEY_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    /** A message that must be confirmed, or that may also be dismissed when cancelable. */
    public static MessageDialog2 newInstance(String type, String message, boolean cancelable) {
        MessageDialog2 dialog = newInstance(type, null, message);
        // Cancelability is set on the fragment and not stored in the arguments; the button text is
        // null, so the button shows "确定".
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /** The same as (type, button, message), with a "取消" button beside the confirm button when showCancel. */
    public static MessageDialog2 newInstance(String type, String button, String message, boolean showCancel) {
        MessageDialog2 dialog = newInstance(type, button, message);
        // getArguments returns the Bundle the three-argument factory set, so the flag lands in the
        // dialog's own arguments.
        dialog.getArguments().putBoolean(KEY_CANCEL, showCancel);
        return dialog;
    }

    public MessageDialog2 setListener(ConfirmDialogListener listener) {
        this.listener = listener;
        return this;
    }

    public MessageDialog2 setMargin(int marginDp) {
        this.margin = marginDp;
        return this;
    }

    /** As setMargin. */
    public MessageDialog2 setSize(int marginDp) {
        return setMargin(marginDp);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments an empty Bundle stands in: the message is null, the button reads "确定"
        // and no cancel button is added.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String button = args.getString(KEY_BUTTON);
        // isEmpty treats null and "" alike, so either one gives the "确定" default.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton(TextUtils.isEmpty(button) ? "确定" : button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no listener set, tapping only closes the dialog.
                        if (listener != null) {
                            listener.onConfirmDialog();
                        }
                    }
                });
        // getBoolean gives false when the key was never put, so only the four-argument factory
        // with showCancel true adds "取消"; its null click listener means that tap just closes the
        // dialog.
        if (args.getBoolean(KEY_CANCEL)) {
            builder.setNegativeButton("取消", null);
        }
        return builder.create();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog, so the new width is applied to the dialog
        // on screen.
        applyMargin(this, margin);
    }

    public void show(FragmentManager manager) {
        // commitAllowingStateLoss lets this run even after the activity has saved its state, at
        // the cost that the add may not be restored then.
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }

    public void showDialog(FragmentManager manager) {
        show(manager);
    }

    /** Makes the dialog as wide as the screen less the margin on each side. */
    static void applyMargin(DialogFragment fragment, int marginDp) {
        Dialog dialog = fragment.getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        // A margin of zero or less, or no window yet, leaves the platform's width untouched.
        if (marginDp <= 0 || window == null) {
            return;
        }
        int screen = fragment.getResources().getDisplayMetrics().widthPixels;
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp,
                fragment.getResources().getDisplayMetrics());
        // Example: a 1080-pixel-wide screen at density 3 with 20 dp gives 60 px a side, so 1080 -
        // 120 = 960 px; a margin over half the screen gives 0, not a negative width.
        window.setLayout(Math.max(screen - 2 * margin, 0), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /** Obfuscated name of setMargin. */
    public MessageDialog2 a(int marginDp) {
        return setMargin(marginDp);
    }

    /** Space left between the dialog and each side of the screen, in dp (as setMargin). */
    public MessageDialog2 setDuration(int marginDp) {
        return setMargin(marginDp);
    }

    /** Obfuscated name of show. */
    public void a(FragmentManager manager) {
        show(manager);
    }
}
