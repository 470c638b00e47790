// Stand-in for Minecraft's ItemStack (the game is not served by any registry here).
package net.minecraft.world.item;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.ChatFormatting;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    // {id, count, components}; the 1.20 "tag" is read into custom_data.
    public static final Codec<ItemStack> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        BuiltInRegistries.ITEM.byNameCodec().fieldOf("id").forGetter(ItemStack::getItem),
        Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStack::getCount),
        DataComponentPatch.CODEC.optionalFieldOf("components", DataComponentPatch.EMPTY).forGetter(ItemStack::getComponentsPatch),
        CustomData.CODEC.optionalFieldOf("tag", CustomData.EMPTY).forGetter(stack -> CustomData.EMPTY)
    ).apply(instance, (item, count, patch, tag) -> {
        // The count is not range-checked here; Minecraft's codec accepts only 1 to 99.
        ItemStack stack = new ItemStack(item, count);
        stack.applyComponents(patch);
        if (!tag.isEmpty()) {
            stack.set(DataComponents.CUSTOM_DATA, tag);
        }
        return stack;
    }));

    public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encode(ItemStack stack, DynamicOps<T> ops, T prefix) {
            return stack.isEmpty() ? DataResult.success(ops.emptyMap()) : CODEC.encode(stack, ops, prefix);
        }

        @Override
        public <T> DataResult<Pair<ItemStack, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getMap(input).result().filter(map -> map.entries().findAny().isEmpty()).isPresent()
                ? DataResult.success(Pair.of(EMPTY, input)) : CODEC.decode(ops, input);
        }
    };

    // Count as a VarInt (never 0), then the item id and the component patch.
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC = StreamCodec.of(
        (buf, stack) -> {
            // An empty stack is written here with count 0, where Minecraft's STREAM_CODEC throws;
            // the item goes out as its key string, not as Minecraft's numeric registry id.
            buf.writeVarInt(stack.getCount());
            buf.writeUtf(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
            DataComponentPatch.STREAM_CODEC.encode(buf, stack.getComponentsPatch());
        },
        buf -> {
            int count = buf.readVarInt();
            ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(buf.readUtf())), count);
            stack.applyComponents(DataComponentPatch.STREAM_CODEC.decode(buf));
            return stack;
        }
    );

    public static final ItemStack EMPTY = new ItemStack(null, 0);
    public static final ItemStack f_41583_ = EMPTY;

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
        if (item != null) {
            components.putAll(this.item.defaultComponents());
        }
    }

    public boolean isEmpty() {
        return this == EMPTY || this.item == null || this.item == Items.AIR || this.count <= 0;
    }

    public boolean m_41619_() {
        return isEmpty();
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : this.item;
    }

    public Item m_41720_() {
        return getItem();
    }

    public boolean is(Item item) {
        return getItem() == item;
    }

    public int getCount() {
        return isEmpty() ? 0 : this.count;
    }

    public int m_41613_() {
        return getCount();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void m_41764_(int count) {
        setCount(count);
    }

    public void limitSize(int maxSize) {
        if (getCount() > maxSize) {
            setCount(maxSize);
        }
    }

    public void grow(int increment) {
        setCount(getCount() + increment);
    }

    public void shrink(int decrement) {
        grow(-decrement);
    }

    public void m_41774_(int decrement) {
        shrink(decrement);
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack result = copyWithCount(taken);
        shrink(taken);
        return result;
    }

    /**
     * Reads only the item's default in this stub; Minecraft reads the stack's own max stack size
     * component, so a change to that component has no effect here.
     */
    public int getMaxStackSize() {
        return isEmpty() ? 64 : this.item.getDefaultMaxStackSize();
    }

    public int m_41741_() {
        return getMaxStackSize();
    }

    /**
     * Damage is not checked in this stub; Minecraft treats a damaged damageable item as not
     * stackable.
     */
    public boolean isStackable() {
        return getMaxStackSize() > 1;
    }

    public ItemStack copy() {
        return copyWithCount(this.count);
    }

    public ItemStack m_41777_() {
        return copy();
    }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(this.item, count);
        copy.components.clear();
        copy.components.putAll(components);
        return copy;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return isEmpty() ? null : (T) components.get(type);
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    public <T> T set(DataComponentType<? super T> type, T value) {
        @SuppressWarnings("unchecked")
        T previous = (T) get(type);
        if (value == null) {
            components.remove(type);
        } else if (this != EMPTY) {
            components.put(type, value);
        }
        return previous;
    }

    public <T> T remove(DataComponentType<? extends T> type) {
        T previous = get(type);
        components.remove(type);
        return previous;
    }

    public DataComponentMap getComponents() {
        DataComponentMap.Builder builder = DataComponentMap.builder();
        components.forEach((type, value) -> builder.set(ItemStack.<DataComponentType<Object>>cast(type), value));
        return builder.build();
    }

    // What differs from the item's default components.
    public DataComponentPatch getComponentsPatch() {
        DataComponentPatch.Builder builder = DataComponentPatch.builder();
        Map<DataComponentType<?>, Object> defaults = getItem().defaultComponents();
        defaults.keySet().stream().filter(type -> !components.containsKey(type)).forEach(builder::remove);
        components.forEach((type, value) -> {
            if (!value.equals(defaults.get(type))) {
                builder.set(ItemStack.<DataComponentType<Object>>cast(type), value);
            }
        });
        return builder.build();
    }

    public void applyComponents(DataComponentPatch patch) {
        for (Map.Entry<DataComponentType<?>, Optional<?>> entry : patch.entrySet()) {
            set(ItemStack.<DataComponentType<Object>>cast(entry.getKey()), entry.getValue().orElse(null));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T cast(Object value) {
        return (T) value;
    }

    public boolean hasTag() {
        return has(DataComponents.CUSTOM_DATA);
    }

    public CompoundTag getTag() {
        CustomData customData = get(DataComponents.CUSTOM_DATA);
        return customData == null ? null : customData.copyTag();
    }

    public void setTag(CompoundTag tag) {
        set(DataComponents.CUSTOM_DATA, tag == null ? null : CustomData.of(tag));
    }

    public void m_41751_(CompoundTag tag) {
        setTag(tag);
    }

    /**
     * Skips the item name component, which Minecraft checks after the custom name.
     */
    public Component getHoverName() {
        Component customName = get(DataComponents.CUSTOM_NAME);
        return customName != null ? customName : getItem().getName(this);
    }

    public Component m_41786_() {
        return getHoverName();
    }

    public boolean hasFoil() {
        return getItem().isFoil(this);
    }

    /**
     * Always the item's default in this stub; Minecraft reads the stack's rarity component and
     * raises it for enchanted stacks.
     */
    public Rarity getRarity() {
        return getItem().defaultRarity();
    }

    public Rarity m_41791_() {
        return getRarity();
    }

    /**
     * Far fewer lines than Minecraft: only the name, the item's hover text and, in advanced mode,
     * the item id.
     */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag tooltipFlag) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.empty().append(getHoverName()).withStyle(getRarity().color()));
        getItem().appendHoverText(this, context, lines, tooltipFlag);
        if (tooltipFlag.isAdvanced()) {
            lines.add(Component.literal(BuiltInRegistries.ITEM.getKey(getItem()).toString()).withStyle(ChatFormatting.DARK_GRAY));
        }
        return lines;
    }

    public List<Component> m_41651_(Player player, TooltipFlag tooltipFlag) {
        return getTooltipLines(Item.TooltipContext.of(player == null ? null : player.level()), player, tooltipFlag);
    }

    public static boolean isSameItem(ItemStack stack, ItemStack other) {
        return stack.is(other.getItem());
    }

    public static boolean isSameItemSameComponents(ItemStack stack, ItemStack other) {
        return stack.is(other.getItem()) && (stack.isEmpty() || stack.components.equals(other.components));
    }

    public static boolean matches(ItemStack stack, ItemStack other) {
        return stack.getCount() == other.getCount() && isSameItemSameComponents(stack, other);
    }

    public static boolean m_41728_(ItemStack stack, ItemStack other) {
        return matches(stack, other);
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

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        return CODEC.parse(registries.createSerializationContext(NbtOps.INSTANCE), tag).result();
    }

    /**
     * Does not refuse empty stacks in this stub; Minecraft throws when asked to save one.
     */
    public Tag save(HolderLookup.Provider registries, Tag prefix) {
        return CODEC.encode(this, registries.createSerializationContext(NbtOps.INSTANCE), prefix).getOrThrow();
    }

    // The 1.20 forms, without registries.
    public CompoundTag save(CompoundTag compoundTag) {
        return (CompoundTag) CODEC.encode(this, NbtOps.INSTANCE, compoundTag).getOrThrow();
    }

    public CompoundTag m_41739_(CompoundTag compoundTag) {
        return save(compoundTag);
    }

    public static ItemStack of(CompoundTag compoundTag) {
        return CODEC.parse(NbtOps.INSTANCE, compoundTag).result().orElse(EMPTY);
    }

    public static ItemStack m_41712_(CompoundTag compoundTag) {
        return of(compoundTag);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
