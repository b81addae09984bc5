/*
 * Logs JPush tag, alias and mobile-number operation results through one shared instance. Each
 * handler method labels the message with the value it concerns and passes it to log, which picks
 * info or error level from the error code.
 */
package com.talvatro.yc.app.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Takes the results of the JPush tag, alias and mobile-number operations that
 * MyJPushMessageReceiver hands on, and logs each one with its outcome (error code 0 is success).
 */
public class TagAliasOperatorHandler {
    private static final String TAG = "TagAliasOperatorHandler";
    /**
     * The instance is created eagerly when the class loads, so a() always returns the same one
     * without locking.
     */
    private static final TagAliasOperatorHandler INSTANCE = new TagAliasOperatorHandler();

    public static TagAliasOperatorHandler a() {
        return INSTANCE;
    }

    /** A tag operation's result. */
    public void a(Context context, JPushMessage message) {
        log("tags " + message.getTags(), message);
    }

    /** A tag check's result. */
    public void b(Context context, JPushMessage message) {
        log("tag check " + message.getTags(), message);
    }

    /** An alias operation's result. */
    public void c(Context context, JPushMessage message) {
        log("alias " + message.getAlias(), message);
    }

    /** A mobile-number operation's result. */
    public void d(Context context, JPushMessage message) {
        log("mobile number " + message.getMobileNumber(), message);
    }

    private void log(String what, JPushMessage message) {
        // Error code 0 logs at info level with the operation's sequence number. Any other code
        // logs at error level together with the code, so failures stand out in the log.
        if (message.getErrorCode() == 0) {
            Log.i(TAG, what + " done, sequence " + message.getSequence());
        } else {
            Log.e(TAG, what + " failed, sequence " + message.getSequence() + ", errorCode " + message.getErrorCode());
        }
    }
}
