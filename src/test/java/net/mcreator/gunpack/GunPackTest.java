/*
 * Loads the mod once through ModLoader and checks, for each gun in GUNS, what the mod must do. It
 * checks that elements and objects are registered in order, that bullets are drawn as one ammo_2
 * stack and that tooltips end with the damage. It also checks firing on release of a right-click,
 * use of ammo, and bullets that fly, hit, land and are picked up. The helpers player, fire and
 * rounds set up a world with a player holding the gun, drive one right-click and release, and
 * count ammo. Tests read their results from the world's entities and sounds lists.
 */
package net.mcreator.gunpack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

import net.mcreator.gunpack.item.Ammo2Item;
import net.mcreator.gunpack.item.AmmoItem;
import net.mcreator.gunpack.item.FiveSevenItem;
import net.mcreator.gunpack.item.Glock17Item;
import net.mcreator.gunpack.item.Kar98kItem;
import net.mcreator.gunpack.item.MP5Item;
import net.mcreator.gunpack.item.MP7Item;
import net.mcreator.gunpack.item.UziItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity.PickupStatus;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.UseAction;
import net.minecraft.network.IPacket;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.registries.ForgeRegistries;

/** The jobs of the mod as the stand-in host loads it, for every gun. */
public class GunPackTest {
	/**
	 * Each row holds the element class, the item name (also the suffix of the bullet entity), the
	 * bullet damage, the power and the sound name. The power sets the speed (2 × power) and raises
	 * the pitch. The MP7 and MP5 rows reuse the uzi sound.
	 */
	private static final List<Gun> GUNS = Arrays.asList(new Gun(Glock17Item.class, "glock_17", 4, 2, "glock17sound"),
			new Gun(FiveSevenItem.class, "five_seven", 4.5, 2, "f-s"), new Gun(UziItem.class, "uzi", 6.5, 2, "uzi"),
			new Gun(MP7Item.class, "mp_7", 7.5, 2, "uzi"), new Gun(MP5Item.class, "mp_5", 7, 2, "uzi"),
			new Gun(Kar98kItem.class, "kar_98k", 12, 3, "k98k"));

	@BeforeClass
	public static void load() throws Exception {
		// Runs once for the whole class, so every test shares the registries and the element list.
		ModLoader.load();
	}

	@Test
	public void loadSetsUpEveryElementInSortOrderAndRegistersItsObjects() throws Exception {
		GunPack2Mod mod = (GunPack2Mod) ModList.get().getModObjectById("gun_pack_2").get();
		// The order is by sortid: Glock17Item must come before AmmoItem (2) and Ammo2Item (3), and
		// the other guns after them.
		assertEquals(Arrays.asList(Glock17Item.class, AmmoItem.class, Ammo2Item.class, FiveSevenItem.class, UziItem.class, MP7Item.class, MP5Item.class,
				Kar98kItem.class), mod.elements.getElements().stream().map(Object::getClass).collect(Collectors.toList()));
		assertEquals(Arrays.asList("glock_17", "ammo", "ammo_2", "five_seven", "uzi", "mp_7", "mp_5", "kar_98k"), paths(ForgeRegistries.ITEMS.getKeys()));
		assertEquals(GUNS.stream().map(gun -> "entitybullet" + gun.name).collect(Collectors.toList()), paths(ForgeRegistries.ENTITIES.getKeys()));
		// Compared as sets, because the sounds come out of a HashMap, whose order is not fixed.
		assertEquals(new HashSet<>(Arrays.asList("f-s", "glock17sound", "k98k", "uzi")), new HashSet<>(paths(ForgeRegistries.SOUND_EVENTS.getKeys())));
		for (Gun gun : GUNS) {
			// Each element's public static block and arrow fields must hold the very objects that
			// the registries hold.
			assertSame(ForgeRegistries.ITEMS.getValue(new ResourceLocation("gun_pack_2", gun.name)), gun.item());
			assertSame(ForgeRegistries.ENTITIES.getValue(new ResourceLocation("gun_pack_2", "entitybullet" + gun.name)), gun.arrow());
		}
		assertSame(ForgeRegistries.ITEMS.getValue(new ResourceLocation("gun_pack_2:ammo")), AmmoItem.block);
		assertSame(ForgeRegistries.ITEMS.getValue(new ResourceLocation("gun_pack_2:ammo_2")), Ammo2Item.block);
	}

	@Test
	public void setupGivesEveryBulletASpriteThatDrawsOneAmmo2() {
		EntityRendererManager manager = new EntityRendererManager();
		RenderingRegistry.loadEntityRenderers(manager);
		// The renderer records stacks instead of drawing them, so clearing it for each gun leaves
		// only this bullet's stack.
		List<ItemStack> drawn = Minecraft.func_71410_x().func_175599_af().drawn;
		for (Gun gun : GUNS) {
			drawn.clear();
			manager.render(fire(player(new World(false), gun, 1, false)).get(0));
			assertEquals(1, drawn.size());
			assertSame(Ammo2Item.block, drawn.get(0).func_77973_b());
			assertEquals(1, drawn.get(0).getCount());
		}
	}

	@Test
	public void tooltipEndsWithTheDamage() {
		for (Gun gun : GUNS) {
			List<ITextComponent> tooltip = new ArrayList<>();
			gun.item().func_77624_a(new ItemStack(gun.item()), new World(false), tooltip, null);
			// Whole damages print without a decimal point: 4 gives "4 damege" and 4.5 gives "4.5
			// damege".
			String damage = gun.damage % 1 == 0 ? String.valueOf((int) gun.damage) : String.valueOf(gun.damage);
			assertEquals(damage + " damege", tooltip.get(tooltip.size() - 1).getString());
		}
	}

	@Test
	public void rightClickStartsUsingTheHeldGun() {
		for (Gun gun : GUNS) {
			ServerPlayerEntity player = player(new World(false), gun, 0, false);
			ActionResult<ItemStack> result = gun.item().func_77659_a(player.field_70170_p, player, Hand.MAIN_HAND);
			assertEquals(ActionResultType.SUCCESS, result.getType());
			assertSame(player.func_184586_b(Hand.MAIN_HAND), result.getResult());
			assertEquals(Hand.MAIN_HAND, player.func_184600_cs());
			assertEquals(UseAction.NONE, gun.item().func_77661_b(result.getResult()));
			assertEquals(72000, gun.item().func_77626_a(result.getResult()));
		}
	}

	@Test
	public void releaseFiresOneBulletAlongTheLookAndTakesOneRound() {
		for (Gun gun : GUNS) {
			ServerPlayerEntity player = player(new World(false), gun, 5, false);
			player.setPosition(1, 2, 3);
			player.rotationYaw = 30;
			player.rotationPitch = -10;
			List<AbstractArrowEntity> bullets = fire(player);
			assertEquals(1, bullets.size());
			AbstractArrowEntity bullet = bullets.get(0);
			assertSame(gun.arrow(), bullet.getType());
			assertSame(gun.element, bullet.getClass().getEnclosingClass());
			assertEquals(1, bullet.func_226277_ct_(), 1e-9);
			// The start height is the player's y plus the eye height 1.62, less 0.1: 2 + 1.62 −
			// 0.1 = 3.52.
			assertEquals(2 + 1.62 - 0.1, bullet.func_226278_cu_(), 1e-6);
			assertEquals(3, bullet.func_226281_cx_(), 1e-9);
			// Speed is twice the power along the look vector. Yaw 30 and pitch −10 give a look of
			// about (−0.49, 0.17, 0.85), so power 2 gives about (−1.97, 0.69, 3.41). The 1e-6
			// tolerance leaves no room for spread.
			assertVector(player.func_70040_Z().scale(2 * gun.power), bullet.getMotion());
			assertEquals(gun.damage, bullet.getDamage(), 0);
			assertEquals(0, bullet.getKnockback());
			assertTrue(bullet.isSilent());
			assertFalse(bullet.getIsCritical());
			assertEquals(PickupStatus.ALLOWED, bullet.field_70251_a);
			assertEquals(1, player.field_70170_p.sounds.size());
			World.Sound sound = player.field_70170_p.sounds.get(0);
			assertEquals("gun_pack_2:" + gun.sound, sound.sound.getRegistryName().toString());
			assertEquals(SoundCategory.PLAYERS, sound.category);
			assertEquals(1, sound.volume, 0);
			// The pitch must lie in (1/1.5 + power/2, 1 + power/2]. For power 2 that means above
			// about 1.67 and at most 2.
			assertTrue(sound.pitch > 1 / 1.5f + gun.power / 2 && sound.pitch <= 1 + gun.power / 2);
			assertEquals(Arrays.asList(1.0, 2.0, 3.0), Arrays.asList(sound.x, sound.y, sound.z));
			assertEquals(4, rounds(player));
		}
	}

	@Test
	public void roundsComeFromTheOffHandFirstThenTheInventoryAndAnEmptiedStackLeaves() {
		for (Gun gun : GUNS) {
			ServerPlayerEntity player = player(new World(false), gun, 2, false);
			ItemStack offHand = new ItemStack(AmmoItem.block, 1);
			// One round goes in the off hand and two in hotbar slot 8, so the first shot must take
			// the off-hand round.
			player.field_71071_by.field_184439_c.set(0, offHand);
			ItemStack inventory = player.field_71071_by.field_70462_a.get(8);
			fire(player);
			assertEquals(0, offHand.getCount());
			// An emptied stack must be swapped for the shared empty stack, not left at count zero.
			// Slot 8 is checked the same way after two more shots.
			assertSame(ItemStack.field_190927_a, player.func_184586_b(Hand.OFF_HAND));
			assertEquals(2, inventory.getCount());
			fire(player);
			fire(player);
			assertSame(ItemStack.field_190927_a, player.field_71071_by.field_70462_a.get(8));
			// The world also holds the player, hence one less than its entity count.
			assertEquals(3, player.field_70170_p.entities.size() - 1);
			assertEquals(0, rounds(player));
		}
	}

	@Test
	public void noShotWithoutAmmoInSurvivalNorInAClientWorldNorByAnotherEntity() {
		for (Gun gun : GUNS) {
			ServerPlayerEntity empty = player(new World(false), gun, 0, false);
			assertTrue(fire(empty).isEmpty());
			assertTrue(empty.field_70170_p.sounds.isEmpty());

			// A client-side world (true) must neither fire nor use rounds, even with three in the
			// inventory.
			ServerPlayerEntity client = player(new World(true), gun, 3, false);
			assertTrue(fire(client).isEmpty());
			assertTrue(client.field_70170_p.sounds.isEmpty());
			assertEquals(3, rounds(client));

			World world = new World(false);
			LivingEntity mob = new LivingEntity(null, world);
			world.func_217376_c(mob);
			// A plain mob is the shooter here. The 72000 is the time left on release, the same
			// value that stopActiveHand passes for a player.
			gun.item().func_77615_a(new ItemStack(gun.item()), world, mob, 72000);
			assertEquals(1, world.entities.size());
			assertTrue(world.sounds.isEmpty());
		}
	}

	@Test
	public void creativeFiresWithoutAmmoAndTakesNone() {
		for (Gun gun : GUNS) {
			for (int ammo : new int[]{0, 3}) {
				ServerPlayerEntity player = player(new World(false), gun, ammo, true);
				List<AbstractArrowEntity> bullets = fire(player);
				assertEquals(1, bullets.size());
				assertEquals(PickupStatus.CREATIVE_ONLY, bullets.get(0).field_70251_a);
				assertEquals(ammo, rounds(player));
			}
		}
	}

	@Test
	public void bulletSpawnsOnTheClientHitsLandsAndIsPickedUp() {
		for (Gun gun : GUNS) {
			ServerPlayerEntity player = player(new World(false), gun, 9, false);
			AbstractArrowEntity bullet = fire(player).get(0);
			// Applying the bullet's spawn packet to a client world must rebuild it there with the
			// same class, type, z and motion.
			World client = new World(true);
			((IPacket<World>) bullet.func_213297_N()).func_148833_a(client);
			Entity copy = client.entities.get(0);
			assertSame(bullet.getClass(), copy.getClass());
			assertSame(gun.arrow(), copy.getType());
			assertEquals(bullet.func_226281_cx_(), copy.func_226281_cx_(), 0);
			assertVector(bullet.getMotion(), copy.getMotion());

			LivingEntity mob = new LivingEntity(null, player.field_70170_p);
			// A level shot from the player at the origin runs along +z at height 1.52. At speed 4
			// it meets the mob's box (z 1.7 to 2.3, y 0 to 1.8) at 0.425 of the first tick.
			mob.setPosition(0, 0, 2);
			player.field_70170_p.func_217376_c(mob);
			player.field_70170_p.tick();
			assertTrue(bullet.isRemoved());
			// Damage is the bullet damage times its speed, rounded up. The Glock's 4 at speed 4
			// takes 16 of the mob's 20 health, and the Kar98k's 12 at speed 6 takes 72.
			assertEquals(20 - Math.ceil(gun.damage * 2 * gun.power), mob.health, 1e-6);
			// The arrow count that a hit raises must be zero again afterwards.
			assertEquals(0, mob.func_85035_bI());

			// With pitch 60 and power 2 the motion is about (0, −3.46, 2). From y 1.52 the path
			// reaches y 0 at 0.44 of the first tick, before the mob at z 1.7. The loop checks that
			// the bullet never sinks below 0 before it is removed.
			player.rotationPitch = 60;
			AbstractArrowEntity falling = fire(player).get(0);
			while (!falling.isRemoved()) {
				player.field_70170_p.tick();
				assertTrue(falling.func_226278_cu_() > 0 || falling.isRemoved());
			}
			assertEquals(0, falling.func_226278_cu_(), 0);

			// The count is taken before the shot, so equality means the pickup gave back the round
			// the shot used.
			int rounds = rounds(player);
			fire(player).get(0).onCollideWithPlayer(player);
			assertEquals(rounds, rounds(player));
		}
	}

	@Test
	public void aimedShotFliesAtTheTargetsEyesLessOnePointOneLiftedByTheDistance() throws Exception {
		for (Gun gun : GUNS) {
			World world = new World(false);
			LivingEntity shooter = new LivingEntity(null, world);
			LivingEntity target = new LivingEntity(null, world);
			target.setPosition(3, 0, 4);
			// The random is seeded with 7 before shoot and again before the hand-made shot, so
			// both draw the same spread.
			world.rand.setSeed(7);
			// Each element is expected to have a public static shoot(shooter, target) that adds
			// the bullet to the shooter's world and returns it.
			AbstractArrowEntity bullet = (AbstractArrowEntity) gun.element.getMethod("shoot", LivingEntity.class, LivingEntity.class).invoke(null, shooter, target);
			assertEquals(Arrays.asList(bullet), world.entities);
			world.rand.setSeed(7);
			// Worked example: the target's eye is at 1.8 × 0.85 = 1.53, and less 1.1 that gives
			// 0.43. The bullet starts at 1.53 − 0.1 = 1.43, so dy is −1.0. The horizontal distance
			// from (3, 4) is 5, which adds 0.2 × 5 = 1. The aim is therefore (3, 0, 4), at speed 2
			// × power with inaccuracy 12.
			bullet.func_70186_c(3, 1.53 - 1.1 - (1.53 - 0.1) + 0.2 * 5, 4, 2 * gun.power, 12);
			Vec3d expected = bullet.getMotion();
			assertEquals(gun.damage, bullet.getDamage(), 0);
			assertEquals("gun_pack_2:" + gun.sound, world.sounds.get(0).sound.getRegistryName().toString());
			// Unlike the player's shot, an aimed shot's pitch has no power term.
			assertTrue(world.sounds.get(0).pitch > 2 / 3f && world.sounds.get(0).pitch <= 1);
			world.rand.setSeed(7);
			// Shooting again after reseeding checks that shoot's own motion equals the hand-made
			// one.
			gun.element.getMethod("shoot", LivingEntity.class, LivingEntity.class).invoke(null, shooter, target);
			assertVector(expected, world.entities.get(1).getMotion());
		}
	}

	/** A server player in the world holding the gun, with rounds of ammo in its last hotbar slot. */
	private static ServerPlayerEntity player(World world, Gun gun, int rounds, boolean creative) {
		ServerPlayerEntity player = new ServerPlayerEntity(world);
		player.field_71075_bZ.field_75098_d = creative;
		// The selected hotbar slot starts at 0, so the gun is in the main hand.
		player.field_71071_by.field_70462_a.set(0, new ItemStack(gun.item()));
		// A count of zero is skipped, so slot 8 stays the shared empty stack.
		if (rounds > 0)
			player.field_71071_by.field_70462_a.set(8, new ItemStack(AmmoItem.block, rounds));
		// The player joins the world's entity list, so counts taken there include it.
		world.func_217376_c(player);
		return player;
	}

	/** Right-clicks and releases the held gun; the bullets that entered the world. */
	private static List<AbstractArrowEntity> fire(PlayerEntity player) {
		// Bullets are the entities added after this size. Anything else spawned during the shot
		// would fail the cast.
		int before = player.field_70170_p.entities.size();
		player.func_184586_b(Hand.MAIN_HAND).func_77973_b().func_77659_a(player.field_70170_p, player, Hand.MAIN_HAND);
		// Releasing at once passes the full use duration as the time left.
		player.stopActiveHand();
		List<AbstractArrowEntity> bullets = new ArrayList<>();
		for (Entity entity : player.field_70170_p.entities.subList(before, player.field_70170_p.entities.size()))
			bullets.add((AbstractArrowEntity) entity);
		return bullets;
	}

	/**
	 * Counts only ammo stacks, across the 36 main slots and the off-hand slot; ammo_2 is not
	 * counted.
	 */
	private static int rounds(PlayerEntity player) {
		int rounds = 0;
		for (List<ItemStack> slots : Arrays.asList(player.field_71071_by.field_70462_a, player.field_71071_by.field_184439_c))
			for (ItemStack stack : slots)
				rounds += stack.func_77973_b() == AmmoItem.block ? stack.getCount() : 0;
		return rounds;
	}

	private static List<String> paths(java.util.Set<ResourceLocation> keys) {
		return keys.stream().map(ResourceLocation::getPath).collect(Collectors.toList());
	}

	private static void assertVector(Vec3d expected, Vec3d actual) {
		assertEquals(expected.field_72450_a, actual.field_72450_a, 1e-6);
		assertEquals(expected.field_72448_b, actual.field_72448_b, 1e-6);
		assertEquals(expected.field_72449_c, actual.field_72449_c, 1e-6);
	}

	private static class Gun {
		final Class<?> element;
		final String name;
		final double damage;
		final float power;
		final String sound;

		Gun(Class<?> element, String name, double damage, float power, String sound) {
			this.element = element;
			this.name = name;
			this.damage = damage;
			this.power = power;
			this.sound = sound;
		}

		/**
		 * Reads the element class's public static field. A missing field fails the test with an
		 * AssertionError.
		 */
		Item item() {
			return field("block");
		}

		EntityType<?> arrow() {
			return field("arrow");
		}

		@SuppressWarnings("unchecked")
		<T> T field(String name) {
			try {
				return (T) element.getField(name).get(null);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
		}
	}
}
