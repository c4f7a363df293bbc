// Stand-in for AndroidX RecyclerView: a ScrollView over a GridLayout that
// rebuilds every cell from the adapter (no recycling).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ScrollView;
import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {
    private final GridLayout grid;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private Adapter<?> adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new GridLayout(context);
        grid.setColumnCount(1);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layout) {
        grid.setColumnCount(layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).getSpanCount() : 1);
        rebuild();
    }

    /**
     * Ignored here. AndroidX uses it to skip relayout when the adapter changes.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        rebuild();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.views.remove(this);
        this.adapter = adapter;
        if (adapter != null) adapter.views.add(this);
        rebuild();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) listener.onScrolled(this, l - oldl, t - oldt);
    }

    @SuppressWarnings("unchecked")
    void rebuild() {
        grid.removeAllViews();
        if (adapter == null) return;
        Adapter<ViewHolder> a = (Adapter<ViewHolder>) adapter;
        for (int i = 0; i < a.getItemCount(); i++) {
            // Always view type 0, unlike AndroidX, which asks the adapter for each item's view
            // type.
            ViewHolder holder = a.onCreateViewHolder(grid, 0);
            a.onBindViewHolder(holder, i);
            Rect r = new Rect();
            for (ItemDecoration d : decorations) d.getItemOffsets(r, holder.itemView, this, new State());
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            lp.width = 0;
            ViewGroup.LayoutParams own = holder.itemView.getLayoutParams();
            lp.height = own != null ? own.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.setMargins(r.left, r.top, r.right, r.bottom);
            grid.addView(holder.itemView, lp);
        }
    }

    public static abstract class LayoutManager {
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            // Rebuilds every cell at once. AndroidX defers the work to the next layout pass.
            for (RecyclerView view : views) view.rebuild();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    public static class State {
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
