// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraft.item;

/** A creative-menu tab. */
public class ItemGroup {
	public static final ItemGroup field_78037_j = new ItemGroup();
}
