// Stand-in for Iron's Spells' Curios: the curio slot ids it uses.
package io.redspace.ironsspellbooks.compat;

public final class Curios {
    public static final String SPELLBOOK_SLOT = "spellbook";
    public static final String RING_SLOT = "ring";

    private Curios() {
    }
}
