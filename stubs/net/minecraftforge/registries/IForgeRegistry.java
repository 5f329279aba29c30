// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

/** A registry: its entries by registry name, in the order they were registered. */
public interface IForgeRegistry<V extends ForgeRegistryEntry<V>> {
	void register(V value);

	V getValue(ResourceLocation key);

	Set<ResourceLocation> getKeys();

	Class<V> getRegistrySuperType();

	static <V extends ForgeRegistryEntry<V>> IForgeRegistry<V> create(Class<V> type) {
		Map<ResourceLocation, V> entries = new LinkedHashMap<>();
		return new IForgeRegistry<V>() {
			@Override
			public void register(V value) {
				// A null name is kept as a key; Forge throws when registering under a null name.
				entries.put(value.getRegistryName(), value);
			}

			@Override
			public V getValue(ResourceLocation key) {
				return entries.get(key);
			}

			@Override
			public Set<ResourceLocation> getKeys() {
				return entries.keySet();
			}

			@Override
			public Class<V> getRegistrySuperType() {
				return type;
			}
		};
	}
}
