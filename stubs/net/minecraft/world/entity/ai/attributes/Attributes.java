// Stand-in for Minecraft's Attributes (the game is not served by any registry here).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

/**
 * Keeps no value ranges, unlike the game's ranged attributes, which clamp.
 */
public class Attributes {
    public static final Holder<Attribute> FOLLOW_RANGE = Holder.direct(new Attribute("attribute.name.generic.follow_range", 32.0));
    public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new Attribute("attribute.name.generic.max_health", 20.0));
    public static final Holder<Attribute> MOVEMENT_SPEED = Holder.direct(new Attribute("attribute.name.generic.movement_speed", 0.7));
    public static final Holder<Attribute> f_22277_ = FOLLOW_RANGE;
    public static final Holder<Attribute> f_22279_ = MOVEMENT_SPEED;
}
