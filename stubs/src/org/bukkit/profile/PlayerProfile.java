// Stand-in for the Bukkit server API: a named player profile with its textures.
package org.bukkit.profile;

import java.io.Serializable;

public class PlayerProfile implements Serializable {

    private final String name;
    private PlayerTextures textures = new PlayerTextures();

    public PlayerProfile(String name) {
        this.name = name;
    }

    public PlayerTextures getTextures() {
        return this.textures;
    }

    public void setTextures(PlayerTextures textures) {
        this.textures = textures;
    }
}
