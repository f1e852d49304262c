// Stand-in for Iron's Spells' SpellBook: a curio for the spellbook slot with spell slots.
package io.redspace.ironsspellbooks.item;

import io.redspace.ironsspellbooks.compat.Curios;
import io.redspace.ironsspellbooks.item.curios.CurioBaseItem;
import io.redspace.ironsspellbooks.item.weapons.AttributeContainer;

public class SpellBook extends CurioBaseItem {
    private final int maxSpellSlots;

    public SpellBook(int maxSpellSlots, Properties properties) {
        super(properties);
        this.maxSpellSlots = maxSpellSlots;
    }

    public SpellBook withSpellbookAttributes(AttributeContainer... attributes) {
        withAttributes(Curios.SPELLBOOK_SLOT, attributes);
        return this;
    }
}
