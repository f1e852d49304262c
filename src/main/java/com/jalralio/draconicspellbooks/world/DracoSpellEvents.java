/*
 * Game-bus handlers for dragon spells: temporary flight while the dragon flight effect lasts, a
 * landing slam after long flyable falls, extra direct-hit damage from dragon skin with the ring
 * worn, and server-driven turrets. A turret is an armor stand recorded by registerTurret in a
 * static map. Each server tick walks that map and drops entries whose level, stand or owner is
 * gone. It then counts down each turret's lifetime, eases the stand toward a point behind its
 * owner, and fires at the nearest visible enemy on a cooldown. Tagged stands must be registered
 * before they join a level, or the join handler discards them.
 */
package com.jalralio.draconicspellbooks.world;

import com.jalralio.draconicspellbooks.DraconicSpellbooks;
import com.jalralio.draconicspellbooks.effect.DragonSkinEffect;
import com.jalralio.draconicspellbooks.registry.ModItems;
import com.jalralio.draconicspellbooks.registry.ModMobEffects;
import com.jalralio.draconicspellbooks.registry.ModSpells;
import com.jalralio.draconicspellbooks.spell.DragonFlightSpell;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerFlyableFallEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import top.theillusivec4.curios.api.CuriosApi;

@EventBusSubscriber(modid = DraconicSpellbooks.MODID, bus = EventBusSubscriber.Bus.GAME)
public final class DracoSpellEvents {

    /**
     * onEntityJoinLevel uses this tag to find turret stands that have no tracking entry.
     */
    public static final String DRACO_TURRET_TAG = "draconic_spellbooks.draco_turret";
    /**
     * Also subtracted before the fall bonus, so a 10-block fall adds (10 - 4) * 0.5 = 3 damage.
     */
    private static final float MIN_SLAM_DISTANCE = 4.0F;
    private static final double TURRET_FOLLOW_DISTANCE = 1.35D;
    private static final double TURRET_FOLLOW_HEIGHT = 1.35D;
    /**
     * Fraction of the remaining gap closed each tick: a stand 5 blocks from its rest point moves
     * 1.2 blocks, then 0.912 of the remaining 3.8, so it eases in.
     */
    private static final double TURRET_FOLLOW_SPEED = 0.24D;

    /**
     * Players whose mayfly this class switched on; only these lose flight when the effect ends, so
     * flight from other sources is left alone.
     */
    private static final Map<UUID, Boolean> GRANTED_FLIGHT = new HashMap<>();
    /**
     * Keyed by armor stand UUID and never saved, so after a reload it starts empty and the join
     * handler removes tagged stands.
     */
    private static final Map<UUID, TurretData> TURRETS = new HashMap<>();

    private DracoSpellEvents() {
    }

    /**
     * Must run before the stand joins its level, or onEntityJoinLevel finds the tag with no entry
     * and discards it. A second call for the same stand replaces its data, which resets lifetime
     * and cooldown.
     */
    public static void registerTurret(ArmorStand armorStand, LivingEntity owner, int durationTicks, float damage, double range, int attackInterval) {
        TURRETS.put(armorStand.getUUID(), new TurretData(armorStand.level().dimension(), owner.getUUID(), owner instanceof Player, durationTicks, damage, range, attackInterval));
    }

    /**
     * Only stops tick handling; the stand stays in the world until something discards it.
     */
    public static void unregisterTurret(ArmorStand armorStand) {
        TURRETS.remove(armorStand.getUUID());
    }

    /**
     * Gives false when the entity has no Curios inventory, because the Optional is then empty.
     */
    public static boolean hasDracoRing(LivingEntity entity) {
        return CuriosApi.getCuriosInventory(entity)
                .flatMap(handler -> handler.findFirstCurio(ModItems.DRACO_RING.get()))
                .isPresent();
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Turrets left over without tracking data (e.g. after a reload) are removed
        if (!(event.getEntity() instanceof ArmorStand armorStand) || !armorStand.getTags().contains(DRACO_TURRET_TAG) || TURRETS.containsKey(armorStand.getUUID())) {
            return;
        }

        armorStand.discard();
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Ability changes are made server-side and sent to the client by onUpdateAbilities, so
        // client player ticks are skipped.
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) {
            return;
        }

        boolean hasBuff = serverPlayer.hasEffect(ModMobEffects.DRAGON_FLIGHT);
        UUID playerId = serverPlayer.getUUID();

        if (hasBuff) {
            // Flight is granted and recorded only when the player could not already fly, so
            // creative players never enter GRANTED_FLIGHT.
            if (!serverPlayer.getAbilities().mayfly) {
                serverPlayer.getAbilities().mayfly = true;
                GRANTED_FLIGHT.put(playerId, Boolean.TRUE);
                serverPlayer.onUpdateAbilities();
            }
        } else if (GRANTED_FLIGHT.remove(playerId) != null && !serverPlayer.isCreative() && !serverPlayer.isSpectator()) {
            serverPlayer.getAbilities().mayfly = false;
            serverPlayer.getAbilities().flying = false;
            serverPlayer.onUpdateAbilities();
        }
    }

    @SubscribeEvent
    public static void onLivingIncomingDamage(LivingIncomingDamageEvent event) {
        DamageSource source = event.getSource();
        Entity attackSource = source.getEntity();
        // Requiring the direct entity to be the attacker limits the bonus to hits from the
        // attacker's own body, so projectiles it owns get none.
        if (!(attackSource instanceof LivingEntity attacker) || source.getDirectEntity() != attacker) {
            return;
        }

        MobEffectInstance dragonSkin = attacker.getEffect(ModMobEffects.DRAGON_SKIN);
        if (dragonSkin == null || !hasDracoRing(attacker)) {
            return;
        }

        // Amplifiers are zero-based, so amplifier 0 is spell level 1.
        int spellLevel = dragonSkin.getAmplifier() + 1;
        event.setAmount(event.getAmount() + (float) DragonSkinEffect.getRingAttackDamageBonus(spellLevel));
    }

    @SubscribeEvent
    public static void onFlyableFall(PlayerFlyableFallEvent event) {
        Player player = event.getEntity();
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }
        if (!player.hasEffect(ModMobEffects.DRAGON_FLIGHT) || event.getDistance() < MIN_SLAM_DISTANCE) {
            return;
        }

        MobEffectInstance flightEffect = player.getEffect(ModMobEffects.DRAGON_FLIGHT);
        // The effect was checked just above; the null branch falls back to amplifier 0.
        int amplifier = flightEffect == null ? 0 : flightEffect.getAmplifier();
        slam(serverPlayer, amplifier, event.getDistance());
    }

    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post event) {
        if (TURRETS.isEmpty()) {
            return;
        }

        MinecraftServer server = event.getServer();
        // An explicit iterator lets entries be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<UUID, TurretData>> iterator = TURRETS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, TurretData> entry = iterator.next();
            TurretData data = entry.getValue();
            ServerLevel level = server.getLevel(data.dimension);
            if (level == null) {
                iterator.remove();
                continue;
            }

            // getEntity finds only loaded entities, so a stand in unloaded chunks also loses its
            // entry, and the join handler discards it when it loads again.
            Entity turret = level.getEntity(entry.getKey());
            if (!(turret instanceof ArmorStand armorStand) || !armorStand.isAlive()) {
                iterator.remove();
                continue;
            }

            LivingEntity owner = findTurretOwner(level, server, data);
            // An owner that is offline, dead or in another dimension ends the turret at once.
            if (owner == null || !owner.isAlive() || !owner.level().dimension().equals(data.dimension)) {
                armorStand.discard();
                iterator.remove();
                continue;
            }

            // Decrementing before the check means a duration of 100 ends on the 100th tick, and a
            // duration of 0 or less ends on the first.
            data.ticksLeft--;
            if (data.ticksLeft <= 0) {
                armorStand.discard();
                iterator.remove();
                continue;
            }

            followTurretOwner(armorStand, owner, data);

            // After each shot attempt the turret fires every attackInterval ticks, or every tick
            // if that is 0 or less. The cooldown also resets when no target is found.
            data.cooldown--;
            if (data.cooldown <= 0) {
                data.cooldown = data.attackInterval;
                LivingEntity target = findTurretTarget(level, armorStand, owner, data);
                if (target != null) {
                    attackTurretTarget(level, armorStand, owner, target, data);
                }
            }
        }
    }

    /**
     * Damage is the spell's landing damage plus the fall bonus, scaled by distance: full at the
     * centre, 0.55 + 0.5 * 0.45 = 0.775 at half the radius, and 0.55 at or beyond the radius.
     */
    private static void slam(ServerPlayer player, int amplifier, float fallDistance) {
        ServerLevel level = player.serverLevel();
        float radius = DragonFlightSpell.getLandingRadiusFromAmplifier(amplifier);
        float baseDamage = DragonFlightSpell.getLandingDamageFromAmplifier(amplifier, player);
        float fallBonus = Math.max(0.0F, fallDistance - MIN_SLAM_DISTANCE) * 0.5F;
        float finalDamage = baseDamage + fallBonus;
        AbstractSpell spell = ModSpells.DRAGON_FLIGHT.get();

        // The box reaches only 1.5 blocks up and down, and its corners lie beyond radius; targets
        // there clamp to the 0.55 minimum.
        AABB area = player.getBoundingBox().inflate(radius, 1.5D, radius);
        for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, area, entity -> isValidTarget(player, entity))) {
            float distanceScale = 1.0F - (float) Math.min(1.0D, target.distanceTo(player) / radius);
            target.hurt(spell.getDamageSource(player), finalDamage * (0.55F + distanceScale * 0.45F));

            // Horizontal knockback grows with amplifier: 0.45 at amplifier 0 and 0.61 at amplifier
            // 2, plus a fixed 0.25 upward.
            Vec3 push = target.position().subtract(player.position()).normalize().scale(0.45D + amplifier * 0.08D);
            target.push(push.x, 0.25D, push.z);
        }

        // Particle counts grow with amplifier, for example 4 explosions and 96 breath particles at
        // amplifier 2, with spread in proportion to the radius.
        level.sendParticles(ParticleTypes.EXPLOSION, player.getX(), player.getY() + 0.2D, player.getZ(), 2 + amplifier, radius * 0.2D, 0.05D, radius * 0.2D, 0.0D);
        level.sendParticles(ParticleTypes.DRAGON_BREATH, player.getX(), player.getY() + 0.15D, player.getZ(), 60 + amplifier * 18, radius * 0.45D, 0.08D, radius * 0.45D, 0.05D);
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.DRAGON_FIREBALL_EXPLODE, SoundSource.PLAYERS, 1.2F, 0.75F + amplifier * 0.05F);
    }

    /**
     * A player owner is looked up server-wide by UUID, so it is found in any dimension, and the
     * caller then rejects one outside the turret's dimension. Other owners must be loaded in the
     * turret's own level.
     */
    private static LivingEntity findTurretOwner(ServerLevel level, MinecraftServer server, TurretData data) {
        if (data.ownerIsPlayer) {
            return server.getPlayerList().getPlayer(data.ownerId);
        }

        Entity owner = level.getEntity(data.ownerId);
        return owner instanceof LivingEntity livingEntity ? livingEntity : null;
    }

    private static void followTurretOwner(ArmorStand armorStand, LivingEntity owner, TurretData data) {
        Vec3 look = owner.getLookAngle();
        Vec3 forward = new Vec3(look.x, 0.0D, look.z);
        // When the owner looks nearly straight up or down, the horizontal look vector is almost
        // zero, so yaw alone supplies the facing.
        if (forward.lengthSqr() < 0.0001D) {
            forward = Vec3.directionFromRotation(0.0F, owner.getYRot());
        }
        forward = forward.normalize();
        Vec3 behindOffset = forward.scale(-TURRET_FOLLOW_DISTANCE);

        // Turning forward 90 degrees in the horizontal plane gives the sideways axis; the sign of
        // sideOffset picks the side.
        Vec3 sideDirection = new Vec3(-forward.z, 0.0D, forward.x);
        Vec3 sideOffset = sideDirection.scale(data.sideOffset);
        // The bob has an amplitude of 0.16 blocks and a period of 2π / 0.18, about 35 ticks;
        // bobOffset shifts its phase for each owner.
        double bob = Math.sin((owner.tickCount + data.bobOffset) * 0.18D) * 0.16D;
        Vec3 target = owner.position().add(behindOffset).add(sideOffset).add(0.0D, TURRET_FOLLOW_HEIGHT + bob, 0.0D);

        Vec3 currentPos = armorStand.position();
        Vec3 delta = target.subtract(currentPos);
        Vec3 nextPos;
        // When more than 8 blocks away, the stand jumps straight to its rest point instead of
        // easing.
        if (delta.lengthSqr() > 8.0D * 8.0D) {
            nextPos = target;
        } else {
            nextPos = currentPos.add(delta.scale(TURRET_FOLLOW_SPEED));
        }

        armorStand.moveTo(nextPos.x, nextPos.y, nextPos.z, owner.getYRot(), 0.0F);
        // Setting body and head yaw as well keeps the whole stand facing the owner's way.
        armorStand.setYBodyRot(owner.getYRot());
        armorStand.setYHeadRot(owner.getYRot());
    }

    private static LivingEntity findTurretTarget(ServerLevel level, ArmorStand armorStand, LivingEntity owner, TurretData data) {
        AABB searchBox = armorStand.getBoundingBox().inflate(data.range);
        LivingEntity bestTarget = null;
        // Starting at range squared drops candidates in the search box corners beyond range. The
        // closest visible candidate wins, and a later one at equal distance replaces an earlier
        // one.
        double bestDistance = data.range * data.range;

        // Armor stands, including other turrets, are never targets.
        for (LivingEntity candidate : level.getEntitiesOfClass(LivingEntity.class, searchBox, entity -> isValidTarget(owner, entity) && !(entity instanceof ArmorStand))) {
            double distance = candidate.distanceToSqr(armorStand);
            if (distance > bestDistance || !armorStand.hasLineOfSight(candidate)) {
                continue;
            }
            bestDistance = distance;
            bestTarget = candidate;
        }

        return bestTarget;
    }

    private static void attackTurretTarget(ServerLevel level, ArmorStand armorStand, LivingEntity owner, LivingEntity target, TurretData data) {
        AbstractSpell spell = ModSpells.DRAGON_HEAD_TURRET.get();
        // Turning the stand before the hit makes it face the target on the tick it fires.
        armorStand.lookAt(EntityAnchorArgument.Anchor.EYES, target.getEyePosition());
        target.hurt(spell.getDamageSource(armorStand, owner), data.damage);

        Vec3 start = armorStand.getEyePosition();
        Vec3 end = target.getEyePosition();
        Vec3 step = end.subtract(start);
        // Six points, from one sixth of the way out to the target's eyes, draw the trail; the
        // stand's own eye position is skipped.
        for (int i = 1; i <= 6; i++) {
            Vec3 point = start.add(step.scale(i / 6.0D));
            level.sendParticles(ParticleTypes.DRAGON_BREATH, point.x, point.y, point.z, 2, 0.04D, 0.04D, 0.04D, 0.0D);
        }

        level.sendParticles(ParticleTypes.REVERSE_PORTAL, target.getX(), target.getY() + target.getBbHeight() * 0.5D, target.getZ(), 12, 0.2D, 0.25D, 0.2D, 0.02D);
        level.playSound(null, armorStand.getX(), armorStand.getY(), armorStand.getZ(), SoundEvents.ENDER_DRAGON_SHOOT, SoundSource.PLAYERS, 0.75F, 1.35F);
    }

    /**
     * Rejects dead entities, creative or spectator players, the owner itself and anyone allied to
     * the owner; a null owner skips the ally check.
     */
    private static boolean isValidTarget(Entity owner, LivingEntity candidate) {
        return candidate.isAlive()
                && EntitySelector.NO_CREATIVE_OR_SPECTATOR.test(candidate)
                && owner != candidate
                && (owner == null || !owner.isAlliedTo(candidate));
    }

    /**
     * Only ticksLeft and cooldown change after construction, and onServerTick counts both down.
     */
    private static final class TurretData {
        private final ResourceKey<Level> dimension;
        private final UUID ownerId;
        private final boolean ownerIsPlayer;
        private int ticksLeft;
        private final float damage;
        private final double range;
        private final int attackInterval;
        private final double sideOffset;
        private final int bobOffset;
        private int cooldown;

        private TurretData(ResourceKey<Level> dimension, UUID ownerId, boolean ownerIsPlayer, int ticksLeft, float damage, double range, int attackInterval) {
            this.dimension = dimension;
            this.ownerId = ownerId;
            this.ownerIsPlayer = ownerIsPlayer;
            this.ticksLeft = ticksLeft;
            this.damage = damage;
            this.range = range;
            this.attackInterval = attackInterval;
            // Taken from the owner's UUID, so one owner's turret always sits on the same side: an
            // even low bit gives +0.85 and an odd one -0.85.
            this.sideOffset = (ownerId.getLeastSignificantBits() & 1L) == 0L ? 0.85D : -0.85D;
            // floorMod keeps the phase between 0 and 39, even for negative UUID bits.
            this.bobOffset = (int) Math.floorMod(ownerId.getLeastSignificantBits(), 40L);
            // The first shot comes on the tenth tick after registration, whatever attackInterval
            // is.
            this.cooldown = 10;
        }
    }
}
