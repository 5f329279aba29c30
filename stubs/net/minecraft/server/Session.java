// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real game: a session in which one
// server player uses a gun of the loaded mod.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public final class Session {
	/** Arguments: gun, rounds of ammo in the main inventory, shots, and optionally "creative". */
	public static void main(String[] args) throws Exception {
		ModLoader.load();
		System.out.printf("Loaded gun_pack_2: %d items, %d entity types, %d sounds%n", ForgeRegistries.ITEMS.getKeys().size(),
				ForgeRegistries.ENTITIES.getKeys().size(), ForgeRegistries.SOUND_EVENTS.getKeys().size());
		List<String> guns = ForgeRegistries.ITEMS.getKeys().stream().filter(name -> isGun(ForgeRegistries.ITEMS.getValue(name)))
				.map(ResourceLocation::getPath).collect(Collectors.toList());
		if (args.length < 3 || !guns.contains(args[0])) {
			System.out.println("Usage: <gun> <rounds> <shots> [creative], the gun one of: " + String.join(", ", guns));
			return;
		}
		Item gun = ForgeRegistries.ITEMS.getValue(new ResourceLocation("gun_pack_2", args[0]));
		Item ammo = ForgeRegistries.ITEMS.getValue(new ResourceLocation("gun_pack_2:ammo"));
		World world = new World(false);
		ServerPlayerEntity player = new ServerPlayerEntity(world);
		player.field_71075_bZ.field_75098_d = args.length > 3 && args[3].equals("creative");
		world.func_217376_c(player);
		ItemStack held = new ItemStack(gun);
		player.field_71071_by.field_70462_a.set(0, held);
		for (int slot = 1, rounds = Integer.parseInt(args[1]); rounds > 0; slot++, rounds -= ammo.getMaxStackSize())
			player.field_71071_by.field_70462_a.set(slot, new ItemStack(ammo, Math.min(rounds, ammo.getMaxStackSize())));
		List<ITextComponent> tooltip = new ArrayList<>();
		gun.func_77624_a(held, world, tooltip, null);
		System.out.println("Tooltip of " + gun + ": " + tooltip.stream().map(ITextComponent::getString).collect(Collectors.joining(" / ")));
		Map<Entity, Integer> bullets = new LinkedHashMap<>();
		for (int shot = 1; shot <= Integer.parseInt(args[2]); shot++) {
			int entities = world.entities.size();
			int sounds = world.sounds.size();
			ActionResult<ItemStack> use = player.func_184586_b(Hand.MAIN_HAND).func_77973_b().func_77659_a(world, player, Hand.MAIN_HAND);
			// No tick passes between the right-click and the release, where in the game the use
			// runs for ticks until the player lets go.
			player.stopActiveHand();
			System.out.printf("Shot %d (right-click %s, released):%n", shot, use.getType());
			for (Entity entity : world.entities.subList(entities, world.entities.size())) {
				AbstractArrowEntity bullet = (AbstractArrowEntity) entity;
				bullets.put(bullet, shot);
				System.out.printf("  bullet %s at %s, speed %.2f, damage %s, pickup %s%n", bullet.getType(), at(bullet), bullet.getMotion().length(),
						bullet.getDamage(), bullet.field_70251_a);
			}
			if (world.entities.size() == entities)
				System.out.println("  no bullet");
			for (World.Sound sound : world.sounds.subList(sounds, world.sounds.size()))
				System.out.printf("  sound %s, pitch %.3f%n", sound.sound, sound.pitch);
			if (world.sounds.size() == sounds)
				System.out.println("  no sound");
			int left = 0;
			for (ItemStack stack : player.field_71071_by.field_70462_a)
				left += stack.func_77973_b() == ammo ? stack.getCount() : 0;
			System.out.println("  rounds left: " + left);
		}
		for (int tick = 1; tick <= 200 && !bullets.isEmpty(); tick++) {
			world.tick();
			for (Entity bullet : new ArrayList<>(bullets.keySet()))
				if (bullet.isRemoved())
					System.out.printf("Bullet of shot %d landed at %s on tick %d and was removed%n", bullets.remove(bullet), at(bullet), tick);
		}
	}

	/**
	 * In Minecraft, bows, shields and food also have a use duration above 0.
	 */
	private static boolean isGun(Item item) {
		return item.func_77626_a(new ItemStack(item)) > 0;
	}

	private static String at(Entity entity) {
		return String.format("(%.2f, %.2f, %.2f)", entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_());
	}
}
