/*
 * Declares the view and the model as empty extensions of IView and IModel, with no methods.
 */
package com.talvatro.yc.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

/** The convenience services' list; its presenter and model load nothing. */
public interface ConvenienceListContract {

    interface ConvenienceListView extends IView {
    }

    interface Model extends IModel {
    }
}
