/*
 * On each client tick, this draws a particle aura around every loaded player who has the dragon
 * skin effect. onClientTick filters the players and limits each one to a burst every 8 ticks.
 * spawnDragonSkinAura then scatters reverse-portal particles in a ring around the body, and on
 * every third of those bursts it adds a dragon breath puff just above mid-height.
 */
package com.jalralio.draconicspellbooks.client;

import com.jalralio.draconicspellbooks.DraconicSpellbooks;
import com.jalralio.draconicspellbooks.registry.ModMobEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

@EventBusSubscriber(modid = DraconicSpellbooks.MODID, bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public final class ClientGameEvents {
    private ClientGameEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        ClientLevel level = minecraft.level;
        // No client level exists before a world is joined or after leaving it, so there are no
        // players to scan.
        if (level == null) {
            return;
        }

        for (AbstractClientPlayer player : level.players()) {
            MobEffectInstance effect = player.getEffect(ModMobEffects.DRAGON_SKIN);
            if (effect == null || player.isInvisible()) {
                continue;
            }

            // The local player's own aura is hidden only in first person, where the particles
            // would spawn around the camera. In third person it still shows.
            if (player == minecraft.player && minecraft.options.getCameraType().isFirstPerson()) {
                continue;
            }

            // Adding the entity id shifts each player's phase, so bursts from different players
            // fall on different ticks. For example, tickCount 14 with id 2 gives 16, which is a
            // burst tick.
            if ((player.tickCount + player.getId()) % 8 != 0) {
                continue;
            }

            spawnDragonSkinAura(level, player, effect.getAmplifier());
        }
    }

    private static void spawnDragonSkinAura(ClientLevel level, AbstractClientPlayer player, int amplifier) {
        RandomSource random = level.random;
        // The count grows with the amplifier: 0–3 gives 2, 4–7 gives 3, and 8 or more is capped at
        // 4.
        int portalCount = Math.min(4, 2 + amplifier / 4);

        for (int i = 0; i < portalCount; i++) {
            double angle = random.nextDouble() * Math.PI * 2.0;
            // Each particle lands at a random point on a ring 0.24 to 0.48 blocks from the
            // player's centre, at a random height within the bounding box. It drifts slowly
            // upward.
            double radius = 0.24 + random.nextDouble() * 0.24;
            double x = player.getX() + Math.cos(angle) * radius;
            double y = player.getY() + random.nextDouble() * player.getBbHeight();
            double z = player.getZ() + Math.sin(angle) * radius;

            level.addParticle(
                    ParticleTypes.REVERSE_PORTAL,
                    x,
                    y,
                    z,
                    0.0,
                    0.018 + random.nextDouble() * 0.018,
                    0.0);
        }

        // This code only runs on ticks where the sum is a multiple of 8, so the test for 24 passes
        // on every third burst.
        if ((player.tickCount + player.getId()) % 24 == 0) {
            double y = player.getY() + player.getBbHeight() * 0.55;
            level.addParticle(ParticleTypes.DRAGON_BREATH, player.getX(), y, player.getZ(), 0.0, 0.012, 0.0);
        }
    }
}
