/*
 * Sorts its view by pixel area into d, first in the constructor and again in c() while the view is
 * still unsized, then passes the large-view flag to f.a. It is built with 1000, ignores state
 * codes in b(int), and f() returns 100.
 */
package com.bytedance.sdk.openadsdk.n.a;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.q;

public class c extends b {

    /**
     * -1 means not measured yet. Only -1 makes c() measure again.
     */
    private int d = -1;

    public c(Integer clientType, View view, q adModel, int exposureType) {
        super(clientType, view, adModel, 1000, exposureType);
        //计算面积
        b(view);
    }

    @Override
    public void b(int state) {
        //do nothing
    }

    @Override
    public boolean c() {
        if (a == null || a.get() == null)
            return false;
        View view = a.get();
        // A view has zero size before layout. If it is still zero here, d stays -1 and false goes
        // to f.a.
        if (d == -1) {
            b(view);
        }
        return f.a(view, d == 1);
    }

    @Override
    public void d() {
        super.d();
    }

    @Override
    public int f() {
        return 100;
    }

    // 面积达到 242500 像素时记为 1，否则为 0；宽高未知时保持 -1
    private void b(View view) {
        if (view != null) {
            int width = view.getWidth();
            int height = view.getHeight();
            if (width > 0 && height > 0) {
                // For example, 500x485 gives 242500, so d is 1, while 500x484 gives 242000, so d
                // is 0.
                d = (width * height) >= 242500 ? 1 : 0;
            }
        }
    }
}
