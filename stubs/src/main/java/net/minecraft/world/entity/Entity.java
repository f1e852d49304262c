// Stand-in for Minecraft's Entity: position, rotation, size, tags and flags of a thing in a level.
package net.minecraft.world.entity;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new LinkedHashSet<>();
    private int id = ++nextId;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private float yRot;
    private float xRot;
    private boolean invisible;
    private boolean invulnerable;
    private boolean removed;
    public int tickCount;
    public boolean noPhysics;
    public boolean blocksBuilding;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public void tick() {
        // Only counts ticks, where the game's tick also runs base updates such as fire and portal
        // time.
        tickCount++;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Vec3 position() {
        return new Vec3(x, y, z);
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public void setYHeadRot(float yHeadRot) {
    }

    /** Turns to face the point from the anchor, as the game's /tp facing does. */
    public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 delta = target.subtract(anchor.apply(this));
        double horizontal = Math.sqrt(delta.x * delta.x + delta.z * delta.z);
        xRot = (float) -Math.toDegrees(Math.atan2(delta.y, horizontal));
        // Not wrapped, so it runs from -270 to 90, where the game wraps both angles into -180 to
        // 180.
        yRot = (float) Math.toDegrees(Math.atan2(delta.z, delta.x)) - 90.0F;
        setYHeadRot(yRot);
    }

    public Vec3 getLookAngle() {
        return Vec3.directionFromRotation(xRot, yRot);
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + type.eyeHeight(), z);
    }

    public float getBbHeight() {
        return type.height();
    }

    public AABB getBoundingBox() {
        double half = type.width() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.height(), z + half);
    }

    public double distanceToSqr(Entity other) {
        return position().subtract(other.position()).lengthSqr();
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void push(double dx, double dy, double dz) {
        deltaMovement = deltaMovement.add(dx, dy, dz);
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /** Nothing falls or makes its own sounds in the stand-in world. */
    public void setNoGravity(boolean noGravity) {
    }

    /**
     * Ignores the flag, unlike the game, which stores it so the entity plays no sounds.
     */
    public void setSilent(boolean silent) {
    }

    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public Set<String> getTags() {
        return tags;
    }

    /** The stand-in world has no teams, so nothing is allied. */
    public boolean isAlliedTo(Entity other) {
        return false;
    }

    public boolean isAlive() {
        return !removed;
    }

    public void discard() {
        removed = true;
        level.getEntities().remove(this);
    }

    public Component getDisplayName() {
        return Component.translatable("entity." + type.id().namespace() + "." + type.id().path());
    }
}
