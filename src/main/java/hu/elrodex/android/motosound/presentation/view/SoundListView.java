package hu.elrodex.android.motosound.presentation.view;

import hu.elrodex.android.motosound.domain.Sound;

import java.util.Collection;

/**
 * Interface that represents a View that will show sound lists to the user.
 */
public interface SoundListView extends View, LoadingView {

	/**
	 * Replaces the whole list; updateSoundList is the call for refreshing a list that is already
	 * shown.
	 */
	public void renderSoundList(Collection<Sound> soundCollection, String additionalMessage);

	public void updateSoundList(Collection<Sound> soundCollection, String additionalMessage);

	public void viewSound(Sound sound);

	public void showToastMessage(String message);

}
