/*
 * Adapts the user data source to the domain repository interface as a process-wide singleton. Each
 * public method asks UserStoreFactory for a new UserStore and hands it the request together with a
 * callback. That callback forwards results to the caller's callback. Entities returned on login
 * and registration are converted to domain User objects with UserEntityDomainMapper, while user
 * details already arrive as User and pass through unchanged. Any store exception is wrapped in an
 * ErrorBundle that keeps the original exception and adds a message, which is either fixed text or
 * a string resource.
 */
package hu.elrodex.android.motosound.data.repository;

import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.data.R;
import hu.elrodex.android.motosound.data.entity.UserEntity;
import hu.elrodex.android.motosound.data.entity.dto.UserRegistrationData;
import hu.elrodex.android.motosound.data.entity.dto.UserSocialRegistrationData;
import hu.elrodex.android.motosound.data.entity.mapper.domain.UserEntityDomainMapper;
import hu.elrodex.android.motosound.data.entity.mapper.domain.UserRegistrationDataMapper;
import hu.elrodex.android.motosound.data.entity.mapper.domain.UserSocialRegistrationDataMapper;
import hu.elrodex.android.motosound.data.repository.datasource.UserStore;
import hu.elrodex.android.motosound.data.repository.datasource.UserStoreFactory;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.repository.UserRepository;

/**
 * Implementation of interface {@link UserRepository} with singleton pattern.
 *
 */
public class UserRepositoryImpl implements UserRepository {


    private final UserStoreFactory userStoreFactory;

    /**
     * Shared by all callers; it is set by the first getInstance call and never reset in this
     * class.
     */
    private static UserRepositoryImpl instance;

    /**
     * Synchronized so that two threads cannot both see null and create two instances. Only the
     * factory passed on the first call is kept; later arguments are ignored and the existing
     * instance is returned.
     */
    public static synchronized UserRepositoryImpl getInstance(final UserStoreFactory userStoreFactory) {
        if (instance == null) {
            instance = new UserRepositoryImpl(userStoreFactory);
        }

        return instance;
    }

    /**
     * Protected, so subclasses can build their own instances outside the shared singleton.
     */
    protected UserRepositoryImpl(final UserStoreFactory userStoreFactory) {
        this.userStoreFactory = userStoreFactory;
    }

    @Override
    public void login(String userName, String password, final UserLoginCallback userLoginCallback) {
        // A fresh store is created for every call, so each request works with its own store
        // object.
        final UserStore userStore = UserStoreFactory.createStore();

        userStore.login(userName, password, new UserStore.UserLoginCallback() {
            @Override
            public void onLoginSuccess(final UserEntity userEntity) {
                // Converts the entity to a domain User before the caller sees it, so the caller
                // never receives the UserEntity.
                User user = UserEntityDomainMapper.getInstance().transform(userEntity);
                userLoginCallback.onLoginSuccess(user);
            }

            @Override
            public void onError(final Exception exception) {
                // The anonymous ErrorBundle captures the final exception, so the caller can still
                // inspect the original cause next to the fixed message.
                userLoginCallback.onError(new ErrorBundle() {
                    @Override
                    public Exception getException() {
                        return exception;
                    }

                    @Override
                    public String getErrorMessage() {
                        return "Login failed!";
                    }
                });
            }
        });
    }

    @Override
    public void getUserDetails(long userId, UserDetailsCallback userDetailsCallback) {
        // Defaults to refresh = true, which is passed on to the store.
        getUserDetails(userId, true, userDetailsCallback);
    }

    @Override
    public void getUserDetails(long userId, boolean refresh, final UserDetailsCallback userDetailsCallback) {
        // The refresh flag is passed on unchanged; the store decides what refresh means for where
        // the details come from.
        final UserStore userStore = UserStoreFactory.createStore();

        userStore.getUserDetails(userId, refresh, new UserStore.UserDetailsCallback() {
            @Override
            public void onUserDetailsLoaded(final User user) {
                // No mapping step here, because this store callback already delivers a domain
                // User.
                userDetailsCallback.onUserDetailsLoaded(user);
            }

            @Override
            public void onError(final Exception exception) {
                userDetailsCallback.onError(new ErrorBundle() {
                    @Override
                    public Exception getException() {
                        return exception;
                    }

                    @Override
                    public String getErrorMessage() {
                        return "Get user details failed!";
                    }
                });
            }
        });
    }

    @Override
    public void register(User user, final UserRegisterCallback registerUserCallback) {
        final UserStore userStore = UserStoreFactory.createStore();
        // The domain User is turned into a registration DTO before the request, so the store only
        // sees UserRegistrationData.
        UserRegistrationData userRegistrationData = UserRegistrationDataMapper.getInstance().transform(user);

        userStore.register(userRegistrationData, new UserStore.UserRegisterCallback() {
            @Override
            public void onRegistrationSuccess(final UserEntity userEntity) {
                User user = UserEntityDomainMapper.getInstance().transform(userEntity);
                registerUserCallback.onRegistrationSuccess(user);
            }

            @Override
            public void onError(final Exception exception) {
                registerUserCallback.onError(new ErrorBundle() {
                    @Override
                    public Exception getException() {
                        return exception;
                    }

                    @Override
                    public String getErrorMessage() {
                        // Looked up from resources only when getErrorMessage is called, not when
                        // the error is reported.
                        return MotosoundApplication.getStringRes(R.string.registration_failed);
                    }
                });

            }
        });
    }

    @Override
    public void saveUser(User user, final UserSaveCallback userSaveCallback) {
        final UserStore userStore = UserStoreFactory.createStore();

        // Unlike registration, the domain User is handed to the store as is, with no DTO mapping.
        userStore.saveUser(user, new UserStore.UserSaveCallback() {
            @Override
            public void onUserSaved() {
                userSaveCallback.onUserSaved();
            }

            @Override
            public void onError(final Exception exception) {
                userSaveCallback.onError(new ErrorBundle() {
                    @Override
                    public Exception getException() {
                        return exception;
                    }

                    @Override
                    public String getErrorMessage() {
                        return "Save user failed!";
                    }
                });
            }
        });
    }

    @Override
    public void socialRegister(User user, final UserRegisterCallback registerUserCallback) {
        final UserStore userStore = UserStoreFactory.createStore();
        // Uses the social registration mapper, which produces a different DTO than plain
        // registration; the success path still maps the returned entity the same way.
        UserSocialRegistrationData userRegistrationData = UserSocialRegistrationDataMapper.getInstance().transform(user);

        userStore.socialRegister(userRegistrationData, new UserStore.UserRegisterCallback() {
            @Override
            public void onRegistrationSuccess(final UserEntity userEntity) {
                User user = UserEntityDomainMapper.getInstance().transform(userEntity);
                registerUserCallback.onRegistrationSuccess(user);
            }

            @Override
            public void onError(final Exception exception) {
                registerUserCallback.onError(new ErrorBundle() {
                    @Override
                    public Exception getException() {
                        return exception;
                    }

                    @Override
                    public String getErrorMessage() {
                        return "Register failed!";
                    }
                });

            }
        });
    }

    @Override
    public void registerForPush(final String gcmId, final GcmRegisterCallback callback) {
        final UserStore userStore = UserStoreFactory.createStore();
        // The push id is passed as given, and success carries no data, so only the signal is
        // forwarded.
        userStore.registerForPush(gcmId, new UserStore.RegisterGcmIdCallback() {
            @Override
            public void onRegistered() {
                callback.onRegistered();
            }

            @Override
            public void onError(final Exception exception) {
                callback.onError(new ErrorBundle() {
                    @Override
                    public Exception getException() {
                        return exception;
                    }

                    @Override
                    public String getErrorMessage() {
                        return MotosoundApplication.getStringRes(R.string.register_for_push_error_title);
                    }
                });
            }
        });
    }
}
