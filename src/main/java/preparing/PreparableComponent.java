package preparing;

/** A component prepared before use. */
public interface PreparableComponent {
    void prepare();
}
