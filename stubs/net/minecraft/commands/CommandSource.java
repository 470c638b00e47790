// Stand-in for Minecraft's CommandSource (the game is not served by any registry here).
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

/**
 * Whoever runs a command and receives its feedback: a player, or the server console.
 */
public interface CommandSource {
    CommandSource NULL = new CommandSource() {
        @Override
        public void sendSystemMessage(Component message) {
        }

        @Override
        public boolean acceptsSuccess() {
            return false;
        }

        @Override
        public boolean acceptsFailure() {
            return false;
        }

        @Override
        public boolean shouldInformAdmins() {
            return false;
        }
    };

    void sendSystemMessage(Component message);

    boolean acceptsSuccess();

    boolean acceptsFailure();

    boolean shouldInformAdmins();
}
