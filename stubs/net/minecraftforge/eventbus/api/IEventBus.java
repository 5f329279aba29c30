// Stand-in for the host (Minecraft 1.15.2 with Forge), not the real class: only what the project calls.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** A mod's event bus: the @SubscribeEvent methods of what is registered get the events posted. */
public interface IEventBus {
	void register(Object target);

	void post(Event event);

	static IEventBus create() {
		List<Object> targets = new ArrayList<>();
		return new IEventBus() {
			@Override
			public void register(Object target) {
				// No listener is checked here; Forge rejects a bad listener signature at
				// registration.
				targets.add(target);
			}

			@Override
			public void post(Event event) {
				// Listeners run in the order reflection lists them, where Forge's bus orders them
				// by EventPriority.
				for (Object target : targets)
					for (Method method : target.getClass().getMethods())
						if (method.isAnnotationPresent(SubscribeEvent.class) && accepts(method.getGenericParameterTypes()[0], event))
							try {
								method.invoke(target, event);
							} catch (IllegalAccessException | InvocationTargetException e) {
								throw new IllegalStateException("listener " + method + " failed", e);
							}
			}
		};
	}

	static boolean accepts(Type parameter, Event event) {
		if (!(parameter instanceof ParameterizedType))
			return ((Class<?>) parameter).isInstance(event);
		Type argument = ((ParameterizedType) parameter).getActualTypeArguments()[0];
		if (argument instanceof ParameterizedType)
			argument = ((ParameterizedType) argument).getRawType();
		return ((Class<?>) ((ParameterizedType) parameter).getRawType()).isInstance(event) && argument == ((GenericEvent<?>) event).getGenericType();
	}
}
