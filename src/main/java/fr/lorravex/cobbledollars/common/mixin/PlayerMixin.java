/*
 * Keeps each player's CobbleDollars balance as a BigInteger in a synced entity data slot, and
 * copies it to and from the player's save tag. The slot is defined with a zero default when the
 * player's synced data is built. The save hook writes the balance as decimal text, and the load
 * hook replaces it only when the key is present. The Int accessors clamp reads into the int range
 * and widen writes, so they and the prefixed BigInteger pair all work on the one slot.
 */
package fr.lorravex.cobbledollars.common.mixin;

import fr.lorravex.cobbledollars.common.client.ICobbleDollarsData;
import fr.lorravex.cobbledollars.common.network.serializers.BigIntegerEntityDataSerializer;
import fr.lorravex.cobbledollars.common.utils.CobbleDollarsPlayer;
import fr.lorravex.cobbledollars.common.utils.extensions.CompoundTagExtensionKt;
import fr.lorravex.cobbledollars.common.utils.extensions.PlayerExtensionKt;

import java.math.BigInteger;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives every player one CobbleDollars balance: synced to the client through the entity data and
 * saved with the player. The Int view of ICobbleDollarsData reads and writes that same balance.
 */
@Mixin(value = Player.class, remap = false)
public abstract class PlayerMixin extends LivingEntity implements CobbleDollarsPlayer, ICobbleDollarsData {
    /**
     * Static, so one id serves all players; the BigInteger serializer carries the value to
     * clients.
     */
    @Unique
    private static final EntityDataAccessor<BigInteger> COBBLE_DOLLARS =
            SynchedEntityData.defineId(Player.class, BigIntegerEntityDataSerializer.INSTANCE);

    @Unique
    private static final String COBBLE_DOLLARS_KEY = "CobbleDollars";

    @Unique
    private static final BigInteger INT_MAX = BigInteger.valueOf(Integer.MAX_VALUE);

    @Unique
    private static final BigInteger INT_MIN = BigInteger.valueOf(Integer.MIN_VALUE);

    protected PlayerMixin(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Runs after Player's own slots are defined, so every player, new or loaded, starts at zero
     * before any get or set reaches the slot.
     */
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    protected void cobbleDollars$defineSynchedData(SynchedEntityData.Builder builder, CallbackInfo ci) {
        builder.define(COBBLE_DOLLARS, BigInteger.ZERO);
    }

    /**
     * Written as decimal text, so no size is lost.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    protected void cobbleDollars$addAdditionalSaveData(CompoundTag tag, CallbackInfo ci) {
        tag.putString(COBBLE_DOLLARS_KEY, cobbleDollars$getCobbleDollars().toString());
    }

    /**
     * A player saved without the key keeps the balance it has; an Int saved by older versions is
     * read as well.
     */
    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    protected void cobbleDollars$readAdditionalSaveData(CompoundTag tag, CallbackInfo ci) {
        // The check matters: getBigInt turns a missing key into zero, which would overwrite the
        // balance the player already has.
        if (tag.contains(COBBLE_DOLLARS_KEY)) {
            cobbleDollars$setCobbleDollars(CompoundTagExtensionKt.getBigInt(tag, COBBLE_DOLLARS_KEY));
        }
    }

    @Override
    public BigInteger cobbleDollars$getCobbleDollars() {
        return this.entityData.get(COBBLE_DOLLARS);
    }

    @Override
    public void cobbleDollars$setCobbleDollars(BigInteger value) {
        this.entityData.set(COBBLE_DOLLARS, value);
    }

    @Override
    public int getCobbleDollars() {
        // Clamps to the int range before narrowing, so intValue never wraps: a balance of
        // 3000000000 reads as 2147483647, and -5000000000 reads as -2147483648.
        return cobbleDollars$getCobbleDollars().max(INT_MIN).min(INT_MAX).intValue();
    }

    @Override
    public void setCobbleDollars(int cobbleDollars) {
        cobbleDollars$setCobbleDollars(BigInteger.valueOf(cobbleDollars));
    }

    @Override
    public void earnCobbleDollars(int amount) {
        PlayerExtensionKt.earnCobbleDollars((Player) (Object) this, BigInteger.valueOf(amount), false);
    }

    @Override
    public void spendCobbleDollars(int amount) {
        // Subtracts with no lower bound, so the result may fall below zero; subCobbleDollars is
        // the path that checks the balance first.
        cobbleDollars$setCobbleDollars(cobbleDollars$getCobbleDollars().subtract(BigInteger.valueOf(amount)));
    }
}
