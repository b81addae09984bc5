/* Stand-in for Getui's GTNotificationMessage (an outside push service, not served): a notification
 * push that arrived or was clicked. */
package com.igexin.sdk.message;

import java.io.Serializable;

/**
 * Holds only the task id, message id, title and content; Getui's class also carries the app id,
 * package name and client id.
 */
public class GTNotificationMessage implements Serializable {
    private final String taskId;
    private final String messageId;
    private final String title;
    private final String content;

    public GTNotificationMessage(String taskId, String messageId, String title, String content) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.title = title;
        this.content = content;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "GTNotificationMessage{taskId=" + taskId + ", messageId=" + messageId + ", title=" + title + ", content=" + content + "}";
    }
}
