/*
 * Static slot that ProjectRepository fills once and reuses across instances.
 */
package app.network;

import i.z;

public final class RetrofitHolder {
    public static z retrofit;
}
