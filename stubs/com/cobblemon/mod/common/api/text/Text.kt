// Stand-in for Cobblemon's text helpers (the game is not served by any registry here).
package com.cobblemon.mod.common.api.text

import net.minecraft.ChatFormatting
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.HoverEvent
import net.minecraft.network.chat.MutableComponent

fun MutableComponent.green() = withStyle(ChatFormatting.GREEN)
fun MutableComponent.red() = withStyle(ChatFormatting.RED)
fun MutableComponent.blue() = withStyle(ChatFormatting.BLUE)
fun MutableComponent.gray() = withStyle(ChatFormatting.GRAY)
fun MutableComponent.darkGray() = withStyle(ChatFormatting.DARK_GRAY)
fun MutableComponent.darkGreen() = withStyle(ChatFormatting.DARK_GREEN)
fun MutableComponent.darkPurple() = withStyle(ChatFormatting.DARK_PURPLE)

fun String.green() = Component.literal(this).green()
fun String.darkPurple() = Component.literal(this).darkPurple()

fun MutableComponent.onHover(text: Component): MutableComponent =
    setStyle(style.withHoverEvent(HoverEvent(HoverEvent.Action.SHOW_TEXT, text)))
