// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraft.item;

import java.util.function.Predicate;

import net.minecraft.entity.LivingEntity;
import net.minecraft.util.Hand;

/**
 * Unlike Minecraft's, this class does not extend Item.
 */
public abstract class ShootableItem {
	/** The held ammo: the off-hand stack if it matches, else the main-hand one, else the shared empty stack. */
	public static ItemStack func_220005_a(LivingEntity living, Predicate<ItemStack> isAmmo) {
		if (isAmmo.test(living.func_184586_b(Hand.OFF_HAND)))
			return living.func_184586_b(Hand.OFF_HAND);
		if (isAmmo.test(living.func_184586_b(Hand.MAIN_HAND)))
			return living.func_184586_b(Hand.MAIN_HAND);
		return ItemStack.field_190927_a;
	}
}
