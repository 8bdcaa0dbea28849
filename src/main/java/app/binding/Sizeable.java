/*
 * Reports a width and a height through two int getters.
 */
package app.binding;

public interface Sizeable {
    int getWidth();
    int getHeight();
}
