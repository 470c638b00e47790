// Stand-in for Minecraft's GameRenderer (only the shader the GUI code asks for).
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX_SHADER = new ShaderInstance();

    public static ShaderInstance getPositionTexShader() {
        return POSITION_TEX_SHADER;
    }

    public static ShaderInstance m_172817_() {
        return getPositionTexShader();
    }
}
