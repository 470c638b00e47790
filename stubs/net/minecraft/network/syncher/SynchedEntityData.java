// Stand-in for Minecraft's SynchedEntityData (the game is not served by any registry here).
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import net.minecraft.network.RegistryFriendlyByteBuf;

/**
 * An entity's synced values by id, each remembering its default and whether it changed since
 * last sent.
 */
public class SynchedEntityData {
    private static final int MAX_ID_VALUE = 254;
    private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();

    private final SyncedDataHolder entity;
    private DataItem<?>[] itemsById;
    private boolean isDirty;

    SynchedEntityData(SyncedDataHolder entity, DataItem<?>[] itemsById) {
        this.entity = entity;
        this.itemsById = itemsById;
    }

    /**
     * Ids count up per class from the nearest superclass that defined any, so a subclass's ids
     * follow its parents'.
     */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (ENTITY_ID_POOL.containsKey(clazz)) {
            id = ENTITY_ID_POOL.get(clazz) + 1;
        } else {
            int parentId = 0;
            Class<?> parent = clazz;
            while ((parent = parent.getSuperclass()) != null) {
                if (ENTITY_ID_POOL.containsKey(parent)) {
                    parentId = ENTITY_ID_POOL.get(parent) + 1;
                    break;
                }
            }
            id = parentId;
        }
        if (id > MAX_ID_VALUE) {
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is " + MAX_ID_VALUE + ")");
        }
        ENTITY_ID_POOL.put(clazz, id);
        return serializer.createAccessor(id);
    }

    public static <T> EntityDataAccessor<T> m_135353_(Class<?> clazz, EntityDataSerializer<T> serializer) {
        return defineId(clazz, serializer);
    }

    /**
     * The older way to add a value after the data is built.
     */
    public <T> void define(EntityDataAccessor<T> accessor, T value) {
        int id = accessor.id();
        if (id >= this.itemsById.length) {
            DataItem<?>[] grown = new DataItem<?>[id + 1];
            System.arraycopy(this.itemsById, 0, grown, 0, this.itemsById.length);
            this.itemsById = grown;
        }
        if (this.itemsById[id] != null) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
        this.itemsById[id] = new DataItem<>(accessor, value);
    }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        define(accessor, value);
    }

    public boolean hasItem(EntityDataAccessor<?> accessor) {
        return accessor.id() < this.itemsById.length && this.itemsById[accessor.id()] != null;
    }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> getItem(EntityDataAccessor<T> accessor) {
        DataItem<?> item = accessor.id() < this.itemsById.length ? this.itemsById[accessor.id()] : null;
        if (item == null) throw new IllegalStateException("Unknown synched data " + accessor + " of " + this.entity);
        return (DataItem<T>) item;
    }

    public <T> T get(EntityDataAccessor<T> accessor) {
        return getItem(accessor).getValue();
    }

    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        return get(accessor);
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        set(accessor, value, false);
    }

    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        set(accessor, value);
    }

    /**
     * A different value (or force) marks it dirty and tells the entity.
     */
    public <T> void set(EntityDataAccessor<T> accessor, T value, boolean force) {
        DataItem<T> item = getItem(accessor);
        if (force || !Objects.equals(value, item.getValue())) {
            item.setValue(value);
            this.entity.onSyncedDataUpdated(accessor);
            item.setDirty(true);
            this.isDirty = true;
        }
    }

    public boolean isDirty() {
        return this.isDirty;
    }

    /**
     * The values changed since the last call (and clears their marks), or null if none.
     */
    public List<DataValue<?>> packDirty() {
        if (!this.isDirty) return null;
        List<DataValue<?>> list = new ArrayList<>();
        for (DataItem<?> item : this.itemsById) {
            if (item != null && item.isDirty()) {
                item.setDirty(false);
                list.add(item.value());
            }
        }
        this.isDirty = false;
        return list;
    }

    /**
     * The values that differ from their defaults, or null if none.
     */
    public List<DataValue<?>> getNonDefaultValues() {
        List<DataValue<?>> list = null;
        for (DataItem<?> item : this.itemsById) {
            if (item != null && !item.isSetToDefault()) {
                if (list == null) list = new ArrayList<>();
                list.add(item.value());
            }
        }
        return list;
    }

    /**
     * Takes values received from the other side (copied through their serializers).
     */
    public void assignValues(List<DataValue<?>> entries) {
        for (DataValue<?> value : entries) {
            DataItem<?> item = value.id() < this.itemsById.length ? this.itemsById[value.id()] : null;
            if (item == null) throw new IllegalStateException("Unknown synched data id " + value.id() + " of " + this.entity);
            assignValue(item, value);
            this.entity.onSyncedDataUpdated(item.getAccessor());
        }
        this.entity.onSyncedDataUpdated(entries);
    }

    @SuppressWarnings("unchecked")
    private <T> void assignValue(DataItem<T> target, DataValue<?> source) {
        if (!Objects.equals(source.serializer(), target.accessor.serializer())) {
            throw new IllegalStateException(String.format("Invalid entity data item type for field %d on entity %s: old=%s(%s), new=%s(%s)",
                target.accessor.id(), this.entity, target.value, target.value == null ? null : target.value.getClass(),
                source.value(), source.value() == null ? null : source.value().getClass()));
        }
        target.setValue(((DataValue<T>) source).serializer().copy(((DataValue<T>) source).value()));
    }

    public static class DataItem<T> {
        final EntityDataAccessor<T> accessor;
        T value;
        private final T initialValue;
        private boolean dirty;

        public DataItem(EntityDataAccessor<T> accessor, T value) {
            this.accessor = accessor;
            this.initialValue = value;
            this.value = value;
        }

        public EntityDataAccessor<T> getAccessor() {
            return this.accessor;
        }

        public void setValue(T value) {
            this.value = value;
        }

        public T getValue() {
            return this.value;
        }

        public boolean isDirty() {
            return this.dirty;
        }

        public void setDirty(boolean dirty) {
            this.dirty = dirty;
        }

        public boolean isSetToDefault() {
            return Objects.equals(this.initialValue, this.value);
        }

        public DataValue<T> value() {
            return DataValue.create(this.accessor, this.value);
        }
    }

    /**
     * One value as sent: id, serializer and value.
     */
    public record DataValue<T>(int id, EntityDataSerializer<T> serializer, T value) {
        public static <T> DataValue<T> create(EntityDataAccessor<T> accessor, T value) {
            EntityDataSerializer<T> serializer = accessor.serializer();
            return new DataValue<>(accessor.id(), serializer, serializer.copy(value));
        }

        /**
         * The id byte, the serializer's number, then the value through the serializer's codec.
         */
        public void write(RegistryFriendlyByteBuf buffer) {
            int serializerId = EntityDataSerializers.getSerializedId(this.serializer);
            if (serializerId < 0) throw new IllegalStateException("Unknown serializer type " + this.serializer);
            buffer.writeByte(this.id);
            buffer.writeVarInt(serializerId);
            this.serializer.codec().encode(buffer, this.value);
        }

        public static DataValue<?> read(RegistryFriendlyByteBuf buffer, int id) {
            int serializerId = buffer.readVarInt();
            EntityDataSerializer<?> serializer = EntityDataSerializers.getSerializer(serializerId);
            if (serializer == null) throw new IllegalStateException("Unknown serializer type " + serializerId);
            return read(buffer, id, serializer);
        }

        private static <T> DataValue<T> read(RegistryFriendlyByteBuf buffer, int id, EntityDataSerializer<T> serializer) {
            return new DataValue<>(id, serializer, serializer.codec().decode(buffer));
        }
    }

    public static class Builder {
        private final SyncedDataHolder entity;
        private final List<DataItem<?>> items = new ArrayList<>();

        public Builder(SyncedDataHolder entity) {
            this.entity = entity;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            int id = accessor.id();
            while (this.items.size() <= id) this.items.add(null);
            if (this.items.get(id) != null) throw new IllegalArgumentException("Duplicate id value for " + id + "!");
            if (EntityDataSerializers.getSerializedId(accessor.serializer()) < 0) {
                throw new IllegalArgumentException("Unregistered serializer " + accessor.serializer() + " for " + id + "!");
            }
            this.items.set(id, new DataItem<>(accessor, value));
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(this.entity, this.items.toArray(new DataItem<?>[0]));
        }
    }
}
