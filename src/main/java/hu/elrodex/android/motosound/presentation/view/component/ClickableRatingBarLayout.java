/*
 * Shows five stars the user rates by clicking, and remembers the last value set. Each star's
 * listener captures its own one-based number and calls setStars with it, which stores the number
 * and repaints all five stars. Only a Context constructor exists, so the layout is built in code,
 * not inflated from XML attributes.
 */
package hu.elrodex.android.motosound.presentation.view.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import hu.elrodex.android.motosound.R;

/**
 * Five stars the user rates with: a click on a star sets the rating to that star.
 */
public class ClickableRatingBarLayout extends LinearLayout {

    /**
     * Held in order, first to fifth, so index i is the star that stands for rating i + 1.
     */
    private final ImageView[] stars;
    private int starCount;

    public ClickableRatingBarLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.clickable_rating_bar_layout, this, true);
        stars = new ImageView[] {
                (ImageView) findViewById(R.id.clickable_rating_bar_first_star),
                (ImageView) findViewById(R.id.clickable_rating_bar_second_star),
                (ImageView) findViewById(R.id.clickable_rating_bar_third_star),
                (ImageView) findViewById(R.id.clickable_rating_bar_fourth_star),
                (ImageView) findViewById(R.id.clickable_rating_bar_fifth_star)
        };
        for (int i = 0; i < stars.length; i++) {
            // A final copy per iteration, so each listener keeps its own number: the third star (i
            // = 2) sets 3.
            final int count = i + 1;
            stars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setStars(count);
                }
            });
        }
        // Starts at 0 with all stars grey until a click or a call sets a rating.
        setStars(0);
    }

    /**
     * Fills the first {@code count} stars and empties the rest.
     */
    public void setStars(int count) {
        // The value is stored as given; the loop fills star i when i < count, so setStars(2) fills
        // the first two and greys the other three.
        starCount = count;
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < count ? R.drawable.medium_yellow_star : R.drawable.medium_grey_star);
        }
    }

    public int getStars() {
        return starCount;
    }
}
