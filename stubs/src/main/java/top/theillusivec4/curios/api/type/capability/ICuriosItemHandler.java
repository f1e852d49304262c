// Stand-in for Curios' ICuriosItemHandler: one spellbook and two ring slots; a worn curio's modifiers apply to the wearer.
package top.theillusivec4.curios.api.type.capability;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;

public class ICuriosItemHandler {
    private final LivingEntity wearer;
    private final Map<String, ItemStack[]> slots = new LinkedHashMap<>();

    public ICuriosItemHandler(LivingEntity wearer) {
        this.wearer = wearer;
        // Slot types and counts are fixed here, whereas Curios builds an entity's slots from slot
        // data.
        slots.put("spellbook", new ItemStack[] {ItemStack.EMPTY});
        slots.put("ring", new ItemStack[] {ItemStack.EMPTY, ItemStack.EMPTY});
    }

    public Optional<SlotResult> findFirstCurio(Item item) {
        for (Map.Entry<String, ItemStack[]> slot : slots.entrySet()) {
            for (int i = 0; i < slot.getValue().length; i++) {
                if (slot.getValue()[i].getItem() == item) {
                    return Optional.of(new SlotResult(new SlotContext(slot.getKey(), wearer, i), slot.getValue()[i]));
                }
            }
        }
        return Optional.empty();
    }

    /** Puts the stack in the first free slot of that id whose item tag lists it; null when done, else why not. */
    public String equip(String slot, ItemStack stack) {
        ItemStack[] stacks = slots.get(slot);
        if (stacks == null) {
            return "No curio slot " + slot;
        }
        if (!tagged(slot, stack.getItem())) {
            return stack.getItem().getId() + " does not go in a " + slot + " slot";
        }
        for (int i = 0; i < stacks.length; i++) {
            if (stacks[i].isEmpty()) {
                stacks[i] = stack;
                applyModifiers(slot, i, true);
                return null;
            }
        }
        return "Every " + slot + " slot is full";
    }

    /** Takes the first worn stack out of that slot id and its modifiers off; EMPTY when there is none. */
    public ItemStack unequip(String slot) {
        ItemStack[] stacks = slots.getOrDefault(slot, new ItemStack[0]);
        for (int i = 0; i < stacks.length; i++) {
            if (!stacks[i].isEmpty()) {
                ItemStack stack = stacks[i];
                applyModifiers(slot, i, false);
                stacks[i] = ItemStack.EMPTY;
                return stack;
            }
        }
        return ItemStack.EMPTY;
    }

    private void applyModifiers(String slot, int index, boolean add) {
        ItemStack stack = slots.get(slot)[index];
        if (stack.getItem() instanceof ICurioItem curio) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("curios", slot + "_" + index);
            curio.getAttributeModifiers(new SlotContext(slot, wearer, index), id, stack).forEach((attribute, modifier) -> {
                if (add) {
                    wearer.getAttribute(attribute).addTransientModifier(modifier);
                } else {
                    wearer.getAttribute(attribute).removeModifier(modifier.id());
                }
            });
        }
    }

    /** Whether data/curios/tags/item/<slot>.json lists the item. */
    private static boolean tagged(String slot, Item item) {
        String id = item.getId().toString();
        try (InputStream in = ICuriosItemHandler.class.getClassLoader().getResourceAsStream("data/curios/tags/item/" + slot + ".json")) {
            // Reads only this one file from the classpath and compares plain ids, so an entry
            // naming another tag with # is not followed, unlike Minecraft's tag loading, which
            // merges such files across data packs and resolves references.
            return in != null && JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonArray("values").asList().stream().anyMatch(value -> value.getAsString().equals(id));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
