// Stand-in for Mojang's RenderSystem (nothing is drawn: it only keeps the state setters' values, e.g. the texture a later blit uses).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];
    private static final float[] shaderColor = {1.0F, 1.0F, 1.0F, 1.0F};
    private static Supplier<ShaderInstance> shader;

    private RenderSystem() {
    }

    public static void setShader(Supplier<ShaderInstance> shaderSupplier) {
        shader = shaderSupplier;
    }

    public static ShaderInstance getShader() {
        return shader == null ? null : shader.get();
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        if (unit >= 0 && unit < shaderTextures.length) {
            shaderTextures[unit] = texture;
        }
    }

    /** The texture last set on a unit: GuiComponent's blits draw it. */
    public static ResourceLocation getShaderTextureLocation(int unit) {
        return unit >= 0 && unit < shaderTextures.length ? shaderTextures[unit] : null;
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    public static float[] getShaderColor() {
        return shaderColor;
    }

    // Blending and depth only change how pixels mix; nothing is drawn here.

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableDepthTest() {
    }

    public static void disableDepthTest() {
    }

    // SRG aliases used by the older files

    public static void m_157427_(Supplier<ShaderInstance> shaderSupplier) {
        setShader(shaderSupplier);
    }

    public static void m_157456_(int unit, ResourceLocation texture) {
        setShaderTexture(unit, texture);
    }

    public static void m_157429_(float red, float green, float blue, float alpha) {
        setShaderColor(red, green, blue, alpha);
    }

    public static void m_69478_() {
        enableBlend();
    }

    public static void m_69461_() {
        disableBlend();
    }
}
