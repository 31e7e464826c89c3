/*
 * Lists linkage agents for selection in a RecyclerView, with a keyword filter. The constructor
 * sorts the given entries by user name and builds a placeholder entry with id 0 and a localized
 * "nothing" label. It then calls filterItems(null), so items is filled before the first layout.
 * filterItems rebuilds items, which getItem, getItemCount and binding all read. Rows show a label
 * prefix plus the name, and clicks are reported by layout position to an optional
 * OnItemClickLitener.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.SelectLinkerBean;
import com.raldenia.doctor.ui.me.SelectLinkerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectLinkerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<SelectLinkerBean.DataEntity> mEntityList;
    private final SelectLinkerBean.DataEntity defaultEntity;
    private SelectLinkerActivity mActivity;
    private OnItemClickLitener mOnItemClickLitener;
    private static final String USERID = "联动专员ID：";
    private static final String USERNAM = "联动专员：";

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public SelectLinkerAdapter(Context context, List<SelectLinkerBean.DataEntity> data) {
        // The context must be a SelectLinkerActivity; any other Context makes this cast throw
        // ClassCastException.
        mActivity = (SelectLinkerActivity) context;
        // Sorts the caller's own list in place with String.compareTo, so names are ordered by
        // UTF-16 character values, and a null user name throws.
        Collections.sort(data, new Comparator<SelectLinkerBean.DataEntity>() {
            @Override
            public int compare(SelectLinkerBean.DataEntity lhs, SelectLinkerBean.DataEntity rhs) {
                return lhs.getUserName().compareTo(rhs.getUserName());
            }
        });
        mEntityList = data;

        defaultEntity = new SelectLinkerBean.DataEntity();
        defaultEntity.setUserId(0);
        defaultEntity.setUserName(context.getString(R.string.select_linker_nothing));

        filterItems(null);
    }

    private List<SelectLinkerBean.DataEntity> items;

    /**
     * Builds a fresh list on each call. With a null or empty keyword, the placeholder comes first,
     * followed by every entry. Otherwise only entries whose name contains kw, case-sensitively,
     * are kept, and the placeholder is dropped. Example: names Li and Wang with kw "an" give just
     * Wang.
     */
    public void filterItems(String kw) {
        items = new ArrayList<SelectLinkerBean.DataEntity>();
        if (TextUtils.isEmpty(kw)) {
            items.add(defaultEntity);
        }
        for (SelectLinkerBean.DataEntity enitiy : mEntityList) {
            if (TextUtils.isEmpty(kw) || enitiy.getUserName().contains(kw)) {
                items.add(enitiy);
            }
        }

    }

    public SelectLinkerBean.DataEntity getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mView = LayoutInflater.from(mActivity).inflate(R.layout.select_linker_items, parent, false);

        return new MyViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder mMyViewHolder = (MyViewHolder) holder;
        mMyViewHolder.mTvLinkerName.setText(USERNAM + getItem(position).getUserName());


        // Click handlers are attached only when a listener was set before this bind. Each handler
        // reads getLayoutPosition at click time, so the reported position matches the row's
        // current place rather than the position it was bound at.
        if (mOnItemClickLitener != null) {
            mMyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = mMyViewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(mMyViewHolder.itemView, pos);
                }
            });

            mMyViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = mMyViewHolder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(mMyViewHolder.itemView, pos);
                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        }


    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView mTvLinkerName;

        public MyViewHolder(View itemView) {
            super(itemView);

            mTvLinkerName = (TextView) itemView.findViewById(R.id.tv_linker_name);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
