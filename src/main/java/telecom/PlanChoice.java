/*
 * Holds a time unit and counters, and formats a millisecond duration as text in that unit. The
 * input is clamped to 0..one day, divided into the unit, and rounded to three decimals. Any
 * failure yields "0".
 */
package telecom;

import java.util.concurrent.TimeUnit;

public final class PlanChoice {
    public final TimeUnit amount;
    public long total;
    public long offset;
    public long intervall;


    public PlanChoice(TimeUnit umUnit, long ticks) {

        intervall = ticks;
        amount = umUnit;
        total = 0;

    }

    // Converts milliseconds to the configured unit (capped at one day), rounded to three decimals.
    public final String format(long tout) {
        try {
            if (tout < 0) {
                return String.valueOf(0);
            }
            // Above one day the call recurses once with exactly 86400000, which passes this check.
            if (tout > 86400000L) {
                return format(86400000L);
            }
            float zwd = tout;

            if (amount == TimeUnit.MILLISECONDS) {
                zwd = (float) tout;
            } else if (amount == TimeUnit.SECONDS) {
                zwd = (float) tout / (float) 1000;
            } else if (amount == TimeUnit.MINUTES) {
                zwd = (float) tout / (float) 1000 / (float) 60;
            } else if (amount == TimeUnit.HOURS) {
                // Other units, such as DAYS, leave zwd as the raw milliseconds.
                zwd = tout / (float) 1000 / 60 / 60;
            }

            if (zwd < 0.0) {
                return String.valueOf(0);
            } else {
                int precision = 3;
                int hasToFinished = 1;
                // Multiplies by 10 three times, giving a scale of 1000.
                while (precision-- > 0) {
                    hasToFinished *= 10;
                }
                float velocityHorizontal = hasToFinished;
                // Example: 1234 ms in SECONDS gives "1.234", while 1 ms in MINUTES is about
                // 0.0000167, rounds to 0 and prints "0.0".
                int wheelEvent = Math.round(velocityHorizontal * zwd);
                zwd = (float) wheelEvent / velocityHorizontal;
                return String.valueOf(zwd);
            }

        } catch (Exception e) {
            return String.valueOf(0);
        }
    }
}
