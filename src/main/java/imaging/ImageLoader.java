/*
 * Fetches images over HTTP on a two-thread pool and sets them on ImageView targets on the main
 * thread. load(url).into(view, callback) records a weak reference to the view in targets and then
 * downloads through cached(). It posts the outcome to deliver, which removes the reference and
 * sets the bitmap or reports the error. cache is created lazily on the first successful download,
 * with cached set to true alongside it. targets, cache and cached are public, so other code can
 * reset them.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads images off the main thread and sets them on their ImageView. init(Context) is called
 * once by the application; getInstance() before it throws.
 */
public final class ImageLoader {
    /**
     * Set by init; a later init call replaces the instance with a new, empty loader.
     */
    public static ImageLoader instance;

    /** The application context. */
    public final WeakReference<Context> context;
    /** The image views still waiting for their image. */
    public List<WeakReference<Object>> targets = new ArrayList<>();
    /** Downloaded images by URL. */
    public Map<String, Bitmap> cache;
    /** Whether cache holds any image. */
    public boolean cached;

    /**
     * Two worker threads, but cached() is synchronized on this loader, so cache lookups and
     * downloads run one at a time.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader(Context context) {
        // Holds the application context rather than the caller's, so passing an activity does not
        // tie the loader to it.
        this.context = new WeakReference<>(context.getApplicationContext());
    }

    public static void init(Context context) {
        instance = new ImageLoader(context);
    }

    public static ImageLoader getInstance() {
        if (instance == null) {
            throw new IllegalStateException("call init(Context) in your application class before calling getInstance()");
        }
        return instance;
    }

    public Request load(String url) {
        return new Request(url);
    }

    /** Told on the main thread whether the image was set. */
    public interface Callback {
        void onSuccess();

        void onError(Exception e);
    }

    public final class Request {
        private final String url;

        Request(String url) {
            this.url = url;
        }

        public void into(ImageView view, Callback callback) {
            // The weak reference lets a collected view be skipped; deliver removes this same
            // reference object from targets.
            final WeakReference<Object> target = new WeakReference<>(view);
            // The target is listed on the calling thread before the download starts, so it is
            // already present when into returns.
            targets.add(target);
            executor.execute(() -> {
                Bitmap bitmap = null;
                Exception error = null;
                try {
                    // Only IOException is captured for the callback; a malformed URL is one too,
                    // since MalformedURLException extends IOException.
                    bitmap = cached(url);
                } catch (IOException e) {
                    error = e;
                }
                final Bitmap image = bitmap;
                final Exception failure = error;
                // The view and callback are touched only on the main looper.
                mainHandler.post(() -> deliver(target, image, failure, callback));
            });
        }
    }

    /**
     * A cache hit returns without network. A miss requires HTTP 200 and a decodable image.
     * Failures throw and store nothing, so the next request for that URL downloads again.
     */
    private synchronized Bitmap cached(String url) throws IOException {
        if (cache != null && cache.containsKey(url)) {
            return cache.get(url);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IOException("not an image: " + url);
            }
            // Created on demand, so it is rebuilt after something sets cache back to null.
            if (cache == null) {
                cache = new HashMap<>();
            }
            cache.put(url, bitmap);
            cached = true;
            return bitmap;
        } finally {
            // The finally disconnects on every path, including both thrown IOExceptions and a
            // successful return.
            connection.disconnect();
        }
    }

    /**
     * Success needs both a bitmap and a living view. Otherwise onError gets the download error, or
     * a new IOException when the view is gone. A null callback is skipped in both cases.
     */
    private void deliver(WeakReference<Object> target, Bitmap image, Exception error, Callback callback) {
        targets.remove(target);
        ImageView view = (ImageView) target.get();
        if (image != null && view != null) {
            view.setImageBitmap(image);
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (callback != null) {
            callback.onError(error != null ? error : new IOException("image view is gone"));
        }
    }
}
