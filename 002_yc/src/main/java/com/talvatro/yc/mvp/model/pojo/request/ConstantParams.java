/*
 * String codes that match the 0/1 typeId values noted in FaqParams.
 */
package com.talvatro.yc.mvp.model.pojo.request;

public interface ConstantParams {
    String TYPE_FAQ_TYPE = "0";
    String TYPE_NET_POINT_TYPE = "1";
}
