/*
 * Client settings with a shared pretty-printing Gson instance and an overlay position that
 * defaults to bottom right.
 */
package fr.lorravex.cobbledollars.common.client.config

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class CobbleDollarsClientConfig {

    companion object {
        val GSON: Gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
    }

    var overlayPosition: String = "bottom right"
}
