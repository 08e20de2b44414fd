/*
 * Hosts a search bar with an engine picker, a list of past search records and a list of typed-text
 * suggestions. The constructor loads the engines, inflates the layout and hands this view to a
 * listener object for each child, and those listeners work through its package-visible fields.
 * Typing leads to updateSuggestions, which fills the suggestion adapter from the local record
 * database and schedules a remote fetch on a private background thread after 250 ms. Focus
 * switches between the records list (empty input) and the suggestion list (non-empty input).
 * buildSearchUrl turns a query into a URL for currentEngine, and release() dismisses popups and
 * stops the thread.
 */
package com.duapps.search.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.duapps.ad.base.LogHelper;
import com.duapps.search.LayoutIds;
import com.duapps.search.SearchDimens;
import com.duapps.search.SearchDrawables;
import com.duapps.search.StyleIds;
import com.duapps.search.ViewIds;
import com.duapps.search.internal.db.SearchRecordDao;
import com.duapps.search.internal.utils.SearchPrefs;
import com.duapps.search.internal.engine.SearchEngine;
import com.duapps.search.internal.engine.SearchEngineManager;
import com.duapps.search.internal.engine.SearchRecord;
import com.duapps.search.internal.stats.SearchStatsReporter;

import java.util.ArrayList;
import java.util.List;

/**
 * <strong>Search bar view with engine selection, search records and suggestions.</strong>
 */
public class DuSearchView extends FrameLayout {
    /**
     * Bound to the main looper; release() drops anything still queued on it.
     */
    Handler mainHandler;

    /**
     * Appended to the URL only for the one engine name checked in buildSearchUrl; stays null until
     * setSourceTag is called.
     */
    private String sourceTag;

    // Dialogs and popups

    Dialog enginesDialog;
    /**
     * Both popups are only dismissed and nulled here, in release().
     */
    ConfirmDialog searchPopup;
    ConfirmDialog suggestPopup;

    /**
     * Handler on searchThread; updateSuggestions queues the delayed suggestion fetch on it, so the
     * fetch runs off the main thread.
     */
    private Handler searchHandler;
    private HandlerThread searchThread;
    Context appContext;
    /**
     * Copied from getMeasuredWidth in onSizeChanged and used as the engines dialog width, so it is
     * 0 until the view has been laid out once.
     */
    private int measuredWidth;

    private ViewGroup searchBar;
    private View searchArea;
    View clearArea;
    View logoDivider;
    ImageView clearLogo, searchLogo, engineIcon;
    private ImageView settingIcon;
    EditText searchEditText;

    ListView mySearchListView;
    ListView recordsListView;
    SearchHistoryAdapter mySearchAdapter;
    SearchHistoryAdapter2 recordsAdapter;

    /**
     * Engine list from SearchEngineManager, read once in loadEngines; the engines dialog builds
     * one item per entry.
     */
    private ArrayList<SearchEngine> engines;

    SearchRecordDao historyDb;

    // Engines & data sources
    SearchEngine currentEngine;
    SearchEngineManager engineManager;

    // Search state
    String pendingTag;
    /**
     * Holds the raw, unencoded input of the latest updateSuggestions call.
     */
    String searchText; // last input used for suggestions

    /**
     * True while the records list is the visible one; updateSuggestions puts matches into the
     * suggestion adapter only when this is false.
     */
    volatile boolean showRecords =
            true; // whether the records list is shown

    /**
     * Shares its first instance with recordsAdapter; setSearchFocusedInternal replaces it with the
     * recent records and passes the new list to the adapter.
     */
    List<SearchRecord> records = new ArrayList<>(); // records shown in the records list

    // Listeners
    OnSearchFocusListener focusListener;
    SearchListener itemListener;
    Context context;
    private SearchAdMarker itemClickListener;

    // Focus flag

    boolean searchFocused;

    /**
     * Passes a null AttributeSet, so no XML attributes apply.
     */
    public DuSearchView(Context context) {
        this(context, null);
    }

    public DuSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
        // The record database and engine list are loaded before initViews, which reads the default
        // engine and builds the adapters.
        historyDb = SearchRecordDao.getInstance(getContext());
        loadEngines();
        initViews(attrs);
    }

    /**
     * Sets engineManager from the view context; initViews reassigns it from the application
     * context.
     */
    private void loadEngines() {
        engineManager = SearchEngineManager.getInstance(getContext());
        engines = engineManager.getEngines();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any size change, including the first layout, refreshes the width used by the engines
        // dialog.
        measuredWidth = getMeasuredWidth();
    }

    /**
     * <strong>Set item click listener.</strong>
     *
     * @param listener <strong>Target item click listener.</strong>
     */
    public void setItemClickListener(SearchAdMarker listener) {
        this.itemClickListener = listener;
    }

    private void initViews(AttributeSet attrs) {
        // appContext is the view's own context, not the application context.
        appContext = getContext();
        searchThread = new HandlerThread("mySearch");
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        searchThread.start();
        searchHandler = new Handler(searchThread.getLooper());

        engineManager =
                SearchEngineManager.getInstance(appContext.getApplicationContext());

        // Inflates straight into this FrameLayout, so the findViewById calls below search the new
        // children.
        inflate(getContext(), LayoutIds.search_bar_layout, this);

        // Search bar
        searchBar = (ViewGroup) findViewById(ViewIds.search_bar);

        searchArea = findViewById(ViewIds.search_area);
        searchArea.setOnClickListener(new ClearButtonClickListener(this));

        logoDivider = findViewById(ViewIds.search_logo_divider);
        // The divider and clear area start hidden and are shown only while the edit text has
        // input.
        logoDivider.setVisibility(View.GONE);

        clearArea = findViewById(ViewIds.clear_area);
        clearArea.setVisibility(View.GONE);

        clearArea.setOnClickListener(new SearchButtonClickListener(this));

        // Search bar buttons
        searchLogo = (ImageView) findViewById(ViewIds.search_logo);
        clearLogo = (ImageView) findViewById(ViewIds.clear_logo);
        // settings button, hidden when hosted in an activity
        settingIcon = (ImageView) findViewById(ViewIds.search_setting);

        // The instanceof check is made on the constructor context itself, so a ContextWrapper
        // around an Activity counts as a non-Activity here and shows the settings icon.
        if(null != context && context instanceof Activity){
            settingIcon.setVisibility(View.GONE);
        }else{
            settingIcon.setVisibility(View.VISIBLE);
            settingIcon.setOnClickListener(new OpenHistoryClickListener(this));
        }

        // search engine btn
        engineIcon = (ImageView) findViewById(ViewIds.search_engines_icon);

        // The engine found for the saved default name is dereferenced at once, so getEngine must
        // return an engine for that name.
        String defaultEngine = SearchPrefs.getDefaultEngineName(appContext);
        currentEngine = engineManager.getEngine(defaultEngine);

        LogHelper.d(TAG, currentEngine.name);
        // The bar shows the small icon; the engines dialog uses bigIcon.
        engineIcon.setImageBitmap(currentEngine.smallIcon);
        engineIcon.setOnClickListener(new DefaultEngineClickListener(this));

        // search btn
        searchLogo.setOnClickListener(new SearchClickListener(this));
        clearLogo.setOnClickListener(new ClearClickListener(this));

        // search edit text
        searchEditText = (EditText) findViewById(ViewIds.search_edit_text);
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        searchEditText.setOnClickListener(new SearchButtonClickListener2(this));
        searchEditText.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));

        // Records
        recordsListView = (ListView) findViewById(ViewIds.search_records_listview);
        // The adapter starts on the same list object held in records.
        recordsAdapter = new SearchHistoryAdapter2(appContext, records);
        recordsListView.setAdapter(recordsAdapter);
        recordsListView.setOnItemClickListener(
                new SuggestionItemClickListener(this)
        );
        recordsListView.setOnItemLongClickListener(
                new HistoryItemLongClickListener(this)
        );

        // History
        mySearchListView = (ListView) findViewById(ViewIds.search_mysearch_listview);
        // Touch, item-click and adapter wiring for the suggestion list; it stays hidden until
        // showRecordsList(false).
        mySearchListView.setOnTouchListener(new SearchViewTouchListener(this));
        mySearchAdapter = new SearchHistoryAdapter(appContext);
        mySearchListView.setAdapter(mySearchAdapter);

        mySearchListView.setOnItemClickListener(new HistoryItemClickListener(this));

    }

    /**
     * Unwraps the ContextWrapper chain and returns the first Activity found, or null when the
     * chain ends without one.
     */
    @SuppressWarnings("deprecation")
    private Activity getHostActivity() {
        Context cxt = getContext();
        while (cxt instanceof ContextWrapper) {
            if (cxt instanceof Activity) {
                return (Activity) cxt;
            }
            cxt = ((ContextWrapper) cxt).getBaseContext();
        }
        return null;
    }

    /**
     * Builds a fresh dialog on every call. Each engine becomes a square item, with width and
     * height both taken from the same dimension. The engine name is stored as a view tag under
     * search_engine_name_id so that the shared click listener can tell the items apart.
     */
    final void showSearchEnginesDialog() {
        if (LogHelper.isLogEnabled()) {
            LogHelper.d(TAG, "InitSearchEnginesDialog");
        }

        // Create root view
        ViewGroup root = (ViewGroup) LayoutInflater.from(appContext).
                inflate(LayoutIds.search_engines_popup_layout, null);

        // Add engine items
        for (int i = 0; i < engines.size(); i++) {
            View view = LayoutInflater.from(appContext)
                    .
                            inflate(LayoutIds.search_engine_item_layout, null);

            SearchEngine engine = engines.get(i);

            // Name
            view.setTag(ViewIds.search_engine_name_id, engine.name);
            // Click listener
            view.setOnClickListener(new SearchEngineClickListener(this));
            // Find views
            ImageView engineIcon = (ImageView) view.findViewById(ViewIds.search_engine_icon);
            TextView engineName = (TextView) view.findViewById(ViewIds.search_engine_name);
            // Set data
            engineIcon.setImageBitmap(engine.bigIcon);
            engineName.setText(engine.name);

            // Add to popup
            root.addView(view, appContext.getResources().
                            getDimensionPixelSize(SearchDimens.yahoo_popupwindow_height)
                    , appContext.getResources().
                            getDimensionPixelSize(SearchDimens.yahoo_popupwindow_height));
        }

        // Create and add layout to dialog
        enginesDialog = new Dialog(context, StyleIds.SearchEnginesDialog);
        // Content is full width inside the window; the window's own width is set below from
        // measuredWidth.
        enginesDialog.addContentView(root, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Set window parameters
        Window window = enginesDialog.getWindow();
        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        window.setBackgroundDrawable(getResources().getDrawable(SearchDrawables.search_engines_popup_drawable));

        // The attributes object is edited in place before show(), so these values are in effect
        // when the window is added.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = this.measuredWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;

        // Gravity TOP with this y offset places the dialog that many pixels below the top of the
        // screen.
        params.y = getResources().getDimensionPixelOffset(SearchDimens.search_engines_dialog_margin_top);

        // Dismissing the dialog reports to a listener that holds this view.
        enginesDialog.setOnDismissListener(new PopupDismissListener(this));
        enginesDialog.show();
    }

    /**
     * <strong>Get item click listener.</strong>
     *
     * @return <strong>Item click listener.</strong>
     */
    public SearchAdMarker getItemClickListener() {
        return itemClickListener;
    }

    /**
     * <strong>Update input suggestions.</strong>
     *
     * @param inputString <strong>Keywords.</strong>
     */
    void updateSuggestions(String inputString) {
        // Expects non-null input because trim() is called on it below.
        LogHelper.d(TAG, "getMySearchWords inputString : " + inputString);

        ArrayList mySearchWords = new ArrayList<>();
        // Clears the suggestion list first; it stays empty unless local matches exist and the
        // suggestion list is the active one.
        mySearchAdapter.setItems(mySearchWords, "");
        List<SearchRecord> list = historyDb.searchRecords(inputString);

        if (list.size() > 0) {
            mySearchWords.addAll(list);
            // Matches are shown only in suggestion mode with non-blank input; for example "  "
            // after trim leaves the list empty.
            if (!showRecords && !TextUtils.isEmpty(inputString.trim())) {
                mySearchAdapter.setItems(mySearchWords, inputString);
            }
        }

        // Uri.encode percent-escapes the text, for example "a b" becomes "a%20b", before it is
        // handed to the fetch task.
        String encodedWord = Uri.encode(inputString);
        searchText = inputString;

        try {
            // Dropping every pending fetch before posting the new one debounces typing: if "a" and
            // then "ab" are typed within 250 ms, only the fetch for "ab" runs. The task also
            // receives the local match list.
            searchHandler.removeCallbacksAndMessages(null);
            searchHandler.postDelayed(
                    new SuggestionFetchTask(this, encodedWord, mySearchWords), 250
            );
        } catch (Exception e) {
            // Scheduling errors are only logged; the local matches set above stay in place.
            LogHelper.e(TAG, e.getMessage());
        }
    }

    /**
     * On focus, an empty edit text shows recent records with the clear controls hidden, and any
     * text shows the clear controls and refreshes suggestions. On loss of focus both lists are
     * hidden and the keyboard is closed.
     */
    final void setSearchFocusedInternal(boolean focused) {
        LogHelper.d(TAG, "setSearchFocusedInternal");

        if (focused) {
            SearchStatsReporter.getInstance(getContext()).
                    reportSearchBarClick();
            String inputString = searchEditText.getEditableText().
                    toString();

            if (TextUtils.isEmpty(inputString)) {
                clearArea.setVisibility(View.GONE);
                logoDivider.setVisibility(View.GONE);
                // Replaces the records list with the latest records from the database each time
                // the empty bar gains focus.
                records = historyDb.getRecentRecords();
                recordsAdapter.setItems(records);
                showRecordsList(true);
            } else {
                clearArea.setVisibility(View.VISIBLE);
                logoDivider.setVisibility(View.VISIBLE);
                updateSuggestions(inputString);
                showRecordsList(false);
            }
        } else {
            mySearchListView.setVisibility(View.GONE);
            recordsListView.setVisibility(View.GONE);
            toggleSoftInput(true);
        }
    }

    /**
     * Exactly one of the two lists is visible after either branch, and showRecords tracks which
     * one.
     */
    void showRecordsList(boolean showHistory) {
        if (showHistory) {
            showRecords = true;
            // The show event is reported only when the records list has at least one item.
            if (recordsListView.getCount() > 0) {
                SearchStatsReporter.getInstance(getContext()).
                        reportSearchRecordsShow();
            }
            mySearchListView.setVisibility(View.GONE);
            recordsListView.setVisibility(View.VISIBLE);
        } else {
            showRecords = false;
            mySearchListView.setVisibility(View.VISIBLE);
            recordsListView.setVisibility(View.GONE);
        }
    }

    /**
     * true hides the keyboard and false requests it.
     */
    void toggleSoftInput(boolean closeKeyBoard) {
        InputMethodManager
                inputMethodManager =
                (InputMethodManager) getContext().
                        getSystemService(
                                Context.INPUT_METHOD_SERVICE
                        );
        if (closeKeyBoard) {
            // HIDE_NOT_ALWAYS does not close a keyboard that was opened with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(
                    searchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS
            );
        } else {
            // Shown for the search box itself (showSoftInputFromInputMethod is for input methods
            // only and never shows it).
            inputMethodManager.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Returns whether the search bar is marked as focused.
     */
    public boolean isSearchFocused() {
        return searchFocused;
    }

    /**
     * Sets the searched focus listener.
     */
    public void setOnSearchBarOnFocusListener(OnSearchFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * Sets item click listener.
     */
    public void setOnSearchItemClickListener(SearchListener listener) {
        this.itemListener = listener;
    }

    /**
     * Handles the back event: clears the edit text focus, or else
     * reports the lost focus to the focus listener.
     */
    public void handleBack() {
        // The first back press only clears focus on the edit text. A later press, when it is no
        // longer focused, resets searchFocused and tells the listener. Without a listener that
        // later press does nothing.
        if (searchEditText.isFocused()) {
            searchEditText.clearFocus();
        } else if (focusListener != null) {
            searchFocused = false;
            focusListener.onFocusStateChanged(false);
        }
    }

    public void clearSearchText() {
        searchEditText.setText("");
        // Hides the clear controls directly rather than waiting for a focus change.
        clearArea.setVisibility(View.GONE);
        logoDivider.setVisibility(View.GONE);
    }

    final boolean isMySearchVisible() {
        return mySearchListView.getVisibility() == View.VISIBLE;
    }

    /**
     * Dismisses open popups and dialogs, stops the search thread
     * and drops pending callbacks.
     */
    public void release() {
        // Each reference is nulled after dismissal, so a repeated call skips it; the thread and
        // handlers are stopped on every call.
        if (suggestPopup != null) {
            suggestPopup.dismiss();
            suggestPopup = null;
        }

        if (searchPopup != null) {
            searchPopup.dismiss();
            searchPopup = null;
        }

        if (enginesDialog != null) {
            enginesDialog.dismiss();
            enginesDialog = null;
        }

        // Quits the looper first, then drops queued work from both handlers.
        searchThread.quit();
        searchHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Log tag shared by this view's methods.
     */
    static final String TAG = DuSearchView.class.getSimpleName();

    public void setCurrentSearchContent(String s) {
        this.searchEditText.setText(s);
    }

    public void setSourceTag(String tag) {
        this.sourceTag = tag;
    }

    /**
     * The url argument (the query) is URL-encoded onto the engine's base URL. Only the engine named
     * "Yahoo" also gets the source tag as a type parameter.
     */
    public String buildSearchUrl(String url) {
        // The query is encoded and appended to the engine's base URL; for example "a b" adds
        // "a%20b". The engine-name comparison is exact and case-sensitive.
        String searchUrl = this.currentEngine.url + Uri.encode(url);
        if (this.currentEngine.name.equals("Yahoo")) {
            searchUrl += "&type=" + sourceTag;
        }
        return searchUrl;
    }
}
