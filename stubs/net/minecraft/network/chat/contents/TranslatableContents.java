// Stand-in for Minecraft's TranslatableContents (the game is not served by any registry here).
package net.minecraft.network.chat.contents;

import java.util.List;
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
public record TranslatableContents(String key, String fallback, List<Object> args) implements ComponentContents {
    private static final Pattern FORMAT_PATTERN = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");

    @Override
    public void appendText(StringBuilder builder) {
        String format = Language.getInstance().getOrDefault(this.key, this.fallback != null ? this.fallback : this.key);
        StringBuilder out = new StringBuilder();
        Matcher matcher = FORMAT_PATTERN.matcher(format);
        int next = 0;
        int end = 0;
        while (matcher.find(end)) {
            out.append(format, end, matcher.start());
            end = matcher.end();
            if (matcher.group().equals("%%")) {
                out.append('%');
                continue;
            }
            int index = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) - 1 : next++;
            if (!matcher.group(2).equals("s") || index < 0 || index >= this.args.size()) {
                builder.append(format);
                return;
            }
            Object arg = this.args.get(index);
            out.append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
        }
        builder.append(out).append(format.substring(end));
    }
}
