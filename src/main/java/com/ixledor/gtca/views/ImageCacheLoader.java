package com.ixledor.gtca.views;

import android.graphics.Bitmap;

import com.ixledor.slots.DialogService;

public class ImageCacheLoader implements DialogService {
    @Override
    public Boolean isAvailable(String value) {
        // A null value counts as unavailable without any cache lookup.
        if (value == null)
            return false;
        else
            return com.b.a.c.a_2.a(value, com.b.a.b.d_2.a().c()) != null;
    }

    @Override
    public void whenAvailable(String url, final Runnable done) {
        // done runs only from the overload that receives a Bitmap; the other callbacks ignore
        // their events, so done may never run.
        com.b.a.b.d_2.a().a(url, new com.b.a.b.f.a_2() {
            @Override
            public void a(String s, android.view.View view) {

            }

            @Override
            public void a(String s, android.view.View view, com.b.a.b.a.b_2 reason) {

            }

            @Override
            public void a(String s, android.view.View view, Bitmap bitmap) {
                if (done != null)
                    done.run();
            }

            @Override
            public void b(String s, android.view.View view) {

            }
        });
    }
}
