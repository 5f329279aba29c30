// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;

/** The client's renderer of each entity type. */
public class EntityRendererManager {
	public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

	@SuppressWarnings("unchecked")
	public <T extends Entity> void render(T entity) {
		((EntityRenderer<? super T>) renderers.get(entity.getType())).render(entity);
	}
}
