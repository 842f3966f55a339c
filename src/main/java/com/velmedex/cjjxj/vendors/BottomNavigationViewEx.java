package com.velmedex.cjjxj.vendors;

import android.content.Context;
import android.support.design.R;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velmedex.cjjxj.utils.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A BottomNavigationView with the set-up calls the main screen makes: fixed labels, label and
 * icon sizes, the icons' top margin and selection by position.
 */
public class BottomNavigationViewEx extends BottomNavigationView {
    // Whether the selected label scales up and its icon shifts.
    private boolean mAnimation = true;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableAnimation(boolean enable) {
        mAnimation = enable;
        refreshItems();
    }

    /**
     * false: every item always shows its label.
     */
    public void enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? LabelVisibilityMode.LABEL_VISIBILITY_AUTO
                : LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
    }

    public void enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
    }

    public void setSmallTextSize(float sp) {
        for (BottomNavigationItemView item : getItems()) {
            ((TextView) item.findViewById(R.id.smallLabel)).setTextSize(sp);
        }
        refreshItems();
    }

    public void setLargeTextSize(float sp) {
        for (BottomNavigationItemView item : getItems()) {
            ((TextView) item.findViewById(R.id.largeLabel)).setTextSize(sp);
        }
        refreshItems();
    }

    public void setIconSize(int dpW, int dpH) {
        for (BottomNavigationItemView item : getItems()) {
            View icon = item.findViewById(R.id.icon);
            ViewGroup.LayoutParams lp = icon.getLayoutParams();
            lp.width = Utils.dip2px(dpW);
            lp.height = Utils.dip2px(dpH);
            icon.setLayoutParams(lp);
        }
    }

    public void setIconsMarginTop(int px) {
        // The item view puts its icon at this margin each time its checked state is applied.
        try {
            Field margin = BottomNavigationItemView.class.getDeclaredField("defaultMargin");
            margin.setAccessible(true);
            for (BottomNavigationItemView item : getItems()) {
                margin.setInt(item, px);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        refreshItems();
    }

    /**
     * Selects item i as a tap would, so the selection listener decides.
     */
    public void setCurrentItem(int i) {
        setSelectedItemId(getMenu().getItem(i).getItemId());
    }

    private BottomNavigationMenuView getMenuView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomNavigationMenuView) {
                return (BottomNavigationMenuView) getChildAt(i);
            }
        }
        return null;
    }

    private List<BottomNavigationItemView> getItems() {
        BottomNavigationMenuView menuView = getMenuView();
        List<BottomNavigationItemView> items = new ArrayList<>();
        for (int i = 0; i < menuView.getChildCount(); i++) {
            items.add((BottomNavigationItemView) menuView.getChildAt(i));
        }
        return items;
    }

    /**
     * Recomputes the label scale factors from the current text sizes (1 without animation) and
     * applies the checked states again.
     */
    private void refreshItems() {
        try {
            Method factors = BottomNavigationItemView.class
                    .getDeclaredMethod("calculateTextScaleFactors", float.class, float.class);
            factors.setAccessible(true);
            for (BottomNavigationItemView item : getItems()) {
                float small = ((TextView) item.findViewById(R.id.smallLabel)).getTextSize();
                float large = ((TextView) item.findViewById(R.id.largeLabel)).getTextSize();
                factors.invoke(item, mAnimation ? small : 1f, mAnimation ? large : 1f);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        getMenuView().updateMenuView();
    }
}
