/*
 * Countdown contract: the view gets each remaining-time text through showCountdown, then a single
 * onCountdownFinish; the model interface adds nothing to IModel.
 */
package com.talvatro.yc.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/**
 * The older registration screen's countdown: the model it is built on, and the view that shows the seconds left.
 */
public interface RegisterContainer {

    interface RegisterView extends IView {

        void showCountdown(String time);

        void onCountdownFinish();
    }

    interface RegisterContract extends IModel {
    }
}
