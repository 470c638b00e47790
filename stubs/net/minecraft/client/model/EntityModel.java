// Stand-in for Minecraft's EntityModel (an entity's model).
package net.minecraft.client.model;

import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends Entity> {
}
