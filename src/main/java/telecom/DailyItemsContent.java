/*
 * Static helpers: a table-name lookup used by the event loader, a prefix copy of a fixed 1..10
 * sequence, and integer arithmetic that throws NullPointerException via throw null on zero
 * arguments.
 */
package telecom;

public abstract class DailyItemsContent {

    public static String tableName(int intexter) {
        String table = "null";
        if (intexter == 1) table = "EVENTS";
        return table;
    }

    public static final int[] sequence = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10};

    /**
     * Length must lie in 0..10, or allocation or arraycopy throws.
     */
    public static int[] copyPrefix(int length) {
        int[] arr = new int[length];
        System.arraycopy(sequence, 0, arr, 0, length);
        return arr;
    }

    public static int subtract(int a, int b) {
        if (a == 0 || b == 0) {
            throw null;
        }

        return a - b;
    }

    public static int minusOne(int a) {
        if (a == 0) {
            throw null;
        }

        return a - 1;
    }

    public static boolean isEqual(int a, int b) {
        if (a == 0) {
            throw null;
        }

        return a == b;
    }
}
