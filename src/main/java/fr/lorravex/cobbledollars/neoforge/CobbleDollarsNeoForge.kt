package fr.lorravex.cobbledollars.neoforge

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.neoforge.client.CobbleDollarsNeoForgeClient

import net.neoforged.api.distmarker.Dist
import net.neoforged.fml.common.Mod
import net.neoforged.fml.loading.FMLEnvironment

/**
 * The loader's entry: starts the common side, and the client side when the game has one.
 */
@Mod(CobbleDollars.MOD_ID)
class CobbleDollarsNeoForge {
    init {
        CobbleDollars.init()
        if (FMLEnvironment.dist == Dist.CLIENT) CobbleDollarsNeoForgeClient.init()
    }
}
