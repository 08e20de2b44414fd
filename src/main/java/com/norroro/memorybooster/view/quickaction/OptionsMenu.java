/*
 * A popup menu of OptionsMenuItem rows placed next to an anchor view, with an arrow pointing at
 * the anchor. Items are collected with addAction. showAt prepares the window, works out the anchor
 * rectangle, inflates one row per item into the tracks container and measures the content. It then
 * chooses x and y so the menu fits on screen, going above the anchor when there is more room
 * there. Finally it places the arrow, picks an enter animation from the anchor's horizontal
 * position and shows the window; the rows are rebuilt from the list on every show.
 */
package com.norroro.memorybooster.view.quickaction;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tools.clean.memorybooster.R;

import java.util.ArrayList;

public class OptionsMenu extends BasePopup {
    private final View contentView;
    private final Context context;
    private final ImageView arrowDown;
    private final ImageView arrowUp;
    private final LayoutInflater inflater;
    private ViewGroup tracks;
    private ScrollView scroller;
    private int animStyle;
    /**
     * With -1 every row's check icon is hidden; any other index shows it only on that row, unless
     * highlightAll is set.
     */
    private int selectedIndex = -1;
    private boolean highlightAll = false;
    /**
     * Pixel offset subtracted from the x position only when the window is shown.
     */
    private int menuLeft = 0;

    private ArrayList<OptionsMenuItem> actions = new ArrayList<OptionsMenuItem>();

    public OptionsMenu(View anchor) {
        super(anchor);

        context = anchor.getContext();

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = (ViewGroup) inflater.inflate(R.layout.quickaction_popup, null);
        arrowDown = (ImageView) contentView.findViewById(R.id.quickaction2_arrow_down);
        arrowUp = (ImageView) contentView.findViewById(R.id.quickaction2_arrow_up);

        // Must happen before any show, since prepare throws when no content view has been set.
        setContentView(contentView);

        tracks = (ViewGroup) contentView.findViewById(R.id.quickaction2_tracks);
        scroller = (ScrollView) contentView.findViewById(R.id.quickaction2_scroller);

        // Style 5 picks a left, centre or right animation from where the arrow falls; styles 1 to
        // 4 each fix one direction.
        animStyle = 5;

        menuLeft = (int) context.getResources().getDimension(R.dimen.menu_left);
    }

    public void addAction(OptionsMenuItem action) {
        actions.add(action);
    }

    /**
     * Show quickaction popup. Popup is automatically positioned, on top or
     * bottom of anchor view.
     */
    public void show() {
        showAt(null);
    }

    public void showAt(Rect anchor) {
        prepare();

        Rect anchorRect = anchor;
        // Without a given rectangle, the anchor's visible bounds on screen are used.
        if (anchorRect == null) {
            Rect localRect = new Rect();
            final View v = anchorView;
            Rect temp = new Rect();
            v.getGlobalVisibleRect(localRect);
            anchorRect = localRect;
            // Any failure here, such as a parent that cannot be cast to View, keeps the anchor's
            // own rectangle.
            try {
                View parent = (View) v.getParent();
                parent.getGlobalVisibleRect(temp);
                // anchor lies outside its parent's visible area: anchor to the parent instead
                if (!temp.isEmpty() && !temp.contains(localRect)) {
                    anchorView = parent;
                    anchorRect = temp;
                }
            } catch (Exception e) {
            }
        }

        // Rows are added before measuring so that the measured size includes them.
        addItems();

        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // must call measure, or getMeasuredWidth and Height will be error
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int rootHeight = contentView.getMeasuredHeight();
        final int rootWidth = contentView.getMeasuredWidth();

        final int screenWidth = windowManager.getDefaultDisplay().getWidth();
        final int screenHeight = windowManager.getDefaultDisplay().getHeight();

        int xPos = 0;
        int yPos = 0;
        // Clamps to the right edge if the menu would overflow, centres under an anchor wider than
        // the menu, and otherwise aligns the left edges. E.g. screen 1080, menu 400, anchor left
        // 800: 800 + 400 > 1080, so x = 680.
        if (anchorRect.left + rootWidth > screenWidth) {
            xPos = screenWidth - rootWidth;
        } else {
            if (anchorRect.width() > rootWidth) {
                xPos = anchorRect.centerX() - rootWidth / 2;
            } else {
                xPos = anchorRect.left;
            }
        }
        Resources resources = context.getResources();
        final int statusBarHeight = resources.getDimensionPixelSize(R.dimen.status_bar_height);

        // Goes above when the space between the status bar and the anchor top exceeds the space
        // below the anchor. E.g. status bar 50, screen 1920, anchor 1500 to 1600: 1450 > 320, so
        // above.
        boolean onUp = (anchorRect.top - statusBarHeight) > (screenHeight - anchorRect.bottom);
        if (onUp) {
            // If the menu is taller than the anchor's top offset, it is pinned just under the
            // status bar and may cover the anchor.
            yPos = rootHeight > anchorRect.top ? statusBarHeight : anchorRect.top - rootHeight;
        } else {
            yPos = anchorRect.bottom;
        }

        // The arrow's x is the anchor centre measured from the menu's left edge, before the
        // menuLeft shift.
        setArrowPosition((onUp ? 1 : 0), anchorRect.centerX() - xPos);
        setAnimation(screenWidth, anchorRect.centerX(), onUp);

        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, xPos - menuLeft, yPos);
        popupWindow.setFocusable(true);
    }

    private void setAnimation(int screenWidth, int centerX, boolean onUp) {
        // Left edge of the arrow in screen coordinates, using the width from the earlier measure
        // pass.
        int arrowPos = centerX - arrowUp.getMeasuredWidth() / 2;

        switch (animStyle) {
            case 1:
                popupWindow.setAnimationStyle(onUp ? R.style.Animations_PopUpMenu_Left
                        : R.style.Animations_PopDownMenu_Left);

                break;

            case 2:
                popupWindow.setAnimationStyle(onUp ? R.style.Animations_PopUpMenu_Right
                        : R.style.Animations_PopDownMenu_Right);

                break;

            case 3:
                popupWindow.setAnimationStyle(onUp ? R.style.Animations_PopUpMenu_Center
                        : R.style.Animations_PopDownMenu_Center);

                break;

            case 4:
                popupWindow.setAnimationStyle(onUp ? R.style.Animations_PopUpMenu_Reflect
                        : R.style.Animations_PopDownMenu_Reflect);

                break;

            case 5:
                // Splits the screen into quarters: with width 1080 the bounds are 270 and 810, so
                // an arrow at 500 gets the centre animation and one at 810 or beyond gets the
                // right one.
                if (arrowPos <= screenWidth / 4) {
                    popupWindow.setAnimationStyle(onUp ? R.style.Animations_PopUpMenu_Left
                            : R.style.Animations_PopDownMenu_Left);
                } else if (arrowPos > screenWidth / 4 && arrowPos < screenWidth / 4 * 3) {
                    popupWindow.setAnimationStyle(onUp ? R.style.Animations_PopUpMenu_Center
                            : R.style.Animations_PopDownMenu_Center);
                } else {
                    popupWindow.setAnimationStyle(onUp ? R.style.Animations_PopUpMenu_Right
                            : R.style.Animations_PopDownMenu_Right);
                }

                break;
        }
    }

    private void addItems() {
        // Clears the rows from any earlier show so that items are not duplicated.
        tracks.removeAllViews();
        ImageView iconView;
        for (int i = 0; i < actions.size(); i++) {
            OptionsMenuItem item = actions.get(i);
            // Number items get their own row layout; both branches set the check icon the same way
            // before binding.
            if (item instanceof QuickActionWithNumber) {
                QuickActionWithNumber quickItem2 = (QuickActionWithNumber) item;
                LinearLayout container2 = (LinearLayout) inflater.inflate(
                        R.layout.quickaction_item_with_number, null);
                ImageView iconView2 = (ImageView) container2.findViewById(R.id.quickaction2_icon);
                if (selectedIndex == -1) {
                    iconView2.setVisibility(View.GONE);
                } else if (highlightAll || selectedIndex == i) {
                    iconView2.setVisibility(View.VISIBLE);
                } else {
                    iconView2.setVisibility(View.INVISIBLE);
                }
                quickItem2.bind(container2);
                tracks.addView(container2);
            } else {
                LinearLayout container = (LinearLayout) inflater.inflate(R.layout.quickaction_item,
                        null);
                iconView = (ImageView) container.findViewById(R.id.quickaction2_icon);
                if (selectedIndex == -1) {
                    iconView.setVisibility(View.GONE);
                } else if (highlightAll || selectedIndex == i) {
                    iconView.setVisibility(View.VISIBLE);
                } else {
                    iconView.setVisibility(View.INVISIBLE);
                }
                item.bind(container);
                tracks.addView(container);
            }
        }
    }

    /**
     * Set arrow pointing up or down.
     * 
     * @param iconTag 1 if the popup is displayed above the anchor view (arrow
     *            down), 0 otherwise (arrow up)
     * @param requestedX distance from left edge
     */
    private void setArrowPosition(int iconTag, int requestedX) {

        View with = null, disappear = null;
        // A popup below the anchor uses the up arrow to point at it; a popup above uses the down
        // arrow.
        if (iconTag == 0) {
            //popup below anchor: show arrow up
            with = arrowUp;
            disappear = arrowDown;
        } else {
            //else show arrow down
            with = arrowDown;
            disappear = arrowUp;
        }

        // The up arrow's measured width is used for both arrows.
        int arrowWidth = arrowUp.getMeasuredWidth();

        // make sure image view is visible
        with.setVisibility(View.VISIBLE);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) with.getLayoutParams();
        // The margin centres the arrow on requestedX but never drops below half an arrow width;
        // with width 40, requestedX 30 gives 20 and requestedX 200 gives 180.
        if (requestedX > arrowWidth) {
            params.leftMargin = requestedX - arrowWidth / 2;
        } else {
            params.leftMargin = arrowWidth / 2;
        }
        // INVISIBLE instead of GONE keeps the hidden arrow's space in the layout.
        disappear.setVisibility(View.INVISIBLE);
    }
}
