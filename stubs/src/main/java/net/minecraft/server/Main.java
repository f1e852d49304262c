// Stand-in for the game's server start, the console host: loads the mod as the loader does, then plays typed commands.
package net.minecraft.server;

import com.brandon3055.draconicevolution.api.DraconicAPI;
import com.brandon3055.draconicevolution.api.capability.DECapabilities;
import com.brandon3055.draconicevolution.api.capability.ModuleHost;
import com.brandon3055.draconicevolution.api.modules.items.ModuleItem;
import com.brandon3055.draconicevolution.init.DEModules;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.stream.Stream;

import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class Main {
    /** Fired in the game's order: attributes before the effects that read them. */
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRIES = List.of(Registries.ATTRIBUTE,
            Registries.MOB_EFFECT, Registries.ITEM, DEModules.MODULE_KEY, Registries.CREATIVE_MODE_TAB,
            SchoolRegistry.SCHOOL_REGISTRY_KEY, SpellRegistry.SPELL_REGISTRY_KEY);
    private static String modId;
    private static String startReport;

    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.getLevel(Level.OVERWORLD);
    public final Minecraft client = new Minecraft(new ClientLevel(Level.OVERWORLD));
    public final ServerPlayer player;

    /** A new world after the mod is loaded: one overworld with one survival player at 0 64 0. */
    public Main() {
        boot();
        player = new ServerPlayer(level);
        player.setPos(0, 64, 0);
        level.addFreshEntity(player);
        server.getPlayerList().getPlayers().add(player);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(boot());
        Main game = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.println(game.execute(line));
            }
        }
    }

    /** The loader's part, done once: subscribers on their buses, the mod constructed, registries and setup fired. */
    public static synchronized String boot() {
        // Later calls, such as the constructor's after main's, return the first report and load
        // nothing again.
        if (startReport != null) {
            return startReport;
        }
        IEventBus modBus = BusBuilder.builder().build();
        List<Class<?>> classes = compiledClasses();
        Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class found"));
        modId = modClass.getAnnotation(Mod.class).value();
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        try {
            modClass.getConstructor(IEventBus.class).newInstance(modBus);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + modClass.getName(), e);
        }
        // Only these seven registries get a RegisterEvent, in this fixed order, where the game
        // fires one for every registry.
        REGISTRIES.forEach(key -> modBus.post(new RegisterEvent(key)));
        // Only these three entity types are offered for attribute changes, where the game offers
        // every type that has attributes.
        modBus.post(new EntityAttributeModificationEvent(List.of(EntityType.PLAYER, EntityType.ZOMBIE, EntityType.ARMOR_STAND)));
        modBus.post(new RegisterCapabilitiesEvent());

        StringJoiner report = new StringJoiner("\n");
        for (ResourceKey<? extends Registry<?>> key : REGISTRIES) {
            @SuppressWarnings("unchecked")
            long added = ownEntries(Registry.get((ResourceKey<Registry<Object>>) (ResourceKey<?>) key)).size();
            if (added > 0) {
                report.add(key.location() + ": " + added + " added by " + modId);
            }
        }
        report.add("module providers: " + String.join(", ", DraconicAPI.getModuleProviders()));
        startReport = report.toString();
        return startReport;
    }

    /** Every class compiled beside this one, as the loader scans a mod jar. */
    private static List<Class<?>> compiledClasses() {
        try {
            Path root = Path.of(Main.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Main.class.getClassLoader()));
                }
            }
            return classes;
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Could not scan the compiled classes", e);
        }
    }

    /**
     * Keeps entries whose id is under the mod's namespace, so the report and tab listing leave out
     * built-in entries.
     */
    private static <T> List<T> ownEntries(Registry<T> registry) {
        return registry.entries().entrySet().stream().filter(e -> e.getKey().namespace().equals(modId))
                .map(e -> e.getValue().value()).toList();
    }

    /** Answers one command line; a bad command, id or number answers one error line. */
    public String execute(String line) {
        String[] words = line.trim().split("\\s+");
        // Any RuntimeException, such as a bad number from parseInt or an unknown id from lookup,
        // becomes one error line and the host keeps reading.
        try {
            return switch (words[0]) {
                case "give" -> give(lookup(Registries.ITEM, arg(words, 1)), words.length > 2 ? Integer.parseInt(words[2]) : 1);
                case "tooltip" -> tooltip();
                case "install" -> install(lookup(Registries.ITEM, arg(words, 1)), words.length > 2 ? Integer.parseInt(words[2]) : 1);
                case "equip" -> equip(arg(words, 1));
                case "unequip" -> unequip(arg(words, 1));
                case "attribute" -> arg(words, 1) + " = " + format(player.getAttributeValue(Holder.direct(lookup(Registries.ATTRIBUTE, words[1]))));
                case "tab" -> tabs();
                case "cast" -> cast(lookup(SpellRegistry.SPELL_REGISTRY_KEY, arg(words, 1)), Integer.parseInt(arg(words, 2)));
                case "summon" -> summon(arg(words, 1), Double.parseDouble(arg(words, 2)), Double.parseDouble(arg(words, 3)),
                        Double.parseDouble(arg(words, 4)), words.length > 5 ? words[5] : null);
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "fall" -> fall(Float.parseFloat(arg(words, 1)));
                case "attack" -> attack(Integer.parseInt(arg(words, 1)));
                case "gamemode" -> gamemode(arg(words, 1));
                case "camera" -> camera(arg(words, 1));
                case "status" -> status();
                default -> "Error: unknown command " + words[0];
            };
        } catch (RuntimeException e) {
            return "Error: " + e.getMessage();
        }
    }

    private static String arg(String[] words, int index) {
        if (index >= words.length) {
            throw new IllegalArgumentException("missing argument " + index + " of " + words[0]);
        }
        return words[index];
    }

    private static <T> T lookup(ResourceKey<? extends Registry<T>> registry, String id) {
        Holder<T> holder = Registry.get(registry).get(ResourceLocation.parse(id));
        if (holder == null) {
            throw new IllegalArgumentException("unknown " + registry.location().path() + " " + id);
        }
        return holder.value();
    }

    private static String format(double value) {
        // Rounds to four decimals: 3.14159 times 10000 is 31415.9, rounds to 31416, and prints as
        // 3.1416.
        return Double.toString(Math.round(value * 10000) / 10000.0);
    }

    private ItemStack mainHand() {
        return player.getItemBySlot(EquipmentSlot.MAINHAND);
    }

    private String give(Item item, int count) {
        player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item, count));
        return "Gave " + mainHand();
    }

    private String tooltip() {
        if (mainHand().isEmpty()) {
            return "Nothing in hand";
        }
        StringJoiner lines = new StringJoiner("\n");
        mainHand().getTooltipLines(Item.TooltipContext.EMPTY, TooltipFlag.NORMAL).forEach(line -> lines.add(line.getString()));
        return lines.toString();
    }

    private String install(Item item, int count) {
        ModuleHost host = DECapabilities.getHost(mainHand());
        ModuleItem<?> module = new ItemStack(item).getCapability(DECapabilities.Module.ITEM);
        if (host == null || module == null) {
            return "Error: " + (host == null ? "the main-hand item takes no modules" : item.getId() + " is not a module");
        }
        StringJoiner lines = new StringJoiner("\n");
        for (int i = 0; i < count; i++) {
            String refusal = host.installModule(module.getModule());
            lines.add(refusal == null ? "Installed " + item.getId() : "Refused " + item.getId() + ": " + refusal);
        }
        host.close();
        return lines.toString();
    }

    private ICuriosItemHandler curios() {
        return CuriosApi.getCuriosInventory(player).orElseThrow();
    }

    private String equip(String slot) {
        ItemStack stack = mainHand();
        if (stack.isEmpty()) {
            return "Nothing in hand";
        }
        String refusal = curios().equip(slot, stack);
        if (refusal != null) {
            return refusal;
        }
        // The hand is emptied only after the curios inventory accepted the stack, so a refusal
        // leaves it held.
        player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        return "Equipped " + stack + " in " + slot;
    }

    private String unequip(String slot) {
        ItemStack stack = curios().unequip(slot);
        if (stack.isEmpty()) {
            return "Nothing worn in " + slot;
        }
        player.setItemSlot(EquipmentSlot.MAINHAND, stack);
        return "Unequipped " + stack + " from " + slot;
    }

    private String tabs() {
        StringJoiner lines = new StringJoiner("\n");
        for (CreativeModeTab tab : ownEntries(Registry.get(Registries.CREATIVE_MODE_TAB))) {
            lines.add("Tab " + tab.getDisplayName().getString() + ", icon " + tab.getIconItem().getItem().getId());
            tab.getDisplayItems().forEach(stack -> lines.add("  " + stack.getItem().getId()));
        }
        return lines.toString();
    }

    /** As Iron's cast command: the level checked, the spell's info lines, then the cast. */
    private String cast(AbstractSpell spell, int spellLevel) {
        int maxLevel = spell.getDefaultConfig().maxLevel;
        // A level outside 1 to the spell's configured maximum is answered before any info line or
        // cast.
        if (spellLevel < 1 || spellLevel > maxLevel) {
            return "Error: " + spell.getSpellResource() + " takes a level from 1 to " + maxLevel;
        }
        StringJoiner lines = new StringJoiner("\n");
        spell.getUniqueInfo(spellLevel, player).forEach(info -> lines.add(info.getString()));
        MagicData.getPlayerMagicData(player).initiateCast(spell, spellLevel, player);
        lines.add("Cast " + spell.getSpellResource() + " level " + spellLevel + " (" + spell.getCastType() + ")");
        return lines.toString();
    }

    private String summon(String type, double x, double y, double z, String tag) {
        LivingEntity entity = switch (type) {
            case "zombie" -> new LivingEntity(EntityType.ZOMBIE, level);
            case "armor_stand" -> new ArmorStand(level, x, y, z);
            default -> throw new IllegalArgumentException("can't summon " + type);
        };
        entity.setPos(x, y, z);
        if (tag != null) {
            entity.addTag(tag);
        }
        return level.addFreshEntity(entity) ? "Summoned " + type + " with id " + entity.getId() : "The " + type + " was not added";
    }

    /** Client and server run in one process: the client ticks after each game tick. */
    public String tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            client.tick(server, player);
        }
        return "Ticked " + ticks;
    }

    private String fall(float blocks) {
        player.causeFallDamage(blocks);
        return "Landed after " + blocks + " blocks, health " + format(player.getHealth());
    }

    private String attack(int id) {
        LivingEntity target = (LivingEntity) level.getEntities().stream()
                .filter(entity -> entity.getId() == id && entity instanceof LivingEntity).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no living entity with id " + id));
        float before = target.getHealth();
        target.hurt(new DamageSource(DamageTypes.PLAYER_ATTACK, player, player), (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE));
        return "Dealt " + format(before - target.getHealth()) + " damage to " + id;
    }

    private String gamemode(String mode) {
        if (!mode.equals("survival") && !mode.equals("creative")) {
            throw new IllegalArgumentException("unknown game mode " + mode);
        }
        player.setGameMode(GameType.valueOf(mode.toUpperCase(Locale.ROOT)));
        return "Game mode " + mode;
    }

    private String camera(String view) {
        if (!view.equals("first") && !view.equals("third")) {
            throw new IllegalArgumentException("unknown camera " + view);
        }
        client.options.setCameraType(view.equals("first") ? CameraType.FIRST_PERSON : CameraType.THIRD_PERSON_BACK);
        return "Camera " + view + " person";
    }

    private String status() {
        StringJoiner lines = new StringJoiner("\n");
        for (Entity entity : level.getEntities()) {
            StringBuilder line = new StringBuilder("#" + entity.getId() + " " + entity.getType().id() + " at " + entity.position());
            if (entity instanceof LivingEntity living) {
                line.append(" health ").append(format(living.getHealth()));
                for (MobEffectInstance effect : living.getActiveEffects()) {
                    line.append(", effect ").append(Registry.get(Registries.MOB_EFFECT).getKey(effect.getEffect().value()))
                            .append(" amplifier ").append(effect.getAmplifier()).append(" for ").append(effect.getDuration()).append(" ticks");
                }
                if (!living.getItemBySlot(EquipmentSlot.HEAD).isEmpty()) {
                    line.append(", wearing ").append(living.getItemBySlot(EquipmentSlot.HEAD).getItem().getId());
                }
            }
            entity.getTags().forEach(tag -> line.append(", tag ").append(tag));
            lines.add(line);
        }
        lines.add("Player may fly: " + player.getAbilities().mayfly + ", flying: " + player.getAbilities().flying);
        report(lines, "Particles", level);
        report(lines, "Client particles", client.level);
        return lines.toString();
    }

    private static void report(StringJoiner lines, String title, Level source) {
        for (Map.Entry<String, Integer> particle : source.particles.entrySet()) {
            lines.add(title + ": " + particle.getValue() + " " + particle.getKey());
        }
        source.events.forEach(lines::add);
        // Clearing both after listing means the next status shows only particles and events added
        // since this one.
        source.particles.clear();
        source.events.clear();
    }
}
