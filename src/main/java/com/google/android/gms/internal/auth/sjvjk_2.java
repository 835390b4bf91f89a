/*
 * Receives account and boolean callbacks and turns them into results on the wrapped API call, with
 * the int tag picking which callback this instance answers.
 */
package com.google.android.gms.internal.auth;

import android.accounts.Account;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;

public final class sjvjk_2 extends zalvivia_2 {
    // Selects which callback this instance answers.
    public final int pnhyfyng;
    public final BaseImplementation.ApiMethodImpl u4lz;

    public sjvjk_2(int i, BaseImplementation.ApiMethodImpl apiMethodImpl) {
        super();
        this.pnhyfyng = i;
        this.u4lz = apiMethodImpl;
    }

    @Override // com.google.android.gms.internal.auth.zalvivia_2
    public final void zzb(Account account) {
        switch (this.pnhyfyng) {
            // Tag 0 casts the call to z282z_2 and passes the account through; a non-null account
            // gives a success status, while null gives zzal.exbt3ah.
            case 0:
                ((z282z_2) this.u4lz).setResult(new pru11tg_2(account != null ? Status.RESULT_SUCCESS : zzal.exbt3ah, account));
                return;
            default:
                super.zzb(account);
                throw null;
        }
    }

    @Override // com.google.android.gms.internal.auth.zalvivia_2
    public final void zzc(boolean z) {
        switch (this.pnhyfyng) {
            // Tag 1 casts the call to hcrh1_2; true maps to a success status and false to
            // zzal.exbt3ah, with 1 as the result's second argument.
            case 1:
                ((hcrh1_2) this.u4lz).setResult(new a078ftf_2(z ? Status.RESULT_SUCCESS : zzal.exbt3ah, 1));
                return;
            default:
                super.zzc(z);
                throw null;
        }
    }
}
