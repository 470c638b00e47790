// Stand-in for Minecraft's ClickEvent (the game is not served by any registry here).
package net.minecraft.network.chat;

import java.util.Locale;
import java.util.Objects;

/**
 * What clicking a piece of chat text does.
 */
public class ClickEvent {
    private final Action action;
    private final String value;

    public ClickEvent(Action action, String value) {
        this.action = action;
        this.value = value;
    }

    public Action getAction() {
        return this.action;
    }

    public String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ClickEvent event && this.action == event.action && Objects.equals(this.value, event.value);
    }

    @Override
    public int hashCode() {
        return 31 * this.action.hashCode() + Objects.hashCode(this.value);
    }

    @Override
    public String toString() {
        return "ClickEvent{action=" + this.action + ", value='" + this.value + "'}";
    }

    public enum Action {
        OPEN_URL,
        OPEN_FILE,
        RUN_COMMAND,
        SUGGEST_COMMAND,
        CHANGE_PAGE,
        COPY_TO_CLIPBOARD;

        public String getSerializedName() {
            return name().toLowerCase(Locale.ROOT);
        }

        public static Action byName(String name) {
            for (Action action : values()) {
                if (action.getSerializedName().equals(name)) return action;
            }
            return null;
        }
    }
}
