/*
 * Each handleError overload runs the screen's own network error display through shown, which acts
 * only for IOException, the type behind lost connections and timeouts. The boolean says whether
 * the failure was shown here. False, for any other throwable or for a null view, leaves it to the
 * general error handler.
 */
package com.talvatro.yc.mvp.presenter;

import com.talvatro.yc.mvp.contract.BusCardContract;
import com.talvatro.yc.mvp.contract.BusContract;
import com.talvatro.yc.mvp.contract.StuCardContract;
import com.talvatro.yc.mvp.contract.rentcar.RentVehicleContract;

import java.io.IOException;

/**
 * Shows a failed request on the screen's own error states; false when it is left to the error
 * handler.
 */
class ErrorHelper {

    private ErrorHelper() {
    }

    /** No connection or a timeout: the screen's network error. */
    static boolean handleError(Throwable t, BusContract.BusContractView view) {
        return shown(t, view, () -> view.showNetworkError());
    }

    /** The same for the bound bus cards. */
    static boolean handleError(Throwable t, BusCardContract.BondBusCardView view) {
        return shown(t, view, () -> view.showNetworkError());
    }

    /** No connection or a timeout on a list's refresh: the list's network error. */
    static boolean handleRefreshError(Throwable t, RentVehicleContract.RefreshView view) {
        return shown(t, view, () -> view.showNetworkError());
    }

    /** No connection or a timeout on a list's next page: the same network error. */
    static boolean handleLoadMoreError(Throwable t, RentVehicleContract.RefreshView view) {
        return handleRefreshError(t, view);
    }

    /** No connection or a timeout: the card types' screen is told so. */
    static boolean handleError(Throwable t, StuCardContract.StuCardEnableView view) {
        return shown(t, view, () -> view.showMessage("网络连接失败，请检查网络"));
    }

    /** Shows a failed connection on a screen that is still there. */
    private static boolean shown(Throwable t, Object view, Runnable show) {
        // For example, a SocketTimeoutException on a live view runs show and gives true. An HTTP
        // or parsing error, or any error with a null view, gives false and show never runs, so the
        // lambdas never touch a null view.
        if (view != null && t instanceof IOException) {
            show.run();
            return true;
        }
        return false;
    }
}
