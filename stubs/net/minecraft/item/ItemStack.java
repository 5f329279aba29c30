// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraft.item;

import java.util.Random;
import java.util.function.Consumer;

import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;

public final class ItemStack {
	/** The one shared empty stack. */
	public static final ItemStack field_190927_a = new ItemStack(null, 0);
	private final Item item;
	private int count;
	private int damage;

	public ItemStack(Item item) {
		this(item, 1);
	}

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public Item func_77973_b() {
		return item;
	}

	public int getCount() {
		return count;
	}

	public void grow(int amount) {
		count += amount;
	}

	public boolean func_190926_b() {
		return item == null || count <= 0;
	}

	public void func_190918_g(int amount) {
		count -= amount;
	}

	/** Whether it wears with use: its item has a max damage. */
	public boolean func_77984_f() {
		return !func_190926_b() && item.maxDamage > 0;
	}

	public void func_196085_b(int damage) {
		this.damage = damage;
	}

	/** Adds damage; true when that breaks it. */
	public boolean func_96631_a(int amount, Random random, ServerPlayerEntity player) {
		// The random and the player are ignored, so Unbreaking never spares a point, unlike
		// Minecraft.
		if (!func_77984_f())
			return false;
		damage += amount;
		return damage >= item.maxDamage;
	}

	/** Wears it as used by the entity, unless in creative; a broken stack shrinks by one. */
	public <T extends LivingEntity> void func_222118_a(int amount, T entity, Consumer<T> onBroken) {
		boolean creative = entity instanceof PlayerEntity && ((PlayerEntity) entity).field_71075_bZ.field_75098_d;
		// This also wears the stack in a client world, where Minecraft's stack takes damage only
		// on the server.
		if (!creative && func_96631_a(amount, entity.field_70170_p.rand, null)) {
			onBroken.accept(entity);
			func_190918_g(1);
			func_196085_b(0);
		}
	}

	@Override
	public String toString() {
		return count + " " + item;
	}
}
