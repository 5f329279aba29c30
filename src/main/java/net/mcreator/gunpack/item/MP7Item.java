/*
 * Adds a submachine-gun item and the bullet entity it fires. `initElements` registers both, and on
 * the client `init` gives the bullet a sprite renderer. Holding use on the gun starts a long use,
 * and letting go runs `func_77615_a`, which finds `AmmoItem` ammo, fires through the first
 * `shoot`, damages the gun and uses up one ammo unless the player is in creative. The second
 * `shoot` aims at a given target, and both overloads spawn `ArrowCustomEntity` through the static
 * `arrow` type.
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
public class MP7Item extends GunPack2ModElements.ModElement {
	/**
	 * Forge fills this from the registry after the item with id "mp_7" is registered,
	 * so it is null until then.
	 */
	@ObjectHolder("gun_pack_2:mp_7")
	public static final Item block = null;
	/**
	 * Filled only when an entity is registered as "entitybulletmp_7", so the name set in
	 * `initElements` must stay equal to this id. Both `shoot` methods, the packet constructor and
	 * the renderer all read it.
	 */
	@ObjectHolder("gun_pack_2:entitybulletmp_7")
	public static final EntityType arrow = null;
	public MP7Item(GunPack2ModElements instance) {
		super(instance, 6);
	}

	@Override
	public void initElements() {
		// Both items and entities are added as suppliers, so nothing is built until the element
		// list is processed.
		elements.items.add(() -> new ItemRanged());
		// The bullet is a 0.5 by 0.5 MISC entity, tracked within 64 blocks, with a position update
		// every tick and velocity updates on. The client builds it through the packet constructor.
		elements.entities.add(() -> EntityType.Builder.<ArrowCustomEntity>func_220322_a(ArrowCustomEntity::new, EntityClassification.MISC)
				.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).setCustomClientFactory(ArrowCustomEntity::new)
				.func_220321_a(0.5f, 0.5f).func_206830_a("entitybulletmp_7").setRegistryName("entitybulletmp_7"));
	}

	@OnlyIn(Dist.CLIENT)
	@Override
	public void init(FMLCommonSetupEvent event) {
		// Runs only on the client, after registration has filled `arrow`, and draws the bullet as
		// a flat item sprite.
		RenderingRegistry.registerEntityRenderingHandler(arrow,
				renderManager -> new SpriteRenderer(renderManager, Minecraft.func_71410_x().func_175599_af()));
	}
	public static class ItemRanged extends Item {
		public ItemRanged() {
			// Goes in `ItemGroup.field_78037_j` and stacks to at most 1.
			super(new Item.Properties().func_200916_a(ItemGroup.field_78037_j).func_200917_a(1));
			setRegistryName("mp_7");
		}

		/**
		 * Only starts using the item in this hand and returns SUCCESS with the held stack. The
		 * shot itself comes on release.
		 */
		public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity entity, Hand hand) {
			entity.func_184598_c(hand);
			return new ActionResult<ItemStack>(ActionResultType.SUCCESS, entity.func_184586_b(hand));
		}

		@Override
		public void func_77624_a(ItemStack itemstack, World world, List<ITextComponent> list, ITooltipFlag flag) {
			super.func_77624_a(itemstack, world, list, flag);
			// Hand-written text that has to be kept in step with the 7.5 damage of both
			// shots.
			list.add(new StringTextComponent("7.5 damege"));
		}

		public UseAction func_77661_b(ItemStack itemstack) {
			return UseAction.NONE;
		}

		/**
		 * 72000 keeps the use going until the player lets go, so the release handler decides when
		 * to fire.
		 */
		public int func_77626_a(ItemStack itemstack) {
			return 72000;
		}

		/**
		 * Does anything only on the server side (`field_72995_K` false) and only for a server
		 * player.
		 */
		public void func_77615_a(ItemStack itemstack, World world, LivingEntity entityLiving, int timeLeft) {
			if (!world.field_72995_K && entityLiving instanceof ServerPlayerEntity) {
				ServerPlayerEntity entity = (ServerPlayerEntity) entityLiving;
				// The helper returns the `ItemStack.field_190927_a` constant when nothing matches,
				// which is why the next line compares by identity.
				ItemStack stack = ShootableItem.func_220005_a(entity, (e) -> {
					return e.func_77973_b() == new ItemStack(AmmoItem.block, 1).func_77973_b();
				});
				// Fallback scan of the main inventory list that takes the first slot holding
				// `AmmoItem`. Null slots are skipped.
				if (stack == ItemStack.field_190927_a)
					for (int i = 0; i < entity.field_71071_by.field_70462_a.size(); i++) {
						ItemStack teststack = entity.field_71071_by.field_70462_a.get(i);
						if (teststack != null && teststack.func_77973_b() == new ItemStack(AmmoItem.block, 1).func_77973_b()) {
							stack = teststack;
							break;
						}
					}
				// A creative player fires even with no ammo, and anyone else needs a stack found
				// above.
				if (entity.field_71075_bZ.field_75098_d || !(stack == ItemStack.field_190927_a)) {
					// Power 2 gives speed 4 in `shoot`, with damage 7.5, knockback 0 and the
					// item's own `field_77697_d` random.
					ArrowCustomEntity entityarrow = shoot(world, entity, field_77697_d, 2f, 7.5, 0);
					// The gun loses 1 durability per shot, and the callback passes the active
					// hand.
					itemstack.func_222118_a(1, entity, e -> e.func_213334_d(entity.func_184600_cs()));
					if (entity.field_71075_bZ.field_75098_d) {
						// Creative shots consume no ammo, and their bullets can only be collected
						// in creative.
						entityarrow.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
					} else {
						// If ammo can take damage, one damage is applied first. Only when that
						// call returns true is one item taken and its damage reset to 0.
						if (new ItemStack(AmmoItem.block, 1).func_77984_f()) {
							if (stack.func_96631_a(1, field_77697_d, entity)) {
								stack.func_190918_g(1);
								stack.func_196085_b(0);
								if (stack.func_190926_b())
									entity.field_71071_by.func_184437_d(stack);
							}
						} else {
							// Ammo that takes no damage simply loses one item per shot, and an
							// emptied stack is removed from the inventory.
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
		// Fires along the shooter's look vector at speed `power * 2` with spread 0.
		entityarrow.func_70186_c(entity.func_70040_Z().field_72450_a, entity.func_70040_Z().field_72448_b, entity.func_70040_Z().field_72449_c,
				power * 2, 0);
		entityarrow.func_174810_b(true);
		entityarrow.func_70243_d(false);
		entityarrow.func_70239_b(damage);
		entityarrow.func_70240_a(knockback);
		// The bullet is added to the world before the sound plays, at the shooter's position.
		world.func_217376_c(entityarrow);
		double x = entity.func_226277_ct_();
		double y = entity.func_226278_cu_();
		double z = entity.func_226281_cx_();
		// Pitch is 1/(r*0.5+1) + power/2 with r in [0,1). For power 2 this gives 1 + (0.667 to 1],
		// so about 1.67 to 2.
		world.func_184148_a(null, x, y, z,
				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("gun_pack_2:uzi")),
				SoundCategory.PLAYERS, 1, 1 / (random.nextFloat() * 0.5f + 1) + (power / 2));
		return entityarrow;
	}

	@OnlyIn(value = Dist.CLIENT, _interface = IRendersAsItem.class)
	public static class ArrowCustomEntity extends AbstractArrowEntity implements IRendersAsItem {
		/**
		 * Ignores the packet's contents and always uses the static `arrow` type.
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
		 * Uses the Forge spawning packet so the client can build this entity through its custom
		 * factory.
		 */
		public IPacket<?> func_213297_N() {
			return NetworkHooks.getEntitySpawningPacket(this);
		}

		@OnlyIn(Dist.CLIENT)
		public ItemStack func_184543_l() {
			// The client draws Ammo2Item as the sprite, but pickup below returns AmmoItem.
			return new ItemStack(Ammo2Item.block, 1);
		}

		/**
		 * A picked-up bullet gives back one `AmmoItem`.
		 */
		protected ItemStack func_184550_j() {
			return new ItemStack(AmmoItem.block, 1);
		}

		@Override
		protected void func_184548_a(LivingEntity entity) {
			super.func_184548_a(entity);
			entity.func_85034_r(entity.func_85035_bI() - 1);
		}

		@Override
		public void func_70071_h_() {
			super.func_70071_h_();
			if (this.field_70254_i) {
				this.func_70106_y();
			}
		}
	}

	/**
	 * Aims at the target's eye height minus 1.1 and adds 0.2 × horizontal distance to lift the
	 * shot. For dx=3, dz=4 the distance is 5, so 1.0 is added. Speed 4, spread 12.
	 */
	public static ArrowCustomEntity shoot(LivingEntity entity, LivingEntity target) {
		// Spawns in the shooter's world, and the shooter is the owner.
		ArrowCustomEntity entityarrow = new ArrowCustomEntity(arrow, entity, entity.field_70170_p);
		double dy = target.func_226278_cu_() + target.func_70047_e() - 1.1;
		double dx = target.func_226277_ct_() - entity.func_226277_ct_();
		double dz = target.func_226281_cx_() - entity.func_226281_cx_();
		// Vertical aim is the target height minus the bullet's own current y, plus the distance
		// lift.
		entityarrow.func_70186_c(dx, dy - entityarrow.func_226278_cu_() + MathHelper.func_76133_a(dx * dx + dz * dz) * (double) 0.2f,
				dz, 4f, 12.0f);
		entityarrow.func_174810_b(true);
		entityarrow.func_70239_b(7.5);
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
