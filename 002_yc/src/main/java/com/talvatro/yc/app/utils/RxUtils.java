/*
 * Builds the transformer that presenters apply to their request Observables. The request
 * subscribes on Schedulers.io and its results arrive on the Android main thread. When asked, the
 * view's loading state is shown at subscription and hidden when the stream ends.
 */
package com.talvatro.yc.app.utils;

import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx helpers shared by the presenters.
 */
public class RxUtils {

    private RxUtils() {
    }

    /**
     * The request runs on the io threads and its result comes back on the main thread. With
     * showLoading the view shows its loading state while the request runs and hides it when the
     * request ends, however it ends.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final IView view, final boolean showLoading) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> observable) {
                // This io subscribeOn sits nearest the source, so the request itself subscribes on
                // io whatever subscribeOn follows later.
                Observable<T> scheduled = observable.subscribeOn(Schedulers.io());
                if (showLoading && view != null) {
                    scheduled = scheduled
                            .doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) {
                                    view.showLoading();
                                }
                            })
                            .subscribeOn(AndroidSchedulers.mainThread());
                }
                // Everything downstream, including onNext, onError and onComplete, is delivered on
                // the main thread.
                scheduled = scheduled.observeOn(AndroidSchedulers.mainThread());
                if (showLoading && view != null) {
                    // doFinally runs hideLoading once, after completion, error or disposal; after
                    // completion or error that happens on the main thread, because it follows
                    // observeOn. A null view or showLoading false skips both hooks.
                    scheduled = scheduled.doFinally(new Action() {
                        @Override
                        public void run() {
                            view.hideLoading();
                        }
                    });
                }
                return scheduled;
            }
        };
    }
}
