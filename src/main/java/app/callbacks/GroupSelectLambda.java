/*
 * Acts as a dialog button listener bound to one JsResult, forwarding the click to one of three
 * handlers on la.h along with the dialog and the pressed button code.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.la;

public final class GroupSelectLambda
implements DialogInterface.OnClickListener {
    public final int action;
    public final JsResult result;

    public GroupSelectLambda(JsResult result, int action) {
        this.action = action;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int action = this.action;
        JsResult result = this.result;
        // Action 0 calls a, 1 calls b, and any other index calls c; which is passed through
        // untouched, so the handler sees the platform's button value.
        switch (action) {
            default: {
                la.h.c(result, dialogInterface, which);
                return;
            }
            case 1: {
                la.h.b(result, dialogInterface, which);
                return;
            }
            case 0: 
        }
        la.h.a(result, dialogInterface, which);
    }
}
