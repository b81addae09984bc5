/*
 * The newInstance overloads put the button texts and the message into the arguments, and all of
 * them end in the three-string overload. onCreateDialog maps left to the negative button and right
 * to the positive one, and adds the right button only when it has text. After showing, it replaces
 * the button handlers so a click calls the listener instead of closing. With no listener a click
 * just closes the dialog, and dismiss does nothing when the fragment is not attached.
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

/**
 * A message with a left and a right button (only a left "确定" when made from the message alone);
 * the listener hears which was tapped and closes the dialog itself.
 */
public class ConfirmDialog3 extends DialogFragment {
    private static final String TAG = "ConfirmDialog3";
    private static final String KEY_LEFT = "left";
    private static final String KEY_RIGHT = "right";
    private static final String KEY_MESSAGE = "message";
    /**
     * Only the title overload sets this key. Otherwise getString gives null and the dialog has no
     * title.
     */
    private static final String KEY_TITLE = "title";

    private ConfirmDialogListener listener;

    public interface ConfirmDialogListener {
        void onLeftClick(ConfirmDialog3 dialog);

        void onRightClick(ConfirmDialog3 dialog);
    }

    public static ConfirmDialog3 newInstance(String message) {
        // One left "确定" button and no right one.
        return newInstance("确定", null, message);
    }

    /** The message with one button, the left, of this text (the count callers give is always 1). */
    public static ConfirmDialog3 newInstance(int buttons, String message, String left) {
        return newInstance(left, null, message);
    }

    /**
     * A null or empty right text leaves the dialog with one button.
     */
    public static ConfirmDialog3 newInstance(String left, String right, String message) {
        ConfirmDialog3 dialog = new ConfirmDialog3();
        Bundle args = new Bundle();
        args.putString(KEY_LEFT, left);
        args.putString(KEY_RIGHT, right);
        args.putString(KEY_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    public ConfirmDialog3 setListener(ConfirmDialogListener listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setMessage(args.getString(KEY_MESSAGE))
                .setTitle(args.getString(KEY_TITLE));
        String left = args.getString(KEY_LEFT);
        String right = args.getString(KEY_RIGHT);
        // A null or empty left text falls back to "确定", so the left button always shows.
        builder.setNegativeButton(TextUtils.isEmpty(left) ? "确定" : left, null);
        if (!TextUtils.isEmpty(right)) {
            builder.setPositiveButton(right, null);
        }
        // Back and outside taps don't close the dialog.
        setCancelable(false);
        final AlertDialog dialog = builder.create();
        // The buttons don't close the dialog: the listener decides (most call dismiss()).
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onLeftClick(ConfirmDialog3.this);
                    } else {
                        // Without a listener the click closes the dialog, so it cannot get stuck
                        // open.
                        dismiss();
                    }
                });
                // The right handler is set only when the dialog returns a positive button.
                if (dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onRightClick(ConfirmDialog3.this);
                        } else {
                            dismiss();
                        }
                    });
                }
            }
        });
        return dialog;
    }

    public void show(FragmentManager manager) {
        // Uses a fixed tag and is committed even after the state is saved.
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // When the fragment is not attached there is nothing to close.
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    /** The message with both buttons (the refund's confirmation; its caller passes true). */
    public static ConfirmDialog3 newInstance(String left, String right, String message, boolean twoButtons) {
        // With twoButtons false the right text is dropped and only the left button shows.
        return newInstance(left, twoButtons ? right : null, message);
    }

    /** The message under a title, with a left "确定". */
    public static ConfirmDialog3 newInstance(String title, String message) {
        ConfirmDialog3 dialog = newInstance(message);
        // getArguments is non-null here because the message overload always sets the arguments.
        // The title has to be added before the dialog is created, since onCreateDialog reads it
        // then.
        dialog.getArguments().putString(KEY_TITLE, title);
        return dialog;
    }
}
