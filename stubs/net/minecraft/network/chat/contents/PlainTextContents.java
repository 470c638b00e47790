// Stand-in for Minecraft's PlainTextContents (the game is not served by any registry here).
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public interface PlainTextContents extends ComponentContents {
    PlainTextContents EMPTY = new PlainTextContents() {
        @Override
        public String text() {
            return "";
        }

        @Override
        public void appendText(StringBuilder builder) {
        }

        @Override
        public String toString() {
            return "empty";
        }
    };

    static PlainTextContents create(String text) {
        return text.isEmpty() ? EMPTY : new LiteralContents(text);
    }

    String text();

    record LiteralContents(String text) implements PlainTextContents {
        @Override
        public void appendText(StringBuilder builder) {
            builder.append(this.text);
        }

        @Override
        public String toString() {
            return "literal{" + this.text + "}";
        }
    }
}
