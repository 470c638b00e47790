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
    private static final Map<Class<?>, Integer> ENTITY_ID_POOL = new HashMap<>();

    private final SyncedDataHolder entity;
    private final Map<Integer, DataItem<?>> itemsById;
    private boolean isDirty;

    private SynchedEntityData(SyncedDataHolder entity, Map<Integer, DataItem<?>> itemsById) {
        this.entity = entity;
        this.itemsById = itemsById;
    }

    /**
     * Ids count up per class from the nearest superclass that defined any, so a subclass's ids
     * follow its parents'.
     */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> clazz, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> parent = clazz; parent != null; parent = parent.getSuperclass()) {
            if (ENTITY_ID_POOL.containsKey(parent)) {
                id = ENTITY_ID_POOL.get(parent) + 1;
                break;
            }
        }
        ENTITY_ID_POOL.put(clazz, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    public static <T> EntityDataAccessor<T> m_135353_(Class<?> clazz, EntityDataSerializer<T> serializer) {
        return defineId(clazz, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        return (T) this.itemsById.get(accessor.id()).value;
    }

    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        return get(accessor);
    }

    /**
     * A different value marks it dirty and tells the entity.
     */
    @SuppressWarnings("unchecked")
    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        DataItem<T> item = (DataItem<T>) this.itemsById.get(accessor.id());
        if (!Objects.equals(value, item.value)) {
            item.value = value;
            this.entity.onSyncedDataUpdated(accessor);
            item.dirty = true;
            this.isDirty = true;
        }
    }

    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        set(accessor, value);
    }

    public boolean isDirty() {
        return this.isDirty;
    }

    /**
     * The values changed since the last call (and clears their marks).
     */
    public List<DataValue<?>> packDirty() {
        List<DataValue<?>> list = new ArrayList<>();
        for (DataItem<?> item : this.itemsById.values()) {
            if (item.dirty) list.add(item.value());
            item.dirty = false;
        }
        this.isDirty = false;
        return list;
    }

    public List<DataValue<?>> getNonDefaultValues() {
        return this.itemsById.values().stream().filter(item -> !Objects.equals(item.initialValue, item.value))
            .<DataValue<?>>map(DataItem::value).toList();
    }

    /**
     * Takes values received from the other side (copied through their serializers).
     */
    @SuppressWarnings("unchecked")
    public void assignValues(List<DataValue<?>> entries) {
        for (DataValue<?> value : entries) {
            DataItem<Object> item = (DataItem<Object>) this.itemsById.get(value.id());
            item.value = ((EntityDataSerializer<Object>) value.serializer()).copy(value.value());
            this.entity.onSyncedDataUpdated(item.accessor);
        }
        this.entity.onSyncedDataUpdated(entries);
    }

    private static class DataItem<T> {
        final EntityDataAccessor<T> accessor;
        final T initialValue;
        T value;
        boolean dirty;

        DataItem(EntityDataAccessor<T> accessor, T value) {
            this.accessor = accessor;
            this.initialValue = value;
            this.value = value;
        }

        DataValue<T> value() {
            return new DataValue<>(this.accessor.id(), this.accessor.serializer(), this.accessor.serializer().copy(this.value));
        }
    }

    /**
     * One value as sent: id, serializer and value.
     */
    public record DataValue<T>(int id, EntityDataSerializer<T> serializer, T value) {
        /**
         * Reads the serializer's number, then the value through the serializer's codec.
         */
        public static DataValue<?> read(RegistryFriendlyByteBuf buffer, int id) {
            return read(buffer, id, EntityDataSerializers.getSerializer(buffer.readVarInt()));
        }

        private static <T> DataValue<T> read(RegistryFriendlyByteBuf buffer, int id, EntityDataSerializer<T> serializer) {
            return new DataValue<>(id, serializer, serializer.codec().decode(buffer));
        }
    }

    public static class Builder {
        private final SyncedDataHolder entity;
        private final Map<Integer, DataItem<?>> items = new HashMap<>();

        public Builder(SyncedDataHolder entity) {
            this.entity = entity;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            this.items.put(accessor.id(), new DataItem<>(accessor, value));
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(this.entity, this.items);
        }
    }
}
