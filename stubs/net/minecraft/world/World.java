// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

/** A flat world, its ground the plane y = 0, that keeps its entities and the sounds played in it. */
public class World {
	/** Is remote: a client's world. */
	public final boolean field_72995_K;
	public final Random rand = new Random();
	public final List<Entity> entities = new ArrayList<>();
	public final List<Sound> sounds = new ArrayList<>();

	public World(boolean remote) {
		field_72995_K = remote;
	}

	public boolean func_217376_c(Entity entity) {
		return entities.add(entity);
	}

	/**
	 * Every sound is recorded whatever the player argument, while Minecraft's server world sends
	 * it to all nearby players but that one.
	 */
	public void func_184148_a(PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
		sounds.add(new Sound(sound, category, volume, pitch, x, y, z));
	}

	/** Ticks every entity, then drops the removed ones. */
	public void tick() {
		for (Entity entity : new ArrayList<>(entities))
			if (!entity.isRemoved())
				entity.func_70071_h_();
		entities.removeIf(Entity::isRemoved);
	}

	public static class Sound {
		public final SoundEvent sound;
		public final SoundCategory category;
		public final float volume;
		public final float pitch;
		public final double x;
		public final double y;
		public final double z;

		Sound(SoundEvent sound, SoundCategory category, float volume, float pitch, double x, double y, double z) {
			this.sound = sound;
			this.category = category;
			this.volume = volume;
			this.pitch = pitch;
			this.x = x;
			this.y = y;
			this.z = z;
		}
	}
}
