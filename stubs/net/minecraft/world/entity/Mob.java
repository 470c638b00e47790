// Stand-in for Minecraft's Mob (the game is not served by any registry here).
package net.minecraft.world.entity;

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

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector f_21345_ = goalSelector;
    protected PathNavigation navigation;
    protected PathNavigation f_21344_;
    private ItemStack mainHandItem = ItemStack.EMPTY;

    protected Mob(EntityType<? extends Mob> entityType, Level level) {
        super(entityType, level);
        // Always ground navigation, while the game builds it through the overridable
        // createNavigation.
        navigation = new GroundPathNavigation(this, level);
        f_21344_ = navigation;
        if (level != null && !level.isClientSide) {
            registerGoals();
        }
    }

    protected void registerGoals() {
        m_8099_();
    }

    protected void m_8099_() {
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
    }

    public static AttributeSupplier.Builder m_21552_() {
        return createMobAttributes();
    }

    // The 1.20 form took an extra CompoundTag, passed as null.
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData spawnGroupData) {
        return m_6518_(level, difficulty, spawnType, spawnGroupData, null);
    }

    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, SpawnGroupData spawnGroupData, CompoundTag dataTag) {
        return spawnGroupData;
    }

    @Override
    public final InteractionResult interact(Player player, InteractionHand hand) {
        // Skips the game's leash and spawn-egg handling and goes straight to mobInteract.
        return isAlive() ? mobInteract(player, hand) : InteractionResult.PASS;
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return m_6071_(player, hand);
    }

    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return true;
    }

    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    public ItemStack getItemInHand(InteractionHand hand) {
        // The hand is ignored, so both hands share one slot, unlike the game's separate main-hand
        // and off-hand equipment.
        return mainHandItem;
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        mainHandItem = stack;
    }
}
