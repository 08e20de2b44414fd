/*
 * Hosts the multi-card result page. The constructor inflates the card layout into this view, and
 * onFinishInflate looks up its parts and adds an invisible header to the card list.
 * showWithAnimation builds the card adapter for the inner multi-card page, then starts a 200 ms
 * spring animation whose listeners carry the rest of the entrance. setSceneType must be called
 * first, because the adapter reads sceneType.
 */
package com.duapps.resultcard.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duapps.resultcard.CardPrefs;
import com.duapps.resultcard.PageType;
import com.duapps.resultcard.anim.CardAnimUtils;
import com.duapps.resultcard.card.BaseCard;
import com.duapps.scene.DimenRes;
import com.duapps.scene.IdRes;
import com.duapps.scene.LayoutRes;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.List;

public class MultiCardResultPageLayout extends RelativeLayout {
    protected ViewGroup cardArea;
    private ValueAnimator animator;
    protected SpringRopeView springView;
    protected ResultCardAdapter cardAdapter;
    ListView cardListView;
    boolean hasLoaded;
    Context context;
    View headerView;
    private TextView headerTitle;
    private ImageView headerPortrait;
    private View slideArrow;
    AnimationCallback animListener;
    View fakeHead;
    private String sceneType;

    public MultiCardResultPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(LayoutRes.ds_result_card_layout, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        cardArea = (ViewGroup) findViewById(IdRes.card_area);
        springView = (SpringRopeView) findViewById(IdRes.spring);
        cardListView = (ListView) findViewById(IdRes.card_list_view);
        cardListView.setVerticalFadingEdgeEnabled(false);
        cardListView.setFadingEdgeLength((int) getResources().getDimension(DimenRes.list_fading_edge));
        slideArrow = findViewById(IdRes.slide_arrow);
        fakeHead = findViewById(IdRes.fake_head_content);
        // Inflated without a parent and then added as the list header; it stays invisible until
        // the header animation reveals it.
        headerView = LayoutInflater.from(context).inflate(LayoutRes.ds_card_header, null);
        headerView.setVisibility(View.INVISIBLE);
        headerTitle = (TextView) headerView.findViewById(IdRes.resultcard_header_title);
        headerPortrait = (ImageView) headerView.findViewById(IdRes.resultcard_header_portrait);
        cardListView.addHeaderView(headerView);
        // Scroll events go to ScrollStateListener, which receives this layout.
        cardListView.setOnScrollListener(new ScrollStateListener(this));
    }

    public void showWithAnimation(Activity activity) {
        Context context = activity.getApplicationContext();
        // The first show time is stored only when none is recorded yet (stored value 0), so later
        // shows keep the original time.
        long showTime = CardPrefs.getShowTime(context);
        if (showTime == 0) {
            CardPrefs.recordShowTime(context);
        }
        // The adapter gets the activity, while the show-time preference above uses the application
        // context.
        createCardAdapter(activity);
        springView.setVisibility(View.VISIBLE);
        fakeHead.setVisibility(View.VISIBLE);
        headerView.setVisibility(View.INVISIBLE);
        setHeaderChildViewInvisible();
        animListener = new ResultAnimCallback(this);
        // Animates from 1.0 down to 0.0 over 200 ms; SpringUpdateListener receives each frame and
        // CardAnimListener the animation's lifecycle events.
        animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.setDuration(200L);
        animator.addUpdateListener(new SpringUpdateListener(this));
        animator.addListener(new CardAnimListener(this));
        animator.start();
        springView.setSpringListener(new AnimEndCallback(this));
    }


    private void createCardAdapter(Activity activity) {
        PageType type = PageType.INNER_MULTI;
        // Cards come from ResultCardManager for the inner multi-card page and the current
        // sceneType, which is null if setSceneType was never called.
        final List<BaseCard> cards = ResultCardManager.getCards(type, sceneType);
        cardAdapter = new ResultCardAdapter(activity, cardListView,
                cards, type, sceneType);
    }

    /**
     * Moves the spring view by changing its top margin; does nothing when the spring view was not
     * found.
     */
    final void setResultAreaTopMargin(int topMargin) {
        if (springView != null) {
            MarginLayoutParams llp = (MarginLayoutParams) springView.getLayoutParams();
            llp.topMargin = topMargin;
            springView.setLayoutParams(llp);
        }
    }


    public void setCardAdapterWithAnim(ResultCardAdapter cardAdapter, AnimationCallback
            listener) {
        cardListView.setVerticalScrollBarEnabled(false);
        cardListView.setAdapter(cardAdapter);
        // Posting makes the card reveal run later on the UI thread, after the current work that
        // follows the adapter change.
        cardListView.post(new ShowCardRunnable(this, listener));
    }

    final void playHeaderAnimation() {
        CardAnimUtils.playHeaderAnim(context, headerPortrait, headerTitle, 200L,
                new AnimListenerAdapter(this));
    }

    public void showSlideArrow() {
        slideArrow.setVisibility(View.VISIBLE);
        CardAnimUtils.playArrowAnim(context, slideArrow);
    }

    public void setHeaderChildViewInvisible() {
        if (headerPortrait != null) {
            headerPortrait.setVisibility(View.INVISIBLE);
        }
        if (headerTitle != null) {
            headerTitle.setVisibility(View.INVISIBLE);
        }
    }

    public void pauseCards() {
        if (cardAdapter != null) {
            cardAdapter.refreshCards();
        }
    }

    public void resumeCards() {
        if (cardAdapter != null) {
            cardAdapter.stopCards();
        }
    }

    public boolean isCardAreaShown() {
        // isShown is true only when the area and all its ancestors are visible and the view is
        // attached to a window.
        return cardArea != null && cardArea.isShown();
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }
}
