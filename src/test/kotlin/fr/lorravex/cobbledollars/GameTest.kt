package fr.lorravex.cobbledollars

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Files
import java.nio.file.Path

import net.minecraft.client.main.Main

/**
 * Starts the stand-in game with the mod once per test class (each class runs in its own JVM) and
 * plays actions through the same code as the game's standard input.
 */
abstract class GameTest {
    companion object {
        private val out = ByteArrayOutputStream()

        /**
         * Runs on the game folder before the game starts; a test class may set it first.
         */
        var beforeStart: (Path) -> Unit = {}

        val game: Main by lazy {
            Main(Files.createTempDirectory("cobbledollars").also(beforeStart), PrintStream(out, true)).apply { start() }
        }
    }

    /**
     * Runs the actions in order and returns what the player saw.
     */
    fun play(vararg actions: String): String {
        out.reset()
        actions.forEach(game::perform)
        return out.toString()
    }
}
