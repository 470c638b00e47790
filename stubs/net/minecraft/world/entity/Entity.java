// Stand-in for Minecraft's Entity (the game is not served by any registry here).
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import org.jetbrains.annotations.Nullable;
import net.minecraft.commands.CommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Lifecycle methods come in two names: the Mojang name (what 1.21 code overrides) calls the SRG
 * name (what 1.20 code overrides), and the stand-in's own work sits in the SRG-named method, so
 * overrides under either name run and reach the base work through super.
 */
public abstract class Entity implements SyncedDataHolder, CommandSource {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private int id = ENTITY_COUNTER.incrementAndGet();
    private Level level;
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    /**
     * SRG name of random.
     */
    protected final RandomSource f_19796_ = this.random;
    protected final SynchedEntityData entityData;
    /**
     * SRG name of entityData.
     */
    protected final SynchedEntityData f_19804_;
    private Vec3 position = Vec3.ZERO;
    public int tickCount;
    private boolean shiftKeyDown;
    @Nullable
    private Entity.RemovalReason removalReason;
    @Nullable
    private Component customName;

    public Entity(EntityType<?> entityType, Level level) {
        this.type = entityType;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        this.defineSynchedData(builder);
        this.entityData = builder.build();
        this.f_19804_ = this.entityData;
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> dataAccessor) {
    }

    @Override
    public void onSyncedDataUpdated(List<SynchedEntityData.DataValue<?>> newData) {
    }

    public SynchedEntityData getEntityData() {
        return this.entityData;
    }

    public EntityType<?> getType() {
        return this.type;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public String getStringUUID() {
        return this.uuid.toString();
    }

    public Level level() {
        return this.level;
    }

    public Level m_9236_() {
        return this.level();
    }

    /**
     * The 1.19 field f_19853_ (level), read as a property by older callers.
     */
    public Level getF_19853_() {
        return this.level();
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public RegistryAccess registryAccess() {
        return this.level.registryAccess();
    }

    @Nullable
    public MinecraftServer getServer() {
        return this.level.getServer();
    }

    public RandomSource getRandom() {
        return this.random;
    }

    // Position

    public Vec3 position() {
        return this.position;
    }

    public double getX() {
        return this.position.x;
    }

    public double getY() {
        return this.position.y;
    }

    public double getZ() {
        return this.position.z;
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(this.getX()), (int) Math.floor(this.getY()), (int) Math.floor(this.getZ()));
    }

    public BlockPos m_20183_() {
        return this.blockPosition();
    }

    public double distanceToSqr(Entity entity) {
        return this.position.distanceToSqr(entity.getX(), entity.getY(), entity.getZ());
    }

    // State

    public void tick() {
        this.tickCount++;
    }

    public boolean isAlive() {
        return !this.isRemoved();
    }

    public boolean m_6084_() {
        return this.isAlive();
    }

    public boolean isRemoved() {
        return this.removalReason != null;
    }

    @Nullable
    public Entity.RemovalReason getRemovalReason() {
        return this.removalReason;
    }

    public void remove(Entity.RemovalReason reason) {
        if (this.removalReason == null) {
            this.removalReason = reason;
        }
    }

    public void discard() {
        this.remove(Entity.RemovalReason.DISCARDED);
    }

    public boolean isShiftKeyDown() {
        return this.shiftKeyDown;
    }

    public void setShiftKeyDown(boolean keyDown) {
        this.shiftKeyDown = keyDown;
    }

    public boolean isInWater() {
        return false;
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    // Names

    public Component getName() {
        Component name = this.getCustomName();
        return name != null ? name : this.getTypeName();
    }

    protected Component getTypeName() {
        return this.type.getDescription();
    }

    public Component getDisplayName() {
        return this.getName().copy();
    }

    public Component m_5446_() {
        return this.getDisplayName();
    }

    @Nullable
    public Component getCustomName() {
        return this.customName;
    }

    public void setCustomName(@Nullable Component name) {
        this.customName = name;
    }

    public boolean hasCustomName() {
        return this.customName != null;
    }

    @Override
    public void sendSystemMessage(Component message) {
    }

    @Override
    public boolean acceptsSuccess() {
        return true;
    }

    @Override
    public boolean acceptsFailure() {
        return true;
    }

    @Override
    public boolean shouldInformAdmins() {
        return true;
    }

    protected int getPermissionLevel() {
        return 0;
    }

    public boolean hasPermissions(int level) {
        return this.getPermissionLevel() >= level;
    }

    // Forge's capabilities on entities (read by the Forge 1.19 files). Nothing attaches any in
    // the stand-in, so a lookup finds none.

    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return this.getCapability(capability, null);
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
    }

    public void reviveCaps() {
    }

    // Saving

    /**
     * The position and UUID, then whatever addAdditionalSaveData adds.
     */
    public CompoundTag saveWithoutId(CompoundTag compound) {
        ListTag pos = new ListTag();
        pos.add(DoubleTag.valueOf(this.getX()));
        pos.add(DoubleTag.valueOf(this.getY()));
        pos.add(DoubleTag.valueOf(this.getZ()));
        compound.put("Pos", pos);
        compound.putUUID("UUID", this.uuid);
        this.addAdditionalSaveData(compound);
        return compound;
    }

    public void load(CompoundTag compound) {
        ListTag pos = compound.getList("Pos", Tag.TAG_DOUBLE);
        if (pos.size() == 3) {
            this.setPos(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2));
        }
        if (compound.hasUUID("UUID")) {
            this.uuid = compound.getUUID("UUID");
        }
        this.readAdditionalSaveData(compound);
    }

    protected void addAdditionalSaveData(CompoundTag compound) {
        this.m_7380_(compound);
    }

    protected void m_7380_(CompoundTag compound) {
    }

    protected void readAdditionalSaveData(CompoundTag compound) {
        this.m_7378_(compound);
    }

    protected void m_7378_(CompoundTag compound) {
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "['" + this.getName().getString() + "'/" + this.id + ", " + this.position + "]";
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK,
        UNLOADED_WITH_PLAYER,
        CHANGED_DIMENSION
    }
}
