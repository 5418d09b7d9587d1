/*
 * Drives a sound list screen: subclasses implement getSoundList to query the list use case, and
 * results come back through the shared listSoundCallback, which pushes loaded, updated or failed
 * lists to the view. setView must be called before initialize, resume, searchSounds, clicks or any
 * callback, because each of these dereferences the stored view without a null check. Results that
 * arrive after the view stops reporting ready are dropped.
 */
package hu.elrodex.android.motosound.presentation.presenter;

import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCase;
import hu.elrodex.android.motosound.presentation.view.SoundListView;

import java.util.Collection;

public abstract class SoundListPresenter extends BasePresenter {

    private SoundListView soundListView;

    protected ListSoundsUseCase listSoundsUseCase;

    /**
     * A first load renders the list and ends the loading indicator. An update only refreshes the
     * list and leaves the indicator alone. An error shows the exception's message as a toast and
     * ends the loading.
     */
    protected final ListSoundsUseCase.Callback listSoundCallback = new ListSoundsUseCase.Callback() {
        @Override
        public void onSoundsLoaded(Collection<Sound> soundCollection, String searchText) {
            if (soundListView.isReady()) {
                soundListView.renderSoundList(soundCollection, searchText);
                soundListView.hideLoading();
            }
        }

        @Override
        public void onSoundsUpdated(Collection<Sound> soundCollection, String searchText) {
            if (soundListView.isReady()) {
                soundListView.updateSoundList(soundCollection, searchText);
            }
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            if (soundListView.isReady()) {
                soundListView.showToastMessage(errorBundle.getException().getMessage());
                soundListView.hideLoading();
            }
        }
    };

    public SoundListPresenter(final ListSoundsUseCase listSoundsUseCase) {
        this.listSoundsUseCase = listSoundsUseCase;
    }

    public void setView(SoundListView soundListView) {
        this.soundListView = soundListView;
    }

    public void initialize() {
        // An empty search text requests the first page; resume calls this too, so every resume
        // reloads from the start.
        getSoundList("");
        soundListView.showLoading();
    }

    @Override
    public void resume() {
        initialize();
    }

    public void searchSounds(String searchText) {
        getSoundList(searchText);
    }

    /**
     * Implemented by subclasses, which can reach listSoundsUseCase and listSoundCallback as
     * protected members. It is called with the user's text from searchSounds, or with an empty
     * string from initialize.
     */
    protected abstract void getSoundList(String searchText);

    public void onSoundClicked(Sound sound) {
        soundListView.viewSound(sound);
    }
}
