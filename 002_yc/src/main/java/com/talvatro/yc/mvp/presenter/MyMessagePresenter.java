package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.AccountContract;
import com.talvatro.yc.mvp.model.entity.Message;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import retrofit2.HttpException;

/**
 * Presenter for the paged message list, the unread-message list and marking a message as read.
 */
public class MyMessagePresenter extends BasePresenter<AccountContract.BankCardModel, AccountContract.MessageContractView>{
    private RxErrorHandler errorHandler;
    private com.jess.arms.integration.AppManager appManager;
    private Application application;
    private int pageSize = 10;

    public MyMessagePresenter(AccountContract.BankCardModel model, AccountContract.MessageContractView rootView, RxErrorHandler errorHandler, com.jess.arms.integration.AppManager appManager, Application application) {
        super(model, rootView);
        this.errorHandler = errorHandler;
        this.appManager = appManager;
        this.application = application;
    }

    /**
     * Subscribes on io and delivers on the main thread. onError is not overridden, so transport
     * errors go only to the shared error handler.
     */
    public void markMessageRead(int userId, int messageId, String server) {
        mModel.readMessage(userId, messageId, server).
                subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson json) {
                        if (json.isSuccess() && mRootView != null) {
                            mRootView.showRefreshingDeferred();
                        } else if (mRootView != null) {
                            // A rejected mark-read reuses the list's refresh-failure callback.
                            mRootView.showLoadError();
                        }
                    }
                });
    }

    /**
     * page is sent with the fixed pageSize of 10, and type is forwarded unchanged. isRefresh
     * selects the refresh or load-more callbacks.
     */
    public void loadMessages(int page, int type, boolean isRefresh) {
        mModel.getMessages(page, pageSize, type).
                compose(RxUtils.applySchedulers(mRootView, false)).
                subscribe(new ErrorHandleSubscriber<BaseJson<List<Message>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<Message>> json) {
                        if (json.isSuccess()) {
                            // Success with no data, or a list of zero entries, counts as empty
                            // rather than failed. The view then gets onRefreshEmpty or
                            // onLoadMoreEmpty.
                            if (json.hasData() && json.getData().size() > 0 && mRootView != null) {
                                if (isRefresh) {
                                    mRootView.showMessages(json.getData());
                                } else {
                                    mRootView.appendMessages(json.getData());
                                }
                            } else if (mRootView != null) {
                                if (isRefresh) {
                                    mRootView.showEmptyMessages();
                                } else {
                                    mRootView.showLoadMoreEnd();
                                }
                            }
                        } else if (mRootView != null) {
                            if (isRefresh) {
                                mRootView.showLoadError();
                            } else {
                                mRootView.showLoadMoreError();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Same mapping as the other list presenters: connect or timeout errors
                        // give onNoInternet, HTTP errors give onServerError, and the rest go to
                        // the shared handler.
                        if (t instanceof ConnectException || t instanceof SocketTimeoutException) {
                            mRootView.onNoInternet();
                        } else if (t instanceof HttpException) {
                            mRootView.onServerError();
                        } else {
                            super.onError(t);
                        }
                    }
                });
    }

    /**
     * Unread messages are fetched without paging. isRefresh only decides which view callbacks
     * receive the result.
     */
    public void loadUnreadMessages(boolean isRefresh) {
        mModel.getUnreadMessages().
                compose(RxUtils.applySchedulers(mRootView, false)).
                subscribe(new ErrorHandleSubscriber<BaseJson<List<Message>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<Message>> json) {
                        if (json.isSuccess()) {
                            // Unlike loadMessages, an empty unread list is reported through the
                            // failure callbacks, not the empty ones. Transport errors are left to
                            // the shared handler.
                            if (json.hasData() && json.getData().size() > 0 && mRootView != null) {
                                if (isRefresh) {
                                    mRootView.showMessages(json.getData());
                                } else {
                                    mRootView.appendMessages(json.getData());
                                }
                            } else if (mRootView != null) {
                                if (isRefresh) {
                                    mRootView.showLoadError();
                                } else {
                                    mRootView.showLoadMoreError();
                                }
                            }
                        } else if (mRootView != null) {
                            if (isRefresh) {
                                mRootView.showLoadError();
                            } else {
                                mRootView.showLoadMoreError();
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
