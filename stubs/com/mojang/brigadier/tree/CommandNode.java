// Stand-in for Brigadier's CommandNode (Brigadier is not served by any registry here).
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * A node of the command tree: a literal word (no argument type) or an argument, with its children.
 */
public class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final String name;
    private final ArgumentType<?> type;
    private final Command<S> command;
    private final Predicate<S> requirement;

    public CommandNode(String name, ArgumentType<?> type, Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.type = type;
        this.command = command;
        this.requirement = requirement;
    }

    public Command<S> getCommand() {
        return this.command;
    }

    public boolean canUse(S source) {
        return this.requirement.test(source);
    }

    public void addChild(CommandNode<S> node) {
        this.children.put(node.name, node);
    }

    /**
     * A literal child matching the next word wins over the argument children.
     */
    public List<CommandNode<S>> getRelevantNodes(StringReader input) {
        String rest = input.getString().substring(input.getCursor());
        CommandNode<S> literal = this.children.get(rest.split(" ", 2)[0]);
        if (literal != null && literal.type == null) return List.of(literal);
        return this.children.values().stream().filter(child -> child.type != null).toList();
    }

    /**
     * Reads this node's word; an argument's value is put in the arguments under its name.
     */
    public void parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        if (this.type == null) {
            reader.setCursor(reader.getCursor() + this.name.length());
        } else {
            arguments.put(this.name, this.type.parse(reader));
        }
    }
}
