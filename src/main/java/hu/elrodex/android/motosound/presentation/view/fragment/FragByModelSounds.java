package hu.elrodex.android.motosound.presentation.view.fragment;

import android.os.Bundle;

import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.SoundRepositoryImpl;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListByManufacturerSoundsUseCase;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListByManufacturerSoundsUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.presenter.sound.ByModelSoundListPresenter;

/**
 * Reuses the sound list screen, changing only how its presenter is built so it lists the sounds of
 * one model, which is passed in through the fragment arguments.
 */
public class FragByModelSounds<T> extends FragSoundList<T> {

    /**
     * Fully qualified key so the argument cannot collide with other Bundle entries.
     */
    private static final String MODEL = "hu.elrodex.android.motosound.presentation.view.fragment.FragByModelSounds.MODEL";

    /**
     * Model must be Serializable to go into the arguments Bundle.
     */
    public static FragByModelSounds newInstance(Model model) {
        FragByModelSounds fragSoundList = new FragByModelSounds<>();
        Bundle args = new Bundle();
        // A null model is stored too and comes back as null in initializePresenter.
        args.putSerializable(MODEL, model);
        fragSoundList.setArguments(args);
        return fragSoundList;
    }

    /**
     * The model is read here rather than in onCreate, because the presenter takes it in its
     * constructor.
     */
    @Override
    protected void initializePresenter() {
        // This needs a fragment built through newInstance. A fragment made any other way has no
        // arguments, so getArguments() is null here.
        Model model = (Model) getArguments().getSerializable(MODEL);
        ThreadExecutor threadExecutor = JobExecutor.getInstance();
        PostExecutionThread postExecutionThread = UIThread.getInstance();
        SoundRepository soundRepository = SoundRepositoryImpl.getInstance();
        // The by-manufacturer use case is the one that lists sounds by bike model.
        ListByManufacturerSoundsUseCase soundListUseCase = new ListByManufacturerSoundsUseCaseImpl(soundRepository, threadExecutor, postExecutionThread);
        // The model passed here fixes which sounds this screen lists. Changing it means building a
        // new fragment.
        this.soundListPresenter = new ByModelSoundListPresenter(soundListUseCase, model);
        this.soundListPresenter.setView(this);
    }
}
