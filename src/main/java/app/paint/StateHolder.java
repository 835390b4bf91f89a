package app.paint;

import androidx.compose.runtime.MutableState;

import ads.AdWrapper;

/**
 * Wraps a Compose MutableState so it can be passed as an AdWrapper.
 */
public final class StateHolder implements AdWrapper {

    public final MutableState state;

    public StateHolder(MutableState state) {
        this.state = state;
    }
}
