/*
 * Three fixed context values, PLAYER, SHOP and BANK, with no attached behavior.
 */
package fr.lorravex.cobbledollars.common.client.utils

enum class Context { PLAYER, SHOP, BANK }
