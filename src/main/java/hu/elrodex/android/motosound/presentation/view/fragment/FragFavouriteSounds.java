/*
 * Builds the presenter of the inherited sound list screen for favourite sounds. Its use case
 * combines the sound repository with a local data repository, and the presenter is then pointed
 * back at this fragment.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.os.Bundle;

import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.SoundRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListFavouriteSoundsUseCase;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListFavouriteSoundsUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.presenter.sound.FavouriteSoundListPresenter;

/**
 * Reuses the sound list screen, changing only how its presenter is built so it lists the user's
 * favourite sounds.
 */
public class FragFavouriteSounds<T> extends FragSoundList<T> {

    /**
     * The arguments Bundle stays empty because the favourites need no parameter; setArguments
     * still makes getArguments non-null.
     */
    public static FragFavouriteSounds newInstance() {
        FragFavouriteSounds fragSoundList = new FragFavouriteSounds<>();
        Bundle args = new Bundle();
        fragSoundList.setArguments(args);
        return fragSoundList;
    }

    @Override
    protected void initializePresenter() {
        ThreadExecutor threadExecutor = JobExecutor.getInstance();
        PostExecutionThread postExecutionThread = UIThread.getInstance();
        // A new LocalDataStoreFactory is built on every call and passed to
        // LocalDataRepositoryImpl.getInstance.
        LocalDataStoreFactory localDataStoreFactory = new LocalDataStoreFactory();
        LocalDataRepository localDataRepository = LocalDataRepositoryImpl.getInstance(localDataStoreFactory);
        SoundRepository soundRepository = SoundRepositoryImpl.getInstance();
        // The use case takes both repositories first, then the executor and the UI thread, in that
        // order.
        ListFavouriteSoundsUseCase soundListUseCase = new ListFavouriteSoundsUseCaseImpl(soundRepository, localDataRepository, threadExecutor, postExecutionThread);
        this.soundListPresenter = new FavouriteSoundListPresenter(soundListUseCase);
        // Runs after construction and gives the inherited presenter field this fragment as its
        // view.
        this.soundListPresenter.setView(this);
    }
}
