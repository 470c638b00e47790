// Stand-in for Minecraft's ModelPart (a part of a model; no cubes are drawn here).
package net.minecraft.client.model.geom;

public final class ModelPart {
}
