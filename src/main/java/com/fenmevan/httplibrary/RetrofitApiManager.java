/*
 * Builds one shared Retrofit client. Its OkHttp stack handles exceptions, adds debug-only logging,
 * encryption, gzip and caching, and uses a Gson converter with numeric adapters. The private
 * constructor stores the type "1" encryption settings from ConstantsKey before it creates
 * Retrofit, so EncryptInterceptor receives the beans array with that slot already filled. The
 * interceptor holds that same array, so later setEncryptBean calls change the array it was given.
 * Callers get service interfaces from getApiService and can unwrap QdResponse streams with
 * HttpResultFunc, which throws HttpErrorException for unsuccessful responses.
 */
package com.fenmevan.httplibrary;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.fenmevan.httplibrary.encry.ConstantsKey;
import com.fenmevan.httplibrary.encry.EncryptBean;
import com.fenmevan.httplibrary.interceptor.CacheResponseInterceptor;
import com.fenmevan.httplibrary.interceptor.EncryptInterceptor;
import com.fenmevan.httplibrary.interceptor.GZipInterceptor;
import com.fenmevan.httplibrary.interceptor.UnexpectedExceptionInterceptor;
import com.fenmevan.httplibrary.interceptor.UseCacheInterceptor;
import com.fenmevan.httplibrary.json.DoubleDefault0Adapter;
import com.fenmevan.httplibrary.json.IntegerDefault0Adapter;
import com.fenmevan.httplibrary.json.LongDefault0Adapter;

import io.reactivex.functions.Function;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitApiManager {

    /**
     * Settings slots indexed by type: "1" uses slot 0, "2" slot 1 and "3" slot 2; a slot that is
     * never set stays null.
     */
    private EncryptBean[] beans = new EncryptBean[3];
    public static final String APP_ID = "YOUR_APP_ID";
    private static final String TAG = "RetrofitApiManager";

    /**
     * Volatile so that the unlocked null check in getInstance sees a fully built instance that
     * another thread published.
     */
    private volatile static RetrofitApiManager retrofitNetManager;

    private Retrofit mRetrofit;
    private Gson gson;

    /* 缓存标识 */
    public static final String CACHE_RESPONSE_FLAG  = "NemoCacheResponse";
    public static final String FORCE_USE_CACHE_FLAG = "NemoForceuseCache";

    public static final String NEMO_HEADER = "HEADER";

    private RetrofitApiManager() {
        // Must run before createRetrofit so that slot 0 holds these settings, with a random key
        // length of 16, when the array is passed to EncryptInterceptor.
        setEncryptData(ConstantsKey.clientPrivateKey, ConstantsKey.serverPublicKey,
                16, ConstantsKey.base64Offset,
                ConstantsKey.base64ReplaceKey, ConstantsKey.base64ReplaceValue, "1");
        createRetrofit();
    }

    public static RetrofitApiManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from building two instances.
        if (retrofitNetManager == null) {
            synchronized (RetrofitApiManager.class) {
                if (retrofitNetManager == null) {
                    retrofitNetManager = new RetrofitApiManager();
                }
            }
        }

        return retrofitNetManager;
    }

    /**
     * Copies the arguments into a new EncryptBean; for any type other than "1", "2" or "3",
     * nothing is stored and the result is false.
     */
    public boolean setEncryptData(String cKey, String sKey, int randomKeyLength, int base64Offset, String base64ReplaceKey,
                               String base64ReplaceValue, String type) {
        EncryptBean bean = new EncryptBean();
        bean.setcKey(cKey);
        bean.setsKey(sKey);
        bean.setRandomKeyLength(randomKeyLength);
        bean.setBase64Offset(base64Offset);
        bean.setBase64ReplaceKey(base64ReplaceKey);
        bean.setBase64ReplaceValue(base64ReplaceValue);

        return setEncryptBean(bean, type);
    }

    public boolean setEncryptBean(EncryptBean encryptBean, String type) {
        // Calling equals on the constant means a null type returns false instead of throwing.
        if ("1".equals(type)) {
            beans[0] = encryptBean;
            return true;
        } else if("2".equals(type)) {
            beans[1] = encryptBean;
            return true;
        } else if("3".equals(type)) {
            beans[2] = encryptBean;
            return true;
        }

        return false;
    }

    /**
     * Returns null for a null or unknown type, and for a known type whose slot was never set.
     */
    public EncryptBean getEncryptBean(String type) {
        if ("1".equals(type)) {
            return beans[0];
        } else if("2".equals(type)) {
            return beans[1];
        } else if("3".equals(type)) {
            return beans[2];
        }

        return null;
    }

    public <T> T getApiService(Class<T> apiServer) {
        if (mRetrofit == null) {
            createRetrofit();
        }
        // Retrofit's create returns a proxy that implements the given interface, using this client
        // and converter.
        return mRetrofit.create(apiServer);
    }

    /**
     * Gives false both for a null response and for a code outside 200–299.
     */
    public static boolean isResponseSuccess(Response response) {
        return response != null && response.isSuccessful();
    }

    /**
     * Intended as an RxJava map step that turns a QdResponse wrapper into its payload or an error.
     */
    public static class HttpResultFunc<T> implements Function<QdResponse<T>,T> {

        @Override
        public T apply(QdResponse<T> tQdResponse) throws Exception {
            if (!tQdResponse.isSuccess()) {
                // A failed response uses the server message; if that message is null, it uses the
                // localized network_error string from the module context.
                if (tQdResponse.getMsg() != null) {
                    throw new HttpErrorException(tQdResponse.getStatus(), tQdResponse.getMsg());
                } else {
                    throw new HttpErrorException(tQdResponse.getStatus(), HttpModule.getContext().getString(R.string.network_error));
                }
            } else {
                // Payload order is result, then data, then msg; for example, a success with both
                // result and data null returns msg cast to T.
                if (tQdResponse.getResult() == null) {
                    if(tQdResponse.getData() == null){
                        return (T) tQdResponse.getMsg();
                    }
                    return tQdResponse.getData();
                }
                return tQdResponse.getResult();
            }
        }
    }

    private void createRetrofit() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Application interceptors run in the order they are added. This one is outermost, and
        // logging sees requests before EncryptInterceptor acts and responses after it returns.
        builder.addInterceptor(new UnexpectedExceptionInterceptor());

        if(HttpModule.isDebug()){
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("Http-llyq");
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            loggingInterceptor.setColorLevel(Level.INFO);
            builder.addInterceptor(loggingInterceptor);
        }
        EncryptInterceptor encryptInterceptor = new EncryptInterceptor(beans);
        builder.addInterceptor(encryptInterceptor);

        // CacheResponseInterceptor is a network interceptor, so it runs after OkHttp's cache layer
        // on each network exchange. GZip and UseCache are application interceptors inside
        // EncryptInterceptor.
        builder.addNetworkInterceptor(new CacheResponseInterceptor())
                .addInterceptor(new GZipInterceptor())
                .addInterceptor(new UseCacheInterceptor())
                .sslSocketFactory(SSLSocketRetrofitClient.getSSLSocketFactory(), SSLSocketRetrofitClient.getTrustManager())
                .hostnameVerifier(SSLSocketRetrofitClient.getHostnameVerifier())
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS);

        File cacheDir   = new File(HttpModule.getContext().getCacheDir(),
                "okhttpCache");
        // 10 * 1024 * 1024 = 10,485,760 bytes of disk cache, stored in the okhttpCache folder
        // under the app cache directory.
        Cache cache = new Cache(cacheDir, 10 * 1024 * 1024);
        OkHttpClient okHttpClient = builder.cache(cache).build();
        mRetrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(buildGson()))
                //配合rxjava使用
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(HttpModule.getBaseHost())
                .client(okHttpClient)
                .build();

    }

    /**
     * 构造Gson
     * @return gson
     */
    private Gson buildGson() {
        // Built once and reused. Gson looks up adapters by exact type, so each default-0 adapter
        // is registered for both the boxed and the primitive type.
        if(gson == null){
            gson = new GsonBuilder()
                    .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                    .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
                    .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                    .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
                    .registerTypeAdapter(Long.class, new LongDefault0Adapter())
                    .registerTypeAdapter(long.class, new LongDefault0Adapter())
                    .create();
        }
        return gson;
    }
}
