/*
 * Performs the same sound lookup as GetSoundUseCaseImpl, except that run calls the three-argument
 * getSound with true as the extra flag. Storing the id and callback and posting the notifications
 * all come unchanged from the parent class.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;

public class GetSoundWithRefreshUseCaseImpl extends GetSoundUseCaseImpl{

    public GetSoundWithRefreshUseCaseImpl(final SoundRepository soundRepository,
                                          final ThreadExecutor threadExecutor,
                                          final PostExecutionThread postExecutionThread) {
        super(soundRepository, threadExecutor, postExecutionThread);
    }

    @Override
    public void run() {
        soundRepository.getSound(soundId, true, getSoundCallback);
    }

}
