// Stand-in for GeeTest captcha 4 (com.geetest.captcha), which no registry here serves: captcha settings.
package com.geetest.captcha;

/**
 * Only the time-out is kept here; the other setters ignore their arguments, which GeeTest's
 * builder applies.
 */
public class GTCaptcha4Config {
    final int timeOut;

    private GTCaptcha4Config(Builder builder) {
        timeOut = builder.timeOut;
    }

    public static class Builder {
        private int timeOut = 10000;

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setLanguage(String language) {
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceled) {
            return this;
        }

        public GTCaptcha4Config build() {
            return new GTCaptcha4Config(this);
        }
    }
}
