/*
 * Builds a Brigadier command tree rooted at "cobbledollars" with give, remove and query branches,
 * and registers it with the dispatcher. Each executes lambda reads its arguments from the context
 * and passes them to a private handler. Give and remove reject negative amounts, apply the amount
 * to every target's BigInteger balance through the cobbleDollars extension, then send either a
 * single-player or a multiple-player success message. Query reports one player's formatted
 * balance. All registration happens in the init block, so constructing an instance through the
 * companion's register is the only call needed.
 */
package fr.lorravex.cobbledollars.forge.server.commands

import com.ibm.icu.number.Notation
import com.ibm.icu.number.NumberFormatter
import com.ibm.icu.number.Precision
import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.arguments.IntegerArgumentType

import fr.lorravex.cobbledollars.common.utils.extensions.cobbleDollars
import fr.lorravex.cobbledollars.common.utils.extensions.format

import java.math.BigInteger
import java.util.Locale

import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.Commands
import net.minecraft.commands.arguments.EntityArgument
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerPlayer

/**
 * The class keeps no fields; an instance exists only so that its init block runs against the given
 * dispatcher.
 */
class CobbleDollarsCommand(dispatcher: CommandDispatcher<CommandSourceStack>) {
    init {
        dispatcher.register(
            Commands.m_82127_("cobbledollars")
                .then(Commands.m_82127_("give")
                    .requires { it.m_6761_(2) }
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer())
                            .executes { context ->
                                val source = context.source
                                val targets = EntityArgument.m_91477_(context, "targets")
                                // IntegerArgumentType.integer() is built without bounds, so
                                // negative values reach the handler, and the handler's own check
                                // is what refuses them.
                                val amount = IntegerArgumentType.getInteger(context, "amount")
                                return@executes giveCobbleDollars(source, targets, amount)
                            }
                        )
                    )
                )
                .then(Commands.m_82127_("remove")
                    .requires { it.m_6761_(2) }
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer())
                            .executes { context ->
                                val source = context.source
                                val targets = EntityArgument.m_91477_(context, "targets")
                                val amount = IntegerArgumentType.getInteger(context, "amount")
                                return@executes removeCobbleDollars(source, targets, amount)
                            }
                        )
                    )
                )
                .then(Commands.m_82127_("query")
                    .then(Commands.m_82129_("target", EntityArgument.m_91466_())
                        .executes { context ->
                            val source = context.source
                            // Query reads one player under "target", while give and remove read a
                            // collection under "targets"; only give and remove carry the requires
                            // check with argument 2.
                            val target = EntityArgument.m_91474_(context, "target")
                            return@executes queryCobbleDollars(source, target)
                        }
                    )
                )
        )
    }

    private fun giveCobbleDollars(source: CommandSourceStack, targets: Collection<ServerPlayer>, amount: Int): Int {
        // Returning 0 reports that no player was changed; an amount of zero passes this check and
        // still produces a success message.
        if (amount < 0) {
            source.m_81352_(Component.m_237115_("commands.cobbledollars.give.failed.negative_amount"))
            return 0
        }

        // The amount is shown in compact form with at most three significant digits in US
        // formatting, so 1234567 becomes "1.23M", 1500 becomes "1.5K" and 999 stays "999".
        val formattedAmount = NumberFormatter.with()
            .notation(Notation.compactShort())
            .precision(Precision.maxSignificantDigits(3))
            .locale(Locale.US)
            .format(amount)

        var successAmount = 0
        // Each target is counted once with no failure path, so successAmount ends equal to
        // targets.size.
        targets.forEach { player ->
            // The balance is synced to the client with the player's entity data.
            player.cobbleDollars += amount.toBigInteger()
            successAmount++
        }

        // With exactly one target, the message names that player; any other count uses the variant
        // that shows the number of players instead.
        if (successAmount == 1) {
            source.m_81354_(
                Component.m_237110_(
                    "commands.cobbledollars.give.success.single",
                    formattedAmount,
                    targets.first().m_5446_()
                ), true
            )
        } else {
            source.m_81354_(
                Component.m_237110_(
                    "commands.cobbledollars.give.success.multiple",
                    formattedAmount,
                    successAmount
                ), true
            )
        }

        // The command result is the number of players whose balance was changed.
        return successAmount
    }

    private fun removeCobbleDollars(source: CommandSourceStack, targets: Collection<ServerPlayer>, amount: Int): Int {
        if (amount < 0) {
            source.m_81352_(Component.m_237115_("commands.cobbledollars.remove.failed.negative_amount"))
            return 0
        }

        val formattedAmount = NumberFormatter.with()
            .notation(Notation.compactShort())
            .precision(Precision.maxSignificantDigits(3))
            .locale(Locale.US)
            .format(amount)

        var successAmount = 0
        targets.forEach { player ->
            // The same amount is taken from every player, never below zero; the number shown in
            // the message is the requested amount.
            player.cobbleDollars = (player.cobbleDollars - amount.toBigInteger()).max(BigInteger.ZERO)
            successAmount++
        }

        if (successAmount == 1) {
            source.m_81354_(
                Component.m_237110_(
                    "commands.cobbledollars.remove.success.single",
                    formattedAmount,
                    targets.first().m_5446_()
                ), true
            )
        } else {
            source.m_81354_(
                Component.m_237110_(
                    "commands.cobbledollars.remove.success.multiple",
                    formattedAmount,
                    successAmount
                ), true
            )
        }

        return successAmount
    }

    private fun queryCobbleDollars(source: CommandSourceStack, target: ServerPlayer): Int {
        val cobbleDollars = target.cobbleDollars
        // Query passes false as the second argument where give and remove pass true.
        source.m_81354_(
            Component.m_237110_(
                "commands.cobbledollars.query",
                target.m_5446_(),
                cobbleDollars.format()
            ), false
        )
        // Returns the balance as the command result, capped to the Int range.
        return cobbleDollars.min(Int.MAX_VALUE.toBigInteger()).toInt()
    }

    companion object {
        /**
         * Called by the mod when the server registers its commands.
         */
        fun register(dispatcher: CommandDispatcher<CommandSourceStack>) {
            // The new instance is not kept, because the init block has already registered the
            // tree.
            CobbleDollarsCommand(dispatcher)
        }
    }
}
