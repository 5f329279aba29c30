// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraftforge.registries;

import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraft.util.SoundEvent;

public class ForgeRegistries {
	public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = IForgeRegistry.create(SoundEvent.class);
	public static final IForgeRegistry<Item> ITEMS = IForgeRegistry.create(Item.class);
	@SuppressWarnings("unchecked")
	public static final IForgeRegistry<EntityType<?>> ENTITIES = IForgeRegistry.create((Class<EntityType<?>>) (Class<?>) EntityType.class);
}
