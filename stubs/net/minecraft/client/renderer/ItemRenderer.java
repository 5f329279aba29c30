// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

/** Draws item stacks; with no screen, what it drew is kept in order. */
public class ItemRenderer {
	public final List<ItemStack> drawn = new ArrayList<>();

	public void renderItem(ItemStack stack) {
		// Records only; the real renderer draws it.
		drawn.add(stack);
	}
}
