// Stand-in for Minecraft's Player (the game is not served by any registry here).
package net.minecraft.world.entity.player;

import fr.lorravex.cobbledollars.common.mixin.PlayerMixin;
import java.util.OptionalInt;
import java.util.UUID;
import org.jetbrains.annotations.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * A player of either side: ServerPlayer on the server, the client's LocalPlayer on the client.
 *
 * The mixin loader is stood in for by inheritance: Player extends the mod's PlayerMixin and calls
 * its injected handlers where the mixin targets them, at the end of defineSynchedData,
 * addAdditionalSaveData and readAdditionalSaveData.
 */
public abstract class Player extends PlayerMixin {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    public final InventoryMenu inventoryMenu;
    public AbstractContainerMenu containerMenu;
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;
    private final String name;

    protected Player(Level level, UUID uuid, String name) {
        super(EntityType.PLAYER, level);
        this.setUUID(uuid);
        this.name = name;
        this.inventoryMenu = new InventoryMenu(this.inventory, this);
        this.containerMenu = this.inventoryMenu;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        this.cobbleDollars$defineSynchedData(builder, new CallbackInfo("defineSynchedData", false));
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.level().isClientSide && !this.containerMenu.stillValid(this)) {
            this.closeContainer();
            this.containerMenu = this.inventoryMenu;
        }
    }

    public Inventory getInventory() {
        return this.inventory;
    }

    public Inventory m_150109_() {
        return this.getInventory();
    }

    public Abilities getAbilities() {
        return this.abilities;
    }

    public boolean isCreative() {
        return this.abilities.instabuild;
    }

    /**
     * The 1.20 field f_36096_ (containerMenu), read as a property by older callers.
     */
    public AbstractContainerMenu getF_36096_() {
        return this.containerMenu;
    }

    @Override
    public Component getName() {
        return Component.literal(this.name);
    }

    public String getScoreboardName() {
        return this.name;
    }

    // Menus

    /**
     * Only the server opens menus (ServerPlayer); elsewhere nothing opens.
     */
    public OptionalInt openMenu(@Nullable MenuProvider menu) {
        return OptionalInt.empty();
    }

    public OptionalInt m_5893_(@Nullable MenuProvider menu) {
        return this.openMenu(menu);
    }

    public void closeContainer() {
        this.containerMenu = this.inventoryMenu;
    }

    public void m_6915_() {
        this.closeContainer();
    }

    public boolean hasContainerOpen() {
        return this.containerMenu != this.inventoryMenu;
    }

    public boolean m_242612_() {
        return this.hasContainerOpen();
    }

    // Use

    public boolean isSecondaryUseActive() {
        return this.isShiftKeyDown();
    }

    public boolean m_36341_() {
        return this.isSecondaryUseActive();
    }

    public void displayClientMessage(Component message, boolean overlay) {
    }

    // Items

    public boolean addItem(ItemStack stack) {
        return this.inventory.add(stack);
    }

    public boolean m_36356_(ItemStack stack) {
        return this.addItem(stack);
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> this.inventory.getSelected();
            case OFFHAND -> this.inventory.offhand.get(0);
            default -> this.inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> this.inventory.setItem(this.inventory.selected, stack);
            case OFFHAND -> this.inventory.offhand.set(0, stack);
            default -> this.inventory.armor.set(slot.getIndex(), stack);
        }
    }

    // Experience

    public void giveExperiencePoints(int xpPoints) {
        this.experienceProgress += (float) xpPoints / (float) this.getXpNeededForNextLevel();
        this.totalExperience = (int) Math.max(0L, Math.min((long) this.totalExperience + xpPoints, Integer.MAX_VALUE));
        while (this.experienceProgress < 0.0F) {
            float points = this.experienceProgress * (float) this.getXpNeededForNextLevel();
            if (this.experienceLevel > 0) {
                this.giveExperienceLevels(-1);
                this.experienceProgress = 1.0F + points / (float) this.getXpNeededForNextLevel();
            } else {
                this.giveExperienceLevels(-1);
                this.experienceProgress = 0.0F;
            }
        }
        while (this.experienceProgress >= 1.0F) {
            this.experienceProgress = (this.experienceProgress - 1.0F) * (float) this.getXpNeededForNextLevel();
            this.giveExperienceLevels(1);
            this.experienceProgress = this.experienceProgress / (float) this.getXpNeededForNextLevel();
        }
    }

    public void m_6756_(int xpPoints) {
        this.giveExperiencePoints(xpPoints);
    }

    public void giveExperienceLevels(int levels) {
        this.experienceLevel += levels;
        if (this.experienceLevel < 0) {
            this.experienceLevel = 0;
            this.experienceProgress = 0.0F;
            this.totalExperience = 0;
        }
    }

    public int getXpNeededForNextLevel() {
        if (this.experienceLevel >= 30) {
            return 112 + (this.experienceLevel - 30) * 9;
        }
        return this.experienceLevel >= 15 ? 37 + (this.experienceLevel - 15) * 5 : 7 + this.experienceLevel * 2;
    }

    // Saving

    @Override
    protected void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.put("Inventory", this.inventory.save(new net.minecraft.nbt.ListTag()));
        compound.putInt("SelectedItemSlot", this.inventory.selected);
        compound.putFloat("XpP", this.experienceProgress);
        compound.putInt("XpLevel", this.experienceLevel);
        compound.putInt("XpTotal", this.totalExperience);
        this.cobbleDollars$addAdditionalSaveData(compound, new CallbackInfo("addAdditionalSaveData", false));
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        this.inventory.load(compound.getList("Inventory", Tag.TAG_COMPOUND));
        this.inventory.selected = compound.getInt("SelectedItemSlot");
        this.experienceProgress = compound.getFloat("XpP");
        this.experienceLevel = compound.getInt("XpLevel");
        this.totalExperience = compound.getInt("XpTotal");
        this.cobbleDollars$readAdditionalSaveData(compound, new CallbackInfo("readAdditionalSaveData", false));
    }
}
