/*
 * Defines a single-stack, fire-resistant item whose behaviour depends on a mode stored as a data
 * component on its stack, with EDIT_SHOP as the default. useBeforeOpeningShop takes a server
 * player, a shop holder and the stack, checks the USE_OMNITOOL permission, and then does one of
 * four things: it opens the holder's shop in edit mode, copies or pastes the holder's ShopRef or
 * BankRef through components on the stack, or writes the holder's shop as pretty-printed JSON
 * under the world's generated folder. Using the item in the air while sneaking clears a stored
 * reference. The item's name, glint and tooltip are all derived from that same mode and those
 * stored components, so the player can see the stack's state.
 */
package fr.lorravex.cobbledollars.common.world.item

import com.cobblemon.mod.common.Cobblemon
import com.cobblemon.mod.common.api.text.blue
import com.cobblemon.mod.common.api.text.darkGray
import com.cobblemon.mod.common.api.text.darkGreen
import com.cobblemon.mod.common.api.text.darkPurple
import com.cobblemon.mod.common.api.text.gray
import com.cobblemon.mod.common.api.text.green
import com.cobblemon.mod.common.api.text.onHover
import com.cobblemon.mod.common.api.text.red
import com.cobblemon.mod.common.util.isServerSide
import com.cobblemon.mod.common.util.server
import com.google.gson.GsonBuilder
import com.mojang.serialization.JsonOps

import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.command.permission.CobbleDollarsPermissions
import fr.lorravex.cobbledollars.common.component.CobbleDollarsComponents
import fr.lorravex.cobbledollars.common.component.CobbleDollarsComponents.COBBLE_DOLLARS_OMNITOOL_MODE
import fr.lorravex.cobbledollars.common.component.CobbleDollarsOmnitoolMode
import fr.lorravex.cobbledollars.common.utils.brackets
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsChatMessage
import fr.lorravex.cobbledollars.common.utils.cobbleDollarsItemTooltip
import fr.lorravex.cobbledollars.common.utils.copyOnClick
import fr.lorravex.cobbledollars.common.utils.extensions.openShop
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.BankRef
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder.ShopRef

import java.io.File
import java.io.IOException
import java.util.UUID

import kotlin.jvm.JvmStatic

import net.minecraft.client.Minecraft
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.network.chat.ComponentUtils
import net.minecraft.network.chat.MutableComponent
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResultHolder
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Rarity
import net.minecraft.world.item.TooltipFlag
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.BlockState
import net.minecraft.world.level.storage.LevelResource

/**
 * Singleton item. Every new stack starts in EDIT_SHOP because the mode component is set in the
 * default properties, and stacksTo(1) keeps each copied shop or bank reference on its own stack.
 */
object CobbleDollarsOmnitoolItem : Item(
    Item.Properties()
        .fireResistant()
        .rarity(Rarity.EPIC)
        .stacksTo(1)
        .component(COBBLE_DOLLARS_OMNITOOL_MODE, CobbleDollarsOmnitoolMode.EDIT_SHOP)
) {

    // Applies the current omnitool mode to the targeted shop holder
    @JvmStatic
    fun useBeforeOpeningShop(player: ServerPlayer, target: CobbleDollarsShopHolder, stack: ItemStack) {
        // Permission is checked before the mode is read. A player without USE_OMNITOOL only gets
        // the action-bar message (the true overlay flag), and the target is left untouched.
        if (!Cobblemon.permissionValidator.hasPermission(player, CobbleDollarsPermissions.USE_OMNITOOL)) {
            player.sendSystemMessage(
                cobbleDollarsChatMessage("no_permission", this.description.brackets()).red(),
                true
            )
            return
        }

        // A stack without a mode component returns silently and changes nothing.
        val mode = stack.get(COBBLE_DOLLARS_OMNITOOL_MODE) ?: return
        // Captures the holder's current references so that a copy stores exactly what the holder
        // had at the moment of the click.
        val targetShopRef = target.shopRef
        val targetBankRef = target.bankRef

        when (mode) {
            CobbleDollarsOmnitoolMode.EDIT_SHOP -> {
                player.openShop(target, isEditMode = true)
            }

            CobbleDollarsOmnitoolMode.COPY_PASTE_SHOP -> {
                val shopComponent = stack.get(CobbleDollarsComponents.SHOP)
                // Sneaking copies, overwriting any ref already on the stack. A plain click pastes
                // the stored ref onto the holder. The stack keeps that ref afterwards, so one copy
                // can be pasted onto many holders.
                if (player.isShiftKeyDown) {
                    stack.set(CobbleDollarsComponents.SHOP, targetShopRef)
                    player.sendSystemMessage(
                        cobbleDollarsChatMessage("shop_copied").green(),
                        true
                    )
                } else if (shopComponent != null) {
                    target.shopRef = shopComponent
                    player.sendSystemMessage(
                        cobbleDollarsChatMessage("shop_pasted").green(),
                        true
                    )
                } else {
                    player.sendSystemMessage(
                        cobbleDollarsChatMessage("no_shop").red(),
                        true
                    )
                }
            }

            CobbleDollarsOmnitoolMode.COPY_PASTE_BANK -> {
                val bankComponent = stack.get(CobbleDollarsComponents.BANK)
                // Same copy/paste rule as the shop branch, applied to the BANK component and the
                // holder's bankRef.
                if (player.isShiftKeyDown) {
                    stack.set(CobbleDollarsComponents.BANK, targetBankRef)
                    player.sendSystemMessage(
                        cobbleDollarsChatMessage("bank_copied").green(),
                        true
                    )
                } else if (bankComponent != null) {
                    target.bankRef = bankComponent
                    player.sendSystemMessage(
                        cobbleDollarsChatMessage("bank_pasted").green(),
                        true
                    )
                } else {
                    player.sendSystemMessage(
                        cobbleDollarsChatMessage("no_bank").red(),
                        true
                    )
                }
            }

            CobbleDollarsOmnitoolMode.SAVE_SHOP -> {
                // Saving needs sneaking and a shop with at least one category. A plain click, or a
                // shop with no categories, falls through without sending any message.
                if (player.isShiftKeyDown && targetShopRef.shop.categories.isNotEmpty()) {
                    // saveFile returns null only after catching an IOException. A codec encoding
                    // error is raised as IllegalStateException, which is not caught and leaves
                    // this method.
                    val file = saveFile(player.server, targetShopRef.shop)
                    if (file != null) {
                        // Two messages are sent: one on the action bar, and one in chat whose file
                        // name carries copyOnClick and a hover hint.
                        player.sendSystemMessage(
                            cobbleDollarsChatMessage("shop_saved", file.name.brackets()).green(),
                            true
                        )

                        player.sendSystemMessage(
                            cobbleDollarsChatMessage("shop_saved", file.name.brackets().green())
                                .copyOnClick(file.name)
                                .onHover(cobbleDollarsChatMessage("copy_to_clipboard")),
                            false
                        )
                    } else {
                        player.sendSystemMessage(
                            cobbleDollarsChatMessage("shop_saved_failed").red(),
                            true
                        )
                    }
                }
            }
        }
    }

    /**
     * Encodes the shop with Shop.DIRECT_CODEC through a serialization context built from the
     * server's registries. It then writes the JSON to a cobbledollarsshops folder inside the
     * world's generated directory and returns the written file.
     */
    private fun saveFile(server: MinecraftServer, shop: Shop): File? {
        try {
            val ops = server.registryAccess().createSerializationContext(JsonOps.INSTANCE)
            val result = Shop.DIRECT_CODEC.encodeStart(ops, shop)
            // A failed DataResult becomes an exception carrying the codec's message. Only
            // IOException is caught below, so this exception reaches the caller.
            if (result.error().isPresent) {
                val error = result.error().get().message()
                throw IllegalStateException("Shop could not be saved: $error")
            }
            val json = result.result().get()
            // Pretty printing and disabled HTML escaping keep the saved file readable, with
            // characters such as < and = left as they are.
            val gson = GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
            val jsonString = gson.toJson(json)

            // Each save gets a fresh random UUID as its file name, so saving the same shop twice
            // produces two files instead of overwriting the first.
            val id = UUID.randomUUID()
            val path = server.getWorldPath(LevelResource.GENERATED_DIR).resolve("cobbledollarsshops")
            val file = path.resolve("$id.json").toFile()
            // Creates the cobbledollarsshops folder on the first save. The mkdirs result is
            // ignored, and if the folder still does not exist, writeText throws the IOException
            // handled below.
            file.parentFile.mkdirs()
            file.writeText(jsonString)

            CobbleDollars.LOGGER.info("Saved CobbleDollars shop to: $file")
            return file
        } catch (exception: IOException) {
            CobbleDollars.LOGGER.error("Failed to save shop file:")
            exception.printStackTrace()
            return null
        }
    }

    /**
     * Using the item in the air only acts on the server, for a permitted player who is sneaking in
     * a copy/paste mode with a stored ref. In that case the ref is removed and success is
     * returned. Every other path defers to Item.use.
     */
    override fun use(level: Level, player: Player, usedHand: InteractionHand): InteractionResultHolder<ItemStack> {
        if (level.isServerSide) {
            // The cast to ServerPlayer relies on the server-side check just above.
            if (!Cobblemon.permissionValidator.hasPermission(player as ServerPlayer, CobbleDollarsPermissions.USE_OMNITOOL)) {
                player.sendSystemMessage(
                    cobbleDollarsChatMessage("no_permission", ComponentUtils.wrapInSquareBrackets(this.description)).red(),
                    true
                )
                return super.use(level, player, usedHand)
            }

            val itemStack = player.getItemInHand(usedHand)
            val mode = itemStack.get(COBBLE_DOLLARS_OMNITOOL_MODE)
            if (mode != null && player.isShiftKeyDown) {
                // Example: in COPY_PASTE_SHOP mode with a SHOP component, sneaking and using
                // removes SHOP. That also turns off the isFoil glint and switches the tooltip back
                // to shop_empty. A stored BANK is not touched in this mode.
                if (mode == CobbleDollarsOmnitoolMode.COPY_PASTE_SHOP && itemStack.has(CobbleDollarsComponents.SHOP)) {
                    itemStack.remove(CobbleDollarsComponents.SHOP)
                    return InteractionResultHolder.success(itemStack)
                } else if (mode == CobbleDollarsOmnitoolMode.COPY_PASTE_BANK && itemStack.has(CobbleDollarsComponents.BANK)) {
                    itemStack.remove(CobbleDollarsComponents.BANK)
                    return InteractionResultHolder.success(itemStack)
                }
            }
        }

        return super.use(level, player, usedHand)
    }

    /**
     * Appends the mode in dark purple parentheses. The tooltip key comes from the lowercased enum
     * name, so EDIT_SHOP looks up the part edit_shop. The cast requires super.getName to return a
     * MutableComponent.
     */
    override fun getName(stack: ItemStack): Component {
        val mutableComponent = super.getName(stack) as MutableComponent
        val mode = stack.get(COBBLE_DOLLARS_OMNITOOL_MODE)

        if (mode != null) {
            mutableComponent.append(" ")
            mutableComponent.append("(".darkPurple())
            mutableComponent.append(cobbleDollarsItemTooltip(this, mode.name.lowercase()).darkPurple())
            mutableComponent.append(")".darkPurple())
        }

        return mutableComponent
    }

    /**
     * Returning false keeps a player holding the omnitool from breaking blocks with it.
     */
    override fun canAttackBlock(state: BlockState, level: Level, pos: BlockPos, player: Player): Boolean {
        return false
    }

    /**
     * Glints only when the ref for the current mode is stored. For example, a stack holding only
     * BANK while in COPY_PASTE_SHOP mode has no glint.
     */
    override fun isFoil(stack: ItemStack) =
        (stack.get(COBBLE_DOLLARS_OMNITOOL_MODE) == CobbleDollarsOmnitoolMode.COPY_PASTE_SHOP && stack.has(CobbleDollarsComponents.SHOP))
                || (stack.get(COBBLE_DOLLARS_OMNITOOL_MODE) == CobbleDollarsOmnitoolMode.COPY_PASTE_BANK && stack.has(CobbleDollarsComponents.BANK))

    /**
     * Builds mode-specific hints from the stored components. Key names are keybind components read
     * from the client's Minecraft options, so they show the player's own bindings. Every mode ends
     * with the mode-switch hint, followed by the default tooltip.
     */
    override fun appendHoverText(
        stack: ItemStack,
        context: TooltipContext,
        tooltipComponents: MutableList<Component>,
        tooltipFlag: TooltipFlag
    ) {
        val shopComponent = stack.get(CobbleDollarsComponents.SHOP)
        val bankComponent = stack.get(CobbleDollarsComponents.BANK)
        val mode = stack.get(COBBLE_DOLLARS_OMNITOOL_MODE)
        val options = Minecraft.getInstance().options
        val interactKey = ComponentUtils.wrapInSquareBrackets(Component.keybind(options.keyUse.name)).green()
        val shiftAndInteractKey = ComponentUtils.wrapInSquareBrackets(Component.keybind(options.keyShift.name).append(" + ").append(Component.keybind(options.keyUse.name))).green()
        val shiftAndScrollKey = ComponentUtils.wrapInSquareBrackets(Component.keybind(options.keyShift.name).append(" + ").append(Component.translatable("key.cobbledollars.scroll"))).darkGreen()

        when (mode) {
            CobbleDollarsOmnitoolMode.EDIT_SHOP -> {
                tooltipComponents.add(cobbleDollarsItemTooltip(this, "edit_infos", interactKey).gray())
            }

            CobbleDollarsOmnitoolMode.COPY_PASTE_SHOP -> {
                // A null SHOP component means nothing has been copied yet. The hint names sneak
                // plus use because that is the copy gesture in useBeforeOpeningShop.
                if (shopComponent == null) {
                    tooltipComponents.add(cobbleDollarsItemTooltip(this, "shop_empty", shiftAndInteractKey).gray())
                } else {
                    tooltipComponents.add(cobbleDollarsItemTooltip(this, "shop_saved", interactKey).gray())
                    // Each ShopRef kind is described differently: Registry shows its registered
                    // name, Inline shows counts, and Missing shows its raw value as a string.
                    when (shopComponent) {
                        is ShopRef.Registry -> {
                            tooltipComponents.add(cobbleDollarsItemTooltip(this, "shop_id", shopComponent.value.registeredName).gray())
                        }
                        is ShopRef.Inline -> {
                            val categoryAmount = shopComponent.value.categories.size
                            val offerAmount = shopComponent.value.countOffers()
                            // An inline shop with no categories and no offers gets the default
                            // text. Example: 2 categories holding 5 offers passes 5 and then 2 to
                            // shop_details, offers first.
                            if (categoryAmount == 0 && offerAmount == 0) {
                                tooltipComponents.add(cobbleDollarsItemTooltip(this, "shop_details_default").gray())
                            } else {
                                tooltipComponents.add(cobbleDollarsItemTooltip(this, "shop_details", offerAmount, categoryAmount).gray())
                            }
                        }
                        is ShopRef.Missing -> {
                            tooltipComponents.add(cobbleDollarsItemTooltip(this, "shop_id", shopComponent.value.toString()).gray())
                        }
                    }

                    tooltipComponents.add(Component.empty())
                    // Points to the sneak-use in the air handled by use(), which removes the
                    // stored ref.
                    tooltipComponents.add(cobbleDollarsItemTooltip(this, "clear_shop_infos", shiftAndInteractKey).gray())
                }
            }
            CobbleDollarsOmnitoolMode.COPY_PASTE_BANK -> {
                if (bankComponent == null) {
                    tooltipComponents.add(cobbleDollarsItemTooltip(this, "bank_empty", shiftAndInteractKey).gray())
                } else {
                    tooltipComponents.add(cobbleDollarsItemTooltip(this, "bank_saved", interactKey).gray())
                    when (bankComponent) {
                        is BankRef.Registry -> {
                            tooltipComponents.add(cobbleDollarsItemTooltip(this, "bank_id", bankComponent.value.registeredName).gray())
                        }
                        is BankRef.Inline -> {
                            // Inline banks are summarised by offer count only. A count of 0 gives
                            // bank_details_default, and 3 gives bank_details with 3.
                            val offerAmount = bankComponent.bank.countOffers()
                            if (offerAmount == 0) {
                                tooltipComponents.add(cobbleDollarsItemTooltip(this, "bank_details_default").gray())
                            } else {
                                tooltipComponents.add(cobbleDollarsItemTooltip(this, "bank_details", offerAmount).gray())
                            }
                        }
                        is BankRef.Missing -> {
                            tooltipComponents.add(cobbleDollarsItemTooltip(this, "bank_id", bankComponent.value.toString()).gray())
                        }
                    }

                    tooltipComponents.add(Component.empty())
                    tooltipComponents.add(cobbleDollarsItemTooltip(this, "clear_bank_infos", shiftAndInteractKey).gray())
                }
            }
            CobbleDollarsOmnitoolMode.SAVE_SHOP -> {
                tooltipComponents.add(cobbleDollarsItemTooltip(this, "save_infos", shiftAndInteractKey).gray())
                // The save-folder hint is only added when server() returns a server; otherwise
                // only save_infos is shown.
                server()?.let {
                    val worldPath = it.getWorldPath(LevelResource.ROOT)
                    val shopsPath = it.getWorldPath(LevelResource.GENERATED_DIR).resolve("cobbledollarsshops")
                    // Gives the shop folder's path below the world root, for example
                    // generated/cobbledollarsshops. It is shown after the fixed "World Folder"
                    // label, joined by a literal backslash.
                    val relative = worldPath.relativize(shopsPath)
                    val worldName = "World Folder"
                    tooltipComponents.add(cobbleDollarsItemTooltip(this, "save_infos_2", ComponentUtils.wrapInSquareBrackets(Component.literal("$worldName\\$relative")).blue()).gray())
                }
            }
            else -> {}
        }

        // A blank line separates the mode-switch hint, which is added in every mode, including a
        // missing mode.
        tooltipComponents.add(Component.empty())
        tooltipComponents.add(cobbleDollarsItemTooltip(this, "switch_mode_info", shiftAndScrollKey).darkGray())

        // The default tooltip lines are appended after the omnitool's own lines.
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag)
    }
}
