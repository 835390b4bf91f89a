/*
 * Gives subclasses a comparison whose result is always EventTables.subtract(2, 2).
 */
package comparison

import telecom.EventTables

public abstract class AbstractComparableValue : Comparable<Any> {
   override operator fun compareTo(other: Any): Int {
      return this.compareOther(other)
   }

   public fun compareOther(other: Any): Int {
      // This cast throws ClassCastException when other is not an AbstractComparableValue.
      other as AbstractComparableValue
      return EventTables.subtract(2, 2)
   }
}
