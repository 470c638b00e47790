package fr.lorravex.cobbledollars.common.component

import com.mojang.serialization.Codec
import com.mojang.serialization.DataResult

import io.netty.buffer.ByteBuf

import kotlin.jvm.JvmField

import net.minecraft.network.codec.ByteBufCodecs
import net.minecraft.network.codec.StreamCodec

/**
 * What the omnitool does to the shop holder it is used on. The order is the scroll order, and
 * the network sends the ordinal.
 */
enum class CobbleDollarsOmnitoolMode {
    EDIT_SHOP,
    COPY_PASTE_SHOP,
    COPY_PASTE_BANK,
    SAVE_SHOP;

    companion object {
        /**
         * Saved as the lowercase name, e.g. "copy_paste_shop".
         */
        @JvmField
        val CODEC: Codec<CobbleDollarsOmnitoolMode> = Codec.STRING.comapFlatMap(
            { name ->
                entries.firstOrNull { it.name.lowercase() == name }?.let { DataResult.success(it) }
                    ?: DataResult.error { "Unknown omnitool mode: $name" }
            },
            { it.name.lowercase() }
        )

        /**
         * An ordinal out of range reads as EDIT_SHOP.
         */
        @JvmField
        val STREAM_CODEC: StreamCodec<ByteBuf, CobbleDollarsOmnitoolMode> =
            ByteBufCodecs.VAR_INT.map({ entries.getOrElse(it) { EDIT_SHOP } }, { it.ordinal })
    }
}
