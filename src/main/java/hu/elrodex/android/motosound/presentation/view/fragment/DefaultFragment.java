package hu.elrodex.android.motosound.presentation.view.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import hu.elrodex.android.motosound.R;

/**
 * Base of the app's fragments. It inflates getFragmentLayout(), builds the presenter once the host
 * is attached and injects the annotated views. T is the contract the host activity implements.
 */
public abstract class DefaultFragment<T> extends Fragment {

    /**
     * Named after the runtime subclass, not this base class.
     */
    protected final String LOG_TAG = getClass().getSimpleName();

    private T contract;

    @Override
    @SuppressWarnings("unchecked")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Unchecked: a host that does not implement T fails at the first call on the contract.
        contract = (T) activity;
    }

    /**
     * The presenter is built here: after onAttach, so getContract() is set, and before
     * onActivityCreated, where the subclasses start it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself. Passing true
        // would add it twice.
        return inflater.inflate(getFragmentLayout(), container, false);
    }

    /**
     * Views are injected here rather than in onCreateView, so subclasses that inflate their own
     * layout get their fields too.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
    }

    /**
     * The injected fields are cleared when the fragment is destroyed, not with its view: FragTac
     * still destroys its WebView through its field in onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so getContract returns null after detaching rather than the old activity.
        contract = null;
    }

    /**
     * The host activity as T, or null while the fragment is not attached.
     */
    protected T getContract() {
        return contract;
    }

    /**
     * True while the fragment is added and has its view, so late results can be dropped.
     */
    public boolean isReady() {
        // isAdded alone is still true before onCreateView and after onDestroyView.
        return isAdded() && getView() != null;
    }

    /**
     * Shows the message in the host's act_default_toast area, or at the top of the screen when the
     * host's layout has none.
     */
    protected void showCroutonMessage(String message) {
        Activity activity = getActivity();
        // With no activity the message is dropped.
        if (activity == null) {
            return;
        }
        // The host's layout is checked on each call, so the same fragment shows messages
        // differently in different hosts.
        if (activity.findViewById(R.id.act_default_toast) != null) {
            Crouton.makeText(activity, message, Style.INFO, R.id.act_default_toast).show();
        } else {
            Crouton.makeText(activity, message, Style.INFO).show();
        }
    }

    /**
     * The layout inflated by onCreateView.
     */
    protected abstract int getFragmentLayout();

    /**
     * Called from onCreate, before the view exists. Views can't be touched here, since they are
     * injected only in onViewCreated.
     */
    protected abstract void initializePresenter();
}
