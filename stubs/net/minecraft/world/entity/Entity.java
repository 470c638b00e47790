// Stand-in for Minecraft's Entity (the game is not served by any registry here).
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NumericTag;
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
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

// A lifecycle method's Mojang name (what 1.21 code overrides) calls its SRG name (what 1.20 code
// overrides), which does the base work, so overrides under either name run.
public abstract class Entity implements SyncedDataHolder {
    /**
     * Defines none of the game's own synched entries: its Entity constructor adds shared flags,
     * air supply, custom name and pose to the builder before subclasses add theirs.
     */
    private final EntityType<?> type;
    private Level level;
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    protected final RandomSource f_19796_ = random;
    protected final SynchedEntityData entityData;
    protected final SynchedEntityData f_19804_;
    private double x;
    private double y;
    private double z;
    private boolean shiftKeyDown;
    private Entity.RemovalReason removalReason;

    public Entity(EntityType<?> entityType, Level level) {
        type = entityType;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        entityData = builder.build();
        f_19804_ = entityData;
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> dataAccessor) {
    }

    @Override
    public void onSyncedDataUpdated(List<SynchedEntityData.DataValue<?>> newData) {
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    public EntityType<?> getType() {
        return type;
    }

    public UUID getUUID() {
        return this.uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public Level level() {
        return this.level;
    }

    public Level m_9236_() {
        return level();
    }

    // The 1.19 field f_19853_ (level), read as a property.
    public Level getF_19853_() {
        return level();
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public RegistryAccess registryAccess() {
        return this.level.registryAccess();
    }

    public MinecraftServer getServer() {
        return this.level.getServer();
    }

    public RandomSource getRandom() {
        return random;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(getX()), (int) Math.floor(getY()), (int) Math.floor(getZ()));
    }

    public BlockPos m_20183_() {
        return blockPosition();
    }

    public double distanceToSqr(Entity entity) {
        return (x - entity.x) * (x - entity.x) + (y - entity.y) * (y - entity.y) + (z - entity.z) * (z - entity.z);
    }

    /**
     * Does nothing here, while the game's Entity.tick runs baseTick.
     */
    public void tick() {
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public boolean m_6084_() {
        return isAlive();
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    /**
     * Only records the reason, while the game's removal also stops riding and notifies the level's
     * entity callbacks.
     */
    public void remove(Entity.RemovalReason reason) {
        removalReason = reason;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean keyDown) {
        shiftKeyDown = keyDown;
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /**
     * Always the type's description, as no custom name is kept, while the game gives a set custom
     * name first.
     */
    public Component getName() {
        return type.getDescription();
    }

    public Component getDisplayName() {
        return getName();
    }

    public Component m_5446_() {
        return getDisplayName();
    }

    public void sendSystemMessage(Component message) {
    }

    protected int getPermissionLevel() {
        return 0;
    }

    public boolean hasPermissions(int level) {
        return getPermissionLevel() >= level;
    }

    // Forge's capabilities (read by the Forge 1.19 files): nothing attaches any here.
    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return LazyOptional.empty();
    }

    public void invalidateCaps() {
    }

    public void reviveCaps() {
    }

    // The UUID is kept as text here (the game writes an int array).
    public CompoundTag saveWithoutId(CompoundTag compound) {
        ListTag pos = new ListTag();
        pos.addAll(List.of(DoubleTag.valueOf(x), DoubleTag.valueOf(y), DoubleTag.valueOf(z)));
        compound.put("Pos", pos);
        compound.putString("UUID", uuid.toString());
        addAdditionalSaveData(compound);
        return compound;
    }

    public void load(CompoundTag compound) {
        ListTag pos = compound.getList("Pos", Tag.TAG_DOUBLE);
        if (pos.size() == 3) {
            double[] xyz = pos.stream().mapToDouble(tag -> ((NumericTag) tag).getAsNumber().doubleValue()).toArray();
            setPos(xyz[0], xyz[1], xyz[2]);
        }
        if (compound.contains("UUID")) {
            uuid = UUID.fromString(compound.getString("UUID"));
        }
        readAdditionalSaveData(compound);
    }

    protected void addAdditionalSaveData(CompoundTag compound) {
        m_7380_(compound);
    }

    protected void m_7380_(CompoundTag compound) {
    }

    protected void readAdditionalSaveData(CompoundTag compound) {
        m_7378_(compound);
    }

    protected void m_7378_(CompoundTag compound) {
    }

    public enum RemovalReason {
        UNLOADED_WITH_PLAYER,
        DISCARDED
    }
}
