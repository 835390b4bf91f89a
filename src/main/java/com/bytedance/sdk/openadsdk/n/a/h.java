/*
 * Tracks a state in d that is set by the codes passed to b(int), and it is built with 2000. Code 0
 * moves d to 1 and calls a(), which reaches the parent only while d is 1. c() also requires d to
 * be 1, and l() clears c before asking the parent whenever d is not 1.
 */
package com.bytedance.sdk.openadsdk.n.a;

import android.view.View;

import com.bytedance.sdk.openadsdk.core.model.q;

public class h extends b {

    /**
     * Starts at 0. Codes 5 or 6 return it to 0, codes 2 or 3 set it to 2, and code 0 sets it to 1.
     */
    private int d = 0;

    public h(Integer clientType, View view, q adModel, int exposureType) {
        super(clientType, view, adModel, 2000, exposureType);
    }

    @Override
    public void a() {
        if (d == 1) {
            super.a();
        }

    }

    // 状态码 5、6 时 d 置 0，2、3 时置 2，0 时置 1 并调用 a()
    @Override
    public void b(int state) {
        // Once i() returns true, every code is ignored.
        if (i())
            return;
        if (state == 6 || state == 5) {
            d = 0;
            h();
        }
        if (state == 3
                || state == 2) {
            d = 2;
            h();
        }
        // This guard means repeated 0 codes call a() only once, until code 2, 3, 5 or 6 moves d
        // away from 1.
        if (d != 1 && state == 0) {
            d = 1;
            a();
        }
    }

    @Override
    public boolean c() {
        return f.a(a.get()) && d == 1;
    }

    @Override
    public void d() {
        super.d();
    }

    @Override
    public int f() {
        return 200;
    }

    // d 为 0 或 2 时先清除标记，再由父类决定结果；否则直接返回 true
    @Override
    public boolean l() {
        boolean hasSet = d == 2 || d == 0;
        if (hasSet) {
            c.set(false);
        }
        return !hasSet || super.l();
    }
}
