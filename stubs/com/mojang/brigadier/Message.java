// Stand-in for Brigadier's Message (Brigadier is not served by any registry here).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
