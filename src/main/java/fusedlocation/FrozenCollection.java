package fusedlocation;

/**
 * A collection that cannot change and can be had as a FrozenList.
 */
public interface FrozenCollection {
    FrozenList asFrozenList();
}
