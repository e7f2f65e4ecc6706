/*
 * Stores a percentage as its fraction of one, so 25 percent is held as 0.25.
 */
package tasty.common;

/**
 * A ratio, kept as a fraction of one.
 */
public class Percent {

    private final double fraction;

    private Percent(double fraction) {
        this.fraction = fraction;
    }

    public static Percent fromPercent(double percent) {
        return new Percent(percent / 100);
    }
}
