/*
 * Declares only ConfirmListener, the two callbacks for a confirm or a cancel; the fragment adds no
 * behavior of its own.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.support.v4.app.DialogFragment;

/**
 * A dialog asking to confirm; its listener hears the confirmation or the cancel.
 */
public class ConfirmDialog extends DialogFragment {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }
}
