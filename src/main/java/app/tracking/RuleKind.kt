package app.tracking

/** Kind of one authorization rule: "a|" allows, "d|" denies; anything else is not a rule. */
enum class RuleKind { ALLOW, DENY, UNKNOWN }
