// Stand-in for the SpringIndicator library (on androidx ViewPager): a tab strip of the pager's page titles with a moving mark under the current one.
package github.chenupt.springindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SpringIndicator extends LinearLayout {

    private static final int SELECTED = 0xFF333333;
    private static final int NORMAL = 0xFF999999;

    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position;
    private float offset;

    public SpringIndicator(Context context) {
        this(context, null);
    }

    /**
     * The attribute set only reaches LinearLayout here, whereas the library reads its own si*
     * attributes for text colors, text size and indicator colors; this stub fixes the colors and
     * uses 16sp text.
     */
    public SpringIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        markPaint.setColor(SELECTED);
    }

    /** One tab per page, titled by the adapter; tapping a tab selects its page. */
    public void setViewPager(final ViewPager viewPager) {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tab.setOnClickListener(v -> viewPager.setCurrentItem(page));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                SpringIndicator.this.position = position;
                offset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        position = viewPager.getCurrentItem();
        select(position);
    }

    private void select(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selected ? SELECTED : NORMAL);
        }
        invalidate();
    }

    /**
     * The stub draws one small dot sliding under the tabs, unlike the library, whose indicator
     * stretches between two circles like a spring as the pager scrolls.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (getChildCount() == 0) return;
        View tab = getChildAt(Math.min(position, getChildCount() - 1));
        float radius = 3 * getResources().getDisplayMetrics().density;
        float x = tab.getLeft() + tab.getWidth() * (0.5f + offset);
        canvas.drawCircle(x, getHeight() - 2 * radius, radius, markPaint);
    }
}
