// Stand-in for Minecraft's Item (the game is not served by any registry here).
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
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
    private final int maxStackSize;
    private final Rarity rarity;
    private final Map<DataComponentType<?>, Object> defaultComponents;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.rarity = properties.rarity;
        defaultComponents = Map.copyOf(properties.components);
    }

    Map<DataComponentType<?>, Object> defaultComponents() {
        return defaultComponents;
    }

    public int getDefaultMaxStackSize() {
        return this.maxStackSize;
    }

    Rarity defaultRarity() {
        return this.rarity;
    }

    /**
     * Always passes in this stub; Minecraft starts eating when the stack has a food component.
     */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        return InteractionResultHolder.pass(player.getItemInHand(usedHand));
    }

    public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player) {
        return true;
    }

    public String getDescriptionId() {
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(this);
        return "item." + key.getNamespace() + "." + key.getPath().replace('/', '.');
    }

    public Component getDescription() {
        return Component.translatable(getDescriptionId());
    }

    public Component m_41466_() {
        return getDescription();
    }

    public Component getName(ItemStack stack) {
        return getDescription();
    }

    /**
     * Always false in this stub; Minecraft makes enchanted stacks glint.
     */
    public boolean isFoil(ItemStack stack) {
        return false;
    }

    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
    }

    public ItemStack getDefaultInstance() {
        return new ItemStack(this);
    }

    public ItemStack m_7968_() {
        return getDefaultInstance();
    }

    @Override
    public Item asItem() {
        return this;
    }

    public static class Properties {
        private int maxStackSize = 64;
        private Rarity rarity = Rarity.COMMON;
        private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

        public Item.Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Item.Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        /**
         * Does nothing in this stub; in Minecraft it makes the item resist fire and lava.
         */
        public Item.Properties fireResistant() {
            return this;
        }

        public <T> Item.Properties component(DataComponentType<T> type, T value) {
            this.components.put(type, value);
            return this;
        }
    }

    public interface TooltipContext {
        /**
         * The level is ignored and the context carries nothing, unlike Minecraft's, which supplies
         * registries, tick rate and map data.
         */
        static Item.TooltipContext of(Level level) {
            return new Item.TooltipContext() {
            };
        }
    }
}
