// Stand-in for Minecraft's ChatFormatting: the colours the mod's texts use.
package net.minecraft;

public enum ChatFormatting {
    GRAY,
    BLUE,
    DARK_GREEN,
    DARK_PURPLE,
    LIGHT_PURPLE
}
