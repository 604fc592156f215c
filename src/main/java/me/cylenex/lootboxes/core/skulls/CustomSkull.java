/*
 * Builds a player head item whose owner profile is named by the key and skinned from a texture
 * URL.
 */
package me.cylenex.lootboxes.core.skulls;

import java.net.MalformedURLException;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerProfile;
import org.bukkit.profile.PlayerTextures;

/**
 * A player head with a custom texture
 */
public class CustomSkull {

    private final String key;
    private final String texture;

    public CustomSkull(String key, String texture) {
        this.key = key;
        this.texture = texture;
    }

    /**
     * Builds the head, its profile named by the key and skinned with the texture
     *
     * @return the head
     */
    public ItemStack toItem() {
        ItemStack itemStack = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta skullMeta = (SkullMeta) itemStack.getItemMeta();

        // createPlayerProfile(String) takes a player name, so the key becomes the profile's name.
        PlayerProfile profile = Bukkit.createPlayerProfile(this.key);
        PlayerTextures textures = profile.getTextures();
        try {
            textures.setSkin(new URL(this.texture));
        } catch (MalformedURLException e) {
            // Text that is not a URL is only printed; the head is still returned, with no skin
            // set.
            e.printStackTrace();
        }
        profile.setTextures(textures);

        skullMeta.setOwnerProfile(profile);
        // getItemMeta() hands back a copy, so the changed meta only reaches the item through this
        // call.
        itemStack.setItemMeta(skullMeta);
        return itemStack;
    }
}
