/*
 * Shows the lobby's games as pages in a ViewPager, with left and right arrows, a page indicator,
 * and a lobby background that slides sideways as pages scroll. The base binder's adapter factory
 * supplies a GamePagerAdapter for GAMES_LIST_ID. When the session's games list changes,
 * onDataChanged drops the adapter if the game ids differ; once a new one exists, setupPager reads
 * the page count and wires the indicator and page listener. The current page is mirrored into
 * LobbyModel so it survives reattachment. onAttach and onDetachViews pair up the session observer
 * and state-machine listener registrations.
 */
package com.ixledor.gtca.views;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixledor.slots.GameShell;
import com.ixledor.slots.R;
import com.ixledor.slots.UniqueIds;
import com.ixledor.gtca.lists.GamePagerAdapter;
import com.ixledor.gtca.lobby.GameListController;
import com.ixledor.gtca.deeplink.Game;
import com.ixledor.gtca.deeplink.ModelRegistry;
import com.ixledor.gtca.model.LobbyModel;
import com.ixledor.gtca.screens.LobbyState;
import com.rennonex.android.base.ActivityProvider;
import com.rennonex.android.base.view.ViewHelper;
import com.rennonex.mvc.EventHandler;
import com.rennonex.mvc.component.GenericViewBinder;
import com.rennonex.mvc.state3.AppCommand;
import com.rennonex.mvc.state3.FlagState;
import com.rennonex.mvc.list.ListDataSource;
import com.rennonex.mvc.list.NoOpAdapterFactory;
import com.rennonex.mvc.list.StateProvider;
import com.rennonex.mvc.model.Model;
import com.rennonex.mvc.state.State;
import com.rennonex.mvc.state.StateListener;

public class GameListView extends GenericViewBinder implements ViewPager.OnPageChangeListener, EventHandler,
        StateListener {

    private ViewPager pager;
    private ImageView arrowLeft;
    private ImageView arrowRight;
    private GtcaPageIndicator pageIndicator;
    /**
     * Index of the shown page; it is copied to and restored from LobbyModel.
     */
    private int currentPage = 0;
    /**
     * Page count last read from the adapter; it bounds the right arrow and scales the background
     * offset.
     */
    private int pageCount = 0;
    //Keeps track of whether or not the background imagery has been scrolled or not
    boolean hasScrolled = false;
    //Keeps track of all games in the pager's dataset
    private Game[] games;

    public GameListView(ActivityProvider host, State state) {
        super(host, state);
        // Pairs the layout's pager container with the controller's list id, which is the id the
        // adapter factory below checks for.
        setVisibleIds(new int[]{R.id.gamesContainer, GameListController.GAMES_LIST_ID});

        setAdapterFactory(new NoOpAdapterFactory() {
            @Override
            public PagerAdapter createPagerAdapter(int id, String entity, StateProvider stateProvider,
                    ListDataSource dataSource, GenericViewBinder viewBinder) {
                PagerAdapter adapter = null;
                if (id == GameListController.GAMES_LIST_ID) {
                    // Only the games list gets an adapter; any other id gets null.
                    adapter = new GamePagerAdapter(host.getActivity(), getModel().getListModel());
                }

                return adapter;
            }
        });
    }

    /**
     * Maps a normalised offset to a horizontal shift of 6% of the display height, negated: on a
     * 1000-pixel-high display an offset of 0.5 gives -30.
     */
    static float scaleOffset(Activity a, float offsetNormalised) {
        return -ViewHelper.getDisplayHeight(a) * 0.06f * offsetNormalised;
    }

    public static float pageOffset(Activity a, int index) {
        // Spreads page indices across -0.5 to 0.5: with 3 pages, index 0 gives -0.5, index 1 gives
        // 0 and index 2 gives 0.5.
        float normalised = (float) index / (getPageCount(a) - 1) - 0.5f;
        return scaleOffset(a, normalised);
    }

    public static int getGameCount() {
        Game[] games = ModelRegistry.getSession().getGames();
        return games != null ? games.length : 0;
    }

    public static int getPageCount(Activity a) {
        int gameCount = getGameCount();
        // With no games loaded yet, falls back to the page count last stored by setupPager.
        if (gameCount <= 0) {
            return LobbyModel.getLobby().getNumPages();
        }
        if (ModelRegistry.getSession().isShowComingSoon()) {
            // The coming-soon tile takes one extra slot.
            gameCount += 1;
        }
        int numGamesPerPage = a.getResources().getInteger(R.integer.GameListItemsCount);
        // Rounds up: 10 games plus the coming-soon tile at 6 per page gives (11 + 5) / 6 = 2
        // pages.
        return (gameCount + (numGamesPerPage - 1)) / numGamesPerPage;
    }

    private void setBackgroundOffset(float offset) {
        View container = getContainer().findViewById(R.id.lobbyBackground);
        float scaledOffset = scaleOffset(host.getActivity(), offset);
        container.setTranslationX(scaledOffset);
    }

    private void setCurrentPage(int page) {
        // Stores the page in LobbyModel before refreshing the arrows, so onAttach can restore it
        // later.
        LobbyModel.getLobby().setCurrentPage(page);
        this.currentPage = page;
        updateArrows();
    }

    private void setArrowEnabled(ImageView arrow, boolean enabled) {
        // Arrows are null until setupArrows runs, so updates before then are skipped; a disabled
        // arrow is drawn at half opacity.
        if (arrow != null) {
            arrow.setEnabled(enabled);
            float alpha = enabled ? 1.0f : 0.5f;
            arrow.setAlpha(alpha);
        }
    }

    private void refreshPager() {
        updateArrows();
        GamePagerAdapter adapter = (GamePagerAdapter) pager.getAdapter();
        if (adapter != null) {
            // Only the visible page is refreshed.
            adapter.refreshPage(pager.getCurrentItem());
            ViewHelper.fadeIn(pageIndicator);
        }
    }

    private void setupPager() {
        PagerAdapter adapter = pager.getAdapter();
        // Needs an adapter already set on the pager; the count is also stored in LobbyModel as the
        // fallback used by getPageCount.
        pageCount = adapter.getCount();
        LobbyModel.getLobby().setNumPages(pageCount);
        setupPageIndicator();
        pager.setOnPageChangeListener(this);

        refreshPager();
    }

    private void setupPageIndicator() {
        // Looked up in the activity rather than in the container.
        pageIndicator = (GtcaPageIndicator) host.getActivity().findViewById(R.id.gamePageIndicator);
        pageIndicator.setViewPager(pager);
    }

    private void setupArrows() {
        arrowLeft = (ImageView) getContainer().findViewById(R.id.arrowLeft);
        arrowLeft.bringToFront();
        arrowRight = (ImageView) getContainer().findViewById(R.id.arrowRight);
        arrowRight.bringToFront();

        // The presenter's registry must be a GameShell, which supplies the sound settings and
        // player for arrow taps.
        final GameShell shell = (GameShell) getPresenter().getRegistry();

        arrowLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int current = pager.getCurrentItem();
                // The bounds check keeps the pager between 0 and pageCount - 1; the click sound
                // plays even when the arrow is already at an end.
                if (current - 1 >= 0) {
                    pager.setCurrentItem(current - 1, true);
                }
                if (shell.getSettingsSource().isActive())
                    shell.getAudioPlayer().playSound(4, 1.0d, 0.0d);
            }

        });

        arrowRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int current = pager.getCurrentItem();
                if (current + 1 < pageCount) {
                    pager.setCurrentItem(current + 1, true);
                }
                if (shell.getSettingsSource().isActive())
                    shell.getAudioPlayer().playSound(4, 1.0d, 0.0d);
            }

        });
    }

    private void updateArrows() {
        // The right arrow is enabled only before the last page and the left only after the first;
        // with pageCount 0 both are disabled.
        setArrowEnabled(arrowRight, currentPage < pageCount - 1);
        setArrowEnabled(arrowLeft, currentPage > 0);
    }

    private GamePagerAdapter getGameAdapter() {
        PagerAdapter adapter = pager.getAdapter();
        return adapter != null && adapter instanceof GamePagerAdapter ? ((GamePagerAdapter) adapter) :
                null;
    }

    private void updateGameList() {

        if (pager != null) {
            // Restoring the page is posted to the pager's message queue, so it runs after this
            // update returns.
            pager.post(new Runnable() {
                @Override
                public void run() {
                    pager.setCurrentItem(currentPage, false);
                }
            });
            // The page count is reread from the adapter and the stored current page reapplied, so
            // the arrows match the new list.
            pageCount = getGameAdapter().getCount();
            if (pageCount > 0) {
                Log.d("connectToModel", "GAME LIST UPDATE");
            }
            setCurrentPage(currentPage);
        }

    }

    @Override
    public void onDataChanged(int id, String entName) {
        ViewPager pager = (ViewPager) getContainer().findViewById(R.id.gamesContainer);
        // If the pager had no adapter before the base class handled the change, setupPager runs
        // afterwards to read the new count and wire the indicator.
        updateAdapter(pager);
        boolean hasAdapter = pager.getAdapter() != null;
        super.onDataChanged(id, entName);
        if (!hasAdapter) {
            setupPager();
        }
    }

    void updateAdapter(ViewPager pager) {
        // The adapter is dropped only when a previous list existed and the new one is null,
        // differs in length, or has a different game id at any position; the first list ever seen
        // never triggers it. Example: old ids a,b,c against new ids a,c,b differ at index 1.
        boolean needUpdate = false;

        Game[] newGames = ModelRegistry.getSession().getGames();
        if (games != null) {
            if (newGames != null && games.length == newGames.length) {
                for (int i = 0; i < newGames.length; i++) {
                    Game newGame = newGames[i];
                    Game oldGame = games[i];
                    if (!newGame.gameId.equals(oldGame.gameId)) {
                        needUpdate = true; break;
                    }
                }
            } else {
                needUpdate = true;
            }
        }
        games = newGames;

        if (needUpdate) {
            pager.setAdapter(null);
        }
    }

    @Override
    public void onEvent(FlagState event) {
        if (event instanceof AppCommand) {
            AppCommand command = (AppCommand) event;
            // The resume refresh touches views, so it is run on the UI thread.
            if (command.command == LobbyState.resumeId) {

                host.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshPager();
                    }
                });

            } else if (command.command == UniqueIds.scrollToFeaturedGameId) {
                Integer g = LobbyModel.getLobby().getFeaturedGameIndex();
                int index = g != null ? g.intValue() : 0;
                // Converts the featured game's item index to a page, with a missing index treated
                // as 0: index 13 at 6 items per page gives 13 / 6.1, which truncates to page 2.
                int page = (int) (index / (getItemsPerPage() + 0.1));
                pager.setCurrentItem(page, true);
            }
        }
    }

    @Override
    public void handle(Model model) {
        updateGameList();
    }

    public int getItemsPerPage() {
        return host.getActivity().getResources().getInteger(R.integer.GameListItemsCount);
    }

    @Override
    public void onAttach(ViewGroup container) {
        super.onAttach(container);

        // The page is restored from LobbyModel on every attach.
        currentPage = LobbyModel.getLobby().getCurrentPage();
        ViewPager pager = (ViewPager) getContainer().findViewById(R.id.gamesContainer);

        // When a pager from an earlier attach exists and the new layout has its own, the old
        // pager, with its adapter and position, is moved into the new pager's place. Arrows are
        // then rebound to the new layout's views, and the pager is set up again only if it already
        // had pages.
        if (this.pager != null) {
            if (pager != this.pager) {
                //Just a workaround to move pager
                ViewGroup vp = (ViewGroup) pager.getParent();
                ViewHelper.removeFromParent(pager);
                ViewHelper.removeFromParent(this.pager);
                vp.addView(this.pager);
                setupArrows();
                if (pageCount > 0) {
                    setupPager();
                }
            }
        } else {
            this.pager = pager;
            setupArrows();
        }

        // These registrations are undone in onDetachViews.
        ModelRegistry.getSession().addObserver(this, "games");
        getPresenter().getMachine()
                .addListener(this);
    }

    @Override
    protected void onDetachViews() {
        super.onDetachViews();
        getPresenter().getMachine()
                .removeListener(this);
        ModelRegistry.getSession().removeObserver(this, "games");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        pageIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);

        // With one page or none there is no background to slide. The first scroll callback only
        // sets hasScrolled, and later ones move the background: position 1 at offset 0.5 with 3
        // pages gives 1.5 / 2 - 0.5 = 0.25.
        if (pageCount > 1) {
            if (hasScrolled)
                setBackgroundOffset((position + positionOffset) / (pageCount - 1) - 0.5f);
            hasScrolled = true;
        }
    }

    @Override
    public void onPageSelected(int position) {
        pageIndicator.onPageSelected(position);
        setCurrentPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        pageIndicator.onPageScrollStateChanged(state);
    }

}
