/*
 * Runs the commands that print the creative tab, two tooltips and a cast's info, collecting all
 * their replies. The test fails if any reply still shows a raw translation key, meaning a dotted
 * key in the draconic_spellbooks namespace such as an item.draconic_spellbooks key, or a
 * ui.irons_spellbooks key.
 */
package com.jalralio.draconicspellbooks;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class TextsTest {
    @Test
    void everyTextTheModShowsReadsAsWords() {
        String out = new World().run("tab", "give draconic_spellbooks:chaos_spell_book", "tooltip",
                "give draconic_spellbooks:item_chaos_fire_spell_power", "tooltip", "cast draconic_spellbooks:dragon_skin 2");
        assertTrue(out.contains("Chaos Spell Book\n"));
        // The whole output is passed as the failure message, so the untranslated text can be found
        // in it.
        assertFalse(Pattern.compile("[A-Za-z_]+\\.draconic_spellbooks|ui\\.irons_spellbooks").matcher(out).find(), out);
    }
}
