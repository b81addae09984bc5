/* Stand-in for Getui's PushManager (an outside push service, not served). sendFeedbackMessage
 * queues the app's receipt for a pass-through message; with no Getui server here the queue is
 * only kept in memory (a run reads it with sentFeedback) and logged. */
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();

    private final List<String> feedback = new ArrayList<>();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Queues a receipt (task id, message id, action id); false when an id is missing. */
    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (taskId == null || messageId == null) {
            return false;
        }
        String entry = taskId + "/" + messageId + "/" + actionId;
        // The receipt only goes into this in-memory list and the log; Getui's PushManager sends it
        // to the Getui server.
        feedback.add(entry);
        Log.i(TAG, "feedback queued " + entry);
        return true;
    }

    /** The receipts queued so far: "taskId/messageId/actionId", oldest first. */
    public synchronized List<String> sentFeedback() {
        return new ArrayList<>(feedback);
    }
}
