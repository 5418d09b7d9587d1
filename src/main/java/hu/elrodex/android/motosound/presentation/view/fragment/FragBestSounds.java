/*
 * Builds the presenter of the inherited sound list screen for best sounds. The JobExecutor,
 * UIThread and sound repository instances from their getInstance methods go into a best-sounds use
 * case, the presenter wraps that use case, and the presenter is then pointed back at this
 * fragment.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.os.Bundle;

import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.SoundRepositoryImpl;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListBestSoundsUseCase;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListBestSoundsUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.presenter.sound.BestSoundListPresenter;

/**
 * Reuses the sound list screen, changing only how its presenter is built so it lists the best
 * sounds.
 */
public class FragBestSounds<T> extends FragSoundList<T> {

    /**
     * Attaches an empty arguments Bundle because this screen takes no parameters; getArguments
     * still returns a Bundle rather than null.
     */
    public static FragBestSounds newInstance() {
        FragBestSounds fragSoundList = new FragBestSounds<>();
        Bundle args = new Bundle();
        fragSoundList.setArguments(args);
        return fragSoundList;
    }

    @Override
    protected void initializePresenter() {
        ThreadExecutor threadExecutor = JobExecutor.getInstance();
        PostExecutionThread postExecutionThread = UIThread.getInstance();
        SoundRepository soundRepository = SoundRepositoryImpl.getInstance();
        ListBestSoundsUseCase soundListUseCase = new ListBestSoundsUseCaseImpl(soundRepository, threadExecutor, postExecutionThread);
        this.soundListPresenter = new BestSoundListPresenter(soundListUseCase);
        // Runs after construction and gives the presenter this fragment as its view;
        // soundListPresenter is the field inherited from FragSoundList.
        this.soundListPresenter.setView(this);
    }
}
