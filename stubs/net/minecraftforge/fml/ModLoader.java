// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real loader: it loads the mods as
// Forge does when the game starts.
package net.minecraftforge.fml;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.forgespi.language.ModFileScanData;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.ObjectHolder;
import sun.misc.Unsafe;

public final class ModLoader {
	private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");

	/**
	 * Once a game: finds every mod whose META-INF/mods.toml is on the class path, scans its
	 * classes, constructs its @Mod class with its event bus active, posts the registry events for
	 * sounds, items and entity types, fills every @ObjectHolder field, then posts
	 * FMLCommonSetupEvent.
	 */
	public static void load() throws Exception {
		List<FMLJavaModLoadingContext> contexts = new ArrayList<>();
		Enumeration<URL> manifests = Thread.currentThread().getContextClassLoader().getResources("META-INF/mods.toml");
		while (manifests.hasMoreElements()) {
			Path manifest = Paths.get(manifests.nextElement().toURI());
			// Takes only the first modId in the file, where Forge reads mods.toml as TOML and
			// loads every mod it lists.
			Matcher modId = MOD_ID.matcher(new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8));
			if (!modId.find())
				throw new IllegalStateException(manifest + " names no modId");
			ModFileScanData scan = scan(manifest.getParent().getParent());
			ModList.get().allScanData.add(scan);
			for (Class<?> modClass : annotated(scan, Mod.class))
				if (modClass.getAnnotation(Mod.class).value().equals(modId.group(1))) {
					FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modId.group(1)).activate();
					ModList.get().mods.put(modId.group(1), modClass.getConstructor().newInstance());
					contexts.add(context);
				}
		}
		// Only these three registries get events, in this order, where Forge posts to every
		// registry with blocks and items first.
		List<IForgeRegistry<?>> registries = Arrays.asList(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITIES);
		for (IForgeRegistry<?> registry : registries)
			for (FMLJavaModLoadingContext context : contexts)
				context.activate().getModEventBus().post(new RegistryEvent.Register<>(registry));
		Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
		theUnsafe.setAccessible(true);
		Unsafe unsafe = (Unsafe) theUnsafe.get(null);
		// Only field annotations count, and a name with no namespace resolves to minecraft; Forge
		// also reads a class-level @ObjectHolder, which gives its fields a namespace and lets them
		// be named by the field name.
		for (ModFileScanData scan : ModList.get().getAllScanData())
			for (ModFileScanData.AnnotationData holder : scan.getAnnotations())
				if (holder.getMemberName() != null && holder.getAnnotationType().equals(Type.getType(ObjectHolder.class))) {
					Field field = Class.forName(holder.getClassType().getClassName()).getDeclaredField(holder.getMemberName());
					ResourceLocation name = new ResourceLocation(field.getAnnotation(ObjectHolder.class).value());
					for (IForgeRegistry<?> registry : registries)
						if (registry.getRegistrySuperType().isAssignableFrom(field.getType()))
							unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), registry.getValue(name));
				}
		for (FMLJavaModLoadingContext context : contexts)
			context.activate().getModEventBus().post(new FMLCommonSetupEvent());
	}

	/** The classes that carry the annotation themselves. */
	private static List<Class<?>> annotated(ModFileScanData scan, Class<?> annotation) throws ClassNotFoundException {
		List<Class<?>> classes = new ArrayList<>();
		for (ModFileScanData.AnnotationData data : scan.getAnnotations())
			if (data.getMemberName() == null && data.getAnnotationType().equals(Type.getType(annotation)))
				classes.add(Class.forName(data.getClassType().getClassName()));
		return classes;
	}

	/** Reads every class file under the mod's root for the annotations on it and on its fields. */
	private static ModFileScanData scan(Path root) throws Exception {
		ModFileScanData scan = new ModFileScanData();
		List<Path> classFiles;
		try (Stream<Path> files = Files.walk(root)) {
			classFiles = files.filter(file -> file.toString().endsWith(".class")).collect(Collectors.toList());
		}
		for (Path classFile : classFiles)
			new ClassReader(Files.readAllBytes(classFile)).accept(new ClassVisitor(Opcodes.ASM9) {
				private Type owner;

				@Override
				public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
					owner = Type.getObjectType(name);
				}

				@Override
				public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
					scan.getAnnotations().add(new ModFileScanData.AnnotationData(Type.getType(descriptor), owner, null));
					return null;
				}

				@Override
				public FieldVisitor visitField(int access, String field, String descriptor, String signature, Object value) {
					return new FieldVisitor(Opcodes.ASM9) {
						@Override
						public AnnotationVisitor visitAnnotation(String annotation, boolean visible) {
							scan.getAnnotations().add(new ModFileScanData.AnnotationData(Type.getType(annotation), owner, field));
							return null;
						}
					};
				}
			}, ClassReader.SKIP_CODE);
		return scan;
	}
}
