package com.example.infoxmed_android.net.client;

import com.example.infoxmed_android.App;
import com.example.infoxmed_android.net.Config;
import com.example.infoxmed_android.net.TokenInterceptor;
import com.example.infoxmed_android.net.log.DynamicLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 单例
 * Built on Config's base URL; TokenInterceptor still rewrites every non-download request to the
 * base URL stored at the time of the call and adds the ToKen and device headers. Download
 * services (X-Download-File) keep their own host.
 */
public class RetrofitClient {

    private static volatile Retrofit retrofit;

    private RetrofitClient() {
    }

    public static Retrofit getInstance() {
        if (retrofit == null) {
            synchronized (RetrofitClient.class) {
                if (retrofit == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .addInterceptor(new TokenInterceptor(App.appContext))
                            .addInterceptor(new DynamicLoggingInterceptor())
                            .retryOnConnectionFailure(true)
                            .build();
                    retrofit = new Retrofit.Builder()
                            .baseUrl(Config.getInstance().getBaseUrl())
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    public static <T> T createService(Class<T> service) {
        return getInstance().create(service);
    }
}
