package fr.lorravex.cobbledollars

object CobbleDollars {
    /**
     * Namespace for every ResourceLocation this mod builds, such as its textures.
     */
    const val MOD_ID: String = "cobbledollars"

    fun init() {
    }
}
