// Stand-in for BannerViewPager's BaseBannerAdapter (com.zhpan.bannerview), which no registry here
// serves: inflates each page from getLayoutId and binds it through bindData; when looping it
// repeats the pages over a very long range of positions.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    static final int LOOP_COUNT = Integer.MAX_VALUE;

    private final List<T> data = new ArrayList<>();
    private boolean canLoop;

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        int real = getRealPosition(position);
        bindData(holder, data.get(real), real, data.size());
    }

    @Override
    public int getItemCount() {
        return isLooping() ? LOOP_COUNT : data.size();
    }

    void setData(List<T> list, boolean canLoop) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        this.canLoop = canLoop;
        notifyDataSetChanged();
    }

    int getRealCount() {
        return data.size();
    }

    int getRealPosition(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    boolean isLooping() {
        return canLoop && data.size() > 1;
    }
}
