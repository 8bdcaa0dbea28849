package f9

/**
 * Module instance the singleton component is built with. It holds no state: the bindings are
 * built by n2.ProviderFactory.
 */
class CommonKeys
