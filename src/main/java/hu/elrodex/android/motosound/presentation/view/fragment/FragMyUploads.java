/*
 * Lists the current user's uploaded sounds by reusing the FragSoundList screen, and changes only
 * how its presenter is built and what a row tap does. initializePresenter builds a list-my-sounds
 * use case from the sound repository and the local data repository, wraps it in a
 * MySoundListPresenter and stores it in the inherited soundListPresenter field. The presenter then
 * drives the base class's list. Row taps go to the edit screen when the host is ActProfile, and
 * otherwise go to the base behaviour.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.os.Bundle;

import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.SoundRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListMySoundsUseCase;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListMySoundsUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.presenter.sound.MySoundListPresenter;
import hu.elrodex.android.motosound.presentation.view.activity.ActProfile;

/**
 * T is not used here; it is passed straight to FragSoundList.
 */
public class FragMyUploads<T> extends FragSoundList<T> {

    /**
     * Returns the raw type, so callers get no type argument checked.
     */
    public static FragMyUploads newInstance() {
        FragMyUploads fragSoundList = new FragMyUploads<>();
        Bundle args = new Bundle();
        fragSoundList.setArguments(args);
        return fragSoundList;
    }

    @Override
    protected void initializePresenter() {
        ThreadExecutor threadExecutor = JobExecutor.getInstance();
        PostExecutionThread postExecutionThread = UIThread.getInstance();
        // A new factory is made on each call, but getInstance may return a repository already
        // built from an earlier factory.
        LocalDataStoreFactory localDataStoreFactory = new LocalDataStoreFactory();
        LocalDataRepository localDataRepository = LocalDataRepositoryImpl.getInstance(localDataStoreFactory);
        SoundRepository soundRepository = SoundRepositoryImpl.getInstance();
        // Combines remote sound data with local data, which the use case needs to tell which
        // sounds are the user's own.
        ListMySoundsUseCase soundListUseCase = new ListMySoundsUseCaseImpl(soundRepository, localDataRepository, threadExecutor, postExecutionThread);
        // Assigns the field inherited from FragSoundList, so the base class's list logic uses this
        // presenter.
        this.soundListPresenter = new MySoundListPresenter(soundListUseCase);
        this.soundListPresenter.setView(this);
    }

    /**
     * Opened from the profile, the list is for editing, so a row opens the edit screen there.
     */
    @Override
    public void viewSound(Sound sound) {
        // Any other host fails the instanceof check and gets the base class's behaviour. Only the
        // sound id is passed to the edit screen.
        if (getActivity() instanceof ActProfile) {
            ((ActProfile) getActivity()).navigateToEditUpload(sound.getId());
        } else {
            super.viewSound(sound);
        }
    }
}
