package org.bukkit.event;

/** Stand-in: a class whose {@link EventHandler} methods handle events. */
public interface Listener {
}
