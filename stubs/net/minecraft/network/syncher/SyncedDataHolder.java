// Stand-in for Minecraft's SyncedDataHolder (the game is not served by any registry here).
package net.minecraft.network.syncher;

import java.util.List;

/**
 * What owns synced data (an entity) and hears about its changes.
 */
public interface SyncedDataHolder {
    void onSyncedDataUpdated(EntityDataAccessor<?> accessor);

    void onSyncedDataUpdated(List<SynchedEntityData.DataValue<?>> newData);
}
