// Stand-in for Minecraft's Style: a text's colour, which the console host does not show.
package net.minecraft.network.chat;

public final class Style {
    public static final Style EMPTY = new Style();

    private Style() {
    }

    public Style withColor(int color) {
        return this;
    }
}
