/*
 * Lists three ad visibility states: idle, visible and not visible.
 */
package ads2;

public enum AdState {
    AD_STATE_IDLE,
    AD_STATE_VISIBLE,
    AD_STATE_NOTVISIBLE;
}
