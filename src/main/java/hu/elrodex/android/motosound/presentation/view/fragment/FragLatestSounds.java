/*
 * Builds the sound list screen for the latest sounds: the inherited list screen calls
 * initializePresenter, which wires a latest-sounds use case to the shared executors and repository
 * and points its presenter back at this fragment.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.os.Bundle;

import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.SoundRepositoryImpl;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListLatestSoundsUseCase;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListLatestSoundsUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.presenter.sound.LatestSoundListPresenter;

/**
 * Reuses the sound list screen, changing only how its presenter is built so it lists the latest
 * sounds.
 */
public class FragLatestSounds<T> extends FragSoundList<T> {

    public static FragLatestSounds newInstance() {
        FragLatestSounds fragSoundList = new FragLatestSounds<>();
        Bundle args = new Bundle();
        // Attaches an empty Bundle; no list parameters are passed to the fragment.
        fragSoundList.setArguments(args);
        return fragSoundList;
    }

    @Override
    protected void initializePresenter() {
        ThreadExecutor threadExecutor = JobExecutor.getInstance();
        PostExecutionThread postExecutionThread = UIThread.getInstance();
        SoundRepository soundRepository = SoundRepositoryImpl.getInstance();
        // Background work runs on the job executor and results are posted through the UI thread
        // instance; all three collaborators are taken as shared singletons.
        ListLatestSoundsUseCase soundListUseCase = new ListLatestSoundsUseCaseImpl(soundRepository, threadExecutor, postExecutionThread);
        this.soundListPresenter = new LatestSoundListPresenter(soundListUseCase);
        // The view is set last, once the presenter exists, so the presenter can report back to
        // this fragment.
        this.soundListPresenter.setView(this);
    }
}
