// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraft.util;

public enum ActionResultType {
	/**
	 * Minecraft's enum also has CONSUME and FAIL.
	 */
	SUCCESS, PASS
}
