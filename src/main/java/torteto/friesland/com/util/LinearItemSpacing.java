package torteto.friesland.com.util;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing, in dp, around the rows of a vertical list: above the first row and below every row.
 */
public class LinearItemSpacing extends RecyclerView.ItemDecoration {

    private final int mSpacing;

    public LinearItemSpacing(int spacingDp) {
        mSpacing = Math.round(spacingDp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = mSpacing;
        outRect.right = mSpacing;
        outRect.bottom = mSpacing;
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? mSpacing : 0;
    }
}
