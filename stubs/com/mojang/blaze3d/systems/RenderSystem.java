// Stand-in for Mojang's RenderSystem (nothing is drawn: only the texture set on a unit is kept, for the blits that draw it).
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

public final class RenderSystem {
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];

    private RenderSystem() {
    }

    public static void setShaderTexture(int unit, ResourceLocation texture) {
        shaderTextures[unit] = texture;
    }

    public static ResourceLocation getShaderTextureLocation(int unit) {
        return shaderTextures[unit];
    }

    // Shader, colour, blending and depth only change how pixels are drawn; nothing is drawn here.

    public static void setShader(Supplier<ShaderInstance> shaderSupplier) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    // SRG aliases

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
