// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraftforge.fml.network;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.network.IPacket;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public class FMLPlayMessages {
	/** Forge's spawn packet: the client builds the entity through its type's custom client factory. */
	public static class SpawnEntity implements IPacket<World> {
		/**
		 * Carries only type, position and motion; Forge's packet sends entity id, UUID, rotation
		 * and spawn data.
		 */
		private final EntityType<?> type;
		private final double x;
		private final double y;
		private final double z;
		private final Vec3d motion;

		SpawnEntity(Entity entity) {
			type = entity.getType();
			x = entity.func_226277_ct_();
			y = entity.func_226278_cu_();
			z = entity.func_226281_cx_();
			motion = entity.getMotion();
		}

		@Override
		public void func_148833_a(World clientWorld) {
			Entity entity = type.customClientSpawn(this, clientWorld);
			entity.setPosition(x, y, z);
			entity.setMotion(motion);
			clientWorld.func_217376_c(entity);
		}
	}
}
