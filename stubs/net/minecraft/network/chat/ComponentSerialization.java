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
import java.util.Optional;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.contents.KeybindContents;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Components in the game's text format: a plain string, or a map with "text", "translate" (and
 * "with", "fallback") or "keybind", the style fields and "extra" for the siblings.
 */
public final class ComponentSerialization {
    public static final Codec<Component> CODEC = Codec.lazyInitialized(ComponentSerialization::createCodec);
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);
    public static final StreamCodec<RegistryFriendlyByteBuf, Optional<Component>> OPTIONAL_STREAM_CODEC = ByteBufCodecs.optional(STREAM_CODEC);
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> TRUSTED_STREAM_CODEC = STREAM_CODEC;
    public static final StreamCodec<RegistryFriendlyByteBuf, Optional<Component>> TRUSTED_OPTIONAL_STREAM_CODEC = OPTIONAL_STREAM_CODEC;

    /**
     * The component as JSON text inside a string, as item names are saved.
     */
    public static final Codec<Component> FLAT_CODEC = Codec.STRING.flatXmap(
        text -> {
            try {
                JsonElement json = JsonParser.parseString(text);
                return CODEC.parse(JsonOps.INSTANCE, json);
            } catch (RuntimeException e) {
                return DataResult.error(() -> "Invalid JSON text component: " + e.getMessage());
            }
        },
        component -> CODEC.encodeStart(JsonOps.INSTANCE, component).map(JsonElement::toString)
    );

    private ComponentSerialization() {
    }

    private static Codec<Component> createCodec() {
        return new Codec<>() {
            @Override
            public <T> DataResult<T> encode(Component input, DynamicOps<T> ops, T prefix) {
                RecordBuilder<T> builder = ops.mapBuilder();
                ComponentContents contents = input.getContents();
                if (contents instanceof TranslatableContents translatable) {
                    builder.add("translate", ops.createString(translatable.getKey()));
                    if (translatable.getFallback() != null) builder.add("fallback", ops.createString(translatable.getFallback()));
                    if (translatable.getArgs().length > 0) {
                        List<T> args = new ArrayList<>();
                        for (Object arg : translatable.getArgs()) {
                            if (arg instanceof Component component) {
                                DataResult<T> encoded = encodeStart(ops, component);
                                builder.withErrorsFrom(encoded);
                                encoded.result().ifPresent(args::add);
                            } else if (arg instanceof Number number) {
                                args.add(ops.createNumeric(number));
                            } else if (arg instanceof Boolean bool) {
                                args.add(ops.createBoolean(bool));
                            } else {
                                args.add(ops.createString(String.valueOf(arg)));
                            }
                        }
                        builder.add("with", ops.createList(args.stream()));
                    }
                } else if (contents instanceof KeybindContents keybind) {
                    builder.add("keybind", ops.createString(keybind.getName()));
                } else if (contents instanceof PlainTextContents plain) {
                    builder.add("text", ops.createString(plain.text()));
                } else {
                    return DataResult.error(() -> "Can't serialize contents " + contents);
                }
                encodeStyle(input.getStyle(), ops, builder);
                if (!input.getSiblings().isEmpty()) {
                    List<T> extra = new ArrayList<>();
                    for (Component sibling : input.getSiblings()) {
                        DataResult<T> encoded = encodeStart(ops, sibling);
                        builder.withErrorsFrom(encoded);
                        encoded.result().ifPresent(extra::add);
                    }
                    builder.add("extra", ops.createList(extra.stream()));
                }
                return builder.build(prefix);
            }

            @Override
            public <T> DataResult<Pair<Component, T>> decode(DynamicOps<T> ops, T input) {
                Optional<String> text = ops.getStringValue(input).result();
                if (text.isPresent()) return DataResult.success(Pair.of(Component.literal(text.get()), input));
                Optional<List<T>> list = ops.getStream(input).result().map(s -> s.toList());
                if (list.isPresent()) {
                    if (list.get().isEmpty()) return DataResult.error(() -> "Empty list of text components");
                    List<Component> parts = new ArrayList<>();
                    for (T element : list.get()) {
                        DataResult<Component> part = parse(ops, element);
                        if (part.error().isPresent()) return DataResult.error(part.error().get().messageSupplier());
                        parts.add(part.result().get());
                    }
                    MutableComponent first = parts.get(0).copy();
                    parts.subList(1, parts.size()).forEach(first::append);
                    return DataResult.success(Pair.of(first, input));
                }
                return ops.getMap(input).flatMap(map -> decodeMap(ops, map)).map(component -> Pair.of(component, input));
            }

            private <T> DataResult<Component> decodeMap(DynamicOps<T> ops, MapLike<T> map) {
                MutableComponent component;
                T translate = map.get("translate");
                T keybind = map.get("keybind");
                T text = map.get("text");
                if (translate != null) {
                    Optional<String> key = ops.getStringValue(translate).result();
                    if (key.isEmpty()) return DataResult.error(() -> "Not a translation key: " + translate);
                    String fallback = map.get("fallback") != null ? ops.getStringValue(map.get("fallback")).result().orElse(null) : null;
                    List<Object> args = new ArrayList<>();
                    T with = map.get("with");
                    if (with != null) {
                        Optional<List<T>> elements = ops.getStream(with).result().map(s -> s.toList());
                        if (elements.isEmpty()) return DataResult.error(() -> "Not a list of arguments: " + with);
                        for (T element : elements.get()) {
                            Optional<Number> number = ops.getNumberValue(element).result();
                            if (number.isPresent() && ops.getStringValue(element).result().isEmpty()) {
                                args.add(number.get());
                                continue;
                            }
                            DataResult<Component> arg = parse(ops, element);
                            if (arg.error().isPresent()) return DataResult.error(arg.error().get().messageSupplier());
                            args.add(arg.result().get());
                        }
                    }
                    component = MutableComponent.create(new TranslatableContents(key.get(), fallback, args.toArray()));
                } else if (keybind != null) {
                    Optional<String> name = ops.getStringValue(keybind).result();
                    if (name.isEmpty()) return DataResult.error(() -> "Not a key name: " + keybind);
                    component = Component.keybind(name.get());
                } else if (text != null) {
                    Optional<String> value = ops.getStringValue(text).result();
                    if (value.isEmpty()) return DataResult.error(() -> "Not a text: " + text);
                    component = Component.literal(value.get());
                } else {
                    return DataResult.error(() -> "No text, translate or keybind in " + map);
                }
                DataResult<Style> style = decodeStyle(ops, map);
                if (style.error().isPresent()) return DataResult.error(style.error().get().messageSupplier());
                component.setStyle(style.result().get());
                T extra = map.get("extra");
                if (extra != null) {
                    Optional<List<T>> siblings = ops.getStream(extra).result().map(s -> s.toList());
                    if (siblings.isEmpty()) return DataResult.error(() -> "Not a list of components: " + extra);
                    for (T sibling : siblings.get()) {
                        DataResult<Component> part = parse(ops, sibling);
                        if (part.error().isPresent()) return DataResult.error(part.error().get().messageSupplier());
                        component.append(part.result().get());
                    }
                }
                return DataResult.success(component);
            }

            @Override
            public String toString() {
                return "Component";
            }
        };
    }

    private static <T> void encodeStyle(Style style, DynamicOps<T> ops, RecordBuilder<T> builder) {
        if (style.getColor() != null) builder.add("color", ops.createString(style.getColor().serialize()));
        if (style.boldValue() != null) builder.add("bold", ops.createBoolean(style.boldValue()));
        if (style.italicValue() != null) builder.add("italic", ops.createBoolean(style.italicValue()));
        if (style.underlinedValue() != null) builder.add("underlined", ops.createBoolean(style.underlinedValue()));
        if (style.strikethroughValue() != null) builder.add("strikethrough", ops.createBoolean(style.strikethroughValue()));
        if (style.obfuscatedValue() != null) builder.add("obfuscated", ops.createBoolean(style.obfuscatedValue()));
        if (style.getInsertion() != null) builder.add("insertion", ops.createString(style.getInsertion()));
        ClickEvent click = style.getClickEvent();
        if (click != null) {
            RecordBuilder<T> event = ops.mapBuilder();
            event.add("action", ops.createString(click.getAction().getSerializedName()));
            event.add("value", ops.createString(click.getValue()));
            builder.add("clickEvent", event.build(ops.empty()));
        }
        HoverEvent hover = style.getHoverEvent();
        Component hoverText = hover == null ? null : hover.getValue(HoverEvent.Action.SHOW_TEXT);
        if (hoverText != null) {
            RecordBuilder<T> event = ops.mapBuilder();
            event.add("action", ops.createString(HoverEvent.Action.SHOW_TEXT.getSerializedName()));
            event.add("contents", CODEC.encodeStart(ops, hoverText));
            builder.add("hoverEvent", event.build(ops.empty()));
        }
    }

    private static <T> DataResult<Style> decodeStyle(DynamicOps<T> ops, MapLike<T> map) {
        Style style = Style.EMPTY;
        T color = map.get("color");
        if (color != null) {
            DataResult<TextColor> parsed = TextColor.CODEC.parse(ops, color);
            if (parsed.error().isPresent()) return DataResult.error(parsed.error().get().messageSupplier());
            style = style.withColor(parsed.result().get());
        }
        Boolean bold = readBoolean(ops, map.get("bold"));
        Boolean italic = readBoolean(ops, map.get("italic"));
        Boolean underlined = readBoolean(ops, map.get("underlined"));
        Boolean strikethrough = readBoolean(ops, map.get("strikethrough"));
        Boolean obfuscated = readBoolean(ops, map.get("obfuscated"));
        style = style.withBold(bold).withItalic(italic).withUnderlined(underlined).withStrikethrough(strikethrough).withObfuscated(obfuscated);
        T insertion = map.get("insertion");
        if (insertion != null) style = style.withInsertion(ops.getStringValue(insertion).result().orElse(null));
        T click = map.get("clickEvent");
        if (click != null) {
            MapLike<T> event = ops.getMap(click).result().orElse(null);
            ClickEvent.Action action = event == null || event.get("action") == null ? null
                : ops.getStringValue(event.get("action")).result().map(ClickEvent.Action::byName).orElse(null);
            String value = event == null || event.get("value") == null ? null : ops.getStringValue(event.get("value")).result().orElse(null);
            if (action == null || value == null) return DataResult.error(() -> "Invalid click event: " + click);
            style = style.withClickEvent(new ClickEvent(action, value));
        }
        T hover = map.get("hoverEvent");
        if (hover != null) {
            MapLike<T> event = ops.getMap(hover).result().orElse(null);
            T contents = event == null ? null : event.get("contents");
            String action = event == null || event.get("action") == null ? null : ops.getStringValue(event.get("action")).result().orElse(null);
            if (!HoverEvent.Action.SHOW_TEXT.getSerializedName().equals(action) || contents == null) {
                return DataResult.error(() -> "Unsupported hover event: " + hover);
            }
            DataResult<Component> text = CODEC.parse(ops, contents);
            if (text.error().isPresent()) return DataResult.error(text.error().get().messageSupplier());
            style = style.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, text.result().get()));
        }
        return DataResult.success(style);
    }

    private static <T> Boolean readBoolean(DynamicOps<T> ops, T value) {
        return value == null ? null : ops.getBooleanValue(value).result().orElse(null);
    }
}
