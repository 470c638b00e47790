// Stand-in for Brigadier's CommandExceptionType (Brigadier is not served by any registry here).
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
