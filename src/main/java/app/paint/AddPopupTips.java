/*
 * Stateless marker of type AppHolder: every AddPopupTips equals every other, hashes to one fixed
 * constant and prints as its class name, with INSTANCE as the shared value.
 */
package app.paint;

import app.intent.AppHolder;

public final class AddPopupTips extends AppHolder {

    public static final AddPopupTips INSTANCE = new AddPopupTips();

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof AddPopupTips) && true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1776004928;
    }

    @Override
    public String toString() {
        return "AddPopupTips";
    }
}
