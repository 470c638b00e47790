// Stand-in for Minecraft's ItemStack (the game is not served by any registry here).
package net.minecraft.world.item;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import org.jetbrains.annotations.Nullable;
import net.minecraft.ChatFormatting;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.component.TypedDataComponent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ItemLike;

/**
 * An item, a count and the components that differ from the item's defaults (the patch). The
 * 1.20 "tag" of older callers is the minecraft:custom_data component.
 */
public final class ItemStack {
    /**
     * {"id": "ns:path", "count": n, "components": {...}} as the game writes it; a 1.20 form
     * ("Count" and "tag") is read too, the way the game's data upgrade would turn it.
     */
    public static final Codec<ItemStack> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(ItemStack stack, DynamicOps<T> ops, T prefix) {
            if (stack.isEmpty()) {
                return DataResult.error(() -> "Item must not be minecraft:air");
            }
            RecordBuilder<T> builder = ops.mapBuilder();
            builder.add("id", ops.createString(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString()));
            builder.add("count", ops.createInt(stack.getCount()));
            DataComponentPatch patch = stack.getComponentsPatch();
            if (!patch.isEmpty()) {
                DataResult<T> components = DataComponentPatch.CODEC.encodeStart(ops, patch);
                if (components.error().isPresent()) {
                    return DataResult.error(() -> components.error().get().message());
                }
                builder.add("components", components.result().get());
            }
            return builder.build(prefix);
        }

        @Override
        public <T> DataResult<Pair<ItemStack, T>> decode(DynamicOps<T> ops, T input) {
            MapLike<T> map = ops.getMap(input).result().orElse(null);
            if (map == null) {
                return DataResult.error(() -> "Not a map: " + input);
            }
            T idNode = map.get("id");
            if (idNode == null) {
                return DataResult.error(() -> "No key id in " + input);
            }
            String id = ops.getStringValue(idNode).result().orElse(null);
            ResourceLocation location = id == null ? null : ResourceLocation.tryParse(id);
            if (location == null || !BuiltInRegistries.ITEM.containsKey(location)) {
                return DataResult.error(() -> "Unknown item id: " + id);
            }
            Item item = BuiltInRegistries.ITEM.get(location);
            if (item == Items.AIR) {
                return DataResult.error(() -> "Item must not be minecraft:air");
            }
            T countNode = map.get("count") != null ? map.get("count") : map.get("Count");
            int count = countNode == null ? 1 : ops.getNumberValue(countNode).result().map(Number::intValue).orElse(1);
            if (count < 1 || count > Item.ABSOLUTE_MAX_STACK_SIZE) {
                return DataResult.error(() -> "Value " + count + " outside of range [1:" + Item.ABSOLUTE_MAX_STACK_SIZE + "]");
            }
            ItemStack stack = new ItemStack(item, count);
            T componentsNode = map.get("components");
            if (componentsNode != null) {
                DataResult<DataComponentPatch> patch = DataComponentPatch.CODEC.parse(ops, componentsNode);
                if (patch.error().isPresent()) {
                    return DataResult.error(() -> patch.error().get().message());
                }
                stack.applyComponents(patch.result().get());
            }
            T legacyTag = map.get("tag");
            if (legacyTag != null) {
                DataResult<CustomData> customData = CustomData.CODEC.parse(ops, legacyTag);
                if (customData.result().isPresent()) {
                    stack.set(DataComponents.CUSTOM_DATA, customData.result().get());
                }
            }
            return DataResult.success(Pair.of(stack, input));
        }
    };

    /**
     * Like CODEC, but an empty stack is written as an empty map and an empty map reads as EMPTY.
     */
    public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(ItemStack stack, DynamicOps<T> ops, T prefix) {
            return stack.isEmpty() ? ops.mapBuilder().build(prefix) : CODEC.encode(stack, ops, prefix);
        }

        @Override
        public <T> DataResult<Pair<ItemStack, T>> decode(DynamicOps<T> ops, T input) {
            Optional<MapLike<T>> map = ops.getMap(input).result();
            if (map.isPresent() && map.get().entries().findAny().isEmpty()) {
                return DataResult.success(Pair.of(EMPTY, input));
            }
            return CODEC.decode(ops, input);
        }
    };

    /**
     * Count as a VarInt (0 for EMPTY), then the item id and the component patch.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ItemStack decode(RegistryFriendlyByteBuf buf) {
            int count = buf.readVarInt();
            if (count <= 0) {
                return ItemStack.EMPTY;
            }
            ResourceLocation id = ResourceLocation.parse(buf.readUtf());
            Item item = BuiltInRegistries.ITEM.get(id);
            DataComponentPatch patch = DataComponentPatch.STREAM_CODEC.decode(buf);
            ItemStack stack = new ItemStack(item, count);
            stack.applyComponents(patch);
            return stack;
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ItemStack stack) {
            if (stack.isEmpty()) {
                buf.writeVarInt(0);
            } else {
                buf.writeVarInt(stack.getCount());
                buf.writeUtf(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
                DataComponentPatch.STREAM_CODEC.encode(buf, stack.getComponentsPatch());
            }
        }
    };

    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ItemStack decode(RegistryFriendlyByteBuf buf) {
            ItemStack stack = OPTIONAL_STREAM_CODEC.decode(buf);
            if (stack.isEmpty()) {
                throw new IllegalArgumentException("Empty ItemStack not allowed");
            }
            return stack;
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ItemStack stack) {
            if (stack.isEmpty()) {
                throw new IllegalArgumentException("Empty ItemStack not allowed");
            }
            OPTIONAL_STREAM_CODEC.encode(buf, stack);
        }
    };

    public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> OPTIONAL_LIST_STREAM_CODEC =
        OPTIONAL_STREAM_CODEC.apply(ByteBufCodecs.list());
    public static final StreamCodec<RegistryFriendlyByteBuf, List<ItemStack>> LIST_STREAM_CODEC =
        STREAM_CODEC.apply(ByteBufCodecs.list());

    public static final ItemStack EMPTY = new ItemStack();
    /**
     * SRG name of EMPTY.
     */
    public static final ItemStack f_41583_ = EMPTY;

    @Nullable
    private final Item item;
    private int count;
    /**
     * Components set or removed against the item's defaults; an empty Optional marks a removed
     * default.
     */
    private final Map<DataComponentType<?>, Optional<?>> patch;

    private ItemStack() {
        this.item = null;
        this.count = 0;
        this.patch = new LinkedHashMap<>();
    }

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item.asItem(), count, new LinkedHashMap<>());
    }

    private ItemStack(Item item, int count, Map<DataComponentType<?>, Optional<?>> patch) {
        this.item = item;
        this.count = count;
        this.patch = patch;
    }

    public boolean isEmpty() {
        return this == EMPTY || this.item == null || this.item == Items.AIR || this.count <= 0;
    }

    public boolean m_41619_() {
        return this.isEmpty();
    }

    public Item getItem() {
        return this.isEmpty() ? Items.AIR : this.item;
    }

    public Item m_41720_() {
        return this.getItem();
    }

    public boolean is(Item item) {
        return this.getItem() == item;
    }

    public int getCount() {
        return this.isEmpty() ? 0 : this.count;
    }

    public int m_41613_() {
        return this.getCount();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void m_41764_(int count) {
        this.setCount(count);
    }

    public void limitSize(int maxSize) {
        if (!this.isEmpty() && this.getCount() > maxSize) {
            this.setCount(maxSize);
        }
    }

    public void grow(int increment) {
        this.setCount(this.getCount() + increment);
    }

    public void shrink(int decrement) {
        this.grow(-decrement);
    }

    public void m_41774_(int decrement) {
        this.shrink(decrement);
    }

    /**
     * Takes up to amount items off this stack into a new stack with the same components.
     */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, this.getCount());
        ItemStack result = this.copyWithCount(taken);
        this.shrink(taken);
        return result;
    }

    public ItemStack copyAndClear() {
        if (this.isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = this.copy();
        this.setCount(0);
        return copy;
    }

    public int getMaxStackSize() {
        return this.isEmpty() ? Item.DEFAULT_MAX_STACK_SIZE : this.getItem().getDefaultMaxStackSize();
    }

    public int m_41741_() {
        return this.getMaxStackSize();
    }

    public boolean isStackable() {
        return this.getMaxStackSize() > 1;
    }

    public ItemStack copy() {
        if (this.isEmpty()) {
            return EMPTY;
        }
        return new ItemStack(this.item, this.count, new LinkedHashMap<>(this.patch));
    }

    public ItemStack m_41777_() {
        return this.copy();
    }

    public ItemStack copyWithCount(int count) {
        if (this.isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = this.copy();
        copy.setCount(count);
        return copy;
    }

    // Components

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        if (this.isEmpty()) {
            return null;
        }
        Optional<?> patched = this.patch.get(type);
        if (patched != null) {
            return (T) patched.orElse(null);
        }
        return (T) this.item.defaultComponents().get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
        T value = this.get(type);
        return value != null ? value : defaultValue;
    }

    public boolean has(DataComponentType<?> type) {
        return this.get(type) != null;
    }

    /**
     * Sets the component on this stack and returns the value it had before, or null.
     */
    @Nullable
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        if (this == EMPTY) {
            return null;
        }
        if (value == null) {
            @SuppressWarnings("unchecked")
            T removed = (T) this.remove((DataComponentType<?>) type);
            return removed;
        }
        @SuppressWarnings("unchecked")
        T previous = (T) this.get(type);
        if (value.equals(this.item == null ? null : this.item.defaultComponents().get(type))) {
            this.patch.remove(type);
        } else {
            this.patch.put(type, Optional.of(value));
        }
        return previous;
    }

    @Nullable
    public <T> T remove(DataComponentType<? extends T> type) {
        if (this == EMPTY) {
            return null;
        }
        T previous = this.get(type);
        if (this.item != null && this.item.defaultComponents().containsKey(type)) {
            this.patch.put(type, Optional.empty());
        } else {
            this.patch.remove(type);
        }
        return previous;
    }

    /**
     * The item's defaults with this stack's patch applied.
     */
    public DataComponentMap getComponents() {
        Map<DataComponentType<?>, Object> merged = this.mergedComponents();
        DataComponentMap.Builder builder = DataComponentMap.builder();
        merged.forEach((type, value) -> setUnchecked(builder, type, value));
        return builder.build();
    }

    public DataComponentPatch getComponentsPatch() {
        if (this.isEmpty()) {
            return DataComponentPatch.EMPTY;
        }
        DataComponentPatch.Builder builder = DataComponentPatch.builder();
        this.patch.forEach((type, value) -> {
            if (value.isPresent()) {
                setUnchecked(builder, type, value.get());
            } else {
                builder.remove(type);
            }
        });
        return builder.build();
    }

    public void applyComponents(DataComponentPatch patch) {
        for (Map.Entry<DataComponentType<?>, Optional<?>> entry : patch.entrySet()) {
            if (entry.getValue().isPresent()) {
                setUnchecked(this, entry.getKey(), entry.getValue().get());
            } else {
                this.remove(entry.getKey());
            }
        }
    }

    /**
     * Sets every component of the map on this stack.
     */
    public void applyComponents(DataComponentMap components) {
        for (TypedDataComponent<?> component : components) {
            setUnchecked(this, component.type(), component.value());
        }
    }

    private Map<DataComponentType<?>, Object> mergedComponents() {
        Map<DataComponentType<?>, Object> merged = new LinkedHashMap<>();
        if (this.isEmpty()) {
            return merged;
        }
        merged.putAll(this.item.defaultComponents());
        this.patch.forEach((type, value) -> {
            if (value.isPresent()) {
                merged.put(type, value.get());
            } else {
                merged.remove(type);
            }
        });
        return merged;
    }

    @SuppressWarnings("unchecked")
    private static <T> void setUnchecked(DataComponentMap.Builder builder, DataComponentType<T> type, Object value) {
        builder.set(type, (T) value);
    }

    @SuppressWarnings("unchecked")
    private static <T> void setUnchecked(DataComponentPatch.Builder builder, DataComponentType<T> type, Object value) {
        builder.set(type, (T) value);
    }

    @SuppressWarnings("unchecked")
    private static <T> void setUnchecked(ItemStack stack, DataComponentType<T> type, Object value) {
        stack.set(type, (T) value);
    }

    // The 1.20 tag, kept as the custom_data component

    public boolean hasTag() {
        return this.has(DataComponents.CUSTOM_DATA);
    }

    @Nullable
    public CompoundTag getTag() {
        CustomData customData = this.get(DataComponents.CUSTOM_DATA);
        return customData == null ? null : customData.copyTag();
    }

    public void setTag(@Nullable CompoundTag tag) {
        if (tag == null) {
            this.remove(DataComponents.CUSTOM_DATA);
        } else {
            this.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
    }

    public void m_41751_(@Nullable CompoundTag tag) {
        this.setTag(tag);
    }

    // Names and tooltips

    /**
     * The custom name if the stack has one, else the item's name for it.
     */
    public Component getHoverName() {
        Component customName = this.get(DataComponents.CUSTOM_NAME);
        return customName != null ? customName : this.getItem().getName(this);
    }

    public Component m_41786_() {
        return this.getHoverName();
    }

    public Rarity getRarity() {
        return this.isEmpty() ? Rarity.COMMON : this.getItem().defaultRarity();
    }

    public Rarity m_41791_() {
        return this.getRarity();
    }

    public boolean hasFoil() {
        return !this.isEmpty() && this.getItem().isFoil(this);
    }

    /**
     * The coloured name, then what the item adds; advanced tooltips end with the item id.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, @Nullable Player player, TooltipFlag tooltipFlag) {
        List<Component> lines = new ArrayList<>();
        MutableComponent name = Component.empty().append(this.getHoverName()).withStyle(this.getRarity().color());
        lines.add(name);
        this.getItem().appendHoverText(this, context, lines, tooltipFlag);
        if (tooltipFlag.isAdvanced()) {
            lines.add(Component.literal(BuiltInRegistries.ITEM.getKey(this.getItem()).toString()).withStyle(ChatFormatting.DARK_GRAY));
        }
        return lines;
    }

    public List<Component> m_41651_(@Nullable Player player, TooltipFlag tooltipFlag) {
        return this.getTooltipLines(Item.TooltipContext.of(player == null ? null : player.level()), player, tooltipFlag);
    }

    // Comparisons

    public static boolean isSameItem(ItemStack stack, ItemStack other) {
        return stack.is(other.getItem());
    }

    public static boolean isSameItemSameComponents(ItemStack stack, ItemStack other) {
        if (!stack.is(other.getItem())) {
            return false;
        }
        return stack.isEmpty() && other.isEmpty() || stack.mergedComponents().equals(other.mergedComponents());
    }

    public static boolean matches(ItemStack stack, ItemStack other) {
        if (stack == other) {
            return true;
        }
        return stack.getCount() == other.getCount() && isSameItemSameComponents(stack, other);
    }

    public static boolean listMatches(List<ItemStack> list, List<ItemStack> other) {
        if (list.size() != other.size()) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (!matches(list.get(i), other.get(i))) {
                return false;
            }
        }
        return true;
    }

    // Saving

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        return CODEC.parse(registries.createSerializationContext(NbtOps.INSTANCE), tag).result();
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        return tag.isEmpty() ? EMPTY : parse(registries, tag).orElse(EMPTY);
    }

    public Tag save(HolderLookup.Provider registries, Tag prefix) {
        if (this.isEmpty()) {
            throw new IllegalStateException("Cannot encode empty ItemStack");
        }
        return CODEC.encode(this, registries.createSerializationContext(NbtOps.INSTANCE), prefix).getOrThrow();
    }

    public Tag save(HolderLookup.Provider registries) {
        if (this.isEmpty()) {
            throw new IllegalStateException("Cannot encode empty ItemStack");
        }
        return CODEC.encodeStart(registries.createSerializationContext(NbtOps.INSTANCE), this).getOrThrow();
    }

    public Tag saveOptional(HolderLookup.Provider registries) {
        return this.isEmpty() ? new CompoundTag() : this.save(registries, new CompoundTag());
    }

    /**
     * The 1.20 form: {id, Count (byte), tag}. Components other than the tag have no place in it.
     */
    public CompoundTag save(CompoundTag compoundTag) {
        compoundTag.putString("id", BuiltInRegistries.ITEM.getKey(this.getItem()).toString());
        compoundTag.putByte("Count", (byte) this.getCount());
        CompoundTag tag = this.getTag();
        if (tag != null) {
            compoundTag.put("tag", tag);
        }
        return compoundTag;
    }

    public CompoundTag m_41739_(CompoundTag compoundTag) {
        return this.save(compoundTag);
    }

    /**
     * Reads the 1.20 form written by save(CompoundTag); an unknown id gives EMPTY.
     */
    public static ItemStack of(CompoundTag compoundTag) {
        ResourceLocation id = ResourceLocation.tryParse(compoundTag.getString("id"));
        if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) {
            return EMPTY;
        }
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id), compoundTag.getByte("Count"));
        if (compoundTag.contains("tag", Tag.TAG_COMPOUND)) {
            stack.setTag(compoundTag.getCompound("tag"));
        }
        return stack;
    }

    public static ItemStack m_41712_(CompoundTag compoundTag) {
        return of(compoundTag);
    }

    @Override
    public String toString() {
        return this.getCount() + " " + this.getItem();
    }
}
