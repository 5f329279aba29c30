// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraft.entity;

import net.minecraft.item.ItemStack;

/** An entity drawn as an item stack. */
public interface IRendersAsItem {
	ItemStack func_184543_l();
}
