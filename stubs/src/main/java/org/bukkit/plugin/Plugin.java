package org.bukkit.plugin;

/** Stand-in: a plug-in, known by its name. */
public interface Plugin {

    String getName();
}
