/*
 * Element with sortid 2 that queues a supplier for the ammo item, which stacks to 64. Forge's
 * object holder fills the static block field once the item is registered, and the tests count
 * rounds by comparing stacks to that field.
 */
package net.mcreator.gunpack.item;

import net.mcreator.gunpack.GunPack2ModElements;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraftforge.registries.ObjectHolder;

/**
 * Registers the ammo item under gun_pack_2: the round that the guns fire and use up.
 */
@GunPack2ModElements.ModElement.Tag
public class AmmoItem extends GunPack2ModElements.ModElement {
	@ObjectHolder("gun_pack_2:ammo")
	public static final Item block = null;
	public AmmoItem(GunPack2ModElements instance) {
		super(instance, 2);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new Item(new Item.Properties().func_200916_a(ItemGroup.field_78037_j).func_200917_a(64)).setRegistryName("ammo"));
	}
}
