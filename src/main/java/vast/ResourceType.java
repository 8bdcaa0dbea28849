/*
 * Names two resource kinds, JAVASCRIPT and EXECUTABLE.
 */
package vast;

public enum ResourceType
{
  JAVASCRIPT,

  EXECUTABLE,
}
