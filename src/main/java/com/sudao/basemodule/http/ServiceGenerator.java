package com.sudao.basemodule.http;

import com.alretra.ecoc.R;
import com.sudao.basemodule.base.BaseApplication;
import com.sudao.basemodule.common.util.SPHelper;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services. The base URL is the backend of the environment chosen in
 * EnvironmentSelectActivity (SP "environment_url"), by default the first of
 * R.array.environment_urls. Every request carries the session that login returned: the SP
 * "token" as a "token" header and the SP "cookie" set as the Cookie header; Set-Cookie headers of
 * the replies are kept in that set.
 */
public class ServiceGenerator {

    /** SP key of the chosen backend base URL. */
    public static final String KEY_ENVIRONMENT_URL = "environment_url";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_COOKIE = "cookie";

    private static Retrofit sRetrofit;

    public static <S> S createService(Class<S> serviceClass) {
        return getRetrofit().create(serviceClass);
    }

    /**
     * Drops the cached Retrofit, so that the next service is built for the environment now chosen.
     */
    public static synchronized void reset() {
        sRetrofit = null;
    }

    /**
     * Base URL of the chosen environment (ends with "/"). A stored URL that is no longer listed
     * falls back to the first entry.
     */
    public static String getBaseUrl() {
        String[] urls = BaseApplication.instance.getResources().getStringArray(R.array.environment_urls);
        String chosen = SPHelper.getString(KEY_ENVIRONMENT_URL, null);
        if (chosen != null) {
            for (String url : urls) {
                if (url.equals(chosen)) {
                    return chosen;
                }
            }
        }
        return urls[0];
    }

    private static synchronized Retrofit getRetrofit() {
        String baseUrl = getBaseUrl();
        if (sRetrofit == null || !sRetrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new SessionInterceptor(baseUrl))
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return sRetrofit;
    }

    /**
     * Sends the kept session and keeps the cookies that come back. Services are cached by their
     * callers, so a request made by a service built for an earlier environment is moved to the
     * environment chosen now.
     */
    private static class SessionInterceptor implements Interceptor {

        private final String mBuiltBaseUrl;

        SessionInterceptor(String builtBaseUrl) {
            mBuiltBaseUrl = builtBaseUrl;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();

            String url = request.url().toString();
            String baseUrl = getBaseUrl();
            if (!baseUrl.equals(mBuiltBaseUrl) && url.startsWith(mBuiltBaseUrl)) {
                builder.url(baseUrl + url.substring(mBuiltBaseUrl.length()));
            }

            String token = SPHelper.getString(KEY_TOKEN, null);
            if (token != null && !token.isEmpty()) {
                builder.header("token", token);
            }
            Set<String> cookies = SPHelper.getStringSet(BaseApplication.instance, KEY_COOKIE);
            if (!cookies.isEmpty()) {
                StringBuilder cookie = new StringBuilder();
                for (String c : cookies) {
                    if (cookie.length() > 0) {
                        cookie.append("; ");
                    }
                    cookie.append(c);
                }
                builder.header("Cookie", cookie.toString());
            }

            Response response = chain.proceed(builder.build());

            List<String> setCookies = response.headers("Set-Cookie");
            if (!setCookies.isEmpty()) {
                saveCookies(setCookies);
            }
            return response;
        }

        /**
         * Keeps "name=value" of each Set-Cookie, replacing a kept cookie of the same name (an empty
         * value removes it).
         */
        private static synchronized void saveCookies(List<String> setCookies) {
            Set<String> kept = new HashSet<>(SPHelper.getStringSet(BaseApplication.instance, KEY_COOKIE));
            for (String header : setCookies) {
                String pair = header.split(";", 2)[0].trim();
                int eq = pair.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String name = pair.substring(0, eq);
                for (String c : new HashSet<>(kept)) {
                    if (c.startsWith(name + "=")) {
                        kept.remove(c);
                    }
                }
                if (eq < pair.length() - 1) {
                    kept.add(pair);
                }
            }
            SPHelper.putStringSet(BaseApplication.instance, KEY_COOKIE, kept);
        }
    }
}
