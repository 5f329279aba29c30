/*
 * Defines a submachine gun item and its bullet entity, and registers both through the mod's
 * element lists. The flow matches a single-shot gun: ItemRanged starts use on right-click, and
 * when a server player's use ends it looks for an AmmoItem stack, fires with power 2 and damage 7
 * through the first shoot overload, and consumes one ammo outside the creative-only branch. Both
 * static fields are injected after registration, so the constructors and shoot methods that read
 * them need registration to be complete. The second shoot overload aims at a given target.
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
public class MP5Item extends GunPack2ModElements.ModElement {
    /**
     * Holds null until ObjectHolder injection supplies the registered item.
     */
    @ObjectHolder("gun_pack_2:mp_5")
    public static final Item block = null;
    /**
     * The bullet entity type, injected the same way. The SpawnEntity constructor and both shoot
     * overloads read it.
     */
    @ObjectHolder("gun_pack_2:entitybulletmp_5")
    public static final EntityType arrow = null;

    public MP5Item(GunPack2ModElements instance) {
        // The number is passed unchanged to the ModElement constructor; Kar98kItem passes 8.
        super(instance, 7);
    }

    @Override
    public void initElements() {
        // Suppliers defer construction until the element lists are consumed.
        elements.items.add(() -> new ItemRanged());
        // The bullet type is MISC, 0.5 by 0.5, with tracking range 64, updates every tick with
        // velocity updates, and a client factory that uses the SpawnEntity constructor.
        elements.entities.add(() -> EntityType.Builder.<ArrowCustomEntity>func_220322_a(ArrowCustomEntity::new, EntityClassification.MISC)
                .setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1)
                .setCustomClientFactory(ArrowCustomEntity::new).func_220321_a(0.5f, 0.5f)
                .func_206830_a("entitybulletmp_5").setRegistryName("entitybulletmp_5"));
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void init(FMLCommonSetupEvent event) {
        // The bullet renders as a sprite of the stack the entity returns through IRendersAsItem.
        RenderingRegistry.registerEntityRenderingHandler(arrow, renderManager -> {
            return new SpriteRenderer(renderManager, Minecraft.func_71410_x().func_175599_af());
        });
    }
    /**
     * A single-stack gun item. Firing is driven entirely from func_77615_a.
     */
    public static class ItemRanged extends Item {
        @Override
        public void func_77624_a(ItemStack itemstack, World world, List<ITextComponent> list, ITooltipFlag flag) {
            super.func_77624_a(itemstack, world, list, flag);
            // The literal tooltip is separate from the damage of 7 passed to shoot, so edit both
            // together.
            list.add(new StringTextComponent("7 damege"));
        }
        public ItemRanged() {
            super(new Item.Properties().func_200916_a(ItemGroup.field_78037_j).func_200917_a(1));
            setRegistryName("mp_5");
        }

        /**
         * Starts use of the hand and returns SUCCESS; no bullet is created here.
         */
        public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity entity, Hand hand) {
            entity.func_184598_c(hand);
            return new ActionResult(ActionResultType.SUCCESS, entity.func_184586_b(hand));
        }

        public UseAction func_77661_b(ItemStack itemstack) {
            return UseAction.NONE;
        }

        public int func_77626_a(ItemStack itemstack) {
            // The constant 72000 applies to every stack. Because timeLeft is ignored later, the
            // hold time has no effect on the shot.
            return 72000;
        }

        public void func_77615_a(ItemStack itemstack, World world, LivingEntity entityLiving, int timeLeft) {
            // Client-side calls and non-player entities fire nothing.
            if (!world.field_72995_K && entityLiving instanceof ServerPlayerEntity) {
                ServerPlayerEntity entity = (ServerPlayerEntity) entityLiving;
                // The predicate compares Items by identity, building a new AmmoItem stack on each
                // test.
                ItemStack stack = ShootableItem.func_220005_a(entity,
                        e -> e.func_77973_b() == new ItemStack(AmmoItem.block, 1).func_77973_b());
                // fall back to searching the main inventory for ammo
                if (stack == ItemStack.field_190927_a)
                    for (int i = 0; i < entity.field_71071_by.field_70462_a.size(); i++) {
                        // The first matching main-inventory slot wins. When there is none, stack
                        // stays the empty-stack constant and the shot is skipped unless the flag
                        // is set.
                        ItemStack teststack = entity.field_71071_by.field_70462_a.get(i);
                        if (teststack != null && teststack.func_77973_b() == new ItemStack(AmmoItem.block, 1).func_77973_b()) {
                            stack = teststack;
                            break;
                        }
                    }
                // Requires either the ability flag field_75098_d or found ammo. Without either, no
                // bullet is fired and the gun takes no durability loss.
                if (entity.field_71075_bZ.field_75098_d || stack != ItemStack.field_190927_a) {
                    ArrowCustomEntity entityarrow = shoot(world, entity, field_77697_d, 2f, 7, 0);
                    // One point of durability is used, and a lambda passing the active hand to
                    // func_213334_d is given to func_222118_a.
                    itemstack.func_222118_a(1, entity, e -> e.func_213334_d(entity.func_184600_cs()));
                    if (entity.field_71075_bZ.field_75098_d) {
                        // No ammo is removed in this branch, and the spawned bullet is set to
                        // CREATIVE_ONLY pickup.
                        entityarrow.field_70251_a = AbstractArrowEntity.PickupStatus.CREATIVE_ONLY;
                    } else {
                        // The choice depends on a fresh AmmoItem stack. On the first path, one
                        // unit is taken only when func_96631_a returns true, then func_196085_b(0)
                        // is applied.
                        if (new ItemStack(AmmoItem.block, 1).func_77984_f()) {
                            if (stack.func_96631_a(1, field_77697_d, entity)) {
                                stack.func_190918_g(1);
                                stack.func_196085_b(0);
                                if (stack.func_190926_b()) {
                                    // An emptied ammo stack is removed from the inventory.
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
        public ArrowCustomEntity(FMLPlayMessages.SpawnEntity packet, World world) {
            // Ignores the packet and uses the injected arrow type.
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

        @Override
        public IPacket<?> func_213297_N() {
            // Forge's spawn packet lets clients rebuild the entity through the custom client
            // factory.
            return NetworkHooks.getEntitySpawningPacket(this);
        }

        @OnlyIn(Dist.CLIENT)
        @Override
        public ItemStack func_184543_l() {
            // The display uses Ammo2Item, while func_184550_j returns AmmoItem.
            return new ItemStack(Ammo2Item.block, 1);
        }

        protected ItemStack func_184550_j() {
            return new ItemStack(AmmoItem.block, 1);
        }

        @Override
        protected void func_184548_a(LivingEntity entity) {
            super.func_184548_a(entity);
            // After the base handling, the value read by func_85035_bI on the hit entity is
            // lowered by one.
            entity.func_85034_r(entity.func_85035_bI() - 1);
        }

        @Override
        public void func_70071_h_() {
            super.func_70071_h_();
            // bullets vanish once they hit a block
            if (this.field_70254_i)
                this.func_70106_y();
        }
    }

    /**
     * Speed is power*2 along the look vector with zero inaccuracy, so the MP5's power of 2 gives
     * 4. Pitch is 1/(r*0.5+1)+power/2 with r in [0,1), so for power 2 it lies between about 1.67
     * and 2.0. The uzi sound plays at the shooter.
     */
    public static ArrowCustomEntity shoot(World world, LivingEntity entity, Random random, float power, double damage, int knockback) {
        ArrowCustomEntity entityarrow = new ArrowCustomEntity(arrow, entity, world);
        entityarrow.func_70186_c(entity.func_70040_Z().field_72450_a, entity.func_70040_Z().field_72448_b, entity.func_70040_Z().field_72449_c,
                power * 2, 0);
        entityarrow.func_174810_b(true);
        entityarrow.func_70243_d(false);
        entityarrow.func_70239_b(damage);
        entityarrow.func_70240_a(knockback);
        // The bullet is added to the world before it is returned. The caller's pickup change
        // therefore applies to an entity that is already spawned.
        world.func_217376_c(entityarrow);
        world.func_184148_a(null, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(),
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("gun_pack_2:uzi")),
                SoundCategory.PLAYERS, 1, 1f / (random.nextFloat() * 0.5f + 1) + (power / 2));
        return entityarrow;
    }

    /**
     * Aims at a target with speed 4, inaccuracy 12, damage 7 and no knockback. Its pitch has no
     * power term and falls between about 0.67 and 1.0.
     */
    public static ArrowCustomEntity shoot(LivingEntity entity, LivingEntity target) {
        ArrowCustomEntity entityarrow = new ArrowCustomEntity(arrow, entity, entity.field_70170_p);
        double dx = target.func_226277_ct_() - entity.func_226277_ct_();
        // dy is an absolute height, not a difference: the bullet's own y is subtracted in the aim
        // call below.
        double dy = target.func_226278_cu_() + target.func_70047_e() - 1.1;
        double dz = target.func_226281_cx_() - entity.func_226281_cx_();
        // The vertical component adds an arc of 0.2 times the horizontal distance. For example,
        // with dx=6 and dz=8 the distance is 10, which adds 2.0.
        entityarrow.func_70186_c(dx, dy - entityarrow.func_226278_cu_() + MathHelper.func_76133_a(dx * dx + dz * dz) * 0.2F, dz, 4f, 12.0F);
        entityarrow.func_174810_b(true);
        entityarrow.func_70239_b(7);
        entityarrow.func_70240_a(0);
        entityarrow.func_70243_d(false);
        entity.field_70170_p.func_217376_c(entityarrow);
        entity.field_70170_p.func_184148_a(null, entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_(),
                ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("gun_pack_2:uzi")),
                SoundCategory.PLAYERS, 1, 1f / (new Random().nextFloat() * 0.5f + 1));
        return entityarrow;
    }
}
