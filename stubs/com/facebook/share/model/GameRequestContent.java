// Stand-in for the Facebook SDK's GameRequestContent (content of a game request dialog): the recipients the app picked.
package com.facebook.share.model;

import java.util.ArrayList;
import java.util.List;

public final class GameRequestContent {
    private final List<String> recipients;

    GameRequestContent(List<String> recipients) {
        this.recipients = recipients;
    }

    public List<String> getRecipients() {
        return recipients;
    }

    public static class Builder {
        private List<String> recipients = new ArrayList<String>();

        // Title and message are shown by the real dialog only.
        public Builder setTitle(String title) {
            return this;
        }

        public Builder setMessage(String message) {
            return this;
        }

        public Builder setRecipients(List<String> recipients) {
            this.recipients = new ArrayList<String>(recipients);
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent(recipients);
        }
    }
}
