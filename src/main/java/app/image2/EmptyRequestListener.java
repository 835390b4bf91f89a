/*
 * Request listener that overrides nothing and relies on the interface defaults.
 */
package app.image2;

import listener.RequestListener;

public final class EmptyRequestListener implements RequestListener {
}
