package fr.lorravex.cobbledollars.forge.server.commands

import com.ibm.icu.number.Notation
import com.ibm.icu.number.NumberFormatter
import com.ibm.icu.number.Precision
import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.arguments.IntegerArgumentType

import fr.lorravex.cobbledollars.forge.util.capability.CobbleDollarsDataProvider
import fr.lorravex.cobbledollars.forge.util.network.ModMessages
import fr.lorravex.cobbledollars.forge.util.network.packet.CobbleDollarsDataS2C

import java.util.Locale

import net.minecraft.commands.CommandSourceStack
import net.minecraft.commands.Commands
import net.minecraft.commands.arguments.EntityArgument
import net.minecraft.network.chat.Component
import net.minecraft.server.level.ServerPlayer

class CobbleDollarsCommand(dispatcher: CommandDispatcher<CommandSourceStack>) {
    init {
        dispatcher.register(
            Commands.m_82127_("cobbledollars")
                .then(Commands.m_82127_("give")
                    .requires { it.m_6761_(2) }
                    .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer())
                            .executes { context ->
                                val source = context.source as CommandSourceStack
                                val targets = EntityArgument.m_91477_(context, "targets")
                                val amount = IntegerArgumentType.getInteger(context, "amount")
                                return@executes giveCobbleDollars(source, targets, amount)
                            }
                        )
                    )
                )
                .then(Commands.m_82127_("remove")
                    .requires { it.m_6761_(2) }
                    .then(Commands.m_82129_("targets", EntityArgument.m_91466_())
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer())
                            .executes { context ->
                                val source = context.source as CommandSourceStack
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
                            val source = context.source as CommandSourceStack
                            val targets = EntityArgument.m_91474_(context, "target")
                            return@executes queryCobbleDollars(source, targets)
                        }
                    )
                )
        )
    }

    private fun giveCobbleDollars(source: CommandSourceStack, targets: Collection<ServerPlayer>, amount: Int): Int {
        // The amount argument has no lower bound, so negative values are rejected here; 0 reports
        // no players changed and nobody is modified.
        if (amount < 0) {
            source.m_81352_(Component.m_237115_("commands.cobbledollars.give.failed.negative_amount"))
            return 0
        }

        // Compact notation with at most three significant digits and a fixed locale, e.g. 1234
        // gives "1.23K" and 1500000 gives "1.5M", whatever the server's default locale.
        val formattedAmount = NumberFormatter.with()
            .notation(Notation.compactShort())
            .precision(Precision.maxSignificantDigits(3))
            .locale(Locale.US)
            .format(amount)

        var successAmount = 0
        targets.forEach { player ->
            val capability = player.getCapability(CobbleDollarsDataProvider.COBBLE_DOLLARS)
            // Players without the capability are skipped silently and not counted.
            capability.ifPresent {
                it.addCobbleDollars(amount)
                // Sent after the change so the client receives the updated balance, not the old
                // one.
                ModMessages.sendToClient(CobbleDollarsDataS2C(it.cobbleDollars), player)
                successAmount++
            }
        }

        // Every count other than one, including zero, uses the multiple-player message with the
        // count.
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

        // The result is the number of players whose balance changed.
        return successAmount
    }

    private fun removeCobbleDollars(source: CommandSourceStack, targets: Collection<ServerPlayer>, amount: Int): Int {
        // Same bound check as give, since the argument also accepts negatives.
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
            val capability = player.getCapability(CobbleDollarsDataProvider.COBBLE_DOLLARS)
            capability.ifPresent {
                // The same amount is taken from every player; the number shown in the message is
                // the requested amount.
                it.subCobbleDollars(amount)
                ModMessages.sendToClient(CobbleDollarsDataS2C(it.cobbleDollars), player)
                successAmount++
            }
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
        // A var is needed so the capability lambda can hand the balance back.
        var cobbleDollars = 0
        val capability = target.getCapability(CobbleDollarsDataProvider.COBBLE_DOLLARS)
        capability.ifPresent {
            cobbleDollars = it.cobbleDollars
            source.m_81354_(
                Component.m_237110_(
                    "commands.cobbledollars.query",
                    target.m_5446_(),
                    it.getFormattedCobbleDollars()
                ), false
            )
        }
        // Returns the balance as the command result, or 0 with no feedback when the target has no
        // capability.
        return cobbleDollars
    }
}
