// Stand-in for Minecraft's TranslatableContents (the game is not served by any registry here).
package net.minecraft.network.chat.contents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;

/**
 * A translation key and its arguments, resolved through the current Language each time it is
 * read. "%s" takes the next argument, "%2$s" the second, "%%" is a percent sign; a text that
 * can't be filled in this way is shown as it is.
 */
public class TranslatableContents implements ComponentContents {
    public static final Object[] NO_ARGS = new Object[0];
    private static final Pattern FORMAT_PATTERN = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    private final String key;
    private final String fallback;
    private final Object[] args;

    public TranslatableContents(String key, String fallback, Object[] args) {
        this.key = key;
        this.fallback = fallback;
        this.args = args;
    }

    public String getKey() {
        return this.key;
    }

    public String getFallback() {
        return this.fallback;
    }

    public Object[] getArgs() {
        return this.args;
    }

    @Override
    public void appendText(StringBuilder builder) {
        Language language = Language.getInstance();
        String format = this.fallback != null ? language.getOrDefault(this.key, this.fallback) : language.getOrDefault(this.key);
        try {
            builder.append(decompose(format));
        } catch (IllegalArgumentException e) {
            builder.append(format);
        }
    }

    private String decompose(String format) {
        StringBuilder out = new StringBuilder();
        Matcher matcher = FORMAT_PATTERN.matcher(format);
        int next = 0;
        int end = 0;
        while (matcher.find(end)) {
            out.append(format, end, matcher.start());
            end = matcher.end();
            String conversion = matcher.group(2);
            String whole = format.substring(matcher.start(), matcher.end());
            if ("%".equals(conversion) && "%%".equals(whole)) {
                out.append('%');
            } else if ("s".equals(conversion)) {
                String index = matcher.group(1);
                int argIndex = index != null ? Integer.parseInt(index) - 1 : next++;
                out.append(argument(argIndex));
            } else {
                throw new IllegalArgumentException("Unsupported format: '" + whole + "'");
            }
        }
        out.append(format.substring(end));
        return out.toString();
    }

    private String argument(int index) {
        if (index < 0 || index >= this.args.length) throw new IllegalArgumentException("Invalid index " + index);
        Object arg = this.args[index];
        if (arg instanceof Component component) return component.getString();
        return arg == null ? "null" : arg.toString();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof TranslatableContents contents
            && Objects.equals(this.key, contents.key) && Objects.equals(this.fallback, contents.fallback)
            && Arrays.equals(this.args, contents.args);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.key, this.fallback) * 31 + Arrays.hashCode(this.args);
    }

    @Override
    public String toString() {
        List<String> args = new ArrayList<>();
        for (Object arg : this.args) args.add(String.valueOf(arg));
        return "translation{key='" + this.key + "'" + (this.fallback != null ? ", fallback='" + this.fallback + "'" : "") + ", args=" + args + "}";
    }
}
