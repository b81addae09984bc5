/* Stand-in for MVPArms' IView (library not served): the view side of a presenter. The code uses
 * the readable names (showLoading/hideLoading/showMessage/killMyself). showMessage keeps its
 * obfuscated name b_ only because PhoneRechargeActivity and VirtualCardRechargeActivity implement
 * b_ next to a showMessage that hands on to it; the pair defaults to each other. */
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
        // Finishing an Activity view here does more than MVPArms, whose default killMyself() has
        // an empty body.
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
