/*
 * Defines a ranged item and its projectile entity, added through the GunPack2ModElements element
 * lists, that fires a bullet with 4.5 damage. func_77659_a makes no projectile. On the server,
 * func_77615_a looks for an AmmoItem stack, calls the first shoot overload, wears the gun by one
 * and takes one ammo unless field_75098_d is set. The static block and arrow fields are filled by
 * Forge ObjectHolder injection from the names given in ItemRanged and initElements. The packet
 * constructor and both shoot methods read arrow.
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
public class FiveSevenItem extends GunPack2ModElements.ModElement {
	/**
	 * Forge injects this after registration; it stays null unless the string matches the name
	 * "five_seven" set in the ItemRanged constructor.
	 */
	@ObjectHolder("gun_pack_2:five_seven")
	public static final Item block = null;
	/**
	 * Must match the entitybulletfive_seven name built in initElements, since the packet
	 * constructor and both shoot methods pass this value as the entity type.
	 */
	@ObjectHolder("gun_pack_2:entitybulletfive_seven")
	public static final EntityType arrow = null;
	public FiveSevenItem(GunPack2ModElements instance) {
		super(instance, 4);
	}

	@Override
	public void initElements() {
		// Both entries are suppliers, so the item and the entity type are built only when each
		// supplier is called, not while this method runs.
		elements.items.add(() -> new ItemRanged());
		// setCustomClientFactory(ArrowCustomEntity::new) resolves to the SpawnEntity constructor,
		// which the client uses for the packet made in func_213297_N.
		elements.entities.add(() -> EntityType.Builder.<ArrowCustomEntity>func_220322_a(ArrowCustomEntity::new, EntityClassification.MISC)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).setCustomClientFactory(ArrowCustomEntity::new)
				.func_220321_a(0.5f, 0.5f)

				.func_206830_a("entitybulletfive_seven").setRegistryName("entitybulletfive_seven"));
	}

	/**
	 * Client-only, so the renderer classes stay off a dedicated server; arrow must already be
	 * injected here because it keys the renderer.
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
			setRegistryName("five_seven");
		}

		/**
		 * Only calls func_184598_c for the hand and returns SUCCESS with the held stack; the shot
		 * itself happens in func_77615_a.
		 */
		@Override
		public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity entity, Hand hand) {
			entity.func_184598_c(hand);
			return new ActionResult(ActionResultType.SUCCESS, entity.func_184586_b(hand));
		}

		@Override
		public void func_77624_a(ItemStack itemstack, World world, java.util.List<ITextComponent> list, ITooltipFlag flag) {
			super.func_77624_a(itemstack, world, list, flag);
			// The tooltip is a fixed string. Keep it in step with the 4.5 damage of both shoot
			// methods.
			list.add(new StringTextComponent("4.5 damege"));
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
			// Runs only when field_72995_K is false and the entity is a ServerPlayerEntity, so
			// projectiles are never spawned from the client.
			if (!world.field_72995_K && entityLiving instanceof ServerPlayerEntity) {
				ServerPlayerEntity entity = (ServerPlayerEntity) entityLiving;
				// Ammo is matched by item identity against a fresh AmmoItem stack; the result is
				// compared by reference with ItemStack.field_190927_a, so anything else counts as
				// found.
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
				// field_75098_d lets a shot through with no ammo, in which case stack may still be
				// field_190927_a; the else branch below, which touches stack, is skipped then.
				if (entity.field_71075_bZ.field_75098_d || (stack != ItemStack.field_190927_a)) {
					// Power 2f gives speed 4 in shoot, and a sound pitch of 1/(r*0.5+1)+1, which
					// for r in [0,1) lies between about 1.67 and 2.
					ArrowCustomEntity entityarrow = shoot(world, entity, field_77697_d, 2f, 4.5, 0);
					// Wears the gun by 1; the callback hands func_213334_d the shooter's hand from
					// func_184600_cs.
					itemstack.func_222118_a(1, entity, e -> e.func_213334_d(entity.func_184600_cs()));
					if (entity.field_71075_bZ.field_75098_d) {
						entityarrow.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
					} else {
						// If AmmoItem reports func_77984_f, ammo is used only when func_96631_a
						// returns true, then the count drops by one and func_196085_b resets to 0;
						// otherwise every shot drops the count by one. A stack left func_190926_b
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
		 * The packet is not read; the type comes from the static arrow field, which must be set
		 * before the first spawn packet reaches the client.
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
		 * Forge's spawning packet lets the client build the entity with the custom client factory
		 * set in initElements.
		 */
		@Override
		public IPacket<?> func_213297_N() {
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@OnlyIn(Dist.CLIENT)
		@Override
		public ItemStack func_184543_l() {
			// The sprite shows Ammo2Item, while the pickup stack below is AmmoItem.
			return new ItemStack(Ammo2Item.block);
		}

		@Override
		protected ItemStack func_184550_j() {
			return new ItemStack(AmmoItem.block);
		}

		@Override
		protected void func_184548_a(LivingEntity entity) {
			super.func_184548_a(entity);
			entity.func_85034_r(entity.func_85035_bI() - 1);
		}

		@Override
		public void func_70071_h_() {
			// The check follows the super tick, so it sees field_70254_i as that tick left it and
			// calls func_70106_y in the same tick.
			super.func_70071_h_();
			if (this.field_70254_i)
				this.func_70106_y();
		}
	}

	/**
	 * Aims along the shooter's func_70040_Z vector at speed power * 2 with a fifth argument of 0;
	 * random only changes the sound pitch.
	 */
	public static ArrowCustomEntity shoot(World world, LivingEntity entity, Random random, float power, double damage, int knockback) {
		ArrowCustomEntity entityarrow = new ArrowCustomEntity(arrow, entity, world);
		entityarrow.func_70186_c(entity.func_70040_Z().field_72450_a, entity.func_70040_Z().field_72448_b, entity.func_70040_Z().field_72449_c, power * 2,
				0);
		entityarrow.func_174810_b(true);
		entityarrow.func_70243_d(false);
		entityarrow.func_70239_b(damage);
		entityarrow.func_70240_a(knockback);
		// The projectile joins the world before the sound; gun_pack_2:f-s is looked up in the
		// Forge sound registry and played at the shooter's position with a null player.
		world.func_217376_c(entityarrow);
		double x = entity.func_226277_ct_();
		double y = entity.func_226278_cu_();
		double z = entity.func_226281_cx_();
		world.func_184148_a(null, x, y, z,
				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("gun_pack_2:f-s")), SoundCategory.PLAYERS, 1,
				1f / (random.nextFloat() * 0.5f + 1) + (power / 2));
		return entityarrow;
	}
	/**
	 * dx and dz are horizontal offsets to the target; the vertical part adds 0.2 times the
	 * horizontal distance, so dx 3 and dz 4 (distance 5) raise it by 1.0. Speed 4f, 12.0f, damage
	 * 4.5 and knockback 0 are fixed.
	 */
	public static ArrowCustomEntity shoot(LivingEntity entity, LivingEntity target) {
		ArrowCustomEntity entityarrow = new ArrowCustomEntity(arrow, entity, entity.field_70170_p);
		double dx = target.func_226277_ct_() - entity.func_226277_ct_();
		double dy = target.func_226278_cu_() + target.func_70047_e() - 1.1;
		double dz = target.func_226281_cx_() - entity.func_226281_cx_();
		entityarrow.func_70186_c(dx, dy - entityarrow.func_226278_cu_() + MathHelper.func_76133_a(dx * dx + dz * dz) * 0.2F, dz, 4f, 12.0f);
		entityarrow.func_174810_b(true);
		entityarrow.func_70239_b(4.5);
		entityarrow.func_70240_a(0);
		entityarrow.func_70243_d(false);
		entity.field_70170_p.func_217376_c(entityarrow);
		double x = entity.func_226277_ct_();
		double y = entity.func_226278_cu_();
		double z = entity.func_226281_cx_();
		// Pitch 1/(r*0.5+1) stays between about 0.67 and 1, with no power term, unlike the other
		// overload.
		entity.field_70170_p.func_184148_a(null, x, y, z,
				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("gun_pack_2:f-s")), SoundCategory.PLAYERS, 1,
				1f / (new Random().nextFloat() * 0.5f + 1));
		return entityarrow;
	}
}
