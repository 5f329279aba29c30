// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

/** The mod the loader is working for now, and its event bus. */
public class FMLJavaModLoadingContext {
	private static FMLJavaModLoadingContext active;
	private final String modId;
	private final IEventBus modEventBus = IEventBus.create();

	public FMLJavaModLoadingContext(String modId) {
		this.modId = modId;
	}

	/**
	 * Null until activate(), shared by all threads; Forge keeps it per thread.
	 */
	public static FMLJavaModLoadingContext get() {
		return active;
	}

	public FMLJavaModLoadingContext activate() {
		active = this;
		return this;
	}

	public IEventBus getModEventBus() {
		return modEventBus;
	}

	public String getActiveNamespace() {
		return modId;
	}
}
