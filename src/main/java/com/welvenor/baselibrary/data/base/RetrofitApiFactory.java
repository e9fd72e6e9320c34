/*
 * Builds the Retrofit instance lazily and hands out one proxy per API interface from a shared map.
 * Every request passes through an OkHttp interceptor that appends the current access_token and
 * platform_type query parameters. Every response body goes through a Gson converter wrapped by
 * EnvelopeConverterFactory. When that converter parses a BaseData envelope whose errcode is a
 * token failure, it throws TokenException, which reaches the subscriber's onError.
 */
package com.welvenor.baselibrary.data.base;

import com.welvenor.baselibrary.data.Constant;
import com.welvenor.baselibrary.data.cache.AccessTokenCache;
import com.welvenor.baselibrary.data.entity.BaseData;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The API proxies, one per interface, on Constant.BASE_API. Every request carries the session's
 * access_token and the platform type as query parameters; an envelope whose errcode says the
 * token failed is turned into a {@link TokenException}.
 */
public final class RetrofitApiFactory {
    /**
     * Concurrent map, so proxies can be requested from several threads. Each interface is created
     * at most once.
     */
    private static final Map<Class<?>, Object> APIS = new ConcurrentHashMap<>();
    private static Retrofit retrofit;

    private RetrofitApiFactory() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T createApi(Class<T> service) {
        // computeIfAbsent runs the factory only for an interface not yet in the map. Later calls
        // return the cached proxy.
        return (T) APIS.computeIfAbsent(service, api -> retrofit().create(api));
    }

    /**
     * Synchronized lazy build, so concurrent first calls cannot create two clients.
     */
    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            // The token is read from AccessTokenCache on every request, not at build time, so a
            // new login applies without rebuilding the client.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                            .url(chain.request().url().newBuilder()
                                    .addQueryParameter("access_token", AccessTokenCache.get().getToken())
                                    .addQueryParameter("platform_type", String.valueOf(Constant.PLATFORM_TYPE))
                                    .build())
                            .build()))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_API)
                    .client(client)
                    .addConverterFactory(new EnvelopeConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /** The server refused the session's token (Constant.TOKEN_FAIL or TOKEN_OUT). */
    public static class TokenException extends IOException {
        private final int code;

        TokenException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private static final class EnvelopeConverterFactory extends Converter.Factory {
        private final GsonConverterFactory gson = GsonConverterFactory.create();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Gson does the actual parsing. This wrapper only inspects the result.
            Converter<ResponseBody, ?> delegate = gson.responseBodyConverter(type, annotations, retrofit);
            return body -> {
                Object value = delegate.convert(body);
                // Only envelope types are checked. Other response types pass through untouched.
                if (value instanceof BaseData) {
                    BaseData<?> data = (BaseData<?>) value;
                    if (data.getErrcode() == Constant.TOKEN_FAIL || data.getErrcode() == Constant.TOKEN_OUT) {
                        throw new TokenException(data.getErrcode(), data.getErrmsg());
                    }
                }
                return value;
            };
        }

        /**
         * Request bodies are encoded by Gson unchanged.
         */
        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
