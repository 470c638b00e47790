// Stand-in for Minecraft's GameRenderer (only the shaders the GUI code asks for).
package net.minecraft.client.renderer;

public class GameRenderer {
    private static final ShaderInstance POSITION_TEX_SHADER = new ShaderInstance("position_tex");

    public static ShaderInstance getPositionTexShader() {
        return POSITION_TEX_SHADER;
    }

    // SRG alias used by the older files

    public static ShaderInstance m_172817_() {
        return getPositionTexShader();
    }
}
