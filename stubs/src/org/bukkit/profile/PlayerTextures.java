// Stand-in for the Bukkit server API: the skin of a player profile.
package org.bukkit.profile;

import java.io.Serializable;
import java.net.URL;

public class PlayerTextures implements Serializable {

    private URL skin;

    public URL getSkin() {
        return this.skin;
    }

    public void setSkin(URL skin) {
        this.skin = skin;
    }
}
