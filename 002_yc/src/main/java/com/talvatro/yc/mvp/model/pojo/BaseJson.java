/*
 * Generic reply envelope in which status alone decides the outcome: isSuccess, isServiceError and
 * interceptiveError sort every status into exactly one of three cases. hasData is checked
 * separately from them.
 */
package com.talvatro.yc.mvp.model.pojo;

import java.io.Serializable;

/**
 * Envelope of every server reply: {"status": .., "message": .., "data": ..}.
 * Status 0 is success; 999 is the system error the HTTP layer answers with
 * (HttpUtils.JSON_SYSTEM_ERROR); any other status is a business error the page handles itself.
 */
public class BaseJson<T> implements Serializable {
    /**
     * Starts at -1 so a reply without a status is neither a success nor the system error, and
     * interceptiveError reports it.
     */
    private int status = -1;
    private String message;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    /**
     * True when data is present; an empty list still counts as data.
     */
    public boolean hasData() {
        // Only a null data counts as absent, so a success may still carry no data.
        return data != null;
    }

    /**
     * The system error (999); its message is shown by the global handler, so pages stay silent.
     */
    public boolean isServiceError() {
        return status == 999;
    }

    /**
     * A failed reply that is not the system error: the page itself intercepts and shows it.
     */
    public boolean interceptiveError() {
        // For example, status 0 gives false, 999 gives false, and 1 or -1 give true.
        return !isSuccess() && !isServiceError();
    }

    @Override
    public String toString() {
        return "BaseJson{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
