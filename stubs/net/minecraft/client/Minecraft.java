// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraft.client;

import net.minecraft.client.renderer.ItemRenderer;

/** The client: no window, only what draws. */
public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	private final ItemRenderer itemRenderer = new ItemRenderer();

	public static Minecraft func_71410_x() {
		return INSTANCE;
	}

	public ItemRenderer func_175599_af() {
		return itemRenderer;
	}
}
