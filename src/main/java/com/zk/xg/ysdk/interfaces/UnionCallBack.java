/*
 * Reports a result of type T, or a failure described only by text.
 */
package com.zk.xg.ysdk.interfaces;

public interface UnionCallBack<T> {
    void onSuccess(T t);

    void onFailure(String msg);
}
