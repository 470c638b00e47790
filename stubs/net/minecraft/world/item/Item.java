// Stand-in for Minecraft's Item (the game is not served by any registry here).
package net.minecraft.world.item;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    public static final int DEFAULT_MAX_STACK_SIZE = 64;
    public static final int ABSOLUTE_MAX_STACK_SIZE = 99;

    private final int maxStackSize;
    private final Rarity rarity;
    private final boolean fireResistant;
    private final Map<DataComponentType<?>, Object> defaultComponents;
    @Nullable
    private String descriptionId;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.rarity = properties.rarity;
        this.fireResistant = properties.fireResistant;
        this.defaultComponents = Collections.unmodifiableMap(new LinkedHashMap<>(properties.components));
    }

    /**
     * The components every new stack of this item starts with, as Properties.component set them.
     */
    Map<DataComponentType<?>, Object> defaultComponents() {
        return this.defaultComponents;
    }

    public int getDefaultMaxStackSize() {
        return this.maxStackSize;
    }

    Rarity defaultRarity() {
        return this.rarity;
    }

    public boolean isFireResistant() {
        return this.fireResistant;
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        return InteractionResultHolder.pass(player.getItemInHand(usedHand));
    }

    public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player) {
        return true;
    }

    /**
     * "item.<namespace>.<path>" from the item's registry id, worked out once it is registered.
     */
    protected String getOrCreateDescriptionId() {
        if (this.descriptionId == null) {
            ResourceLocation key = BuiltInRegistries.ITEM.getKey(this);
            if (key == null) {
                return "item.unregistered_sadface";
            }
            this.descriptionId = "item." + key.getNamespace() + "." + key.getPath().replace('/', '.');
        }
        return this.descriptionId;
    }

    public String getDescriptionId() {
        return this.getOrCreateDescriptionId();
    }

    public String getDescriptionId(ItemStack stack) {
        return this.getDescriptionId();
    }

    public Component getDescription() {
        return Component.translatable(this.getDescriptionId());
    }

    public Component m_41466_() {
        return this.getDescription();
    }

    public Component getName(ItemStack stack) {
        return Component.translatable(this.getDescriptionId(stack));
    }

    public boolean isFoil(ItemStack stack) {
        return false;
    }

    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public ItemStack m_7968_() {
        return this.getDefaultInstance();
    }

    @Override
    public Item asItem() {
        return this;
    }

    @Override
    public String toString() {
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(this);
        return key == null ? super.toString() : key.getPath();
    }

    public static class Properties {
        private int maxStackSize = DEFAULT_MAX_STACK_SIZE;
        private Rarity rarity = Rarity.COMMON;
        private boolean fireResistant;
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

        public Item.Properties stacksTo(int maxStackSize) {
            if (maxStackSize < 1 || maxStackSize > ABSOLUTE_MAX_STACK_SIZE) {
                throw new IllegalArgumentException("Item max stack size must be within 1-" + ABSOLUTE_MAX_STACK_SIZE);
            }
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Item.Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Item.Properties fireResistant() {
            this.fireResistant = true;
            return this;
        }

        public <T> Item.Properties component(DataComponentType<T> type, T value) {
            this.components.put(type, value);
            return this;
        }
    }

    /**
     * What a tooltip is built against: the registries of the level it shows in, if any.
     */
    public interface TooltipContext {
        Item.TooltipContext EMPTY = new Item.TooltipContext() {
            @Nullable
            @Override
            public HolderLookup.Provider registries() {
                return null;
            }
        };

        @Nullable
        HolderLookup.Provider registries();

        static Item.TooltipContext of(@Nullable Level level) {
            if (level == null) {
                return EMPTY;
            }
            return level::registryAccess;
        }
    }
}
