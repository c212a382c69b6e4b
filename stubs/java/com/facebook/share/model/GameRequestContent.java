// Stand-in for the Facebook SDK's GameRequestContent and its builder (a): a message and its recipients.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public class GameRequestContent {
    private final String message;
    private final List<String> recipients;

    private GameRequestContent(String message, List<String> recipients) {
        this.message = message;
        this.recipients = recipients;
    }

    public List<String> a() {
        return recipients;
    }

    @Override
    public String toString() {
        return "\"" + message + "\" to " + recipients;
    }

    public static class a {
        private String message;
        private final List<String> recipients = new ArrayList<String>();

        public a a(String message) {
            this.message = message;
            return this;
        }

        public a b(String to) {
            recipients.add(to);
            return this;
        }

        public GameRequestContent a() {
            return new GameRequestContent(message, recipients);
        }
    }
}
