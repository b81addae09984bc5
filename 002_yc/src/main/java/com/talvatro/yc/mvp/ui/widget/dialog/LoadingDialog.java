/*
 * A DialogFragment that inflates the loading layout into a dialog without a title. It starts
 * non-cancelable in the constructor, and newInstance can change that. show and dismiss both work
 * after a saved state, and dismiss is ignored when the fragment is not attached.
 */
package com.talvatro.yc.mvp.ui.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.talvatro.yc.R;

/**
 * The loading indicator a screen shows while its request runs; the user can't dismiss it unless
 * it is made cancelable.
 */
public class LoadingDialog extends DialogFragment {
    private static final String TAG = "LoadingDialog";

    public LoadingDialog() {
        // Every instance starts non-cancelable; newInstance may override this afterwards.
        setCancelable(false);
    }

    /** One the user may close with Back when cancelable. */
    public static LoadingDialog newInstance(boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog();
        dialog.setCancelable(cancelable);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // This must run before the content view is set, which DialogFragment does after
            // onCreateView returns; it leaves the window without a title bar.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Inflated with attachToRoot false, because the dialog adds the view to its window itself.
        return inflater.inflate(R.layout.dialog_loading, container, false);
    }

    /** Shows it over the screen (also after the screen saved its state). */
    public void show(FragmentManager manager) {
        manager.beginTransaction().add(this, TAG).commitAllowingStateLoss();
    }

    /** Hides it; nothing happens when it is not shown. */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismissAllowingStateLoss();
        }
    }

    /** Obfuscated name of show. */
    public void a(FragmentManager manager) {
        // Does the same as show.
        show(manager);
    }
}
