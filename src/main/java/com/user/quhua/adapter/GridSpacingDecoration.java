/*
 * Gives grid items left and right offsets based on their column within the section after the
 * nearest title. Views tagged as titles get no offset, and their adapter positions are recorded as
 * they are laid out. Other items measure their distance to the closest earlier recorded title and
 * use it to pick a column. The grid has two columns when the item is tagged column_2, and three
 * otherwise. Position 0 is treated as a title from the start.
 */
package com.user.quhua.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.user.quhua.util.ScreenUtils;

import java.util.HashSet;
import java.util.Set;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG_TITLE = "title_framelayout";
    private static final String TAG_COLUMN_2 = "column_2";
    /**
     * Grows as title views are laid out and is never cleared, so it keeps positions from earlier
     * layouts.
     */
    private Set<Integer> titlePositions;
    private int spacingLarge;
    private int spacingSmall;

    public GridSpacingDecoration(Context context) {
        titlePositions = new HashSet<>();
        spacingLarge = ScreenUtils.dp2px(context, 4.0F);
        spacingSmall = ScreenUtils.dp2px(context, 2.0F);
        //预添加0索引作为第一个标题位置
        titlePositions.add(0);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        //相对于最近标题的position
        int relativePosition;
        //childPosition是包含标题在内的adapter位置
        int childPosition = parent.getChildAdapterPosition(view);
        String tag = view.getTag() instanceof String ? (String) view.getTag() : null;
        //FrameLayout被视为一个title
        if (TAG_TITLE.equals(tag)) {
            titlePositions.add(childPosition);
            return;
        }

        //获取相对于最近标题的位置
        relativePosition = childPosition;
        // Starts from childPosition, the distance to the title at 0, and keeps the smallest
        // positive distance. For example, titles {0, 7} and position 10 give 3.
        for (int index : titlePositions) {
            //与该标题的距离
            int distance = childPosition - index;
            if (distance <= 0 || distance >= relativePosition) {
                continue;
            }
            //取最小的相对位置
            relativePosition = distance;
        }

        // Only position 0 ends here, and it gets no offset.
        if (relativePosition == 0) {
            return;
        }

        // Makes the first item after a title column index 0.
        relativePosition = relativePosition - 1;


        float column;
        if (TAG_COLUMN_2.equals(tag)) {
            // Offsets are chosen so that edges and gaps match. With spacingLarge 8 px, column 1
            // gets left 8 and right 4, and column 2 gets left 4 and right 8, so the middle gap is
            // also 8.
            column = (relativePosition % 2 + 1) * 1.0F;
            outRect.left = (int) ((3F - column) / 2 * spacingLarge);
            outRect.right = (int) (column / 2 * spacingLarge);
        } else {
            // With spacingLarge 12 px, the three columns get left/right 12/4, 8/8 and 4/12. Both
            // inner gaps then add up to 12, the same as the outer edges.
            column = (relativePosition % 3 + 1) * 1.0F;
            outRect.left = (int) ((4F - column) / 3 * spacingLarge);
            outRect.right = (int) (column / 3 * spacingLarge);
        }

    }
}
