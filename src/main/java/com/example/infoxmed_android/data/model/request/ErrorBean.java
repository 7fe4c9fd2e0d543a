/*
 * Holds an error reply's message, error text and status code; getMessage returns error whenever
 * message is null or empty.
 */
package com.example.infoxmed_android.data.model.request;

public class ErrorBean {

    public String message;
    public String error;
    public int status;

    public String getMessage() {
        if(message == null || message.isEmpty()){
            return error;
        } else {
            return message;
        }
    }
}
