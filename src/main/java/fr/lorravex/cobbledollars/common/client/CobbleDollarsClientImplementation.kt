package fr.lorravex.cobbledollars.common.client

import net.minecraft.client.renderer.entity.EntityRendererProvider
import net.minecraft.world.entity.Entity
import net.minecraft.world.entity.EntityType

/**
 * What each loader's client entry does for the common client code.
 */
interface CobbleDollarsClientImplementation {
    fun <T : Entity> registerEntityRenderer(type: EntityType<out T>, factory: EntityRendererProvider<T>)
}
