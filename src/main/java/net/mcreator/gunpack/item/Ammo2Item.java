/*
 * Element with sortid 3 that queues a supplier for the ammo_2 item, which stacks to 64 in the same
 * group as the ammo item. Forge's object holder fills the static block field once the item is
 * registered.
 */
package net.mcreator.gunpack.item;

import net.mcreator.gunpack.GunPack2ModElements;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraftforge.registries.ObjectHolder;

/**
 * Registers the ammo_2 item under gun_pack_2: what a flying bullet is drawn as.
 */
@GunPack2ModElements.ModElement.Tag
public class Ammo2Item extends GunPack2ModElements.ModElement {
	@ObjectHolder("gun_pack_2:ammo_2")
	public static final Item block = null;
	public Ammo2Item(GunPack2ModElements instance) {
		super(instance, 3);
	}

	@Override
	public void initElements() {
		elements.items.add(() -> new Item(new Item.Properties().func_200916_a(ItemGroup.field_78037_j).func_200917_a(64)).setRegistryName("ammo_2"));
	}
}
