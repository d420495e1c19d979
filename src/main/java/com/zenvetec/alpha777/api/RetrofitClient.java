package com.zenvetec.alpha777.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * The server's address is one setting: the system property "alpha777.server", else the server
     * on this machine. Callbacks are run on the main thread, as Retrofit does on a device.
     */
    public static Retrofit getRetrofit() {
        // A new Retrofit is built on every call, so a changed property takes effect on the next
        // request. The base URL must end with "/".
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("alpha777.server", "http://localhost:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
