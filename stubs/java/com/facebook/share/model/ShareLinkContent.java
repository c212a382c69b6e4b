// Stand-in for the Facebook SDK's ShareLinkContent and its builder (a).
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    private final a builder;

    /**
     * Keeps the builder itself, so setters called after a() still change this content; the SDK's
     * content copies the builder's values.
     */
    private ShareLinkContent(a builder) {
        this.builder = builder;
    }

    @Override
    public String toString() {
        return "link " + builder.contentUrl + " \"" + builder.title + "\" " + builder.imageUrl + " \""
                + builder.description + "\"";
    }

    public static class a {
        private Uri contentUrl;
        private String title;
        private Uri imageUrl;
        private String description;

        public a a(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public a b(String title) {
            this.title = title;
            return this;
        }

        public a b(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public a a(String description) {
            this.description = description;
            return this;
        }

        public ShareLinkContent a() {
            return new ShareLinkContent(this);
        }
    }
}
