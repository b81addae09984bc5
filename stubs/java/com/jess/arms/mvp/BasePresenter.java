/* Stand-in for MVPArms' BasePresenter (library not served): holds the model and the view
 * (mModel/mRootView, plus TAG), registers with the event bus on creation and releases everything
 * in onDestroy().
 * The code uses unbounded, even swapped, type arguments, so M and V carry no bounds here. */
package com.jess.arms.mvp;

import org.simple.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<M, V> {
    protected final String TAG = getClass().getSimpleName();

    protected M mModel;
    protected V mRootView;

    private CompositeDisposable mDisposables;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
        onStart();
    }

    public BasePresenter(V rootView) {
        this(null, rootView);
    }

    public BasePresenter() {
        this(null, null);
    }

    /** Registers this presenter with the event bus if it wants events. */
    public void onStart() {
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    public boolean useEventBus() {
        return true;
    }

    /** Keeps a subscription so that onDestroy() disposes it. */
    public void addDispose(Disposable disposable) {
        if (mDisposables == null) {
            mDisposables = new CompositeDisposable();
        }
        mDisposables.add(disposable);
    }

    public void unDispose() {
        if (mDisposables != null) {
            mDisposables.clear();
        }
    }

    /** Called when the view goes away: unregisters from the event bus, disposes the kept
     * subscriptions and lets the model release its resources. */
    public void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        unDispose();
        // Unlike MVPArms, which then also sets mModel and mRootView to null, this stub keeps both
        // references after onDestroy().
        if (mModel instanceof IModel) {
            ((IModel) mModel).onDestroy();
        }
    }
}
