// Stand-in for Brigadier's CommandDispatcher (Brigadier is not served by any registry here).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.tree.CommandNode;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the command tree, reads a command line against it and runs the command found.
 */
public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND = new SimpleCommandExceptionType(new LiteralMessage("Unknown command"));
    private static final SimpleCommandExceptionType UNKNOWN_ARGUMENT = new SimpleCommandExceptionType(new LiteralMessage("Incorrect argument for command"));
    private static final SimpleCommandExceptionType EXPECTED_SEPARATOR = new SimpleCommandExceptionType(new LiteralMessage("Expected whitespace to end one argument, but found trailing data"));

    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        this.root.addChild(node);
        return node;
    }

    /**
     * Each word goes to the first usable child that reads it. Input left unread means the command
     * was not understood: the one error met at the last word is raised, else an unknown
     * command/argument error.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = this.root;
        CommandSyntaxException error = null;
        int errors = 0;
        while (reader.canRead()) {
            int cursor = reader.getCursor();
            CommandNode<S> next = null;
            errors = 0;
            for (CommandNode<S> child : node.getRelevantNodes(reader)) {
                if (!child.canUse(source)) continue;
                try {
                    child.parse(reader, arguments);
                    if (reader.canRead() && reader.peek() != ' ') throw EXPECTED_SEPARATOR.createWithContext(reader);
                    next = child;
                    break;
                } catch (CommandSyntaxException e) {
                    error = e;
                    errors++;
                    reader.setCursor(cursor);
                }
            }
            if (next == null) break;
            node = next;
            if (!reader.canRead(2)) break;
            reader.skip();
        }
        if (reader.canRead()) {
            if (errors == 1) throw error;
            throw (node == this.root ? UNKNOWN_COMMAND : UNKNOWN_ARGUMENT).createWithContext(reader);
        }
        if (node.getCommand() == null) throw UNKNOWN_COMMAND.createWithContext(reader);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
