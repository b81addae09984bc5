package com.talvatro.yc.mvp.presenter;

import com.talvatro.yc.mvp.contract.BusCardContract;
import com.talvatro.yc.mvp.contract.BusContract;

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
        if (view != null && t instanceof IOException) {
            view.showNetworkError();
            return true;
        }
        return false;
    }

    /** The same for the bound bus cards. */
    static boolean handleError(Throwable t, BusCardContract.BondBusCardView view) {
        if (view != null && t instanceof IOException) {
            view.showNetworkError();
            return true;
        }
        return false;
    }
}
