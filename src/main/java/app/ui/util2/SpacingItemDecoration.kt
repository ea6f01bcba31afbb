/*
 * Adds gaps between RecyclerView items by filling each item's offset rect from dp spacings, which
 * are converted to pixels once at construction. getItemOffsets picks a scheme by layout manager.
 * Grids split the horizontal gap across columns so each column keeps equal width, while linear
 * lists put the gap on one side of each item. includeEdge decides whether the outer edges get
 * spacing too. Other layout managers receive no offsets.
 */
package app.ui.util2

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    context: Context,
    horizontalSpacingDp: Int,
    verticalSpacingDp: Int,
    private var includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    private var horizontalSpacing: Int = context.dpToPx(horizontalSpacingDp)
    private var verticalSpacing: Int = context.dpToPx(verticalSpacingDp)
    private var paint: Paint? = null

    // Constructor tiện ích với cùng spacing cho cả horizontal và vertical
    constructor(context: Context, spacingDp: Int, includeEdge: Boolean = false)
            : this(context, spacingDp, spacingDp, includeEdge)

    private fun Context.dpToPx(dp: Int): Int {
        // Rounds to the nearest pixel. For example, 5dp at density 2.75 gives 13.75 + 0.5 = 14.25,
        // which becomes 14.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager
        val itemCount = parent.adapter?.itemCount ?: 0

        // Bỏ qua nếu danh sách trống hoặc adapter null
        if (itemCount == 0) return

        // GridLayoutManager must be tested first because it extends LinearLayoutManager. Swapping
        // the branches would send grids into the linear case.
        when (layoutManager) {
            is GridLayoutManager -> {
                val spanCount = layoutManager.spanCount
                // Deriving the column from the position assumes every item spans one cell.
                val column = position % spanCount

                // For example, with 12px and 3 columns, columns get left/right of 12/4, 8/8 and
                // 4/12. Every inner gap then sums to 12, and every item loses 16px of width.
                if (includeEdge) {
                    // Tính toán spacing với includeEdge = true
                    outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
                    outRect.right = (column + 1) * horizontalSpacing / spanCount
                    outRect.bottom = verticalSpacing

                    // Only the first row gets a top gap. Lower rows are spaced by the bottom gap
                    // of the row above.
                    if (position < spanCount) {
                        outRect.top = verticalSpacing
                    }
                } else {
                    // Tính toán spacing với includeEdge = false
                    outRect.left = column * horizontalSpacing / spanCount
                    // Together with left, 12px over 3 columns gives 0/8, 4/4 and 8/0, so the inner
                    // gaps are 12 and the outer edges stay flush.
                    outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount

                    // The first row stays flush with the top, and later rows get the gap above
                    // them.
                    if (position >= spanCount) {
                        outRect.top = verticalSpacing
                    }

                    // Xử lý cạnh trái
                    if (column == 0) {
                        outRect.left = 0
                    }
                    // Xử lý cạnh phải
                    if (column == spanCount - 1) {
                        outRect.right = 0
                    }
                }
            }

            is LinearLayoutManager -> {
                if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
                    // Layout dọc
                    if (includeEdge) {
                        // With edges, the first item gets a top gap and every item a bottom gap,
                        // so both ends of the list are spaced.
                        outRect.top = if (position == 0) verticalSpacing else 0
                        outRect.bottom = verticalSpacing
                    } else {
                        outRect.top = 0
                        // Without edges, gaps fall only between items, and the last item gets
                        // none.
                        outRect.bottom = if (position == itemCount - 1) 0 else verticalSpacing
                    }
                } else {
                    // Layout ngang
                    if (includeEdge) {
                        // Horizontal lists use the same scheme as vertical ones, applied to left
                        // and right.
                        outRect.left = if (position == 0) horizontalSpacing else 0
                        outRect.right = horizontalSpacing
                    } else {
                        outRect.left = 0
                        outRect.right = if (position == itemCount - 1) 0 else horizontalSpacing
                    }
                }
            }
        }
    }
}
