/* Stand-in for the Weex runtime's JSCallback (host: the uni-app/Weex runtime, not served): a
 * JavaScript callback handed to a module method. invoke answers once; invokeAndKeepAlive answers
 * and keeps the callback usable for later answers. */
package com.taobao.weex.bridge;

public interface JSCallback {
    void invoke(Object data);

    void invokeAndKeepAlive(Object data);
}
