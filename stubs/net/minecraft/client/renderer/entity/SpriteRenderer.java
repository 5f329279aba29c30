// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.IRendersAsItem;

/** Draws the entity as the item stack that it gives. */
public class SpriteRenderer<T extends Entity & IRendersAsItem> extends EntityRenderer<T> {
	private final ItemRenderer itemRenderer;

	public SpriteRenderer(EntityRendererManager renderManager, ItemRenderer itemRenderer) {
		super(renderManager);
		this.itemRenderer = itemRenderer;
	}

	@Override
	public void render(T entity) {
		// The real renderer also scales the sprite and turns it to face the camera.
		itemRenderer.renderItem(entity.func_184543_l());
	}
}
