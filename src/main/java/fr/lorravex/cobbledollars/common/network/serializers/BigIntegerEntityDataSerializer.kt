/*
 * Sends BigInteger entity data as decimal text: write and read are paired into the StreamCodec
 * that codec returns, and copy rebuilds a value from that same text.
 */
package fr.lorravex.cobbledollars.common.network.serializers

import com.cobblemon.mod.common.util.readString

import fr.lorravex.cobbledollars.common.utils.cobbleDollarsResource

import java.math.BigInteger

import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.codec.StreamCodec
import net.minecraft.network.syncher.EntityDataSerializer

object BigIntegerEntityDataSerializer : EntityDataSerializer<BigInteger> {

    val ID = cobbleDollarsResource("big_integer")

    fun write(buf: RegistryFriendlyByteBuf, bigInt: BigInteger) = buf.writeUtf(bigInt.toString())

    /**
     * The BigInteger string constructor throws NumberFormatException when the received text is not
     * a valid decimal integer.
     */
    fun read(buf: RegistryFriendlyByteBuf) = BigInteger(buf.readString())

    override fun codec(): StreamCodec<in RegistryFriendlyByteBuf, BigInteger> {
        return StreamCodec.of(BigIntegerEntityDataSerializer::write, BigIntegerEntityDataSerializer::read)
    }

    /**
     * Returns a distinct instance equal in value: 42 becomes the text "42", which is parsed into a
     * new 42.
     */
    override fun copy(value: BigInteger): BigInteger = BigInteger(value.toString())

}
