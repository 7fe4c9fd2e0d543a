// Stand-in for the Qiniu upload SDK (com.qiniu.android): the served 7.5.2 lacks the 8.x Configuration members the code calls, and the Qiniu servers cannot be reached here: upload settings (accepted; UploadManager sends to the upload host's stand-in, standin.qiniu.up, whatever they say).
package com.qiniu.android.storage;

import com.qiniu.android.common.AutoZone;

public class Configuration {
    public final int connectTimeout;
    public final int responseTimeout;

    private Configuration(Builder builder) {
        connectTimeout = builder.connectTimeout;
        responseTimeout = builder.responseTimeout;
    }

    public static class Builder {
        private int connectTimeout = 10;
        private int responseTimeout = 60;

        public Builder connectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder responseTimeout(int timeout) {
            responseTimeout = timeout;
            return this;
        }

        public Builder useHttps(boolean useHttps) {
            return this;
        }

        public Builder useConcurrentResumeUpload(boolean useConcurrentResumeUpload) {
            return this;
        }

        public Builder concurrentTaskCount(int count) {
            return this;
        }

        public Builder zone(AutoZone zone) {
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
