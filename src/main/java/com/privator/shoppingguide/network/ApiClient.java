/*
 * Caches one Retrofit ApiService per base URL, and all of them share one lazily made OkHttp
 * client, which ImageLoadHelper also uses for pictures. The client's interceptor rewrites each
 * request's address and reads the host property fresh every time, so setting or clearing the
 * property affects the next request without a rebuild.
 */
package com.privator.shoppingguide.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services per base URL on one OkHttp client. When the system property
 * {@value #HOST_PROPERTY} is set (e.g. http://127.0.0.1:8080), every request, whatever its base
 * URL, goes to that scheme, host and port instead.
 */
public final class ApiClient {
    public static final String HOST_PROPERTY = "shoppingguide.api.host";
    private static final Map<String, ApiService> SERVICES = new ConcurrentHashMap<>();
    private static OkHttpClient client;

    private ApiClient() {
    }

    public static ApiService getService(String baseUrl) {
        // computeIfAbsent on a ConcurrentHashMap builds at most one service per URL, even when
        // first calls race.
        return SERVICES.computeIfAbsent(baseUrl, url -> new Retrofit.Builder()
                .baseUrl(url)
                .client(httpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class));
    }

    /**
     * Synchronized so that concurrent first callers get the same client. Timeouts are 15 s to
     * connect and 20 s to read.
     */
    public static synchronized OkHttpClient httpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(chain -> chain.proceed(redirect(chain.request())))
                    .build();
        }
        return client;
    }

    private static Request redirect(Request request) {
        String host = System.getProperty(HOST_PROPERTY);
        HttpUrl target = host == null ? null : HttpUrl.parse(host);
        // With no property, or a value HttpUrl cannot parse, the request goes out unchanged.
        if (target == null) {
            return request;
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port()).build();
        return request.newBuilder().url(url).build();
    }
}
