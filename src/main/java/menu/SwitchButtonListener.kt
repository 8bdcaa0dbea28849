package menu

/**
 * What SwitchButton.setListener accepts. The switch does not keep it, so no callback is declared.
 */
interface SwitchButtonListener
