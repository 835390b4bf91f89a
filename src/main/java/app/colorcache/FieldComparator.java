/*
 * One Comparator whose behaviour is chosen by an integer kind fixed at construction: compare casts
 * both arguments to the type that kind expects and orders them by one property. Passing objects of
 * another type causes a ClassCastException from the cast.
 */
package app.colorcache;

import android.os.Message;
import android.view.View;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.internal.ads.zzawe;

import java.lang.reflect.Method;
import java.util.Comparator;

import comparison.Comparisons;

import effect.DialogVisibilityEffect;

import element.ElementRef;

import naming.NamedEntry;

import resolve.ElementResolver;

public final class FieldComparator implements Comparator {
    // Selects which kind of objects are compared and how.
    public final int kind;

    /**
     * The kind passed here selects the switch branch in compare for the comparator's lifetime.
     */
    public FieldComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Kinds with no case of their own, including 4 to 7, fall to the default branch, which
        // orders the same way as kind 13.
        switch (this.kind) {
            case 0:
                ColorGroup colorGroup = (ColorGroup) obj;
                ColorGroup colorGroup2 = (ColorGroup) obj2;
                return Comparisons.compareValues(colorGroup.index, colorGroup2.index);
            case 1:
                Scope scope = (Scope) obj;
                Scope scope2 = (Scope) obj2;
                // Orders scopes by the natural string order of their URIs.
                return scope.getScopeUri().compareTo(scope2.getScopeUri());
            case 2:
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                // Shorter arrays sort first; contents are never inspected, so equal-length arrays
                // compare as equal.
                return bArr.length - bArr2.length;
            case 3:
                zzawe zzaweVar = (zzawe) obj;
                zzawe zzaweVar2 = (zzawe) obj2;
                int i = zzaweVar.hk5wm - zzaweVar2.hk5wm;
                if (i != 0) {
                    return i;
                }
                // Ties on the int field are broken by the long field, compared three-way instead
                // of by subtraction, because a long difference cannot be narrowed to int without
                // losing its sign.
                long j = zzaweVar.exbt3ah;
                long j2 = zzaweVar2.exbt3ah;
                return j < j2 ? -1 : j == j2 ? 0 : 1;
            case 8:
                // Views are ordered by their top position, smallest first.
                return ((View) obj).getTop() - ((View) obj2).getTop();
            case 9:
                Message message = (Message) obj;
                Message message2 = (Message) obj2;
                // Messages are ordered by their scheduled time from getWhen.
                return Comparisons.compareValues(message.getWhen(), message2.getWhen());
            case 10:
                Comparable comparable = (Comparable) obj;
                Comparable comparable2 = (Comparable) obj2;
                return comparable.compareTo(comparable2);
            case 11:
                Method method = (Method) obj;
                Method method2 = (Method) obj2;
                return Comparisons.compareValues(method.getName(), method2.getName());
            case 12:
                // Each argument must be both a DialogVisibilityEffect and a NamedEntry, or one of
                // the casts fails.
                return Comparisons.compareValues(((NamedEntry) (DialogVisibilityEffect) obj).getName(), ((NamedEntry) (DialogVisibilityEffect) obj2).getName());
            case 13:
                // Each argument is resolved before its sort key is read, so every comparison
                // resolves both references again.
                return Comparisons.compareValues(ElementResolver.resolve((ElementRef) obj).sortKey(), ElementResolver.resolve((ElementRef) obj2).sortKey());
            default:
                return Comparisons.compareValues(ElementResolver.resolve((ElementRef) obj).sortKey(), ElementResolver.resolve((ElementRef) obj2).sortKey());
        }
    }

    /**
     * A comparator built with no argument behaves as kind 3.
     */
    public FieldComparator() {
        this.kind = 3;
    }
}
