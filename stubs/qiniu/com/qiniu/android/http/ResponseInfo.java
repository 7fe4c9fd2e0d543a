// Stand-in for the Qiniu upload SDK (com.qiniu.android): the served 7.5.2 lacks the 8.x Configuration members the code calls, and the Qiniu servers cannot be reached here: the outcome of an upload.
package com.qiniu.android.http;

public class ResponseInfo {
    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
