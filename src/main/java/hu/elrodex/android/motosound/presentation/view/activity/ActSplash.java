package hu.elrodex.android.motosound.presentation.view.activity;

import android.os.Bundle;
import android.os.Handler;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.UserRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.data.repository.datasource.UserStoreFactory;
import hu.elrodex.android.motosound.domain.interactor.GetLoggedInUserUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetLoggedInUserUseCaseImpl;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.presenter.SplashPresenter;
import hu.elrodex.android.motosound.presentation.view.SplashView;

/**
 * Launcher screen. Its presenter refreshes the local manufacturer and muffler brand tables and
 * then moves on to the login screen.
 */
public class ActSplash extends ActDefault implements SplashView {

	/**
	 * How long the splash screen stays up when navigateToLoginDelayed is called.
	 */
	private static final long		SPLASH_DELAY_MILLIS	= 2000L;

	/**
	 * Created with the activity, so the posted runnable runs on the main thread.
	 */
	private final Handler			handler				= new Handler();

	/**
	 * One shared instance, so removeCallbacks in onDestroy can cancel exactly what was posted.
	 */
	private final Runnable			navigateToLoginRunnable	= new Runnable() {
		@Override
		public void run() {
			navigateToLogin();
		}
	};

	private SplashPresenter			splashPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		GetLoggedInUserUseCase getLoggedInUserUseCase = new GetLoggedInUserUseCaseImpl(UserRepositoryImpl.getInstance(new UserStoreFactory()),
				LocalDataRepositoryImpl.getInstance(new LocalDataStoreFactory()), JobExecutor.getInstance(), UIThread.getInstance());
		splashPresenter = new SplashPresenter(getLoggedInUserUseCase);
		splashPresenter.setView(this);
	}

	@Override
	protected void setCustomContentView() {
		setContentView(R.layout.act_splash);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The presenter is resumed on every onResume, not only on the first start.
		splashPresenter.resume();
	}

	@Override
	protected void onDestroy() {
		// A pending delayed navigation must not open login after the splash screen is gone.
		handler.removeCallbacks(navigateToLoginRunnable);
		super.onDestroy();
	}

	@Override
	public void navigateToLogin() {
		// The splash screen is shown only once, so it leaves the back stack.
		if (!isFinishing()) {
			Navigator.getInstance().navigateToLogin(this);
			finish();
		}
	}

	@Override
	public void navigateToLoginDelayed() {
		// Each call posts again. Only the first to run navigates, because it finishes the
		// activity.
		handler.postDelayed(navigateToLoginRunnable, SPLASH_DELAY_MILLIS);
	}

	@Override
	public boolean isReady() {
		// The presenter is told the view is not ready once the activity is finishing.
		return !isFinishing();
	}

}
