/*
 * Stand-in for SlimAdapter (net.idik.lib.slimadapter), which no registry serves: a RecyclerView
 * adapter that inflates the registered layout for each item and lets the registered SlimInjector
 * fill it.
 */
package net.idik.lib.slimadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.idik.lib.slimadapter.viewinjector.IViewInjector;

import java.util.ArrayList;
import java.util.List;

public class SlimAdapter extends RecyclerView.Adapter<SlimAdapter.ItemHolder> {

    private int layoutRes;
    private SlimInjector<Object> injector;
    private List<?> data = new ArrayList<>();

    public static SlimAdapter create() {
        return new SlimAdapter();
    }

    /**
     * Each call replaces the single layout and injector, so only the last registration is used for
     * every item, unlike SlimAdapter, which keeps one per data type.
     */
    @SuppressWarnings("unchecked")
    public <T> SlimAdapter register(int layoutRes, SlimInjector<T> injector) {
        this.layoutRes = layoutRes;
        this.injector = (SlimInjector<Object>) injector;
        return this;
    }

    public SlimAdapter attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
        return this;
    }

    /**
     * Shows the given list; null shows nothing.
     */
    public SlimAdapter updateData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
        return this;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        injector.onInject(data.get(position), holder);
    }

    static class ItemHolder extends RecyclerView.ViewHolder implements IViewInjector {

        private final SparseArray<View> views = new SparseArray<>();

        ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <V extends View> V findViewById(int id) {
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            return (V) view;
        }

        @Override
        public void text(int id, CharSequence text) {
            ((TextView) findViewById(id)).setText(text);
        }

        @Override
        public void textColor(int id, int color) {
            ((TextView) findViewById(id)).setTextColor(color);
        }

        @Override
        public void image(int id, int res) {
            ((ImageView) findViewById(id)).setImageResource(res);
        }

        @Override
        public void clicked(int id, View.OnClickListener listener) {
            findViewById(id).setOnClickListener(listener);
        }
    }
}
