/*
 * Loads the list of open lines and hands the view a reordered copy. loadOpenLines runs the model
 * request through the shared RxUtils scheduler setup tied to the view. On a successful answer it
 * splits the lines by lineType, sorts each group with OpenLinesSortComparator and joins them. A
 * failed answer calls onLoadOpenLinesFailure instead. Errors are left to the shared error handler,
 * since onError is not overridden here.
 */
package com.talvatro.yc.mvp.presenter;

import android.app.Application;

import com.talvatro.yc.app.utils.OpenLinesSortComparator;
import com.talvatro.yc.app.utils.RxUtils;
import com.talvatro.yc.mvp.contract.OpenLinesContract.OpenLinesModel;
import com.talvatro.yc.mvp.contract.OpenLinesContract.OpenLinesView;
import com.talvatro.yc.mvp.model.entity.OpenLines;
import com.talvatro.yc.mvp.model.pojo.BaseJson;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class OpenLinesPresenter extends BasePresenter<OpenLinesModel, OpenLinesView>{

    RxErrorHandler errorHandler;
    AppManager appManager;
    ImageLoader imageLoader;
    Application application;

    public OpenLinesPresenter(OpenLinesModel model, OpenLinesView rootView, RxErrorHandler errorHandler){
        super(model, rootView);
        this.errorHandler = errorHandler;
    }

    public void loadOpenLines(){
        mModel.getOpenLines().compose(RxUtils.applySchedulers(mRootView, true))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<OpenLines>>>(errorHandler) {
                    @Override
                    public void onNext(BaseJson<List<OpenLines>> baseJson) {
                        if(baseJson.isSuccess()){
                            // 对开通线路排序，先列出类型为01的线路，后列出类型为02的线路
                            List<OpenLines> openLines = baseJson.getData();

                            List<OpenLines> tftLines = new ArrayList<>();
                            List<OpenLines> qrLines = new ArrayList<>();

                            // Lines whose type is neither 01 nor 02 go into no list and are not
                            // shown. For example, types 02, 01, 03, 01 give the two 01 lines
                            // first, then the one 02 line, and the 03 line is dropped.
                            for(OpenLines item : openLines){
                                if("01".equals(item.lineType)){
                                    tftLines.add(item);
                                } else if("02".equals(item.lineType)){
                                    qrLines.add(item);
                                }
                            }

                            // Each group is copied into an array so Arrays.sort can order it with
                            // the comparator. Arrays.sort on objects is stable, so lines the
                            // comparator treats as equal keep their server order.
                            OpenLines[] tftLinesArray = tftLines.toArray(new OpenLines[tftLines.size()]);
                            OpenLines[] qrLinesArray = qrLines.toArray(new OpenLines[qrLines.size()]);

                            Arrays.sort(tftLinesArray, new OpenLinesSortComparator());
                            Arrays.sort(qrLinesArray, new OpenLinesSortComparator());

                            // Appending the sorted 01 array before the 02 array keeps the two
                            // groups apart, whatever order the comparator gives inside a group.
                            List<OpenLines> sortedOpenLinesList = new ArrayList<>();
                            sortedOpenLinesList.addAll(Arrays.asList(tftLinesArray));
                            sortedOpenLinesList.addAll(Arrays.asList(qrLinesArray));

                            mRootView.showOpenLines(sortedOpenLinesList);
                        } else {
                            mRootView.onLoadOpenLinesFailure();
                        }
                    }
                });
    }

    @Override
    public void onDestroy(){
        // Base cleanup runs before this presenter's own references are cleared.
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
