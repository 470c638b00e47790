// Stand-in for Minecraft's DamageSource (the game is not served by any registry here).
package net.minecraft.world.damagesource;

public class DamageSource {
}
