// Stand-in for the games.negative.framework library: a bare type, named only by LootSkullAbstract.
package games.negative.framework.util.version;

public class VersionChecker {
}
