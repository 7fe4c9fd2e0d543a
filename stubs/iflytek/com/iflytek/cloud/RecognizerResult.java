// Stand-in for iFlytek speech (com.iflytek.cloud), which no registry here serves: one recognition result as JSON ({"sn":..,"ls":..,"ws":[{"cw":[{"w":..}]}]}).
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
