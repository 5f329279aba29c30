// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

/** A living entity: here a plain mob, 0.6 wide and 1.8 high, that holds nothing. */
public class LivingEntity extends Entity {
	public final float width = 0.6f;
	public final float height = 1.8f;
	public float health = 20;
	private int arrowCount;
	private Hand activeHand;

	public LivingEntity(EntityType<? extends LivingEntity> type, World world) {
		super(type, world);
	}

	/** Eye height. */
	public float func_70047_e() {
		return height * 0.85f;
	}

	public ItemStack func_184586_b(Hand hand) {
		return ItemStack.field_190927_a;
	}

	public void func_184598_c(Hand hand) {
		activeHand = hand;
	}

	public Hand func_184600_cs() {
		return activeHand;
	}

	/** Lets go of the item in use, as releasing the use button does. */
	public void stopActiveHand() {
		ItemStack stack = func_184586_b(activeHand);
		activeHand = null;
		// The time left is always the full duration here, whereas the real count falls with each
		// tick of use.
		stack.func_77973_b().func_77615_a(stack, field_70170_p, this, stack.func_77973_b().func_77626_a(stack));
	}

	/** The held item broke: only a client draws that. */
	public void func_213334_d(Hand hand) {
	}

	public void func_85034_r(int count) {
		arrowCount = count;
	}

	public int func_85035_bI() {
		return arrowCount;
	}
}
