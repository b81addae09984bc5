/*
 * Refresh result states for no data, no internet and a server error.
 */
package com.talvatro.yc.mvp.ui.widget.refresh;

/**
 * 刷新状态
 */

public enum RefreshStatus {
    NO_DATA,
    NO_INTERNET,
    ERROR_SERVER
}
