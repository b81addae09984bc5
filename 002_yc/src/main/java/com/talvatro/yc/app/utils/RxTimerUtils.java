/*
 * Runs one-shot timers and repeating intervals with RxJava and delivers ticks on the main thread.
 * The latest subscription's Disposable is kept in one static field so that cancel can stop it.
 * Each new timer or interval replaces that field, so cancel reaches only the most recent one.
 */
package com.talvatro.yc.app.utils;

import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimerUtils {

    /**
     * Ten seconds in milliseconds, which is 10000.
     */
    public static long TIME_TEN_SECOND = 10*1000;
    private static Disposable mDisposable;

    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            Logger.e("====定时器取消======");
        }
    }

    public static void timer(long mills, final IRxNext next) {
        Observable.timer(mills, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Keeps this timer's own subscription so that its end clears the shared field
                    // only if no newer timer or interval has replaced it.
                    private Disposable mSelf;

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        mSelf = disposable;
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mDisposable == mSelf) {
                            cancel();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The identity check stops an older timer from disposing a newer
                        // subscription that now holds the shared field.
                        if (mDisposable == mSelf) {
                            cancel();
                        }
                    }
                });
    }


    public static void interval(long mills, final IRxNext next) {
        // Emits 0, 1, 2 and so on every mills milliseconds, with the first tick after one period.
        // It never completes on its own, so it runs until cancel is called while it still holds
        // the shared field.
        Observable.interval(mills, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
