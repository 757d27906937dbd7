/*
 * Hands an OkHttp call's reply to the callback as a String whatever T is, unlike Retrofit, which
 * converts the body with its converters.
 */
package i;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Stand-in for Retrofit's Call under its shrunken name: an OkHttp call whose String reply reaches the callback on the callback executor. */
public final class b_2<T> {
    private final Call call;
    private final Executor callbackExecutor;

    b_2(Call call, Executor callbackExecutor) {
        this.call = call;
        this.callbackExecutor = callbackExecutor;
    }

    /** Enqueues the call. */
    @SuppressWarnings("unchecked")
    public void y(final d_2<T> callback) {
        final b_2<T> self = this;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callbackExecutor.execute(() -> callback.a(self, e));
            }

            @Override
            public void onResponse(Call c, Response response) {
                String body;
                try {
                    body = response.isSuccessful() ? response.body().string() : null;
                } catch (IOException e) {
                    onFailure(c, e);
                    return;
                }
                callbackExecutor.execute(() -> callback.b(self, new x<>(response, (T) body)));
            }
        });
    }
}
