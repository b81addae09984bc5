/* Stand-in for MVPArms' IView (library not served): the view side of a presenter. The code uses
 * the readable names (showLoading/hideLoading/showMessage/killMyself), and for showMessage also the
 * obfuscated b_, on the same contracts; that pair defaults to each other so a view may implement
 * either. */
package com.jess.arms.mvp;

import android.app.Activity;

public interface IView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(String message) {
        if (AliasGuard.enter(this, "message")) {
            try {
                b_(message);
            } finally {
                AliasGuard.leave(this, "message");
            }
        }
    }

    /** Closes the view; an Activity view finishes itself. */
    default void killMyself() {
        if (this instanceof Activity) {
            ((Activity) this).finish();
        }
    }

    /** Obfuscated name of showMessage(String). */
    default void b_(String message) {
        if (AliasGuard.enter(this, "message")) {
            try {
                showMessage(message);
            } finally {
                AliasGuard.leave(this, "message");
            }
        }
    }
}
