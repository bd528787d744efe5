// Stand-in for iFlytek speech (com.iflytek.cloud): InitListener, the outcome of creating a recognizer.
package com.iflytek.cloud;

public interface InitListener {
    /** code 0: ready. */
    void onInit(int code);
}
