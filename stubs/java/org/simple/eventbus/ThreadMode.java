/* Stand-in for AndroidEventBus' ThreadMode (library not served): the thread a subscriber
 * method is called on. MAIN = the main Looper's thread, POST = the posting thread,
 * ASYNC = a background thread. */
package org.simple.eventbus;

public enum ThreadMode {
    MAIN,
    POST,
    ASYNC
}
