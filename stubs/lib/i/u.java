package i;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/** Stand-in for Retrofit's Platform (Android) under its shrunken name. */
public final class u {
    public static final u a = new u();

    /** The callback executor: the main thread. */
    public Executor b() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }

    /** Default call adapter factories: the one that delivers on the callback executor. */
    public List<Object> a(Executor callbackExecutor) {
        return Collections.singletonList(callbackExecutor);
    }

    /** Default converter factories: none. */
    public List<Object> c() {
        return Collections.emptyList();
    }

    public int d() {
        return 0;
    }

    public boolean f(Method method) {
        return method.isDefault();
    }
}
