/*
 * A static holder for one shared implementation of a set of framework services: item serializers,
 * a version checker, an input listener, message builders and a file loader. Code sets the instance
 * once through setLootSkullAbstract, and LootCrate reads it through getLootSkullAbstract when each
 * crate is built.
 */
package me.cylenex.lootboxes.core.skulls;

import games.negative.framework.inputlistener.InputListener;
import games.negative.framework.message.Message;
import games.negative.framework.util.FileLoader;
import games.negative.framework.util.serializer.BukkitSerializer;
import games.negative.framework.util.version.VersionChecker;

import java.util.List;

public abstract class LootSkullAbstract {

    private static LootSkullAbstract lootSkullAbstract;

    public abstract BukkitSerializer bukkitSerializer();

    public abstract VersionChecker getVersionChecker();

    public abstract InputListener getInputListener();

    /**
     * Three overloads build a Message from varargs lines, from a single line or from a list of
     * lines.
     */
    public abstract Message createMessage(String... message);

    public abstract Message createMessage(String message);

    public abstract Message createMessage(List<String> message);

    public abstract FileLoader getFileLoader();

    public abstract BukkitSerializer getBukkitSerializer();

    public static LootSkullAbstract getLootSkullAbstract() {
        return lootSkullAbstract;
    }

    /**
     * This must run before any LootCrate is constructed, or that crate holds null for the rest of
     * its life.
     */
    public static void setLootSkullAbstract(LootSkullAbstract lootSkullAbstract) {
        LootSkullAbstract.lootSkullAbstract = lootSkullAbstract;
    }
}
