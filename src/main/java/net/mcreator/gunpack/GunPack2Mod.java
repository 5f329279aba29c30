/*
 * Entry point of the gun_pack_2 mod. Building it makes the elements object, which finds and
 * prepares every tagged element, and then subscribes this object to the mod event bus. Forge's
 * registry events then register the elements' sounds, items and entity types. The common setup
 * event is passed to each element's init in sort order.
 */
package net.mcreator.gunpack;

import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The class Forge calls to start the mod: it registers what the elements supply and sets them up.
 */
@Mod("gun_pack_2")
public class GunPack2Mod {
	public final GunPack2ModElements elements = new GunPack2ModElements();

	public GunPack2Mod() {
		FMLJavaModLoadingContext.get().getModEventBus().register(this);
	}

	@SubscribeEvent
	public void registerSounds(RegistryEvent.Register<SoundEvent> event) {
		// The map key becomes the Forge registry name, and it matches the location the SoundEvent
		// was built with.
		elements.sounds.forEach((name, sound) -> event.getRegistry().register(sound.setRegistryName(name)));
	}

	@SubscribeEvent
	public void registerItems(RegistryEvent.Register<Item> event) {
		// Suppliers are called only here, so each item object is made during the item registry
		// event.
		elements.items.forEach(item -> event.getRegistry().register(item.get()));
	}

	@SubscribeEvent
	public void registerEntities(RegistryEvent.Register<EntityType<?>> event) {
		elements.entities.forEach(entity -> event.getRegistry().register(entity.get()));
	}

	@SubscribeEvent
	public void init(FMLCommonSetupEvent event) {
		elements.getElements().forEach(element -> element.init(event));
	}
}
