// Stand-in for Brigadier's CommandContext (Brigadier is not served by any registry here).
package com.mojang.brigadier.context;

import java.util.Map;

/**
 * What a command sees when it runs: its source and the arguments parsed from the input.
 */
public class CommandContext<S> {
    private final S source;
    private final Map<String, Object> arguments;

    public CommandContext(S source, Map<String, Object> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() {
        return this.source;
    }

    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        Object result = this.arguments.get(name);
        if (result == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        return (V) result;
    }
}
