// Stand-in for the Qiniu upload SDK (com.qiniu.android): the served 7.5.2 lacks the 8.x Configuration members the code calls, and the Qiniu servers cannot be reached here.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
