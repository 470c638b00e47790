package fr.lorravex.cobbledollars.common.utils

import fr.lorravex.cobbledollars.common.CobbleDollars

import net.minecraft.network.chat.ClickEvent
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.ComponentUtils
import net.minecraft.network.chat.MutableComponent
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack

/**
 * A ResourceLocation in the mod's namespace, e.g. "sell" gives cobbledollars:sell.
 */
fun cobbleDollarsResource(path: String): ResourceLocation = ResourceLocation.fromNamespaceAndPath(CobbleDollars.MOD_ID, path)

/**
 * A translatable text whose key is "<kind>.cobbledollars.<path>", e.g. ("chat", "no_bank") gives
 * the key chat.cobbledollars.no_bank.
 */
fun cobbleDollarsLang(kind: String, path: String, vararg args: Any): MutableComponent =
    Component.translatable("$kind.${CobbleDollars.MOD_ID}.$path", *args)

fun cobbleDollarsGui(path: String, vararg args: Any): MutableComponent = cobbleDollarsLang("gui", path, *args)

fun cobbleDollarsScreen(path: String, vararg args: Any): MutableComponent = cobbleDollarsLang("screen", path, *args)

fun cobbleDollarsChatMessage(path: String, vararg args: Any): MutableComponent = cobbleDollarsLang("chat", path, *args)

/**
 * The key follows the item's own name key, e.g. item.cobbledollars.cobbledollars_omnitool.tooltip.edit_infos.
 */
fun cobbleDollarsItemTooltip(item: Item, path: String, vararg args: Any): MutableComponent =
    Component.translatable("${item.descriptionId}.tooltip.$path", *args)

fun Component.brackets(): MutableComponent = ComponentUtils.wrapInSquareBrackets(this)

fun String.brackets(): MutableComponent = Component.literal(this).brackets()

/**
 * Clicking the text copies the given value to the clipboard.
 */
fun MutableComponent.copyOnClick(value: String): MutableComponent =
    this.withStyle { it.withClickEvent(ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, value)) }

/**
 * Same item with the same components; counts are not compared.
 */
fun ItemStack.isSame(other: ItemStack): Boolean = ItemStack.isSameItemSameComponents(this, other)
