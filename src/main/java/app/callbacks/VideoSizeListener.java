/*
 * Listens for MediaPlayer video size changes and forwards the player, width and height to a static
 * handler that belongs to the stored view's concrete type.
 */
package app.callbacks;

import android.media.MediaPlayer;
import android.view.View;

import com.inmobi.media.q8;
import com.inmobi.media.u6;

public final class VideoSizeListener
implements MediaPlayer.OnVideoSizeChangedListener {
    public final int action;
    public final View view;

    public VideoSizeListener(View view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        int action = this.action;
        View view = this.view;
        // Action 0 casts the view to q8 and calls q8.c; any other action casts it to u6, so the
        // view's class must match the index.
        switch (action) {
            default: {
                u6.a((u6)view, mediaPlayer, width, height);
                return;
            }
            case 0: 
        }
        q8.c((q8)view, mediaPlayer, width, height);
    }
}
