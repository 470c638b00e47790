// Stand-in for Cobblemon's text helpers (the game is not served by any registry here).
package com.cobblemon.mod.common.api.text

import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.HoverEvent
import net.minecraft.network.chat.MutableComponent

fun MutableComponent.green(): MutableComponent = withStyle(ChatFormatting.GREEN)
fun MutableComponent.red(): MutableComponent = withStyle(ChatFormatting.RED)
fun MutableComponent.blue(): MutableComponent = withStyle(ChatFormatting.BLUE)
fun MutableComponent.gray(): MutableComponent = withStyle(ChatFormatting.GRAY)
fun MutableComponent.darkGray(): MutableComponent = withStyle(ChatFormatting.DARK_GRAY)
fun MutableComponent.darkGreen(): MutableComponent = withStyle(ChatFormatting.DARK_GREEN)
fun MutableComponent.darkPurple(): MutableComponent = withStyle(ChatFormatting.DARK_PURPLE)

fun String.green(): MutableComponent = Component.literal(this).green()
fun String.red(): MutableComponent = Component.literal(this).red()
fun String.blue(): MutableComponent = Component.literal(this).blue()
fun String.gray(): MutableComponent = Component.literal(this).gray()
fun String.darkGray(): MutableComponent = Component.literal(this).darkGray()
fun String.darkGreen(): MutableComponent = Component.literal(this).darkGreen()
fun String.darkPurple(): MutableComponent = Component.literal(this).darkPurple()

/**
 * Shows the text when the mouse is over this component.
 */
fun MutableComponent.onHover(text: Component): MutableComponent =
    setStyle(style.withHoverEvent(HoverEvent(HoverEvent.Action.SHOW_TEXT, text)))
