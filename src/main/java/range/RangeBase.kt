/*
 * Declares an empty internal class, visible only within its module.
 */
package range

internal class RangeBase
