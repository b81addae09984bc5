/*
 * Keeps the progress in a field so it lasts until the dialog exists, and wraps show and dismiss so
 * repeated or early calls do nothing extra: shownWith records the open manager, dismiss flushes a
 * pending show before closing, and onDismiss clears the record so the fragment can be shown again.
 * getDialog never returns null, so callers may ask isShowing at any time.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;

/**
 * Download progress of an app update, 0 to 100, in a dialog the user cannot cancel. The progress
 * may be set before the dialog is shown; it is shown as soon as the dialog exists.
 */
public class ProgressDialogFragment extends DialogFragment {

    private int progress;
    /**
     * Stands for the dialog until the fragment has made its own, so getDialog().isShowing() can
     * be asked before the first show: it is never shown.
     */
    private Dialog notShownDialog;
    /**
     * The manager given to show, until the dialog is dismissed.
     */
    private FragmentManager shownWith;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle("正在下载更新");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        // A ProgressDialog takes its progress only once started: the progress set so far goes on at show.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.setProgress(progress);
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        // The fragment's setCancelable makes the back key do nothing as well, so the dialog closes
        // only through dismiss.
        setCancelable(false);
        return dialog;
    }

    /**
     * Sets the progress in percent.
     */
    public void a(int progress) {
        this.progress = progress;
        Dialog dialog = super.getDialog();
        if (dialog instanceof ProgressDialog) {
            ((ProgressDialog) dialog).setProgress(progress);
        }
    }

    public void setProgress(int progress) {
        a(progress);
    }

    @Override
    public Dialog getDialog() {
        Dialog dialog = super.getDialog();
        if (dialog != null) {
            return dialog;
        }
        if (notShownDialog == null) {
            // Uses the Context from Utils.getApp when the fragment has no activity yet.
            notShownDialog = new Dialog(getActivity() != null ? getActivity() : Utils.getApp());
        }
        return notShownDialog;
    }

    /**
     * Does nothing while this fragment is already shown, so repeated progress updates show it once.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (shownWith != null) {
            return;
        }
        shownWith = manager;
        super.show(manager, tag);
    }

    /**
     * Closes the dialog, also when the transaction that shows it has not run yet. Does nothing
     * when it is not shown.
     */
    @Override
    public void dismiss() {
        FragmentManager manager = shownWith;
        if (manager == null) {
            return;
        }
        shownWith = null;
        // A show whose transaction is still pending leaves the fragment not added; running pending
        // transactions adds it so it can be dismissed, e.g. after show then dismiss in the same
        // frame.
        if (!isAdded()) {
            manager.executePendingTransactions();
        }
        if (isAdded()) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared here too, so a dialog closed some other way can be shown again.
        shownWith = null;
        super.onDismiss(dialog);
    }
}
