/* Stand-in for MVPArms' BaseFragment (library not served): a support Fragment that injects itself
 * from the AppComponent when created, takes its view from the view hook and binds it with
 * ButterKnife, runs the data hook once its activity is created, registers with the event bus and
 * releases the presenter when destroyed. The code overrides the
 * hooks by their readable names (initView, initData, setData, setupFragmentComponent). */
package com.jess.arms.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.base.delegate.IFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment<P> extends Fragment implements IFragment {
    protected final String TAG = getClass().getSimpleName();

    /** The presenter; the app's Dagger components inject it through the DI hook. */
    @Inject
    protected P mPresenter;

    private Unbinder mUnbinder;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        setupFragmentComponent(ArmsUtils.obtainAppComponentFromContext(requireContext()));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        if (view != null) {
            mUnbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    /* The fragment calls the hooks; activities hand data through IFragment's setData. */

    /** View hook: returns the fragment's view (usually inflated from a layout). */
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        // Returns null unless overridden, so the fragment then has no view and nothing is bound.
        // In MVPArms, initView is abstract, so every fragment must supply it.
        return null;
    }

    /** Data hook, run once the fragment's activity is created. */
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /** Takes data an activity hands to this fragment (a Message in this app). */
    public void setData(@Nullable Object data) {
    }

    /** DI hook: the subclass builds its Dagger component from the AppComponent and injects itself. */
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    /** Whether this fragment is registered with the event bus while it lives. */
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter<?, ?>) mPresenter).onDestroy();
        }
    }
}
