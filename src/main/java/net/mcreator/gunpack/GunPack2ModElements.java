/*
 * Builds the mod's elements during construction. The four gun sounds are made first. Then every
 * class that Forge's scan shows with the Tag annotation is made reflectively and sorted by sortid,
 * and each one adds its suppliers in that order. The mod object reads the lists later, during
 * registry events, and calls init on each element at common setup. So an element must fill the
 * lists in initElements, before those events.
 */
package net.mcreator.gunpack;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.objectweb.asm.Type;

import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.forgespi.language.ModFileScanData;

/**
 * The mod's elements: every class marked ModElement.Tag in Forge's scan of the mod, made with this
 * object and set up in sort-id order. They fill `items` and `entities`; `sounds` holds the sounds
 * that the guns play by name.
 */
public class GunPack2ModElements {
	public final List<Supplier<Item>> items = new ArrayList<>();
	public final List<Supplier<EntityType<?>>> entities = new ArrayList<>();
	public final Map<ResourceLocation, SoundEvent> sounds = new HashMap<>();
	private final List<ModElement> elements = new ArrayList<>();

	public GunPack2ModElements() {
		// Each sound's name is gun_pack_2 plus the string, and the same location serves as the
		// SoundEvent's own name and as the map key.
		for (String sound : new String[]{"f-s", "glock17sound", "k98k", "uzi"})
			sounds.put(new ResourceLocation("gun_pack_2", sound), new SoundEvent(new ResourceLocation("gun_pack_2", sound)));
		Type tag = Type.getType(ModElement.Tag.class);
		for (ModFileScanData scanData : ModList.get().getAllScanData())
			for (ModFileScanData.AnnotationData annotation : scanData.getAnnotations())
				if (tag.equals(annotation.getAnnotationType()))
					elements.add(create(annotation.getClassType().getClassName()));
		// List.sort is stable, so elements that share a sortid keep the order in which the scan
		// found them.
		elements.sort(Comparator.comparingInt(element -> element.sortid));
		elements.forEach(ModElement::initElements);
	}

	private ModElement create(String className) {
		try {
			// A tagged class must extend ModElement and have a public constructor that takes this
			// elements object. A missing or failing constructor becomes an IllegalStateException,
			// and a wrong type a ClassCastException.
			return (ModElement) Class.forName(className).getConstructor(GunPack2ModElements.class).newInstance(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot make the mod element " + className, e);
		}
	}

	public List<ModElement> getElements() {
		return elements;
	}

	public abstract static class ModElement {
		/**
		 * Marks a class as a mod element, to be found and made with the elements object.
		 */
		@Retention(RetentionPolicy.RUNTIME)
		public @interface Tag {
		}

		protected final GunPack2ModElements elements;
		protected final int sortid;

		public ModElement(GunPack2ModElements elements, int sortid) {
			this.elements = elements;
			this.sortid = sortid;
		}

		public void initElements() {
		}

		public void init(FMLCommonSetupEvent event) {
		}
	}
}
