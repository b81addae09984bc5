/*
 * Provides the pay password code screen's view and a SetTpGetCodeModel over the repository
 * manager. No presenter provider exists, so consumers take these two bindings from the component.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.SetTpGetCodeContract;
import com.talvatro.yc.mvp.model.SetTpGetCodeModel;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

/**
 * What SetTpGetCodePresenter is made from for the pay password's code screen; the presenter's
 * injected constructor makes it.
 */
@Module
public class SetTpGetCodeModule {
    private final SetTpGetCodeContract.SetTpGetCodeView view;

    public SetTpGetCodeModule(SetTpGetCodeContract.SetTpGetCodeView view) {
        this.view = view;
    }

    /**
     * Without this binding the view could not reach anything, since nothing else in the module
     * uses it.
     */
    @Provides
    SetTpGetCodeContract.SetTpGetCodeView provideView() {
        return view;
    }

    @Provides
    SetTpGetCodeContract.SetTpGetCodeModel provideModel(IRepositoryManager repositoryManager) {
        // Each request for the model builds a new SetTpGetCodeModel.
        return new SetTpGetCodeModel(repositoryManager);
    }
}
