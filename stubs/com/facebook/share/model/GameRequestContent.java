// Stand-in for the Facebook SDK's GameRequestContent (content of a game request dialog, which the stand-in dialog never shows).
package com.facebook.share.model;

import java.util.List;

public final class GameRequestContent {
    public static class Builder {
        public Builder setTitle(String title) {
            return this;
        }

        public Builder setMessage(String message) {
            return this;
        }

        public Builder setRecipients(List<String> recipients) {
            return this;
        }

        public GameRequestContent build() {
            return new GameRequestContent();
        }
    }
}
