package checkout2;

/**
 * A view model seen from its fragment as its input side (primary) and output side (secondary).
 */
public interface FragmentPair<T> {
    /**
     * Both getters return the same type T and differ only in role.
     */
    T getPrimary();

    T getSecondary();
}
