/*
 * A skull type that adds nothing to the CustomSkull it extends.
 */
package me.cylenex.lootboxes.core.skulls;

public class CommonSkull extends CustomSkull {

    public CommonSkull(String key, String texture) {
        super(key, texture);
    }
}
