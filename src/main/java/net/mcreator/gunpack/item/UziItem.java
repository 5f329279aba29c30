/*
 * Adds the Uzi, a ranged item that fires 6.5-damage bullets, along with its bullet entity type,
 * which is registered with it and rendered as a sprite on the client. Using the item starts a long
 * use, and on release the server looks for `AmmoItem`, calls the first `shoot`, wears the gun down
 * and consumes ammo outside creative. A second `shoot` overload aims straight at a target. Both
 * depend on the `arrow` holder being filled by entity registration before any shot.
 */
package net.mcreator.gunpack.item;

import java.util.List;
import java.util.Random;

import net.mcreator.gunpack.GunPack2ModElements;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.SpriteRenderer;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.IRendersAsItem;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.AbstractArrowEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ShootableItem;
import net.minecraft.item.UseAction;
import net.minecraft.network.IPacket;
import net.minecraft.util.ActionResult;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.fml.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ObjectHolder;

@GunPack2ModElements.ModElement.Tag
public class UziItem extends GunPack2ModElements.ModElement {
	/**
	 * Forge fills this after the item with id "uzi" is registered, so it is null until
	 * then.
	 */
	@ObjectHolder("gun_pack_2:uzi")
	public static final Item block = null;
	/**
	 * Stays null until an entity named "entitybulletuzi" is registered. The name given in
	 * `initElements` has to match this id.
	 */
	@ObjectHolder("gun_pack_2:entitybulletuzi")
	public static final EntityType arrow = null;
	public UziItem(GunPack2ModElements instance) {
		super(instance, 5);
	}

	@Override
	public void initElements() {
		// The item and entity factories are deferred suppliers that are run when the mod's element
		// lists are processed.
		elements.items.add(() -> new ItemRanged());
		// The bullet is 0.5 by 0.5, tracked up to 64 blocks away, updated every tick with velocity
		// sync, and built on the client by the packet constructor.
		elements.entities.add(() -> EntityType.Builder.<ArrowCustomEntity>func_220322_a(ArrowCustomEntity::new, EntityClassification.MISC)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).setCustomClientFactory(ArrowCustomEntity::new)
				.func_220321_a(0.5f, 0.5f).func_206830_a("entitybulletuzi").setRegistryName("entitybulletuzi"));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void init(FMLCommonSetupEvent event) {
		// Client-only. It needs `arrow` already filled and shows the bullet as an item sprite.
		RenderingRegistry.registerEntityRenderingHandler(arrow,
				renderManager -> new SpriteRenderer(renderManager, Minecraft.func_71410_x().func_175599_af()));
	}
	public static class ItemRanged extends Item {
		public ItemRanged() {
			// Single-item stacks in creative tab `field_78037_j`.
			super(new Item.Properties().func_200916_a(ItemGroup.field_78037_j).func_200917_a(1));
			setRegistryName("uzi");
		}

		/**
		 * Begins use in the given hand and reports SUCCESS. Firing waits for release.
		 */
		public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity entity, Hand hand) {
			entity.func_184598_c(hand);
			return new ActionResult<ItemStack>(ActionResultType.SUCCESS, entity.func_184586_b(hand));
		}

		@Override
		public void func_77624_a(ItemStack itemstack, World world, List<ITextComponent> list, ITooltipFlag flag) {
			super.func_77624_a(itemstack, world, list, flag);
			// Must be kept in step with the 6.5 of both shoot methods.
			list.add(new StringTextComponent("6.5 damege"));
		}

		public UseAction func_77661_b(ItemStack itemstack) {
			return UseAction.NONE;
		}

		/**
		 * A use length of 72000 lets the player hold the gun ready until releasing it.
		 */
		public int func_77626_a(ItemStack itemstack) {
			return 72000;
		}

		/**
		 * Skips client worlds and any user that is not a server player.
		 */
		public void func_77615_a(ItemStack itemstack, World world, LivingEntity entityLiving, int timeLeft) {
			if (!world.field_72995_K && entityLiving instanceof ServerPlayerEntity) {
				ServerPlayerEntity entity = (ServerPlayerEntity) entityLiving;
				// The matcher compares items with `AmmoItem`'s item. A miss returns the shared
				// empty-stack constant.
				ItemStack stack = ShootableItem.func_220005_a(entity, (e) -> {
					return e.func_77973_b() == new ItemStack(AmmoItem.block, 1).func_77973_b();
				});
				// If the helper found nothing, the main inventory is scanned in slot order, and
				// the first `AmmoItem` stack wins.
				if (stack == ItemStack.field_190927_a)
					for (int i = 0; i < entity.field_71071_by.field_70462_a.size(); i++) {
						ItemStack teststack = entity.field_71071_by.field_70462_a.get(i);
						if (teststack != null && teststack.func_77973_b() == new ItemStack(AmmoItem.block, 1).func_77973_b()) {
							stack = teststack;
							break;
						}
					}
				// Creative mode allows a shot with no ammo at all, while survival needs a found
				// stack.
				if (entity.field_71075_bZ.field_75098_d || !(stack == ItemStack.field_190927_a)) {
					// Speed comes out as 4 (power 2 × 2), damage 6.5, with no knockback.
					ArrowCustomEntity entityarrow = shoot(world, entity, field_77697_d, 2f, 6.5, 0);
					// Each shot costs the gun one point of durability.
					itemstack.func_222118_a(1, entity, e -> e.func_213334_d(entity.func_184600_cs()));
					if (entity.field_71075_bZ.field_75098_d) {
						// No ammo is used in creative, and the bullet can be collected only by
						// creative players.
						entityarrow.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
					} else {
						if (new ItemStack(AmmoItem.block, 1).func_77984_f()) {
							// For ammo that takes damage, an item is removed and damage cleared
							// only when this damage call returns true.
							if (stack.func_96631_a(1, field_77697_d, entity)) {
								stack.func_190918_g(1);
								stack.func_196085_b(0);
								if (stack.func_190926_b())
									entity.field_71071_by.func_184437_d(stack);
							}
						} else {
							// Otherwise one item is taken. When the stack empties, it is deleted
							// from the inventory.
							stack.func_190918_g(1);
							if (stack.func_190926_b())
								entity.field_71071_by.func_184437_d(stack);
						}
					}
				}
			}
		}
	}

	public static ArrowCustomEntity shoot(World world, LivingEntity entity, Random random, float power, double damage, int knockback) {
		ArrowCustomEntity entityarrow = new ArrowCustomEntity(arrow, entity, world);
		// Velocity follows the look direction with no spread, scaled to `power * 2`.
		entityarrow.func_70186_c(entity.func_70040_Z().field_72450_a, entity.func_70040_Z().field_72448_b, entity.func_70040_Z().field_72449_c,
				power * 2, 0);
		entityarrow.func_174810_b(true);
		entityarrow.func_70243_d(false);
		entityarrow.func_70239_b(damage);
		entityarrow.func_70240_a(knockback);
		// Spawned first, then the sound plays at the shooter.
		world.func_217376_c(entityarrow);
		double x = entity.func_226277_ct_();
		double y = entity.func_226278_cu_();
		double z = entity.func_226281_cx_();
		// With power 2 the pitch is 1 + 1/(r*0.5+1), which lies between roughly 1.67 and 2.
		world.func_184148_a(null, x, y, z,
				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("gun_pack_2:uzi")),
				SoundCategory.PLAYERS, 1, 1 / (random.nextFloat() * 0.5f + 1) + (power / 2));
		return entityarrow;
	}

	@OnlyIn(value = Dist.CLIENT, _interface = IRendersAsItem.class)
	public static class ArrowCustomEntity extends AbstractArrowEntity implements IRendersAsItem {
		public ArrowCustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
			// The packet is unused, and the type always comes from `arrow`.
			super(arrow, world);
		}

		public ArrowCustomEntity(EntityType<? extends ArrowCustomEntity> type, World world) {
			super(type, world);
		}

		public ArrowCustomEntity(EntityType<? extends ArrowCustomEntity> type, double x, double y, double z, World world) {
			super(type, x, y, z, world);
		}

		public ArrowCustomEntity(EntityType<? extends ArrowCustomEntity> type, LivingEntity entity, World world) {
			super(type, entity, world);
		}

		/**
		 * A Forge spawn packet, which the client needs to build this modded entity.
		 */
		public IPacket<?> func_213297_N() {
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@OnlyIn(Dist.CLIENT)
		public ItemStack func_184543_l() {
			// The sprite shows Ammo2Item, while pickup below yields AmmoItem.
			return new ItemStack(Ammo2Item.block, 1);
		}

		/**
		 * Collecting the bullet yields one `AmmoItem`.
		 */
		protected ItemStack func_184550_j() {
			return new ItemStack(AmmoItem.block, 1);
		}

		@Override
		protected void func_184548_a(LivingEntity entity) {
			// Runs the base hit logic, then subtracts one from the hit entity's `func_85035_bI`
			// count.
			super.func_184548_a(entity);
			entity.func_85034_r(entity.func_85035_bI() - 1);
		}

		@Override
		public void func_70071_h_() {
			// Once the base tick sets `field_70254_i`, the bullet is removed from the world.
			super.func_70071_h_();
			if (this.field_70254_i) {
				this.func_70106_y();
			}
		}
	}

	public static ArrowCustomEntity shoot(LivingEntity entity, LivingEntity target) {
		ArrowCustomEntity entityarrow = new ArrowCustomEntity(arrow, entity, entity.field_70170_p);
		// The target point is its eye height minus 1.1.
		double dy = target.func_226278_cu_() + target.func_70047_e() - 1.1;
		double dx = target.func_226277_ct_() - entity.func_226277_ct_();
		double dz = target.func_226281_cx_() - entity.func_226281_cx_();
		// Lift is 0.2 × horizontal distance, so a target 10 blocks away adds 2.0. Speed is 4 and
		// spread 12.
		entityarrow.func_70186_c(dx, dy - entityarrow.func_226278_cu_() + MathHelper.func_76133_a(dx * dx + dz * dz) * (double) 0.2f,
				dz, 4f, 12.0f);
		entityarrow.func_174810_b(true);
		// Damage is fixed at 6.5 here rather than passed in as in the other overload.
		entityarrow.func_70239_b(6.5);
		entityarrow.func_70240_a(0);
		entityarrow.func_70243_d(false);
		entity.field_70170_p.func_217376_c(entityarrow);
		double x = entity.func_226277_ct_();
		double y = entity.func_226278_cu_();
		double z = entity.func_226281_cx_();
		entity.field_70170_p.func_184148_a(null, x, y, z,
				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("gun_pack_2:uzi")),
				SoundCategory.PLAYERS, 1, 1 / (new Random().nextFloat() * 0.5f + 1));
		return entityarrow;
	}
}
