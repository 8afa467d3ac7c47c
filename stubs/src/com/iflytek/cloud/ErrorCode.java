// Stand-in for the iFlytek speech SDK error codes (ErrorCode) in this project. It is not the
// real iFlytek SDK.
package com.iflytek.cloud;

public class ErrorCode {

    public static final int SUCCESS = 0;
    public static final int ERROR_COMPONENT_NOT_INSTALLED = 21002;
}
