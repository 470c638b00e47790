/*
 * Defines a mob that, when a player clicks it with the main hand, opens one of two menus through
 * Forge's NetworkHooks. The item held in that hand picks the menu: Items.f_42616_ leads to
 * BankMenu, anything else to CobbleMerchantMenu. Both menus are built with a null merchant, so
 * neither holds a reference back to this entity. Its movement comes from the vanilla goals
 * registered in m_8099_.
 */
package fr.lorravex.cobbledollars.forge.world.entity.npc

import com.cobblemon.mod.common.CobblemonItems

import fr.lorravex.cobbledollars.forge.world.inventory.BankMenu
import fr.lorravex.cobbledollars.forge.world.inventory.CobbleMerchantMenu

import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.SimpleMenuProvider
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.PathfinderMob
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal
import net.minecraft.world.entity.ai.goal.PanicGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.TemptGoal
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Items
import net.minecraft.world.item.crafting.Ingredient
import net.minecraft.world.level.Level
import net.minecraftforge.network.NetworkHooks

class CobbleMerchant(entityType: EntityType<out CobbleMerchant>, level: Level) : PathfinderMob(entityType, level) {

    companion object {
        fun createAttributes(): AttributeSupplier.Builder {
            return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.25).m_22268_(Attributes.f_22277_, 48.0)
        }
    }

    /**
     * The vanilla goal selector prefers the lower number when goals conflict, so FloatGoal at 0
     * and PanicGoal at 1 win over tempting at 3 and over strolling and looking at 5 to 7.
     */
    override fun m_8099_() {
        f_21345_.m_25352_(0, FloatGoal(this))
        f_21345_.m_25352_(1, PanicGoal(this, 1.5))
        // Follows a player holding a CobblemonItems.POKE_BALL at speed 1.25, with false as
        // TemptGoal's final boolean.
        f_21345_.m_25352_(3, TemptGoal(this, 1.25, Ingredient.m_43929_(CobblemonItems.POKE_BALL), false))
        f_21345_.m_25352_(5, WaterAvoidingRandomStrollGoal(this, 1.0))
        f_21345_.m_25352_(6, LookAtPlayerGoal(this, Player::class.java, 6.0f))
        f_21345_.m_25352_(7, RandomLookAroundGoal(this))
    }

    override fun m_6071_(player: Player, interactionHand: InteractionHand): InteractionResult {

        // Off-hand clicks, and clicks where m_36341_ is true, skip the menus and fall through to
        // the superclass.
        return if (interactionHand === InteractionHand.MAIN_HAND && !player.m_36341_()) {
            // Screens open only when f_19853_.f_46443_ is false; the ServerPlayer casts below
            // throw ClassCastException for a player of any other class.
            if (!f_19853_.f_46443_) {
                // Holding an emerald opens the bank, anything else opens the shop
                when (player.m_21120_(interactionHand).m_41720_()) {
                    Items.f_42616_ -> {
                        // The provider's lambda builds the menu from the container id and player
                        // inventory it is given and ignores its third argument, and the string
                        // passed to Component.m_237115_ gives the screen title.
                        NetworkHooks.openScreen(
                            player as ServerPlayer,
                            SimpleMenuProvider(
                                { containerId, playerInventory, _ ->
                                    BankMenu(containerId, playerInventory, null)
                                },
                                Component.m_237115_("cobbledollars.bank_screen.title")
                            )
                        )
                    }

                    else -> {
                        NetworkHooks.openScreen(
                            player as ServerPlayer,
                            SimpleMenuProvider(
                                { containerId, playerInventory, _ ->
                                    CobbleMerchantMenu(containerId, playerInventory, null)
                                },
                                Component.m_237115_("cobbledollars.shop_screen.title")
                            )
                        )
                    }
                }
            }

            // Both branches of the f_46443_ check reach this line, so each side returns a result
            // built from that same flag.
            InteractionResult.m_19078_(f_19853_.f_46443_)
        } else {
            super.m_6071_(player, interactionHand)
        }
    }

    /**
     * Each of the three sound overrides returns a fixed SoundEvents value; m_7975_ ignores its
     * DamageSource, so every kind of damage plays the same sound.
     */
    override fun m_7515_(): SoundEvent? {
        return SoundEvents.f_12503_
    }

    override fun m_7975_(source: DamageSource): SoundEvent? {
        return SoundEvents.f_12506_
    }

    override fun m_5592_(): SoundEvent? {
        return SoundEvents.f_12505_
    }
}
