/*
 * Member-less annotation; without @Retention, reflection cannot see it at run time.
 */
package app.annotations2;

public @interface Marker {
}
