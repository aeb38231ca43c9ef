package reorder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the user re-order a vertical list by dragging a row by its handle view (dragHandleId). The
 * row floats under the finger, the rows it passes shift to make room, the list scrolls when the
 * finger nears an edge, and on release listener.onItemMoved(from, to) is told the move. Add it to
 * the RecyclerView as item decoration, item touch listener and (scrollListener) scroll listener.
 */
public class ReorderTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    /**
     * Told where the dragged row was dropped; the receiver moves the item and refreshes the list.
     */
    public interface OnItemMoveListener {
        void onItemMoved(int from, int to);
    }

    public int dragHandleId;
    public OnItemMoveListener listener;
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dragFrom != -1) {
                updateTarget(recyclerView);
                recyclerView.invalidate();
            }
        }
    };

    private RecyclerView recycler;
    private int dragFrom = -1;
    private int dragTo = -1;
    private Bitmap floating;
    private int floatLeft;
    private int touchOffset;
    private int fingerY;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            int dy = scrollStep();
            if (dragFrom != -1 && dy != 0 && recycler.canScrollVertically(dy)) {
                recycler.scrollBy(0, dy);
                recycler.postDelayed(this, 16);
            }
        }
    };

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (dragFrom != -1) {
            return true;
        }
        return e.getActionMasked() == MotionEvent.ACTION_DOWN && startDrag(rv, e);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            fingerY = (int) e.getY();
            updateTarget(rv);
            rv.removeCallbacks(autoScroll);
            if (scrollStep() != 0) {
                rv.postDelayed(autoScroll, 16);
            }
            rv.invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            int from = dragFrom;
            int to = dragTo;
            dragFrom = -1;
            floating = null;
            rv.removeCallbacks(autoScroll);
            rv.invalidate();
            if (action == MotionEvent.ACTION_UP && from != to && listener != null) {
                listener.onItemMoved(from, to);
            }
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** Starts a drag when the touch lies on the handle view of a row. */
    private boolean startDrag(RecyclerView rv, MotionEvent e) {
        View row = rv.findChildViewUnder(e.getX(), e.getY());
        View handle = row == null ? null : row.findViewById(dragHandleId);
        int position = row == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(row);
        if (handle == null || !handle.isShown() || position == RecyclerView.NO_POSITION
                || row.getWidth() == 0 || row.getHeight() == 0) {
            return false;
        }
        int[] rvAt = new int[2];
        int[] handleAt = new int[2];
        rv.getLocationInWindow(rvAt);
        handle.getLocationInWindow(handleAt);
        int x = (int) e.getX() + rvAt[0] - handleAt[0];
        int y = (int) e.getY() + rvAt[1] - handleAt[1];
        if (x < 0 || y < 0 || x >= handle.getWidth() || y >= handle.getHeight()) {
            return false;
        }
        floating = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(floating));
        recycler = rv;
        floatLeft = row.getLeft();
        fingerY = (int) e.getY();
        touchOffset = fingerY - row.getTop();
        dragFrom = position;
        dragTo = position;
        if (rv.getParent() != null) {
            rv.getParent().requestDisallowInterceptTouchEvent(true);
        }
        rv.invalidate();
        return true;
    }

    /** The top of the floating row, kept inside the list. */
    private int floatTop() {
        int max = Math.max(0, recycler.getHeight() - floating.getHeight());
        return Math.min(Math.max(fingerY - touchOffset, 0), max);
    }

    /** Pixels to scroll by while the finger is near the top or bottom edge, else 0. */
    private int scrollStep() {
        int edge = recycler.getHeight() / 8;
        int step = Math.max(4, edge / 4);
        if (fingerY < edge) {
            return -step;
        }
        return fingerY > recycler.getHeight() - edge ? step : 0;
    }

    /** Works out the position the floating row would drop at, from the untranslated rows. */
    private void updateTarget(RecyclerView rv) {
        int center = floatTop() + floating.getHeight() / 2;
        int to = dragFrom;
        int first = Integer.MAX_VALUE;
        int last = -1;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int pos = rv.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            first = Math.min(first, pos);
            last = Math.max(last, pos);
            int mid = child.getTop() + child.getHeight() / 2;
            if (pos > dragFrom && center >= mid) {
                to = Math.max(to, pos);
            } else if (pos < dragFrom && center <= mid) {
                to = Math.min(to, pos);
            }
        }
        // Rows scrolled out of sight above (below) the finger are passed already.
        if (last != -1 && first - 1 > dragFrom) {
            to = Math.max(to, first - 1);
        }
        if (last != -1 && last + 1 < dragFrom) {
            to = Math.min(to, last + 1);
        }
        dragTo = to;
    }

    /** Hides the dragged row and shifts the rows between it and the drop point, every frame. */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int height = floating == null ? 0 : floating.getHeight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            float shift = 0;
            if (dragFrom != -1 && pos > dragFrom && pos <= dragTo) {
                shift = -height;
            } else if (dragFrom != -1 && pos < dragFrom && pos >= dragTo && pos != RecyclerView.NO_POSITION) {
                shift = height;
            }
            child.setTranslationY(shift);
            child.setAlpha(dragFrom != -1 && pos == dragFrom ? 0f : 1f);
        }
    }

    /** Draws the dragged row at the finger, above the others. */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (dragFrom != -1 && floating != null) {
            c.drawBitmap(floating, floatLeft, floatTop(), null);
        }
    }
}
