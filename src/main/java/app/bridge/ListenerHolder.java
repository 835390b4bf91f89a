/*
 * Mutable holder whose one public field stores an a078ftf_2 listener.
 */
package app.bridge;

import com.google.android.material.appbar.a078ftf_2;

public final class ListenerHolder {
    public a078ftf_2 listener;
}
