/*
 * Receives a channel call's result, or a numeric code and a message on failure.
 */
package com.zk.chameleon.channel;

public interface ZKChannelUnionCallBack {
    void onSuccess(Object result);

    void onFailure(int code, String msg);
}
