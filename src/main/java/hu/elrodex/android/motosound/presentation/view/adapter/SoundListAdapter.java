package hu.elrodex.android.motosound.presentation.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.view.component.RatingBarLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows of the sound lists (lv_row_sound). Positions are adapter positions, without the search
 * header the list shows above them.
 */
public class SoundListAdapter extends BaseAdapter {

    private final LayoutInflater layoutInflater;
    private final List<Sound> sounds = new ArrayList<Sound>();
    /**
     * Every image view of the rows made so far; rows are reused, so this stays as small as the
     * number of rows on screen.
     */
    private final List<ImageView> rowImageViews = new ArrayList<ImageView>();

    public SoundListAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list with the given sounds.
     */
    public void updateSoundList(Collection<Sound> soundCollection) {
        // The sounds are copied into this adapter's list, so later changes to the caller's
        // collection show only after the next update.
        sounds.clear();
        sounds.addAll(soundCollection);
        notifyDataSetChanged();
    }

    /**
     * Cancels the pending loads and lets go of the bitmaps shown in the rows. The bitmaps are not
     * recycled themselves, since the image loader's memory cache may still hand them out; the rows
     * get their images again when the list is next updated.
     */
    public void recycleBitmaps() {
        // Each load is cancelled before its view is cleared, so a load that finishes later can't
        // put a bitmap back into the row.
        for (ImageView imageView : rowImageViews) {
            ImageLoader.getInstance().cancelDisplayTask(imageView);
            imageView.setImageDrawable(null);
        }
    }

    @Override
    public int getCount() {
        return sounds.size();
    }

    @Override
    public Sound getItem(int position) {
        return sounds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the sound id.
        return sounds.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The image views are recorded only when a row is first inflated, so a reused row is never
        // added twice. Each row adds two entries.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.lv_row_sound, parent, false);
            viewHolder = new ViewHolder(convertView);
            rowImageViews.add(viewHolder.bikeImage);
            rowImageViews.add(viewHolder.profileImage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Sound sound = getItem(position);
        // Both images are requested on every bind, reused rows included, so the loader replaces
        // whatever the recycled row showed before.
        ImageLoader.getInstance().displayImage(MotosoundApp.getImageUri(sound.getSoundImageId(), false),
                viewHolder.bikeImage, MotosoundApp.getSoundListImageOptions());
        ImageLoader.getInstance().displayImage(MotosoundApp.getImageUri(sound.getProfileImageId(), false),
                viewHolder.profileImage, MotosoundApp.getProfileImageOptions());

        // The user, muffler brand and rating are read without a null check, so a sound without one
        // of them throws while its row is bound.
        viewHolder.profileNameText.setText(sound.getUser().getFullName());
        String userLocation = sound.getUser().getUserLocation();
        // The pin is hidden when there is no location, as on the sound details screen.
        viewHolder.profileAddressPin.setVisibility(TextUtils.isEmpty(userLocation) ? View.GONE : View.VISIBLE);
        // The text is set even when the location is empty, so a reused row does not keep the
        // previous user's location.
        viewHolder.profileAddressText.setText(userLocation);
        viewHolder.bikeNameText.setText(MotosoundApp.getBikeString(sound));
        viewHolder.mufflerText.setText(sound.getMufflerBrand().getName());
        // Truncated like on the sound details screen, so 3.9 shows 3 stars.
        viewHolder.ratingBar.setStars((int) sound.getSoundRating().getWeightedRating());

        return convertView;
    }

    /**
     * Holds the row's views so a recycled row skips eight lookups.
     */
    private static class ViewHolder {
        final ImageView bikeImage;
        final ImageView profileImage;
        final TextView profileNameText;
        final ImageView profileAddressPin;
        final TextView profileAddressText;
        final TextView bikeNameText;
        final TextView mufflerText;
        final RatingBarLayout ratingBar;

        ViewHolder(View row) {
            bikeImage = (ImageView) row.findViewById(R.id.sound_row_bike_image);
            profileImage = (ImageView) row.findViewById(R.id.sound_row_profile_image);
            profileNameText = (TextView) row.findViewById(R.id.sound_row_profile_name_text);
            profileAddressPin = (ImageView) row.findViewById(R.id.sound_row_profile_address_pin);
            profileAddressText = (TextView) row.findViewById(R.id.sound_row_profile_address_text);
            bikeNameText = (TextView) row.findViewById(R.id.sound_row_bike_name_text);
            mufflerText = (TextView) row.findViewById(R.id.sound_row_muffler_text);
            ratingBar = (RatingBarLayout) row.findViewById(R.id.sound_row_ratingbar);
        }
    }
}
