/*
 * Handles list fields located by raw offset. It can freeze a list in place, or merge one object's
 * list field into another's, reusing or replacing the existing list.
 */
package com.google.android.gms.internal.auth;

import java.util.List;

public final class ListFieldMerger extends CompletedEvent {
    @Override // com.google.android.gms.internal.auth.CompletedEvent
    public final void makeImmutable(long j, Object obj) {
        ((zzey) UnsafeUtil.getReference(j, obj)).zzb();
    }

    @Override // com.google.android.gms.internal.auth.CompletedEvent
    public final void mergeList(long j, Object obj, Object other) {
        // j is the field offset; obj receives the merge and other supplies the elements.
        zzey existing = (zzey) UnsafeUtil.getReference(j, obj);
        List incoming = (zzey) UnsafeUtil.getReference(j, other);
        int existingSize = existing.size();
        int incomingSize = incoming.size();
        if (existingSize > 0 && incomingSize > 0) {
            // If zzc reports false, the list is replaced through zzd with the combined size before
            // appending, for example 3 + 2 = 5.
            if (!existing.zzc()) {
                existing = existing.zzd(existingSize + incomingSize);
            }
            existing.addAll(incoming);
        }
        // When the existing list was empty, the incoming list object itself is stored into obj, so
        // both objects then share it.
        if (existingSize > 0) {
            incoming = existing;
        }
        UnsafeUtil.putReference(j, obj, incoming);
    }
}
