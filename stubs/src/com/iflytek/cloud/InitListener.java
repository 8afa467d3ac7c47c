// Stand-in for the iFlytek speech SDK init callback (InitListener) in this project. It is not
// the real iFlytek SDK.
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
