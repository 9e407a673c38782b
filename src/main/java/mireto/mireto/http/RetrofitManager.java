/*
 * Single shared factory for API proxies. create() asks retrofit() for a Retrofit instance and
 * returns a proxy bound to it. That instance is rebuilt whenever the resolved base URL differs
 * from the one it was built with. The system property main_url therefore overrides the build-time
 * default for every proxy created after it is set.
 */
package mireto.mireto.http;

import java.util.concurrent.TimeUnit;

import mireto.mireto.BuildConfig;
import mireto.mireto.api.ConfigurationApi;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit管理：服务器地址取系统属性main_url，未设置时为BuildConfig.MAIN_URL
 */
public class RetrofitManager {
    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final RetrofitManager INSTANCE = new RetrofitManager();
    private Retrofit retrofit;

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public static String getBaseUrl() {
        String url = System.getProperty("main_url", BuildConfig.MAIN_URL);
        // A value without a trailing slash gets one appended, because Retrofit's builder rejects a
        // base URL whose path does not end in one.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Synchronized so concurrent callers cannot build two instances or see a half-assigned field.
     */
    private synchronized Retrofit retrofit() {
        String baseUrl = getBaseUrl();
        // Built on first use and again whenever main_url has changed since the last build;
        // otherwise the cached instance is reused.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            // Both connecting and reading give up after 15 seconds.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public ConfigurationApi create() {
        return create(ConfigurationApi.class);
    }

    public <T> T create(Class<T> service) {
        return retrofit().create(service);
    }
}
