/*
 * Two-way mapping between transport Priority values and small integer codes. The static block
 * fills the Priority-to-code map and builds the reverse SparseArray from it, so both lookups
 * agree.
 */
package priority;

import android.util.SparseArray;

import java.util.HashMap;

import transport.Priority;

public abstract class PriorityMapping {
    public static final SparseArray<Priority> valueToPriority;
    public static final HashMap<Priority, Integer> priorityToValue;

    static {
        valueToPriority = new SparseArray<>();
        priorityToValue = new HashMap<>();

        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);

        // SparseArray.append still places keys correctly if the HashMap returns them out of order.
        for (Priority priority : priorityToValue.keySet()) {
            Integer value = priorityToValue.get(priority);
            valueToPriority.append(value, priority);
        }
    }

    public static int toValue(Priority priority) {
        Integer value = priorityToValue.get(priority);

        if (value == null) {
            // Only DEFAULT, VERY_LOW and HIGHEST are mapped, so any other Priority, or null, ends
            // here.
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }

        return value;
    }

    public static Priority fromValue(int value) {
        Priority priority = valueToPriority.get(value);

        // Codes outside 0–2, for example 7, find no entry and throw.
        if (priority == null) {
            throw new IllegalArgumentException(androidx.activity.exbt3ah.mec03odu("Unknown Priority for value ", value));
        }

        return priority;
    }
}
