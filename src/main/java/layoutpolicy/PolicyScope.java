package layoutpolicy;

/** What a PolicyFactory makes its Policy for. */
public interface PolicyScope {
}
