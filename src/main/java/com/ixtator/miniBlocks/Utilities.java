/*
 * Reads and writes custom head textures. getBase64FromSkull pulls the "textures" value out of a
 * player-head item by reading its private profile field through reflection. newSkullItem and
 * newSkullBlock put a texture back onto a new item or a placed block, using a profile with a fixed
 * UUID. getMaterialFromSkull and getLeafType turn a texture back into a block type by searching
 * the FileManager maps. The reflection looks for a field named "profile" or a method named
 * "setProfile" on the runtime meta and block-state classes, so these methods depend on those
 * classes.
 */
package com.ixtator.miniBlocks;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import org.apache.commons.collections4.BidiMap;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Utilities {

    /**
     * Returns the first "textures" property value of a player head. It returns null if the item is
     * not a player head, has no meta or has no textures property. It also returns null after
     * printing the stack trace if the reflection throws.
     */
    public static String getBase64FromSkull(ItemStack skullItem){

        if(skullItem.getType().equals(Material.PLAYER_HEAD) && skullItem.hasItemMeta()) {
            try {
                SkullMeta skullMeta = (SkullMeta) skullItem.getItemMeta();

                // getDeclaredField only searches the concrete runtime class, not its superclasses,
                // so the field must be declared on that exact meta class.
                Field field = skullMeta.getClass().getDeclaredField("profile");
                field.setAccessible(true);
                GameProfile gameProfile = (GameProfile)field.get(skullMeta);

                System.out.println(gameProfile);

                // The properties multimap can hold several "textures" entries; only the first is
                // read.
                Iterator<Property> iterator = gameProfile.getProperties().get("textures").iterator();
                if(iterator.hasNext()){
                    Property property = iterator.next();
                    return property.getValue();
                }
                else{
                    return null;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Maps a head's texture to a block Material. It returns null for non-head items and for
     * textures found in none of the maps.
     */
    public static Material getMaterialFromSkull(ItemStack skullItem){
        if(!skullItem.getType().equals(Material.PLAYER_HEAD)){
            return null;
        }
        String base64 = getBase64FromSkull(skullItem);

        System.out.println(base64);

        System.out.println(base64);

        ArrayList<BidiMap> allHeads = new ArrayList<BidiMap>();

        allHeads.add(FileManager.normalBlocks);
        allHeads.add(FileManager.sidewaysBlocks);
        allHeads.add(FileManager.alternateBlocks);
        allHeads.add(FileManager.acaciaLeaves);
        allHeads.add(FileManager.oakLeaves);
        allHeads.add(FileManager.darkOakLeaves);
        allHeads.add(FileManager.jungleLeaves);
        allHeads.add(FileManager.grassBlocks);
        // The biome maps are keyed by color code, so they give the block type they hold, in the
        // order added above.
        String[] biomeTypes = {"ACACIA_LEAVES", "OAK_LEAVES", "DARK_OAK_LEAVES", "JUNGLE_LEAVES", "GRASS_BLOCK"};

        // The maps are searched in the order added, so a texture present in several maps resolves
        // to the key of the first one. The first three maps' keys must be exact Material enum
        // names, or valueOf throws.
        for(int i = 0; i < allHeads.size(); i++) {
            if(allHeads.get(i).containsValue(base64)) {
                // Worked example: a texture found in oakLeaves (index 4) gives biomeTypes[4 - 3],
                // which is "OAK_LEAVES". A texture under key "STONE" in normalBlocks (index 0)
                // gives Material.STONE.
                return Material.valueOf(i < 3 ? String.valueOf(allHeads.get(i).getKey(base64)) : biomeTypes[i - 3]);
            }
        }
        return null;
    }

    /**
     * Sets the display name on a new ItemStack built from item and returns that stack, so the
     * argument's own meta is not written here.
     */
    public static ItemStack renameItem(ItemStack item, String name){
        ItemStack newItem = new ItemStack(item);
        ItemMeta itemMeta = newItem.getItemMeta();
        itemMeta.setDisplayName(name);
        newItem.setItemMeta(itemMeta);
        return newItem;
    }

    public static ItemStack newNamedSkullItem(String base64, String name){
        return renameItem(newSkullItem(base64),name);
    }

    /**
     * Builds a single player head whose profile has a fixed UUID, a null name and a textures
     * property set to base64. If the reflective setProfile call throws, the stack trace is printed
     * and an untextured head is still returned.
     */
    public static ItemStack newSkullItem(String base64){

        ItemStack skullItem = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta skullMeta = (SkullMeta) skullItem.getItemMeta();

        GameProfile gameProfile = new GameProfile(UUID.fromString("5bd28b1d-fb70-37d2-b7dc-2c4528581a6b"),null);
        gameProfile.getProperties().put("textures",new Property("textures",base64));
        try {
            Method setProfileMethod = skullMeta.getClass().getDeclaredMethod("setProfile", GameProfile.class);
            setProfileMethod.setAccessible(true);
            setProfileMethod.invoke(skullMeta, gameProfile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        skullItem.setItemMeta(skullMeta);
        return skullItem;
    }

    /**
     * Does nothing when base64 is null. A block that is already a floor or wall head keeps its
     * type, so wall heads stay attached to their wall. Any other block is replaced with a floor
     * head.
     */
    public static void newSkullBlock(Block block, String base64){

        if(base64 != null) {
            if (!block.getType().equals(Material.PLAYER_HEAD) && !block.getType().equals(Material.PLAYER_WALL_HEAD)) {
                block.setType(Material.PLAYER_HEAD);
            }

            Skull skull = (Skull) block.getState();

            GameProfile gameProfile = new GameProfile(UUID.fromString("5bd28b1d-fb70-37d2-b7dc-2c4528581a6b"), null);
            gameProfile.getProperties().put("textures", new Property("textures", base64));

            try {
                Field profileField = skull.getClass().getDeclaredField("profile");
                profileField.setAccessible(true);
                profileField.set(skull, gameProfile);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The profile was written onto a state snapshot; update() pushes it to the world
            // block, and without this call the block would keep its old texture.
            skull.update();
        }
    }

    /**
     * Checks the leaf maps in the order oak, dark oak, acacia, jungle and returns the name for the
     * first one containing the texture. Grass maps are not checked, so a grass texture returns
     * null.
     */
    public static String getLeafType(String base64){
        if(FileManager.oakLeaves.containsValue(base64)) {
            return "OAK_LEAVES";
        }
        else if(FileManager.darkOakLeaves.containsValue(base64)){
            return "DARK_OAK_LEAVES";
        }
        else if(FileManager.acaciaLeaves.containsValue(base64)){
            return "ACACIA_LEAVES";
        }
        else if(FileManager.jungleLeaves.containsValue(base64)){
            return "JUNGLE_LEAVES";
        }
        else{
            return null;
        }
    }
}
