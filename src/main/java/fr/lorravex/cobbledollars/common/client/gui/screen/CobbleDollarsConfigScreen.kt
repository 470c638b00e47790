/*
 * Declares an empty config screen class with no members.
 */
package fr.lorravex.cobbledollars.common.client.gui.screen

class CobbleDollarsConfigScreen
