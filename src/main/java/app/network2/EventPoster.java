/*
 * Posts JSON bodies to HTTPS endpoints in the background. postAsync wraps each request in a kind-0
 * DispatchTask and submits it to a two-thread pool, and that task calls configureConnection before
 * writing. A shutdown hook registered in the constructor marks the poster as shut down and stops
 * the pool, after which new posts are not submitted.
 */
package app.network2;

import android.content.Context;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

public final class EventPoster {
    public static EventPoster instance = null;
    public final Context context;
    /**
     * With two worker threads, at most two posts run at once and the rest wait in the queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);
    public boolean shutdown;

    public EventPoster(Context context) {
        this.context = context;
        shutdown = false;
        // A WorkerThread built from a poster runs its kind-0 branch at JVM exit, setting shutdown
        // and shutting the executor down.
        Runtime.getRuntime().addShutdownHook(new WorkerThread(this));
    }

    public final void postAsync(String url, String apiKey, String body) {
        final DispatchTask task = new DispatchTask(this, url, apiKey, body, 0);
        // A rejected submission, such as one made after the executor was shut down, throws a
        // RuntimeException that is dropped. Callers never learn whether a post was queued.
        synchronized (this) {
            try {
                if (!this.shutdown) {
                    executor.execute(task);
                }
            } catch (InternalError exception) {
                exception.getLocalizedMessage().contains("shutdown");
            } catch (RuntimeException unused) {
            }
        }
    }

    /**
     * Sets 10-second connect and read timeouts, POST with chunked streaming at the default chunk
     * size, a JSON content type and the key header, then connects. Returns false instead of
     * throwing when any step raises an IOException.
     */
    public static boolean configureConnection(HttpsURLConnection connection, String apiKey) {
        try {
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setChunkedStreamingMode(0);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("x-api-key", apiKey);
            connection.connect();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
