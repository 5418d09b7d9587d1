/*
 * Base screen for a searchable list of sounds. Subclasses supply the presenter in
 * initializePresenter, and the fragment displays what the presenter sends through the
 * SoundListView callbacks. A search box is added as a list header: typing updates
 * currentSearchText, and after one second with no further change the presenter is asked to search,
 * while results tagged with an older search text are dropped. Pull-to-refresh only reveals the
 * search row, and pausing hides it again when it is empty. The annotated views must already be
 * bound when onViewCreated uses them, and the header and adapter are released in onDestroyView.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import hu.elrodex.android.library.utils.AndroidCommon;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.presenter.SoundListPresenter;
import hu.elrodex.android.motosound.presentation.view.SoundListView;
import hu.elrodex.android.motosound.presentation.view.adapter.SoundListAdapter;

import java.util.Collection;

public abstract class FragSoundList<T> extends LoadingFragment<T> implements SoundListView {

    /**
     * Not created here; subclasses set it in initializePresenter, and onResume, searching and item
     * clicks all call it, so it must exist before the fragment resumes.
     */
    protected SoundListPresenter soundListPresenter;
    protected SoundListAdapter soundListAdapter;

    @InjectView(R.id.sound_list)
    ListView soundList;
    @InjectView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @InjectView(R.id.empty_list)
    TextView emptyListText;

    private FrameLayout searchHeader;
    private EditText searchText;
    /**
     * Holds the latest text typed into the search box. It starts empty, so results tagged with an
     * empty query are accepted before the user types anything. Both incoming results and delayed
     * searches are checked against it.
     */
    private String currentSearchText = "";

    /**
     * Pull-to-refresh reloads nothing: it stops the spinner at once and makes the header's search
     * row visible again, undoing the GONE set in onPause.
     */
    private final SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            swipeRefreshLayout.setRefreshing(false);
            searchHeader.findViewById(R.id.search_layout).setVisibility(View.VISIBLE);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);

        // Inflated with the list as parent for layout params but not attached, since addHeaderView
        // attaches it; the header is added before setAdapter, which older Android versions
        // require.
        searchHeader = (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.comp_search, soundList, false);
        searchText = (EditText)searchHeader.findViewById(R.id.searchText);
        soundList.addHeaderView(searchHeader);

        initSearchText();

        soundListAdapter = new SoundListAdapter(getActivity());

        //pauses image loading while the list is flung, this helps with scroll performance
        soundList.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
        soundList.setAdapter(soundListAdapter);

        // Until the first render the empty view reads as loading; updateSoundList switches it to
        // the empty-list text when a final result has no sounds.
        soundList.setEmptyView(emptyListText);
        emptyListText.setText(R.string.loading);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.frag_sound_list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references into the destroyed view hierarchy; the next onViewCreated creates a
        // fresh header and adapter.
        searchHeader = null;
        searchText = null;
        soundListAdapter = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        soundListPresenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard and, when no search text is typed, collapses the search row, so it
        // reappears only after a pull-to-refresh; the adapter's bitmaps are then recycled.
        AndroidCommon.hideKeyboard(getActivity().getApplicationContext(), searchHeader);
        if (searchText.getText().toString().isEmpty()) {
            searchHeader.findViewById(R.id.search_layout).setVisibility(View.GONE);
        }
        soundListAdapter.recycleBitmaps();
    }

    @Override
    public void renderSoundList(final Collection<Sound> soundsCollection, final String searchText) {
        if (MotosoundApp.DEBUG) {
            Log.d(LOG_TAG, "renderSoundList");
        }
        // Results for a search text the user has already changed are dropped. An empty result here
        // empties the list and shows the loading text, since more data may still come.
        if (searchText.equals(currentSearchText)) {//search text could be already out of date
            if (soundsCollection.isEmpty()) {
                emptyListText.setText(R.string.loading);
            }
            soundListAdapter.updateSoundList(soundsCollection);
        }
    }

    /**
     * Unlike renderSoundList, this skips the search-text check and treats an empty result as
     * final. It sets the empty-list text and leaves the adapter as it was. For example, an empty
     * collection arriving after five sounds were shown does not clear those five rows.
     */
    @Override
    public void updateSoundList(final Collection<Sound> soundsCollection, final String searchText) {
        if (MotosoundApp.DEBUG) {
            Log.d(LOG_TAG, "updateSoundList");
        }

        if (soundsCollection.isEmpty()) {
            emptyListText.setText(R.string.empty_list);
        } else {
            soundListAdapter.updateSoundList(soundsCollection);
        }
    }

    @Override
    public void viewSound(Sound sound) {
        Navigator.getInstance().navigateToActSoundDetails(getActivity(), sound.getId(), false);
    }

    @Override
    public void showToastMessage(String messageString) {
        showCroutonMessage(messageString);
    }

    private void initSearchText() {
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled, and returning false leaves the event unconsumed
                // so the editor still runs its default action. If the box already holds the
                // current text, only the keyboard is hidden; otherwise a search starts at once,
                // without the one-second delay.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (currentSearchText.equals(searchText.getText().toString())) {
                        AndroidCommon.hideKeyboard(getActivity().getApplicationContext(), searchHeader);
                    } else {
                        soundListPresenter.searchSounds(currentSearchText);
                    }
                }
                return false;
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the EditText rather than s, and captures the value in newSearchText so the
                // delayed check can compare against it.
                final String newSearchText = searchText.getText().toString();
                if (!currentSearchText.equals(newSearchText)) {
                    currentSearchText = newSearchText;
                    // search only if the text has not changed during the delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Example: typing "a" then "ab" quickly posts two runnables. When the
                            // first fires, currentSearchText is "ab", not "a", so only the second
                            // one searches, one second after the last keystroke.
                            if (currentSearchText.equals(newSearchText)) {
                                soundListPresenter.searchSounds(currentSearchText);
                            }
                        }
                    }, 1000L);
                }
            }
        });
    }

    /**
     * Example: the first sound row sits at list position 1, after the header at 0, and maps to
     * adapter item 0.
     */
    @OnItemClick(R.id.sound_list)
    public void soundListOnItemClickListener(final int position) {
        // minus one, since there is a header view displayed at top of sound list
        soundListPresenter.onSoundClicked(soundListAdapter.getItem(position - 1));
    }

    /**
     * Subclasses must create soundListPresenter here and attach it to this view.
     */
    @Override
    protected abstract void initializePresenter();

}
