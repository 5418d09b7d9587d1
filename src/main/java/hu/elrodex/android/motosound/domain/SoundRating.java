/*
 * Serializable holder for three rating figures: an int total, an int count and a double weighted
 * value. There is only the default constructor, so all start at 0, and nothing computes one figure
 * from the others; each is set independently.
 */
package hu.elrodex.android.motosound.domain;

import java.io.Serializable;

/**
 * Hang értékelések osztály.
 */
public class SoundRating implements Serializable {

    private int totalRating;
    private int totalRatingCount;
    private double weightedRating;

    public int getTotalRating() {
        return totalRating;
    }
    public int getTotalRatingCount() {
        return totalRatingCount;
    }

    public double getWeightedRating() {
        return weightedRating;
    }
    public void setTotalRating(int totalRating) {
        this.totalRating = totalRating;
    }
    public void setTotalRatingCount(int totalRatingCount) {
        this.totalRatingCount = totalRatingCount;
    }
    /**
     * The weighted value is stored as given; this class never recomputes it when the total or
     * count change.
     */
    public void setWeightedRating(double weightedRating) {
        this.weightedRating = weightedRating;
    }

    @Override
    public String toString() {
        return "SoundRating{" +
                "totalRating=" + totalRating +
                ", totalRatingCount=" + totalRatingCount +
                ", weightedRating=" + weightedRating +
                '}';
    }
}
