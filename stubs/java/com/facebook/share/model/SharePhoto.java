// Stand-in for the Facebook SDK's SharePhoto and its builder (a).
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {
    private final Bitmap bitmap;

    private SharePhoto(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return bitmap == null ? "no image" : bitmap.getWidth() + "x" + bitmap.getHeight() + " image";
    }

    public static class a {
        private Bitmap bitmap;

        public a a(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public SharePhoto c() {
            return new SharePhoto(bitmap);
        }
    }
}
