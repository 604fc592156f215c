// Stand-in for the Bukkit server API: the meta of a player head, which carries a player profile.
package org.bukkit.inventory.meta;

import org.bukkit.profile.PlayerProfile;

public class SkullMeta extends ItemMeta {

    private PlayerProfile ownerProfile;

    public PlayerProfile getOwnerProfile() {
        return this.ownerProfile;
    }

    public void setOwnerProfile(PlayerProfile ownerProfile) {
        this.ownerProfile = ownerProfile;
    }
}
