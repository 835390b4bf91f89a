/*
 * Callback that routes proxy results to a waiting task or result target, with behaviour chosen by
 * a kind code. Kind 0 completes a task from a ProxyResponse, kind 1 completes a task from a
 * string, and kind 2 hands the target a VisibilityReset wrapping the response. Any call that does
 * not match the kind falls through to the zzbd superclass.
 */
package com.google.android.gms.internal.auth;

import android.os.RemoteException;

import com.google.android.gms.auth.api.proxy.ProxyResponse;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ProxyResponseCallback extends zzbd {
    public final int kind;
    public final Object target;

    /**
     * The task handlers act only for kind 0 in zzb and kind 1 in zzc.
     */
    public ProxyResponseCallback(TaskCompletionSource taskCompletionSource, int i) {
        this.kind = i;
        this.target = taskCompletionSource;
    }

    @Override
    public final void zzb(ProxyResponse proxyResponse) throws RemoteException {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The status comes from the response's own status code, so the task gets the
                // response on success or an ApiException otherwise.
                TaskUtil.setResultOrApiException(new Status(proxyResponse.googlePlayServicesStatusCode), proxyResponse,
                        (TaskCompletionSource) obj);
                return;
            case 2:
                ((ResultTarget) obj).setResult(new VisibilityReset(proxyResponse));
                return;
            default:
                super.zzb(proxyResponse);
                return;
        }
    }

    @Override
    public final void zzc(String str) throws RemoteException {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 1:
                // A null string fails the task with status code 3006; any non-null string succeeds
                // and becomes the result.
                TaskUtil.setResultOrApiException(str != null ? Status.RESULT_SUCCESS : new Status(3006), str,
                        (TaskCompletionSource) obj);
                return;
            default:
                super.zzc(str);
                return;
        }
    }

    /**
     * Fixes kind at 2, so only zzb delivers to the target.
     */
    public ProxyResponseCallback(ResultTarget resultTarget) {
        this.kind = 2;
        this.target = resultTarget;
    }
}
