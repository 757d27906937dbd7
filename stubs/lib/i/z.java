package i;

import g.t;
import g.x;

import i.d0.l;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/** Stand-in for Retrofit under its shrunken name: the client, base URL and callback executor of ApiService's calls. */
public final class z {
    public final x client;
    public final t baseUrl;
    public final Executor callbackExecutor;
    /** Validate eagerly. */
    public final boolean f;
    private final Map<Method, String> paths = new ConcurrentHashMap<>();

    public z(x client, t baseUrl, List<?> converterFactories, List<?> callAdapterFactories,
             Executor callbackExecutor, boolean validateEagerly) {
        this.client = client;
        this.baseUrl = baseUrl;
        this.callbackExecutor = callbackExecutor;
        this.f = validateEagerly;
    }

    /** The method's POST path, read once from its annotation. */
    public String b(Method method) {
        return paths.computeIfAbsent(method, m -> {
            l post = m.getAnnotation(l.class);
            if (post == null) {
                throw new IllegalArgumentException("HTTP method annotation is required: " + m);
            }
            return post.value();
        });
    }
}
