// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraftforge.api.distmarker;

/** Marks what only one side has; the stand-in keeps it and strips nothing. */
public @interface OnlyIn {
	Dist value();

	Class<?> _interface() default Object.class;
}
