// Stand-in for Minecraft's MutableComponent: a component that can be styled.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final boolean translatable;

    MutableComponent(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    /** The console host shows no colours. */
    public MutableComponent withStyle(Style style) {
        return this;
    }

    public MutableComponent withStyle(ChatFormatting formatting) {
        return this;
    }

    /** A known key is filled with its arguments, components as their own strings; an unknown key prints as itself. */
    @Override
    public String getString() {
        String pattern = translatable ? Language.get(text) : null;
        if (pattern == null) {
            return text;
        }
        return String.format(pattern, Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray());
    }
}
