/*
 * Carries a result callback across a Parcel as a binder. writeToParcel sends a strong binder,
 * creating a local StubBinder on the first write if none is set, and the Parcel constructor turns
 * the received binder back into a ResultCallback through ResultCallback.Stub.asInterface. When the
 * remote side calls the StubBinder, its onResult forwards to this object's onResult, either
 * directly or, when handler is set, by posting a CallbackTask. onResult does nothing here, so a
 * subclass overrides it to act on results.
 */
package app.ipc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class CallbackParcel implements Parcelable {

    public ResultCallback callback;
    public final Handler handler = null;

    // ctor used by deserialization
    public CallbackParcel(Parcel in) {
        callback = ResultCallback.Stub.asInterface(in.readStrongBinder());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Locking makes concurrent writes share one lazily created StubBinder instead of each
        // making its own.
        synchronized(this) {
            if (callback == null) {
                callback = new StubBinder();
            }
            dest.writeStrongBinder(callback.asBinder());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CallbackParcel> CREATOR = new Creator<CallbackParcel>() {

        @Override
        public CallbackParcel createFromParcel(Parcel in) {
            return new CallbackParcel(in);
        }

        @Override
        public CallbackParcel[] newArray(int size) {
            return new CallbackParcel[size];
        }
    };

    /**
     * Handle a result delivered through the binder.
     */
    public void onResult(int resultCode, Bundle data) {
        // default impl does nothing.
    }

    public class CallbackTask implements Runnable {
        public final int _code;
        public final Bundle _data;

        public CallbackTask(int code, Bundle data) {
            _code = code;
            _data = data;
        }

        @Override
        public void run() {
            onResult(_code, _data);
        }

    }

    public class StubBinder extends ResultCallback.Stub {

        @Override
        public void onResult(int resultCode, Bundle data) {

            // either call through to the onResult() entry point directly
            // or post a task to our handler to do so there
            if (handler != null) {
                handler.post(new CallbackTask(resultCode, data));
            } else {
                CallbackParcel.this.onResult(resultCode, data);
            }

        }

    }

}
