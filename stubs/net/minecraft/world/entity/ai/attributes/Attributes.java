// Stand-in for Minecraft's Attributes (the game is not served by any registry here).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

/**
 * The attributes the code names, held directly (the stand-in has no attribute registry).
 */
public class Attributes {
    public static final Holder<Attribute> FOLLOW_RANGE = Holder.direct(new RangedAttribute("attribute.name.generic.follow_range", 32.0, 0.0, 2048.0));
    public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new RangedAttribute("attribute.name.generic.max_health", 20.0, 1.0, 1024.0));
    public static final Holder<Attribute> MOVEMENT_SPEED = Holder.direct(new RangedAttribute("attribute.name.generic.movement_speed", 0.7, 0.0, 1024.0));

    /**
     * SRG names of FOLLOW_RANGE and MOVEMENT_SPEED.
     */
    public static final Holder<Attribute> f_22277_ = FOLLOW_RANGE;
    public static final Holder<Attribute> f_22279_ = MOVEMENT_SPEED;
}
