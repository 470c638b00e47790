// Stand-in for Brigadier's CommandSyntaxException (Brigadier is not served by any registry here).
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.Message;

/**
 * A command that could not be read or run, with where in the input it went wrong.
 */
public class CommandSyntaxException extends Exception {
    private final String input;
    private final int cursor;

    public CommandSyntaxException(Message message, String input, int cursor) {
        super(message.getString(), null, false, false);
        this.input = input;
        this.cursor = cursor;
    }

    /**
     * The message, then up to ten characters before the error and a marker.
     */
    @Override
    public String getMessage() {
        if (this.input == null) return super.getMessage();
        int cursor = Math.min(this.input.length(), this.cursor);
        return super.getMessage() + " at position " + cursor + ": " + (cursor > 10 ? "..." : "")
            + this.input.substring(Math.max(0, cursor - 10), cursor) + "<--[HERE]";
    }
}
