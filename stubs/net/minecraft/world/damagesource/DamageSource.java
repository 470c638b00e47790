// Stand-in for Minecraft's DamageSource (the game is not served by any registry here).
package net.minecraft.world.damagesource;

import org.jetbrains.annotations.Nullable;
import net.minecraft.world.entity.Entity;

/**
 * What hurt an entity: a kind of damage by its id, and the entity behind it, if any.
 */
public class DamageSource {
    private final String msgId;
    @Nullable
    private final Entity causingEntity;

    public DamageSource(String msgId, @Nullable Entity causingEntity) {
        this.msgId = msgId;
        this.causingEntity = causingEntity;
    }

    public String getMsgId() {
        return this.msgId;
    }

    @Nullable
    public Entity getEntity() {
        return this.causingEntity;
    }
}
