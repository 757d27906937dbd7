/*
 * Makes every call a POST with @FieldMap fields and returns a String call whatever the declared
 * type, unlike Retrofit, which applies converters and call adapters.
 */
package i;

import i.d0.c_2;
import i.d0.d_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Stand-in for Retrofit's service proxy handler under its shrunken name: turns an ApiService call into a POST. */
public final class y implements InvocationHandler {
    private final z retrofit;

    public y(z retrofit, Class<?> service) {
        this.retrofit = retrofit;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String path = retrofit.b(method);
        RequestBody body;
        if (method.isAnnotationPresent(d_2.class)) {
            FormBody.Builder form = new FormBody.Builder();
            Annotation[][] annotations = method.getParameterAnnotations();
            for (int p = 0; p < annotations.length; p++) {
                for (Annotation annotation : annotations[p]) {
                    if (annotation instanceof c_2) {
                        for (Map.Entry<?, ?> field : ((Map<?, ?>) args[p]).entrySet()) {
                            form.add(String.valueOf(field.getKey()), String.valueOf(field.getValue()));
                        }
                    }
                }
            }
            body = form.build();
        } else {
            body = RequestBody.create(new byte[0], null);
        }
        Request request = new Request.Builder().url(retrofit.baseUrl.url.resolve(path)).post(body).build();
        return new b_2<String>(retrofit.client.client.newCall(request), retrofit.callbackExecutor);
    }
}
