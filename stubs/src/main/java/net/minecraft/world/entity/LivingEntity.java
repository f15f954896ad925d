// Stand-in for Minecraft 1.21.1's LivingEntity (host program, not rebuilt): attributes, health, hurt / heal / death with drops, effects, equipment, plain gravity; armour is not applied.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float lastHurt;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    protected boolean dead;
    public int invulnerableTime;
    public int hurtTime;
    public int deathTime;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS);
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    /**
     * No heal event is posted here, unlike NeoForge's LivingEntity, which lets listeners change or
     * cancel the amount first.
     */
    public void heal(float amount) {
        if (getHealth() > 0.0F) {
            setHealth(getHealth() + amount);
        }
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && health > 0.0F;
    }

    /**
     * This always returns false here, while the game's check honours the entity's invulnerable
     * flag, creative players and damage-type tags.
     */
    public boolean isInvulnerableTo(DamageSource source) {
        return false;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (level().isClientSide || isRemoved() || isDeadOrDying() || isInvulnerableTo(source)) {
            return false;
        }
        // The game tests the bypasses-cooldown tag at this point, but this stub tests
        // bypasses-invulnerability instead.
        boolean bypasses = source.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
        if (invulnerableTime > 10 && !bypasses) {
            if (amount <= lastHurt) {
                return false;
            }
            actuallyHurt(source, amount - lastHurt);
        } else {
            invulnerableTime = 20;
            hurtTime = 10;
            actuallyHurt(source, amount);
        }
        lastHurt = Math.max(lastHurt, amount);
        if (source.getEntity() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = tickCount;
        }
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        setHealth(getHealth() - amount);
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead || NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) {
            return;
        }
        dead = true;
        List<ItemEntity> drops = new ArrayList<>();
        dropCustomDeathLoot(source, drops);
        // The last argument is true once any mob has ever hurt this entity, whereas NeoForge
        // passes whether a player hit it recently.
        if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, lastHurtByMob != null)).isCanceled()) {
            drops.forEach(level()::addFreshEntity);
        }
    }

    /** Stand-in: no loot tables roll for mobs; this is where a subclass's own death drops go. */
    protected void dropCustomDeathLoot(DamageSource source, Collection<ItemEntity> drops) {
    }

    protected void tickDeath() {
        if (++deathTime >= 20 && !isRemoved()) {
            remove(RemovalReason.KILLED);
        }
    }

    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    /**
     * An equal or higher amplifier replaces the old instance outright, even with a shorter
     * duration, and returns true, whereas the game first posts NeoForge's applicability event and
     * then merges into the old instance, keeping a longer duration.
     */
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance current = activeEffects.get(effect.getEffect());
        if (current != null && current.getAmplifier() > effect.getAmplifier()) {
            return false;
        }
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        return activeEffects.remove(effect) != null;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem();
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public Iterable<ItemStack> getArmorSlots() {
        return List.of(getItemBySlot(EquipmentSlot.FEET), getItemBySlot(EquipmentSlot.LEGS), getItemBySlot(EquipmentSlot.CHEST), getItemBySlot(EquipmentSlot.HEAD));
    }

    @Override
    public void tick() {
        super.tick();
        aiStep();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (invulnerableTime <= 10) {
            lastHurt = 0.0F;
        }
        if (hurtTime > 0) {
            hurtTime--;
        }
        activeEffects.values().removeIf(effect -> !effect.tick());
        if (isDeadOrDying()) {
            tickDeath();
        }
    }

    public void aiStep() {
        if (!level().isClientSide && !isDeadOrDying()) {
            serverAiStep();
        }
        travel();
        if (!level().isClientSide && !isDeadOrDying()) {
            // no powder snow is rebuilt, so frost only thaws; a fully frozen entity takes freeze damage every 40 ticks
            setTicksFrozen(Math.max(0, getTicksFrozen() - 2));
            if (tickCount % 40 == 0 && isFullyFrozen()) {
                hurt(damageSources().freeze(), 1.0F);
            }
        }
    }

    /** Eye to eye, nothing that blocks motion in between, within 128 blocks. */
    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) {
            return false;
        }
        Vec3 from = getEyePosition();
        Vec3 to = other.getEyePosition();
        return from.distanceToSqr(to) <= 128.0D * 128.0D && clipBlocks(level(), from, to) == null;
    }

    protected void serverAiStep() {
    }

    /** Moves by velocity under plain gravity, stopping on a block that blocks motion; no other physics. */
    private void travel() {
        Vec3 motion = getDeltaMovement();
        double dy = motion.y - (isNoGravity() ? 0.0D : 0.08D);
        double nx = getX() + motion.x;
        double ny = getY() + dy;
        double nz = getZ() + motion.z;
        onGround = level().getBlockState(BlockPos.containing(nx, ny, nz)).blocksMotion();
        if (onGround) {
            ny = Math.floor(ny) + 1.0D;
            dy = 0.0D;
        }
        setPos(nx, ny, nz);
        double friction = onGround ? 0.6D : 0.91D;
        setDeltaMovement(motion.x * friction, dy * 0.98D, motion.z * friction);
    }

    /**
     * Only health is saved here, while the game also saves effects, attributes, hurt and death
     * timers and more.
     */
    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putFloat("Health", health);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.contains("Health")) {
            health = tag.getFloat("Health");
        }
    }
}
