// Stand-in for the games.negative.framework utilities: an operation on three values.
package games.negative.framework.util.data;

@FunctionalInterface
public interface TriConsumer<A, B, C> {

    void accept(A a, B b, C c);
}
