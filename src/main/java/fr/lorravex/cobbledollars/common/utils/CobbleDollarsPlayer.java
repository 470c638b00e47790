package fr.lorravex.cobbledollars.common.utils;

import java.math.BigInteger;

/**
 * Added to every player by PlayerMixin; the names carry the mod's prefix so they clash with no
 * other mod's members.
 */
public interface CobbleDollarsPlayer {
    BigInteger cobbleDollars$getCobbleDollars();

    void cobbleDollars$setCobbleDollars(BigInteger value);
}
