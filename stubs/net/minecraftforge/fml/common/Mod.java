// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks the class the loader constructs to start the mod of that id. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
	String value();
}
