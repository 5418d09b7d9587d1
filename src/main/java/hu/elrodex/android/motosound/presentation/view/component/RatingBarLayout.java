package hu.elrodex.android.motosound.presentation.view.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import hu.elrodex.android.motosound.R;

/**
 * Five stars that show a rating. The stars take no clicks, so a listener set on the whole layout
 * gets them.
 */
public class RatingBarLayout extends LinearLayout {

    private final ImageView[] stars;

    /**
     * This view only has the constructor used when inflating from XML.
     */
    public RatingBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.rating_bar_layout, this, true);
        stars = new ImageView[] {
                (ImageView) findViewById(R.id.rating_bar_first_star),
                (ImageView) findViewById(R.id.rating_bar_second_star),
                (ImageView) findViewById(R.id.rating_bar_third_star),
                (ImageView) findViewById(R.id.rating_bar_fourth_star),
                (ImageView) findViewById(R.id.rating_bar_fifth_star)
        };
        // Starts at 0, with every star grey.
        setStars(0);
    }

    /**
     * Fills the first {@code count} stars and empties the rest.
     */
    public void setStars(int count) {
        // The count is not clamped. For example, 3 fills the first three stars; 5 or more fills
        // all five; 0 or below empties them all.
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < count ? R.drawable.medium_yellow_star : R.drawable.medium_grey_star);
        }
    }
}
