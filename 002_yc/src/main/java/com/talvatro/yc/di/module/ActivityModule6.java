/*
 * Dagger module for the QR ride record screen. It binds the held screen to TrafficQRJourneyView
 * and a fresh TrafficQRJourneyModel to the contract's model interface, both by interface type.
 */
package com.talvatro.yc.di.module;

import com.talvatro.yc.mvp.contract.TrafficQRJourneyContract;
import com.talvatro.yc.mvp.model.TrafficQRJourneyModel;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Module;
import dagger.Provides;

/**
 * The traffic QR ride records: TrafficQRJourneyModel and the screen (TrafficQRJourneyPresenter is
 * made by its own @Inject constructor).
 */
@Module
public class ActivityModule6 {
    private final TrafficQRJourneyContract.TrafficQRJourneyView view;

    public ActivityModule6(TrafficQRJourneyContract.TrafficQRJourneyView view) {
        this.view = view;
    }

    @Provides
    TrafficQRJourneyContract.TrafficQRJourneyView provideTrafficQRJourneyView() {
        return view;
    }

    @Provides
    TrafficQRJourneyContract.TrafficQRJourneyModel provideTrafficQRJourneyModel(IRepositoryManager repositoryManager) {
        // Unscoped: each request for the model interface builds a new instance over the shared
        // IRepositoryManager.
        return new TrafficQRJourneyModel(repositoryManager);
    }
}
