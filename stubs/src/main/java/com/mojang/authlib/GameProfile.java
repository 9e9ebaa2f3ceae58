package com.mojang.authlib;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.mojang.authlib.properties.Property;

import java.util.UUID;

/** Stand-in for authlib's player profile: an id, a name and named properties such as a head's textures. */
public class GameProfile {

    private final UUID id;
    private final String name;
    private final Multimap<String, Property> properties = ArrayListMultimap.create();

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public Multimap<String, Property> getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        return "GameProfile{id=" + id + ", name=" + name + ", properties=" + properties + "}";
    }
}
