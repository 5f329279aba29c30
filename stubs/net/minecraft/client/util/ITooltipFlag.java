// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraft.client.util;

/** Whether advanced tooltips are shown; nothing here reads it. */
public interface ITooltipFlag {
}
