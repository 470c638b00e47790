// Stand-in for Minecraft's Abilities (the game is not served by any registry here).
package net.minecraft.world.entity.player;

/**
 * What the player's game mode allows; instabuild is creative's infinite materials.
 */
public class Abilities {
    public boolean invulnerable;
    public boolean mayfly;
    public boolean instabuild;
    public boolean mayBuild = true;
}
