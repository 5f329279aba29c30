// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.IPacket;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/** An arrow in the stand-in world, whose ground is the plane y = 0. */
public abstract class AbstractArrowEntity extends Entity {
	public AbstractArrowEntity.PickupStatus field_70251_a = PickupStatus.DISALLOWED;
	/** In ground. */
	protected boolean field_70254_i;
	private Entity shooter;
	private double damage = 2;
	private int knockback;
	private boolean critical;

	protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, World world) {
		super(type, world);
	}

	protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, double x, double y, double z, World world) {
		this(type, world);
		setPosition(x, y, z);
	}

	/** Starts at the shooter's eye height less 0.1; a player's arrow can be picked up. */
	protected AbstractArrowEntity(EntityType<? extends AbstractArrowEntity> type, LivingEntity shooter, World world) {
		this(type, shooter.func_226277_ct_(), shooter.func_226278_cu_() + shooter.func_70047_e() - 0.1, shooter.func_226281_cx_(), world);
		this.shooter = shooter;
		if (shooter instanceof PlayerEntity)
			field_70251_a = PickupStatus.ALLOWED;
	}

	public abstract IPacket<?> func_213297_N();

	/** The stack a player gets on pickup. */
	protected abstract ItemStack func_184550_j();

	/** Called after the arrow hit that entity. */
	protected void func_184548_a(LivingEntity entity) {
	}

	/** Sets off along (x, y, z) at that speed, spread by the inaccuracy. */
	public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
		java.util.Random random = field_70170_p.rand;
		setMotion(new Vec3d(x, y, z).normalize().add(random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy,
				random.nextGaussian() * 0.0075 * inaccuracy).scale(velocity));
	}

	public void func_70239_b(double damage) {
		this.damage = damage;
	}

	public double getDamage() {
		return damage;
	}

	public void func_70240_a(int knockback) {
		this.knockback = knockback;
	}

	public int getKnockback() {
		return knockback;
	}

	public void func_70243_d(boolean critical) {
		this.critical = critical;
	}

	public boolean getIsCritical() {
		return critical;
	}

	/**
	 * Moves by its motion, with an arrow's drag and gravity. A living entity on that path takes
	 * the damage times the speed, rounded up, gets one more arrow stuck in it, and the arrow is
	 * gone; else the arrow stops in the ground where the path meets it.
	 */
	@Override
	public void func_70071_h_() {
		if (field_70254_i)
			return;
		Vec3d from = new Vec3d(func_226277_ct_(), func_226278_cu_(), func_226281_cx_());
		Vec3d path = getMotion();
		// Unlike the real arrow, which traces blocks, only the plane y = 0 stops it. ground is the
		// fraction of this tick's path at which y reaches 0, or 2 if it stays above: from y 1.5
		// with a path y of −3 it is 0.5.
		double ground = from.field_72448_b + path.field_72448_b <= 0 ? from.field_72448_b / -path.field_72448_b : 2;
		LivingEntity hit = null;
		double hitAt = 2;
		for (Entity entity : field_70170_p.entities) {
			double at = entity instanceof LivingEntity && entity != shooter ? meets(from, path, (LivingEntity) entity) : 2;
			if (at < hitAt) {
				hit = (LivingEntity) entity;
				hitAt = at;
			}
		}
		// Damage goes straight to health, with none of the real arrow's damage source, knockback
		// or random critical bonus.
		if (hit != null && hitAt <= ground) {
			hit.health -= (float) Math.ceil(damage * path.length());
			hit.func_85034_r(hit.func_85035_bI() + 1);
			func_184548_a(hit);
			func_70106_y();
		} else if (ground <= 1) {
			setPosition(from.field_72450_a + path.field_72450_a * ground, 0, from.field_72449_c + path.field_72449_c * ground);
			setMotion(new Vec3d(0, 0, 0));
			field_70254_i = true;
		} else {
			setPosition(from.field_72450_a + path.field_72450_a, from.field_72448_b + path.field_72448_b, from.field_72449_c + path.field_72449_c);
			setMotion(path.scale(0.99).add(0, -0.05, 0));
		}
	}

	/** Where along the path (0 to 1) it enters the entity's box, or 2 where it misses it. */
	private static double meets(Vec3d from, Vec3d path, LivingEntity entity) {
		double[] start = {from.field_72450_a, from.field_72448_b, from.field_72449_c};
		double[] step = {path.field_72450_a, path.field_72448_b, path.field_72449_c};
		double[] low = {entity.func_226277_ct_() - entity.width / 2, entity.func_226278_cu_(), entity.func_226281_cx_() - entity.width / 2};
		double[] high = {low[0] + entity.width, low[1] + entity.height, low[2] + entity.width};
		double enter = 0;
		double leave = 1;
		for (int i = 0; i < 3; i++) {
			if (step[i] == 0) {
				if (start[i] < low[i] || start[i] > high[i])
					return 2;
				continue;
			}
			double a = (low[i] - start[i]) / step[i];
			double b = (high[i] - start[i]) / step[i];
			enter = Math.max(enter, Math.min(a, b));
			leave = Math.min(leave, Math.max(a, b));
		}
		return enter <= leave ? enter : 2;
	}

	/** A player touches the arrow: one it may pick up goes into its inventory. */
	public void onCollideWithPlayer(PlayerEntity player) {
		boolean allowed = field_70251_a == PickupStatus.ALLOWED
				|| field_70251_a == PickupStatus.CREATIVE_ONLY && player.field_71075_bZ.field_75098_d;
		// Unlike the real arrow, this needs no landing first. A creative pickup also adds the
		// stack, whereas the real one only removes the arrow.
		if (allowed && player.field_71071_by.add(func_184550_j()))
			func_70106_y();
	}

	public enum PickupStatus {
		DISALLOWED, ALLOWED, CREATIVE_ONLY
	}
}
