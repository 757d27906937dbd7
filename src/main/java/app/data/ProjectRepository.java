/*
 * Builds a shared z instance once per process, stores it in RetrofitHolder, and then turns
 * ApiService into a dynamic proxy backed by it. The constructor must finish before postRequest is
 * used. postRequest sends a parameter map through userProfile and hands the reply to a
 * PostResponseCallback, which fills a new LiveData. Repositories created later skip the build and
 * reuse the stored instance, so only the first construction reads the base URL setting and
 * registers the interceptor.
 */
package app.data;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import app.model.ApiResult;
import app.network.ApiInterceptor;
import app.network.ApiService;
import app.network.RetrofitHolder;

import g.t;
import g.x;

import i.b0;
import i.u;
import i.y;
import i.z;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

public final class ProjectRepository {
    /**
     * Log tag shared by all three response callbacks in this package.
     */
    public static final String TAG=ProjectRepository.class.getSimpleName();
    public final MutableLiveData<ApiResult> resultLiveData;
    public final ApiService apiService;
    public final Gson gson;
    public final Application application;

    /**
     * Each call creates its own LiveData, so concurrent requests never overwrite each other's
     * result; the returned object stays empty until the callback posts a result or null.
     */
    public final LiveData<ApiResult> postRequest(HashMap<String, String> params) {
        final MutableLiveData<ApiResult> liveData = new MutableLiveData<ApiResult>();
        i.b_2<String> userProfile = this.apiService.userProfile(params);
        userProfile.y(new PostResponseCallback(params, liveData));
        return liveData;
    }


    public ProjectRepository(Application application) {
        super();
        this.application = application;
        // The check is on a static field, so only the first repository in the process runs this
        // block.
        if(RetrofitHolder.retrofit == null) {
            // builds the shared Retrofit instance on first use
            x.b_2 okHttpClientBuilder = new x.b_2();
            ApiInterceptor interceptor = ApiInterceptor.INSTANCE;
            // The interceptor goes into the builder before the builder is passed to the client
            // constructor further down.
            okHttpClientBuilder.d.add(interceptor);
            u platform = u.a;
            ArrayList converterFactories = new ArrayList<>();
            ArrayList callAdapterFactories = new ArrayList<>();
            // The base URL is a setting, so that runs and tests can point it at another backend.
            String baseUrlSetting = System.getProperty("mymenu.base_url", "https://backend.example/restaurant_multiple/");
            b0.b(baseUrlSetting, "baseUrl == null");
            t.a_2 urlBuilder = new t.a_2();
            urlBuilder.d(null, baseUrlSetting);
            t baseUrl = urlBuilder.a();
            b0.b(baseUrl, "baseUrl == null");
            List<String> pathSegments = baseUrl.f;
            // the base URL has to end with a slash
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                String message = "baseUrl must end in /: " + baseUrl;
                throw new IllegalArgumentException(message);
            }
            i.c0.b.k scalarsFactory = new i.c0.b.k();
            b0.b(scalarsFactory, "factory == null");
            converterFactories.add(scalarsFactory);
            Gson converterGson = new Gson();
            i.c0.a.a_2 gsonFactory = new i.c0.a.a_2(converterGson);
            b0.b(gsonFactory, "factory == null");
            converterFactories.add(gsonFactory);
            x client = new x(okHttpClientBuilder);
            b0.b(client, "client == null");
            b0.b(client, "factory == null");
            Executor callbackExecutor = platform.b();
            ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
            // Adapter factories are the caller list, empty here, followed by the platform's own,
            // built around the same callback executor that is passed to z.
            adapterFactories.addAll(platform.a(callbackExecutor));
            // The +1 reserves room for the i.a_2 entry added first; with the two factories above,
            // converterCount is 3 and capacity is platform.d() + 3. Capacity is only an initial
            // size, so a wrong estimate costs growth, not correctness.
            int converterCount = converterFactories.size() + 1;
            int capacity = platform.d() + converterCount;
            ArrayList allConverterFactories = new ArrayList<>(capacity);
            // Final converter order: the i.a_2 entry, then the scalars factory, the Gson factory,
            // and finally whatever platform.c() returns.
            allConverterFactories.add(new i.a_2());
            allConverterFactories.addAll(converterFactories);
            allConverterFactories.addAll(platform.c());
            // Unmodifiable views keep the factory lists of the shared instance fixed; the
            // underlying lists are not referenced anywhere after this block.
            List unmodifiableConverters = Collections.unmodifiableList(allConverterFactories);
            List unmodifiableAdapters = Collections.unmodifiableList(adapterFactories);
            RetrofitHolder.retrofit = new z(client, baseUrl, unmodifiableConverters, unmodifiableAdapters, callbackExecutor, false);
        }

        z retrofit = RetrofitHolder.retrofit;
        // Proxy.newProxyInstance accepts only interfaces; ApiService is a plain interface with no
        // supertypes, so both checks pass as the code stands.
        if (!ApiService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        if (ApiService.class.getInterfaces().length > 0) {
            throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
        }
        // eagerly validates the service methods when the Retrofit instance asks for it
        if (retrofit.f) {
            u platform = u.a;
            for (Method method : ApiService.class.getDeclaredMethods()) {
                // Methods for which platform.f returns true are skipped and are not passed to
                // retrofit.b.
                if (!platform.f(method)) {
                    retrofit.b(method);
                }
            }
        }

        // Every call on apiService, such as userProfile(params), goes to the y handler, which was
        // built from the shared instance and the ApiService interface.
        Object service = Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class},
                new y(retrofit, ApiService.class));
        this.apiService = (ApiService)service;
        this.gson = new Gson();
        this.resultLiveData = new MutableLiveData<>();
        final List weather = new ArrayList();
        final List forecast = new ArrayList();
        new MutableLiveData<>();
        new MutableLiveData<>();
        final File fontsFolder = new File(this.application.getCacheDir(), "myfonts");

    }
}
