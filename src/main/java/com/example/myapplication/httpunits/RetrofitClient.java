package com.example.myapplication.httpunits;

import com.example.myapplication.R;
import com.example.myapplication.ZgwApplication;
import com.example.myapplication.utils.SharedPreferencesUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the server's services: Retrofit with Gson and RxJava 2 on OkHttp. The base address is the
 * string resource base_url; each request carries the saved token in the "token" header.
 */
public class RetrofitClient {

    private static RetrofitClient instance;
    private final Retrofit retrofit;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // Read on every request, since the token is saved only after login.
                    String token = (String) SharedPreferencesUtils.getInstance().getData("access_token", "");
                    Request request = chain.request().newBuilder()
                            .header("token", token)
                            .build();
                    return chain.proceed(request);
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(ZgwApplication.getContext().getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * The service LoginActivity logs in with; it uses the same settings as create().
     */
    public <T> T createLogin(Class<T> service) {
        return retrofit.create(service);
    }
}
