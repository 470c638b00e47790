// Stand-in for Minecraft's ShaderInstance (a shader program; nothing is compiled).
package net.minecraft.client.renderer;

public class ShaderInstance {
}
