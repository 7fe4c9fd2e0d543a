// Stand-in for iFlytek speech (com.iflytek.cloud), which no registry here serves: the engine finished starting; 0 means success.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
