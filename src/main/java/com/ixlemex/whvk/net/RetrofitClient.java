/*
 * Gives out one shared Retrofit for NetService, built lazily and built again when
 * UrlPaths.getApiUrl() differs from the current base URL. The interceptor reads the token from
 * SPUtils on each request rather than once, so a new login or clearToken applies to later calls
 * without a rebuild. clearToken removes the stored token and sets AccountId to -1.
 */
package com.ixlemex.whvk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixlemex.whvk.utils.SPUtils;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the API. It is rebuilt when the host changes, every request carries the stored
 * token as a bearer Authorization header, as the web pages do, and callbacks run on the main thread.
 */
public class RetrofitClient {

    private static Retrofit retrofit;

    /**
     * synchronized so two threads can't each build a client during the same host change.
     */
    public static synchronized Retrofit getInstance() {
        String apiUrl = UrlPaths.getApiUrl();
        // The match is on text, so only an apiUrl identical to HttpUrl's normalised form reuses
        // the existing instance.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(apiUrl)) {
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(chain.request().newBuilder()
                            .header("Authorization", "Bearer " + SPUtils.getInstance().getString("Authorization"))
                            .build());
                }
            }).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(apiUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        // One main-looper Handler per Retrofit; posting each callback to it is
                        // what makes enqueue callbacks run on the main thread.
                        private final Handler mainHandler = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }

    /**
     * Forgets the signed-in account: its token and AccountId.
     */
    public static void clearToken(Context context) {
        // Storing null through putString removes the key, so getString afterwards returns its
        // default.
        SPUtils.getInstance().put("Authorization", null);
        SPUtils.getInstance().put("AccountId", -1);
    }
}
