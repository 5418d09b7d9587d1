package hu.elrodex.android.motosound.presentation.view.fragment;

import android.os.Bundle;

import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.SoundRepositoryImpl;
import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListByMufflerSoundsUseCase;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListByMufflerSoundsUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.presenter.sound.ByMufflerSoundListPresenter;

/**
 * Reuses the sound list screen, changing only how its presenter is built so it lists the sounds of
 * one muffler brand, which is passed in through the fragment arguments.
 */
public class FragByMufflerSounds<T> extends FragSoundList<T> {

    /**
     * Fully qualified key so the argument cannot collide with other Bundle entries.
     */
    private static final String MUFFLER_BRAND = "hu.elrodex.android.motosound.presentation.view.fragment.FragByMufflerSounds.MUFFLER_BRAND";

    /**
     * MufflerBrand must be Serializable to go into the arguments Bundle.
     */
    public static FragByMufflerSounds newInstance(MufflerBrand mufflerBrand) {
        FragByMufflerSounds fragSoundList = new FragByMufflerSounds<>();
        Bundle args = new Bundle();
        // A null brand is stored too and comes back as null in initializePresenter.
        args.putSerializable(MUFFLER_BRAND, mufflerBrand);
        fragSoundList.setArguments(args);
        return fragSoundList;
    }

    /**
     * The muffler brand is read here rather than in onCreate, because the presenter takes it in
     * its constructor.
     */
    @Override
    protected void initializePresenter() {
        // This needs a fragment built through newInstance. A fragment made any other way has no
        // arguments, so getArguments() is null here.
        MufflerBrand mufflerBrand = (MufflerBrand) getArguments().getSerializable(MUFFLER_BRAND);
        ThreadExecutor threadExecutor = JobExecutor.getInstance();
        PostExecutionThread postExecutionThread = UIThread.getInstance();
        SoundRepository soundRepository = SoundRepositoryImpl.getInstance();
        ListByMufflerSoundsUseCase soundListUseCase = new ListByMufflerSoundsUseCaseImpl(soundRepository, threadExecutor, postExecutionThread);
        // The brand passed here fixes which sounds this screen lists. Changing it means building a
        // new fragment.
        this.soundListPresenter = new ByMufflerSoundListPresenter(soundListUseCase, mufflerBrand);
        this.soundListPresenter.setView(this);
    }
}
