// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class PlayerInventory {
	/** The 36 main slots; the first 9 are the hotbar. */
	public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
	public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
	/** The selected hotbar slot. */
	public int field_70461_c;

	/** Removes that very stack from every slot. */
	public void func_184437_d(ItemStack stack) {
		for (List<ItemStack> slots : Arrays.asList(field_70462_a, field_184439_c))
			for (int i = 0; i < slots.size(); i++)
				if (slots.get(i) == stack)
					slots.set(i, ItemStack.field_190927_a);
	}

	/** Adds the stack to a stack of its item with room for it, else to the first empty main slot. */
	public boolean add(ItemStack stack) {
		for (ItemStack slot : field_70462_a)
			if (!slot.func_190926_b() && slot.func_77973_b() == stack.func_77973_b()
					&& slot.getCount() + stack.getCount() <= slot.func_77973_b().getMaxStackSize()) {
				// Merges only when the whole stack fits, and leaves the given stack untouched. The
				// real add can split stacks and shrinks what it stores.
				slot.grow(stack.getCount());
				return true;
			}
		for (int i = 0; i < field_70462_a.size(); i++)
			if (field_70462_a.get(i).func_190926_b()) {
				field_70462_a.set(i, stack);
				return true;
			}
		return false;
	}
}
