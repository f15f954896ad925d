// Stand-in for Minecraft 1.21.1's SynchedEntityData (host program, not rebuilt): an entity's synched values by id, defined once with their defaults.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    /** Ids are counted per class on top of the ids its superclasses defined, so an entity's ids never collide. */
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();

    private final Object holder;
    private final Map<Integer, Object> values;

    private SynchedEntityData(Object holder, Map<Integer, Object> values) {
        this.holder = holder;
        this.values = values;
    }

    public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> owner, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> type = owner.getSuperclass(); type != null; type = type.getSuperclass()) {
            if (ID_COUNTS.containsKey(type)) {
                id = ID_COUNTS.get(type);
                break;
            }
        }
        id = Math.max(id, ID_COUNTS.getOrDefault(owner, 0));
        // The game rejects ids above 254; this stub has no bound.
        ID_COUNTS.put(owner, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Data value id " + accessor.id() + " is not defined for " + holder);
        }
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        get(accessor);
        // When the value changes, the game also marks it dirty and calls the holder's
        // onSyncedDataUpdated; this stub only stores it.
        values.put(accessor.id(), value);
    }

    public static class Builder {
        private final Object holder;
        private final Map<Integer, Object> values = new HashMap<>();

        public Builder(Object holder) {
            this.holder = holder;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (values.containsKey(accessor.id())) {
                throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + " in " + holder);
            }
            values.put(accessor.id(), value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(holder, values);
        }
    }
}
