// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraft.util;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

/** A list of fixed size whose slots start filled. */
public class NonNullList<E> extends AbstractList<E> {
	private final List<E> slots;

	private NonNullList(List<E> slots) {
		this.slots = slots;
	}

	@SuppressWarnings("unchecked")
	public static <E> NonNullList<E> func_191197_a(int size, E fill) {
		Object[] slots = new Object[size];
		Arrays.fill(slots, fill);
		return new NonNullList<>((List<E>) Arrays.asList(slots));
	}

	@Override
	public E get(int index) {
		return slots.get(index);
	}

	@Override
	public E set(int index, E element) {
		// This accepts null, unlike Minecraft's list, which rejects a null element.
		return slots.set(index, element);
	}

	@Override
	public int size() {
		return slots.size();
	}
}
