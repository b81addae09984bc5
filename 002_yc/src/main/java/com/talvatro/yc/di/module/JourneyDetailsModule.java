/*
 * Dagger module for the QR journey details screen. It binds the held view to
 * TFTQRJourneyDetailsView and a new NewTFTQRJourneyDetailsModel to
 * JourneyDetailsContract.NewTFTQRJourneyDetailsContract. No presenter is provided here.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.JourneyDetailsContract;
import com.talvatro.yc.mvp.model.NewTFTQRJourneyDetailsModel;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

@Module
public class JourneyDetailsModule {
    private final JourneyDetailsContract.TFTQRJourneyDetailsView view;

    public JourneyDetailsModule(JourneyDetailsContract.TFTQRJourneyDetailsView view) {
        this.view = view;
    }

    @Provides
    JourneyDetailsContract.NewTFTQRJourneyDetailsContract provideJourneyDetailsModel(IRepositoryManager repositoryManager) {
        return new NewTFTQRJourneyDetailsModel(repositoryManager);
    }

    @Provides
    JourneyDetailsContract.TFTQRJourneyDetailsView provideJourneyDetailsView() {
        return view;
    }
}
