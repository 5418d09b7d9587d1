/*
 * Variant of GetUserDetailsUseCaseImpl whose run always passes false as the refresh argument to
 * UserRepository.getUserDetails, reusing the parent's userRepository, userId and
 * userDetailsCallback fields.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.UserRepository;

public class GetOfflineUserDetailsUseCaseImpl extends GetUserDetailsUseCaseImpl {
    public GetOfflineUserDetailsUseCaseImpl(UserRepository userRepository,
                                            LocalDataRepository localDataRepository,
                                            ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread) {
        super(userRepository, localDataRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The hard-coded false is the only change made here; execute and the callbacks come from the
     * parent.
     */
    @Override
    public void run() {
        userRepository.getUserDetails(userId, false, userDetailsCallback);
    }
}
