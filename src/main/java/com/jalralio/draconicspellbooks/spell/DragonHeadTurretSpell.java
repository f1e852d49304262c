/*
 * Defines a long-cast draco spell that, on the server only, places an invisible armor stand
 * wearing the mini dragon item just ahead of and above the caster's eyes and hands it to
 * DracoSpellEvents as a turret. Duration, damage, range and attack interval come from per-level
 * helpers and are passed to registerTurret. Registration comes before spawning, and if the level
 * rejects the stand it is unregistered, so no record stays for an entity that never spawned. The
 * tooltip reads the same helpers as the cast.
 */
package com.jalralio.draconicspellbooks.spell;

import com.jalralio.draconicspellbooks.DraconicSpellbooks;
import com.jalralio.draconicspellbooks.registry.ModItems;
import com.jalralio.draconicspellbooks.registry.ModSchools;
import com.jalralio.draconicspellbooks.world.DracoSpellEvents;

import io.redspace.ironsspellbooks.api.config.DefaultConfig;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SpellRarity;
import io.redspace.ironsspellbooks.api.util.Utils;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class DragonHeadTurretSpell extends AbstractSpell {
    private static final int TICKS_PER_SECOND = 20;

    private final ResourceLocation spellId = ResourceLocation.fromNamespaceAndPath(
            DraconicSpellbooks.MODID,
            "dragon_head_turret"
    );

    /**
     * Only levels 1 and 2 exist, so each helper below yields just two values.
     */
    private final DefaultConfig defaultConfig = new DefaultConfig()
            .setMinRarity(SpellRarity.LEGENDARY)
            .setSchoolResource(ModSchools.DRACO_RESOURCE)
            .setMaxLevel(2)
            .setCooldownSeconds(90)
            .build();

    /**
     * Spell power is 10 at level 1 and 15 at level 2 before scaling, and it is used directly as
     * the turret's damage.
     */
    public DragonHeadTurretSpell() {
        this.baseManaCost = 220;
        this.manaCostPerLevel = 70;
        this.baseSpellPower = 10;
        this.spellPowerPerLevel = 5;
        this.castTime = 60;
    }

    @Override
    public List<MutableComponent> getUniqueInfo(int spellLevel, LivingEntity caster) {
        return List.of(
                Component.translatable(
                        "ui.irons_spellbooks.damage",
                        Utils.stringTruncation(getDamage(spellLevel, caster), 2)
                ),
                Component.translatable(
                        "ui.irons_spellbooks.distance",
                        Utils.stringTruncation(getRange(spellLevel), 1)
                ),
                Component.translatable(
                        "ui.irons_spellbooks.effect_length",
                        Utils.timeFromTicks(getDuration(spellLevel), 1)
                )
        );
    }

    @Override
    public CastType getCastType() {
        return CastType.LONG;
    }

    @Override
    public Optional<SoundEvent> getCastStartSound() {
        return Optional.of(SoundEvents.EVOKER_PREPARE_SUMMON);
    }

    @Override
    public Optional<SoundEvent> getCastFinishSound() {
        return Optional.of(SoundEvents.ENDER_DRAGON_SHOOT);
    }

    @Override
    public DefaultConfig getDefaultConfig() {
        return this.defaultConfig;
    }

    @Override
    public ResourceLocation getSpellResource() {
        return this.spellId;
    }

    @Override
    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData playerMagicData) {
        // On the client nothing is spawned; only the super call runs.
        if (level instanceof ServerLevel serverLevel) {
            Vec3 look = entity.getLookAngle().normalize();
            // The stand goes 1.6 blocks along the normalized look direction from the eyes and 0.55
            // up. Looking level from eye height y puts it 1.6 blocks forward at y + 0.55.
            Vec3 position = entity.getEyePosition()
                    .add(look.scale(1.6D))
                    .add(0.0D, 0.55D, 0.0D);

            // The stand only displays and anchors the turret: invisible, invulnerable, with no
            // gravity, no collision, no base plate and no arms, turned to the caster's yaw.
            ArmorStand turret = new ArmorStand(serverLevel, position.x, position.y, position.z);
            turret.setInvisible(true);
            turret.setInvulnerable(true);
            turret.setNoGravity(true);
            turret.setSilent(true);
            turret.noPhysics = true;
            turret.blocksBuilding = false;
            turret.setNoBasePlate(true);
            turret.setShowArms(false);
            turret.setYRot(entity.getYRot());
            turret.setYHeadRot(entity.getYRot());
            // The head slot item is the only visible part of the turret.
            turret.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.MINI_DRACO_DRAGON.get()));
            // Carries DracoSpellEvents' turret tag, marking this stand as a turret rather than an
            // ordinary armor stand.
            turret.addTag(DracoSpellEvents.DRACO_TURRET_TAG);

            DracoSpellEvents.registerTurret(
                    turret,
                    entity,
                    getDuration(spellLevel),
                    getDamage(spellLevel, entity),
                    getRange(spellLevel),
                    getAttackInterval(spellLevel)
            );

            // addFreshEntity returns false when the level refuses the entity; unregistering then
            // removes the entry added just above.
            if (!serverLevel.addFreshEntity(turret)) {
                DracoSpellEvents.unregisterTurret(turret);
            }
        }

        super.onCast(level, spellLevel, entity, castSource, playerMagicData);
    }

    private int getDuration(int spellLevel) {
        // Level 1 gives 45 s = 900 ticks, and level 2 gives 75 s = 1500 ticks.
        return (45 + (spellLevel - 1) * 30) * TICKS_PER_SECOND;
    }

    private float getDamage(int spellLevel, LivingEntity caster) {
        return getSpellPower(spellLevel, caster);
    }

    private double getRange(int spellLevel) {
        // 12 blocks at level 1 and 16 at level 2.
        return 12.0D + (spellLevel - 1) * 4.0D;
    }

    private int getAttackInterval(int spellLevel) {
        // Ticks between attacks: 20 at level 1 and 15 from level 2 on.
        return spellLevel >= 2 ? 15 : 20;
    }
}
