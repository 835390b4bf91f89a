/*
 * Provides one lazily created SessionManager per process, built from the first Context passed, and
 * clears the stored login id under a shared lock.
 */
package zalvivia;

import android.content.Context;

public final class SessionManager {
    public static final Object instanceLock = new Object();
    public static final Object sessionLock = new Object();
    public static SessionManager instance;
    public final MainPrefs storage;

    public SessionManager(Context context) {
        this.storage = new MainPrefs(context);
    }

    public static SessionManager getInstance(Context context) {
        // The check is repeated inside the lock, so two threads that both pass the first check
        // build only one instance; contexts passed in later calls are ignored.
        if (instance == null) {
            synchronized (SessionManager.class) {
                if (instance == null) {
                    instance = new SessionManager(context);
                }
            }
        }
        return instance;
    }

    public final void logout() {
        // Writing null under LOGIN_ID while holding sessionLock keeps a logout from interleaving
        // with other holders of that lock.
        synchronized (sessionLock) {
            this.storage.set(PersistKey.LOGIN_ID, null);
        }
    }
}
