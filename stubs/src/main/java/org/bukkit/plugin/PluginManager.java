// Stand-in for Bukkit's plugin manager: the permissions defined, and the listeners that get events.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Set<String> permissions = new HashSet<>();
	private final List<Listener> listeners = new ArrayList<>();

	public void addPermission(Permission permission) {
		if (!permissions.add(permission.getName())) {
			throw new IllegalArgumentException("The permission " + permission.getName() + " is already defined");
		}
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/** Calls each registered @EventHandler method that takes this event's type. */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					// A handler's exception escapes as InvocationTargetException, while Bukkit
					// logs it and calls the other handlers.
					method.invoke(listener, event);
				}
			}
		}
	}
}
