/*
 * Static pass-throughs that create ContentInfo builders, either from clip data plus a source or
 * copied from an existing ContentInfo, and that set source, flags, link URI, clip and extras on a
 * builder, plus setRenderEffect on a RenderNode. The setters change the builder in place and
 * discard the returned reference, so the builder the caller passed in is the one that carries the
 * changes.
 */
package app.task2;

import android.content.ClipData;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;
import android.view.ContentInfo;

public abstract class pa0afl8_2 {
    public static void eps8t91(ContentInfo.Builder builder, int i3) {
        builder.setSource(i3);
    }

    public static ContentInfo.Builder g12ouph(ClipData clipData, int i3) {
        return new ContentInfo.Builder(clipData, i3);
    }

    public static void h59uw0x(ContentInfo.Builder builder, int i3) {
        builder.setFlags(i3);
    }

    public static void ha8zb(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static ContentInfo.Builder idp7(ContentInfo contentInfo) {
        return new ContentInfo.Builder(contentInfo);
    }

    public static void nahsb(ContentInfo.Builder builder, ClipData clipData) {
        builder.setClip(clipData);
    }

    public static void ntgeeyp(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }

    public static void u4lz() {
    }

    public static void u9xtx5(RenderNode renderNode, android.graphics.RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    public static OutcomeReceiver xbf6mjei(Object obj) {
        // Unchecked cast: an argument that is not an OutcomeReceiver throws ClassCastException.
        return (OutcomeReceiver) obj;
    }
}
