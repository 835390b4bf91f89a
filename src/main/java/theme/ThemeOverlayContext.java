package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public abstract class ThemeOverlayContext {

    /**
     * Order matters: index 0 (android:theme) is read first, and index 1 only when it is unset.
     */
    public static final int[] themeAttrs = {
            android.R.attr.theme,
            R.attr.theme
    };

    public static final int[] overlayAttrs = {
            R.attr.materialThemeOverlay
    };

    /**
     * Wrap the provided Context with an overlay theme if the Context has {@code
     * ?attr/materialThemeOverlay} defined.
     *
     * <p>If the Context is already wrapped with the same overlay theme that is declared in the
     * attribute, it will not be wrapped again to avoid unnecessary nesting.
     *
     * <p>If the theme of the wrapped context contains the attr {@code
     * ?attr/materialThemeOverlay}, the materialThemeOverlay will be applied on top of the context's
     * ?attr/theme.
     *
     * @param context The Context that may be wrapped.
     * @param attrs   The AttributeSet to obtain the overlay theme from.
     */
    public static Context wrapWithThemeOverlay(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray materialThemeOverlayArray =
                context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        // 0 means no overlay is declared. The array is recycled right after this single read.
        int materialThemeOverlayId = materialThemeOverlayArray.getResourceId(0, 0);
        materialThemeOverlayArray.recycle();

        // Return if there is no overlay or if the Context already has the overlay applied.
        boolean isAlreadyWrapped =
                materialThemeOverlayId == 0
                        || (context instanceof ContextThemeWrapper
                        && ((ContextThemeWrapper) context).getThemeResId() == materialThemeOverlayId);
        if (isAlreadyWrapped) {
            return context;
        }

        ContextThemeWrapper contextThemeWrapper =
                new ContextThemeWrapper(context, materialThemeOverlayId);
        // Unlike the overlay lookup, no default style attribute or resource is consulted here.
        TypedArray themeArray = context.obtainStyledAttributes(attrs, themeAttrs);
        int themeResourceId = themeArray.getResourceId(0, 0); // Allow android:theme on all platforms.
        if (themeResourceId == 0) {
            themeResourceId = themeArray.getResourceId(1, 0);
        }
        themeArray.recycle();
        if (themeResourceId != 0) {
            // Force is true, so this theme's values replace any the overlay already set in the
            // wrapper.
            contextThemeWrapper.getTheme().applyStyle(themeResourceId, true);
        }
        return contextThemeWrapper;
    }
}
