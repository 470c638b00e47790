// Stand-in for Minecraft's Player (the game is not served by any registry here).
package net.minecraft.world.entity.player;

import fr.lorravex.cobbledollars.common.mixin.PlayerMixin;
import java.util.OptionalInt;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// The mixin loader is stood in for by inheritance: Player extends the mod's PlayerMixin and calls its
// injected handlers where the mixin targets them, at the end of defineSynchedData,
// addAdditionalSaveData and readAdditionalSaveData.
public abstract class Player extends PlayerMixin {
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    public int experienceLevel;
    public float experienceProgress;
    private final String name;

    protected Player(Level level, UUID uuid, String name) {
        super(EntityType.PLAYER, level);
        setUUID(uuid);
        this.name = name;
        inventoryMenu = new InventoryMenu(inventory, this);
        containerMenu = inventoryMenu;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        cobbleDollars$defineSynchedData(builder, new CallbackInfo("defineSynchedData", false));
    }

    @Override
    public void tick() {
        // Only the open menu is checked, while the game's tick also updates food, cooldowns and
        // the entity base tick.
        if (!level().isClientSide && !containerMenu.stillValid(this)) {
            closeContainer();
        }
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Inventory m_150109_() {
        return getInventory();
    }

    // The 1.20 field f_36096_ (containerMenu), read as a property.
    public AbstractContainerMenu getF_36096_() {
        return containerMenu;
    }

    @Override
    public Component getName() {
        return Component.literal(this.name);
    }

    public String getScoreboardName() {
        return this.name;
    }

    public OptionalInt openMenu(MenuProvider menu) {
        return OptionalInt.empty();
    }

    public OptionalInt m_5893_(MenuProvider menu) {
        return openMenu(menu);
    }

    public void closeContainer() {
        containerMenu = inventoryMenu;
    }

    public void m_6915_() {
        closeContainer();
    }

    public boolean hasContainerOpen() {
        return containerMenu != inventoryMenu;
    }

    public boolean m_242612_() {
        return hasContainerOpen();
    }

    public boolean isSecondaryUseActive() {
        return isShiftKeyDown();
    }

    public boolean m_36341_() {
        return isSecondaryUseActive();
    }

    public boolean addItem(ItemStack stack) {
        return inventory.add(stack);
    }

    public boolean m_36356_(ItemStack stack) {
        return addItem(stack);
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        // The hand is ignored, so the off hand also gives the selected slot, unlike the game's
        // separate offhand slot.
        return inventory.getSelected();
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        inventory.setItem(inventory.selected, stack);
    }

    public void giveExperiencePoints(int xpPoints) {
        // Keeps no total experience or score, and negative points leave progress below zero
        // instead of taking levels off as in the game.
        experienceProgress += (float) xpPoints / getXpNeededForNextLevel();
        while (experienceProgress >= 1.0F) {
            experienceProgress = (experienceProgress - 1.0F) * getXpNeededForNextLevel();
            experienceLevel++;
            experienceProgress /= getXpNeededForNextLevel();
        }
    }

    public void m_6756_(int xpPoints) {
        giveExperiencePoints(xpPoints);
    }

    public int getXpNeededForNextLevel() {
        return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9
            : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Experience level and progress are not saved, though the game writes them as XpLevel and
        // XpP.
        compound.put("Inventory", inventory.save(new ListTag()));
        compound.putInt("SelectedItemSlot", inventory.selected);
        cobbleDollars$addAdditionalSaveData(compound, new CallbackInfo("addAdditionalSaveData", false));
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        inventory.load(compound.getList("Inventory", Tag.TAG_COMPOUND));
        inventory.selected = compound.getInt("SelectedItemSlot");
        cobbleDollars$readAdditionalSaveData(compound, new CallbackInfo("readAdditionalSaveData", false));
    }
}
