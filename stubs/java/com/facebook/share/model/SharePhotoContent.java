// Stand-in for the Facebook SDK's SharePhotoContent and its builder (a).
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class SharePhotoContent {
    private final List<SharePhoto> photos;

    private SharePhotoContent(List<SharePhoto> photos) {
        this.photos = photos;
    }

    @Override
    public String toString() {
        return "photos " + photos;
    }

    public static class a {
        private final List<SharePhoto> photos = new ArrayList<SharePhoto>();

        public a a(SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        public SharePhotoContent a() {
            return new SharePhotoContent(photos);
        }
    }
}
