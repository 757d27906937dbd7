package support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.network.RetrofitHolder;
import backend.BackendServer;

import com.draderix.db.MainDataBase;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs each test against the backend stand-in on 127.0.0.1, reset to its seed data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        if (backend == null) {
            backend = new BackendServer(0);
            System.setProperty("mymenu.base_url", backend.baseUrl());
        }
        backend.reset();
        backend.requests = 0;
        RetrofitHolder.retrofit = null;
        MainDataBase.database = null;
        MainDataBase.getInstance(RuntimeEnvironment.getApplication()).cartDao().deleteAll();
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
