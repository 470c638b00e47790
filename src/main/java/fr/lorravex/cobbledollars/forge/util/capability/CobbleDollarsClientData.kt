/*
 * Holds the client's copy of the CobbleDollars balance, starting at 0, changed only through set.
 */
package fr.lorravex.cobbledollars.forge.util.capability

class CobbleDollarsClientData {
    companion object {
        var cobbleDollars = 0
            private set

        fun set(cobbleDollars: Int) {
            this.cobbleDollars = cobbleDollars
        }
    }
}
