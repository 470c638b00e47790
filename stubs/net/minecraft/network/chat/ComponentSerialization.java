// Stand-in for Minecraft's ComponentSerialization (the game is not served by any registry here).
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Components in the game's text format: a plain string, or a map with "text" or "translate" (with
 * "with" and "fallback"), the colour and format fields, and "extra" for the siblings. Click and
 * hover events are not written.
 */
public final class ComponentSerialization {
    public static final Codec<Component> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(Component input, DynamicOps<T> ops, T prefix) {
            // Every component is written here as a map with a "text" or "translate" field, while
            // the game writes an unstyled literal with no siblings as a bare string.
            RecordBuilder<T> builder = ops.mapBuilder();
            if (input.getContents() instanceof TranslatableContents translatable) {
                builder.add("translate", ops.createString(translatable.key()));
                if (translatable.fallback() != null) builder.add("fallback", ops.createString(translatable.fallback()));
                if (!translatable.args().isEmpty()) builder.add("with", ops.createList(translatable.args().stream()
                    .map(arg -> encodeStart(ops, arg instanceof Component component ? component : Component.literal(String.valueOf(arg))).getOrThrow())));
            } else {
                StringBuilder text = new StringBuilder();
                input.getContents().appendText(text);
                builder.add("text", ops.createString(text.toString()));
            }
            Style style = input.getStyle();
            if (style.color() != null) builder.add("color", ops.createString(style.color().serialize()));
            String[] names = {"bold", "italic", "underlined", "strikethrough", "obfuscated"};
            Boolean[] values = {style.bold(), style.italic(), style.underlined(), style.strikethrough(), style.obfuscated()};
            for (int i = 0; i < names.length; i++) {
                if (values[i] != null) builder.add(names[i], ops.createBoolean(values[i]));
            }
            if (!input.getSiblings().isEmpty()) builder.add("extra", ops.createList(input.getSiblings().stream().map(sibling -> encodeStart(ops, sibling).getOrThrow())));
            return builder.build(prefix);
        }

        @Override
        public <T> DataResult<Pair<Component, T>> decode(DynamicOps<T> ops, T input) {
            // Only a string or a map is read here, and a JSON list is an error, while the game
            // reads a list as its first element with the rest appended as siblings.
            if (ops.getStringValue(input).result().isPresent()) {
                return DataResult.success(Pair.of(Component.literal(ops.getStringValue(input).getOrThrow()), input));
            }
            return ops.getMap(input).flatMap(map -> {
                try {
                    return DataResult.success(Pair.of(decodeMap(ops, map), input));
                } catch (IllegalStateException e) {
                    return DataResult.error(e::getMessage);
                }
            });
        }

        private <T> Component decodeMap(DynamicOps<T> ops, MapLike<T> map) {
            MutableComponent component;
            if (map.get("translate") != null) {
                List<Object> args = new ArrayList<>();
                if (map.get("with") != null) ops.getStream(map.get("with")).getOrThrow().forEach(arg -> args.add(parse(ops, arg).getOrThrow()));
                String fallback = map.get("fallback") != null ? ops.getStringValue(map.get("fallback")).getOrThrow() : null;
                component = MutableComponent.create(new TranslatableContents(ops.getStringValue(map.get("translate")).getOrThrow(), fallback, args));
            } else {
                component = Component.literal(map.get("text") != null ? ops.getStringValue(map.get("text")).getOrThrow() : "");
            }
            TextColor color = map.get("color") != null ? TextColor.CODEC.parse(ops, map.get("color")).getOrThrow() : null;
            component.setStyle(new Style(color, flag(ops, map, "bold"), flag(ops, map, "italic"), flag(ops, map, "underlined"),
                flag(ops, map, "strikethrough"), flag(ops, map, "obfuscated"), null, null));
            if (map.get("extra") != null) ops.getStream(map.get("extra")).getOrThrow().forEach(sibling -> component.append(parse(ops, sibling).getOrThrow()));
            return component;
        }

        private <T> Boolean flag(DynamicOps<T> ops, MapLike<T> map, String name) {
            return map.get(name) != null ? ops.getBooleanValue(map.get(name)).getOrThrow() : null;
        }
    };
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);

    /**
     * The component as JSON text inside a string, as item names are saved.
     */
    public static final Codec<Component> FLAT_CODEC = Codec.STRING.flatXmap(
        text -> {
            try {
                return CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(text));
            } catch (RuntimeException e) {
                return DataResult.error(() -> "Invalid JSON text component: " + text);
            }
        },
        component -> CODEC.encodeStart(JsonOps.INSTANCE, component).map(JsonElement::toString)
    );
}
