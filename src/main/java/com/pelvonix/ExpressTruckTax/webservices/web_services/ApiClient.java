package com.pelvonix.ExpressTruckTax.webservices.web_services;

import android.os.Handler;
import android.os.Looper;

import java.net.URL;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of ApiInterface: Gson for the bodies, answers delivered on the main
 * thread. When the system property "filing.api" names a server (for example
 * http://127.0.0.1:8080), every request goes there instead, path and query kept.
 */
public class ApiClient {

    private static final String BASE_URL = "https://api.filingservice.example/";
    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder().url(moved(request.url())).build());
                    })
                    .build();
            Handler mainThread = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(mainThread::post)
                    .build();
        }
        return retrofit;
    }

    /**
     * The address of a document link that is downloaded without Retrofit (PdfWebViewActivity):
     * moved to the server "filing.api" names, like every request above.
     */
    public static URL url(String link) {
        return moved(HttpUrl.get(link)).url();
    }

    /** The url on the server "filing.api" names, path and query kept; unchanged when unset. */
    private static HttpUrl moved(HttpUrl url) {
        String target = System.getProperty("filing.api");
        if (target == null || target.isEmpty())
            return url;
        HttpUrl to = HttpUrl.get(target);
        return url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }
}
