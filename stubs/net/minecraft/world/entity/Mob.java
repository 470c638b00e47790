// Stand-in for Minecraft's Mob (the game is not served by any registry here).
package net.minecraft.world.entity;

import org.jetbrains.annotations.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * A living entity with goals, a navigation and hand/armour items. Goals are registered, not run:
 * the stand-in has no AI.
 */
public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    /**
     * SRG name of goalSelector.
     */
    public final GoalSelector f_21345_ = this.goalSelector;
    public final GoalSelector targetSelector = new GoalSelector();
    protected PathNavigation navigation;
    /**
     * SRG name of navigation.
     */
    protected PathNavigation f_21344_;
    private final NonNullList<ItemStack> handItems = NonNullList.withSize(2, ItemStack.EMPTY);
    private final NonNullList<ItemStack> armorItems = NonNullList.withSize(4, ItemStack.EMPTY);

    protected Mob(EntityType<? extends Mob> entityType, Level level) {
        super(entityType, level);
        this.navigation = this.createNavigation(level);
        this.f_21344_ = this.navigation;
        if (level != null && !level.isClientSide) {
            this.registerGoals();
        }
    }

    protected void registerGoals() {
        this.m_8099_();
    }

    protected void m_8099_() {
    }

    protected PathNavigation createNavigation(Level level) {
        return new GroundPathNavigation(this, level);
    }

    public PathNavigation getNavigation() {
        return this.navigation;
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    public static AttributeSupplier.Builder m_21552_() {
        return createMobAttributes();
    }

    /**
     * Called once when the mob is first spawned (not when loaded). The 1.20 form took an extra
     * CompoundTag, passed as null here.
     */
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData) {
        return this.m_6518_(level, difficulty, spawnType, spawnGroupData, null);
    }

    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag dataTag) {
        return spawnGroupData;
    }

    @Override
    public final InteractionResult interact(Player player, InteractionHand hand) {
        if (!this.isAlive()) {
            return InteractionResult.PASS;
        }
        return this.mobInteract(player, hand);
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return this.m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return this.m_6785_(distanceToClosestPlayer);
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    @Nullable
    protected SoundEvent getAmbientSound() {
        return this.m_7515_();
    }

    @Nullable
    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot.getType() == EquipmentSlot.Type.HAND ? this.handItems.get(slot.getIndex()) : this.armorItems.get(slot.getIndex());
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot.getType() == EquipmentSlot.Type.HAND) {
            this.handItems.set(slot.getIndex(), stack);
        } else {
            this.armorItems.set(slot.getIndex(), stack);
        }
    }
}
