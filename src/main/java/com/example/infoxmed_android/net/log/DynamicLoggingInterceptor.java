/*
 * Logs request and response headers to the Android debug log, under the tag OkHttpClient, only for
 * requests whose X-Download-File header equals "true". Every other request is logged at level
 * NONE, and a fresh logger is built on each call.
 */
package com.example.infoxmed_android.net.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class DynamicLoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean isDownloadRequest = "true".equals(request.header("X-Download-File"));

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.d("OkHttpClient", message));

        if (isDownloadRequest) {
            logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        } else {
            logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        }

        // Passing the chain on lets the logger wrap proceed, so it sees both the request and the
        // response.
        return logging.intercept(chain);
    }
}
