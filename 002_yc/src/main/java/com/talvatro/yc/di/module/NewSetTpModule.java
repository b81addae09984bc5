/*
 * Provides only the screen's view and a fresh NewSetTpModel over the repository manager. There is
 * no presenter provider, so whatever consumes these two bindings resolves them from this module.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.NewSetTpContract;
import com.talvatro.yc.mvp.model.NewSetTpModel;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

/**
 * What NewSetTpPresenter is made from for the new pay password screen; the presenter's injected
 * constructor makes it.
 */
@Module
public class NewSetTpModule {
    private final NewSetTpContract.View view;

    public NewSetTpModule(NewSetTpContract.View view) {
        this.view = view;
    }

    /**
     * The view needs its own binding here, because nothing else in the module passes it on.
     */
    @Provides
    NewSetTpContract.View provideView() {
        return view;
    }

    @Provides
    NewSetTpContract.NewSetTpModel provideModel(IRepositoryManager repositoryManager) {
        // A new model is built on every request for this binding.
        return new NewSetTpModel(repositoryManager);
    }
}
