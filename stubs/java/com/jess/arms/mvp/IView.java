/* Stand-in for MVPArms' IView (library not served): the view side of a presenter. The code uses
 * both the readable names (showLoading/hideLoading/showMessage/killMyself) and the obfuscated ones
 * (o/p/b_), on the same contracts; each pair defaults to the other so a view may implement either. */
package com.jess.arms.mvp;

import android.app.Activity;

public interface IView {

    default void showLoading() {
        if (AliasGuard.enter(this, "loading")) {
            try {
                o();
            } finally {
                AliasGuard.leave(this, "loading");
            }
        }
    }

    default void hideLoading() {
        if (AliasGuard.enter(this, "hide")) {
            try {
                p();
            } finally {
                AliasGuard.leave(this, "hide");
            }
        }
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

    /** Obfuscated name of showLoading(). */
    default void o() {
        if (AliasGuard.enter(this, "loading")) {
            try {
                showLoading();
            } finally {
                AliasGuard.leave(this, "loading");
            }
        }
    }

    /** Obfuscated name of hideLoading(). */
    default void p() {
        if (AliasGuard.enter(this, "hide")) {
            try {
                hideLoading();
            } finally {
                AliasGuard.leave(this, "hide");
            }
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
