package layoutpolicy;

/** Creates the Policy for a PolicyScope (SharedHelpers.POLICY_FACTORY hands out EmptyPolicy). */
public interface PolicyFactory {
    Policy createPolicy(PolicyScope scope);
}
