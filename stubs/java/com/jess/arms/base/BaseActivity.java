/* Stand-in for MVPArms' BaseActivity (library not served): an AppCompatActivity that takes its
 * layout from the layout hook, binds its views with ButterKnife, lets the subclass inject itself
 * from the AppComponent, then runs the data hook; it registers with the event bus and releases
 * the presenter when destroyed. The code overrides the hooks by
 * their readable names (initView, initData, setupActivityComponent); initView still defaults to its
 * obfuscated name a(Bundle), which the app's own BaseActivity falls back on in getLayoutId. */
package com.jess.arms.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;

import org.simple.eventbus.EventBus;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseActivity<P> extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();

    /** The presenter; the app's Dagger components inject it through the DI hook. */
    @Inject
    protected P mPresenter;

    private Unbinder mUnbinder;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        int layoutResID = initView(savedInstanceState);
        if (layoutResID != 0) {
            setContentView(layoutResID);
            mUnbinder = ButterKnife.bind(this);
        }
        // The DI hook runs only after the layout hook and setContentView, so the presenter is
        // still null inside initView; in MVPArms the activity delegate injects during
        // super.onCreate, before initView.
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        initData(savedInstanceState);
    }

    /* onCreate calls the readable hooks; only the layout hook still hands on to its obfuscated
     * name a(Bundle) by default. */

    /** Layout hook: returns the layout id to show, or 0 if the subclass sets its content itself. */
    public int initView(@Nullable Bundle savedInstanceState) {
        return a(savedInstanceState);
    }

    /** Obfuscated name of initView(Bundle). */
    public int a(@Nullable Bundle savedInstanceState) {
        throw new IllegalStateException(getClass().getName() + " overrides neither initView(Bundle) nor a(Bundle)");
    }

    /** Data hook, run after the views are bound and the presenter is injected. */
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    /** DI hook: the subclass builds its Dagger component from the AppComponent and injects itself. */
    public void setupActivityComponent(AppComponent appComponent) {
    }

    /** Whether this activity is registered with the event bus while it lives. */
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter<?, ?>) mPresenter).onDestroy();
        }
    }
}
