/* Stand-in for RxErrorHandler's ResponseErrorListener (library not served): the app-wide handler
 * that RxErrorHandler hands every stream error to (the app's GlobalHttpErrorHandler implements it). */
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;
import android.util.Log;

public interface ResponseErrorListener {

    /** Called with the application context for every error an ErrorHandleSubscriber receives. */
    void handleResponseError(Context context, Throwable t);

    /** Used when the configuration gives no listener: the error is only logged. */
    ResponseErrorListener EMPTY = new ResponseErrorListener() {
        @Override
        public void handleResponseError(Context context, Throwable t) {
            Log.w("RxErrorHandler", "unhandled stream error", t);
        }
    };
}
