/*
 * Registers a ranged item and a matching projectile entity type whose bullet deals 4 damage and
 * plays gun_pack_2:glock17sound. Firing happens in func_77615_a on the server: it finds AmmoItem
 * ammo, spawns a projectile through the first shoot overload, wears the gun and takes ammo unless
 * field_75098_d is set. Forge ObjectHolder injection fills the static block and arrow fields from
 * the names set in ItemRanged and initElements. The projectile constructors and both shoot
 * overloads rely on arrow being injected first.
 */
package net.mcreator.gunpack.item;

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
public class Glock17Item extends GunPack2ModElements.ModElement {
	/**
	 * Stays null unless this string matches the "glock_17" registry name given in the ItemRanged
	 * constructor.
	 */
	@ObjectHolder("gun_pack_2:glock_17")
	public static final Item block = null;
	/**
	 * Has to match the name entitybulletglock_17 set in initElements; the packet constructor and
	 * the shoot overloads use this as the type.
	 */
	@ObjectHolder("gun_pack_2:entitybulletglock_17")
	public static final EntityType arrow = null;
	public Glock17Item(GunPack2ModElements instance) {
		super(instance, 1);
	}

	@Override
	public void initElements() {
		// Suppliers defer building the item and entity type until each supplier is called.
		elements.items.add(() -> new ItemRanged());
		// The client factory ArrowCustomEntity::new binds to the SpawnEntity constructor and is
		// used when the packet from func_213297_N arrives.
		elements.entities.add(() -> EntityType.Builder.<ArrowCustomEntity>func_220322_a(ArrowCustomEntity::new, EntityClassification.MISC)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).setCustomClientFactory(ArrowCustomEntity::new)
				.func_220321_a(0.5f, 0.5f)

				.func_206830_a("entitybulletglock_17").setRegistryName("entitybulletglock_17"));
	}

	/**
	 * Client-only annotation keeps SpriteRenderer off the server; the renderer is keyed by arrow,
	 * so it must be injected before this runs.
	 */
	@OnlyIn(Dist.CLIENT)
	@Override
	public void init(FMLCommonSetupEvent event) {
		RenderingRegistry.registerEntityRenderingHandler(arrow,
				renderManager -> new SpriteRenderer(renderManager, Minecraft.func_71410_x().func_175599_af()));
	}
	public static class ItemRanged extends Item {
		public ItemRanged() {
			super(new Item.Properties().func_200916_a(ItemGroup.field_78037_j).func_200917_a(1));
			setRegistryName("glock_17");
		}

		@Override
		public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity entity, Hand hand) {
			entity.func_184598_c(hand);
			return new ActionResult(ActionResultType.SUCCESS, entity.func_184586_b(hand));
		}

		@Override
		public void func_77624_a(ItemStack itemstack, World world, java.util.List<ITextComponent> list, ITooltipFlag flag) {
			super.func_77624_a(itemstack, world, list, flag);
			// Literal text. It should follow the damage of 4 used by both shoot methods.
			list.add(new StringTextComponent("4 damege"));
		}

		@Override
		public UseAction func_77661_b(ItemStack itemstack) {
			return UseAction.NONE;
		}

		@Override
		public int func_77626_a(ItemStack itemstack) {
			return 72000;
		}

		@Override
		public void func_77615_a(ItemStack itemstack, World world, LivingEntity entityLiving, int timeLeft) {
			// Both guards must hold: field_72995_K false and a ServerPlayerEntity, so only the
			// server creates bullets.
			if (!world.field_72995_K && entityLiving instanceof ServerPlayerEntity) {
				ServerPlayerEntity entity = (ServerPlayerEntity) entityLiving;
				// Matches AmmoItem by item identity; ItemStack.field_190927_a returned by
				// reference means nothing was found and starts the loop below.
				ItemStack stack = ShootableItem.func_220005_a(entity, e -> e.func_77973_b() == new ItemStack(AmmoItem.block, 1).func_77973_b());
				// fall back to scanning the main inventory for ammo
				if (stack == ItemStack.field_190927_a) {
					for (int i = 0; i < entity.field_71071_by.field_70462_a.size(); i++) {
						ItemStack teststack = entity.field_71071_by.field_70462_a.get(i);
						if (teststack != null && teststack.func_77973_b() == new ItemStack(AmmoItem.block, 1).func_77973_b()) {
							stack = teststack;
							break;
						}
					}
				}
				// With field_75098_d set, a shot fires even when stack is still field_190927_a,
				// and the ammo branch is skipped.
				if (entity.field_71075_bZ.field_75098_d || (stack != ItemStack.field_190927_a)) {
					// Passes power 2f and damage 4; in shoot that is speed 4 and a pitch between
					// about 1.67 and 2.
					ArrowCustomEntity entityarrow = shoot(world, entity, field_77697_d, 2f, 4, 0);
					itemstack.func_222118_a(1, entity, e -> e.func_213334_d(entity.func_184600_cs()));
					// Free shots are marked CREATIVE_ONLY; ammo is taken only in the else branch.
					if (entity.field_71075_bZ.field_75098_d) {
						entityarrow.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
					} else {
						// When the AmmoItem stack reports func_77984_f, a shot uses ammo only if
						// func_96631_a returns true, which also resets func_196085_b to 0;
						// otherwise one item is taken per shot. A stack that becomes func_190926_b
						// is removed with func_184437_d.
						if (new ItemStack(AmmoItem.block, 1).func_77984_f()) {
							if (stack.func_96631_a(1, field_77697_d, entity)) {
								stack.func_190918_g(1);
								stack.func_196085_b(0);
								if (stack.func_190926_b()) {
									entity.field_71071_by.func_184437_d(stack);
								}
							}
						} else {
							stack.func_190918_g(1);
							if (stack.func_190926_b()) {
								entity.field_71071_by.func_184437_d(stack);
							}
						}
					}
				}
			}
		}
	}
	@OnlyIn(value = Dist.CLIENT, _interface = IRendersAsItem.class)
	public static class ArrowCustomEntity extends AbstractArrowEntity implements IRendersAsItem {
		/**
		 * Ignores the packet and takes its type from the static arrow field.
		 */
		public ArrowCustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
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
		 * Uses Forge's spawning packet so the client constructs this class through the custom
		 * client factory.
		 */
		@Override
		public IPacket<?> func_213297_N() {
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@OnlyIn(Dist.CLIENT)
		@Override
		public ItemStack func_184543_l() {
			// Shows Ammo2Item as the sprite, while func_184550_j below hands back AmmoItem.
			return new ItemStack(Ammo2Item.block);
		}

		@Override
		protected ItemStack func_184550_j() {
			return new ItemStack(AmmoItem.block);
		}

		/**
		 * Runs the super hit logic first, then lowers the hit entity's func_85035_bI value by one.
		 */
		@Override
		protected void func_184548_a(LivingEntity entity) {
			super.func_184548_a(entity);
			entity.func_85034_r(entity.func_85035_bI() - 1);
		}

		@Override
		public void func_70071_h_() {
			// field_70254_i is read after super updates it, and func_70106_y follows in the same
			// tick.
			super.func_70071_h_();
			if (this.field_70254_i)
				this.func_70106_y();
		}
	}

	/**
	 * The direction comes from func_70040_Z with speed power * 2 and a fifth argument of 0; random
	 * varies only the pitch, 1/(r*0.5+1)+power/2.
	 */
	public static ArrowCustomEntity shoot(World world, LivingEntity entity, Random random, float power, double damage, int knockback) {
		ArrowCustomEntity entityarrow = new ArrowCustomEntity(arrow, entity, world);
		entityarrow.func_70186_c(entity.func_70040_Z().field_72450_a, entity.func_70040_Z().field_72448_b, entity.func_70040_Z().field_72449_c, power * 2,
				0);
		entityarrow.func_174810_b(true);
		entityarrow.func_70243_d(false);
		entityarrow.func_70239_b(damage);
		entityarrow.func_70240_a(knockback);
		world.func_217376_c(entityarrow);
		double x = entity.func_226277_ct_();
		double y = entity.func_226278_cu_();
		double z = entity.func_226281_cx_();
		// Looks up gun_pack_2:glock17sound in the Forge sound registry and plays it at the shooter
		// with a null player, after the projectile is added.
		world.func_184148_a(null, x, y, z,
				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("gun_pack_2:glock17sound")), SoundCategory.PLAYERS, 1,
				1f / (random.nextFloat() * 0.5f + 1) + (power / 2));
		return entityarrow;
	}
	/**
	 * The vertical aim gets 0.2 times the horizontal distance added, so dx 6 and dz 8 (distance
	 * 10) add 2.0. Speed 4f, 12.0f, damage 4 and knockback 0 are fixed.
	 */
	public static ArrowCustomEntity shoot(LivingEntity entity, LivingEntity target) {
		ArrowCustomEntity entityarrow = new ArrowCustomEntity(arrow, entity, entity.field_70170_p);
		double dx = target.func_226277_ct_() - entity.func_226277_ct_();
		// dy holds the target's y plus func_70047_e() minus 1.1. The arrow's y is subtracted in
		// the aim call below.
		double dy = target.func_226278_cu_() + target.func_70047_e() - 1.1;
		double dz = target.func_226281_cx_() - entity.func_226281_cx_();
		entityarrow.func_70186_c(dx, dy - entityarrow.func_226278_cu_() + MathHelper.func_76133_a(dx * dx + dz * dz) * 0.2F, dz, 4f, 12.0f);
		entityarrow.func_174810_b(true);
		entityarrow.func_70239_b(4);
		entityarrow.func_70240_a(0);
		entityarrow.func_70243_d(false);
		entity.field_70170_p.func_217376_c(entityarrow);
		double x = entity.func_226277_ct_();
		double y = entity.func_226278_cu_();
		double z = entity.func_226281_cx_();
		// Pitch 1/(r*0.5+1) uses a new Random and lies between about 0.67 and 1.
		entity.field_70170_p.func_184148_a(null, x, y, z,
				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("gun_pack_2:glock17sound")), SoundCategory.PLAYERS, 1,
				1f / (new Random().nextFloat() * 0.5f + 1));
		return entityarrow;
	}
}
