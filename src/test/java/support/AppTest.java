package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.network.RetrofitHolder;
import backend.BackendServer;

import com.draderix.db.MainDataBase;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs each test against the backend stand-in on 127.0.0.1, reset to its seed data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer backend;
    /** What a failing server sends: an error status, then an OK status, each with a page that isn't JSON. */
    protected static final int[] FAILURES = {500, 200};
    protected static final String ERROR_PAGE = "<html><body>Internal Server Error</body></html>";
    private static HttpServer other;
    private static volatile int otherStatus;
    private static volatile String otherBody;

    @Before
    public void startBackend() throws IOException {
        if (backend == null) {
            backend = new BackendServer(0);
        }
        System.setProperty("mymenu.base_url", backend.baseUrl());
        backend.reset();
        backend.requests = 0;
        RetrofitHolder.retrofit = null;
        MainDataBase.database = null;
        MainDataBase.getInstance(RuntimeEnvironment.getApplication()).cartDao().deleteAll();
    }

    /** Points the screens made from now on at a server that answers every request with status and body. */
    protected static void serverAnswers(int status, String body) throws IOException {
        if (other == null) {
            other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            other.createContext("/", exchange -> {
                exchange.getRequestBody().readAllBytes();
                byte[] bytes = otherBody.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(otherStatus, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            });
            other.start();
        }
        otherStatus = status;
        otherBody = body;
        System.setProperty("mymenu.base_url", "http://127.0.0.1:" + other.getAddress().getPort() + "/");
        RetrofitHolder.retrofit = null;
    }

    /** Runs the main thread's tasks until condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
