/*
 * Shows projects with a check box each and records the ticked ones in two paired lists: checkedIds
 * holds project ids and isFullFiling holds each project's flag at the same index. Every tick or
 * untick updates both lists, then passes the same list objects to the listener set through
 * setChooseClickListenser. A tap anywhere on the row toggles the box and runs the same change
 * listener, so box taps and row taps keep the lists in step.
 */
package com.raldenia.doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.adapter.SwipeRefreshAdapter;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.doctor.R;
import com.raldenia.doctor.bean.ChooseBean;
import com.raldenia.doctor.ui.customer.phoneBook.ChooseItemClickListenser;

import java.util.ArrayList;

public class ChooseProAdapter extends SwipeRefreshAdapter<ChooseBean> {
    private ChooseItemClickListenser chooseItemClick;
    private Context context;
    /**
     * Holds the ids of ticked projects; it outlives rebinding, so recycled rows show the right
     * state.
     */
    private ArrayList<Integer> checkedIds = new ArrayList<Integer>();
    /**
     * Holds the flag of each ticked project, at the same index as that project's id in checkedIds.
     */
    private ArrayList<Integer>  isFullFiling= new ArrayList<Integer>();

    public ChooseProAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choose_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder vh = ((ViewHolder)holder);
        final ChooseBean bean=getItem(position);
        if (bean!=null){
            vh.mProNameTv.setText(bean.getBuildingName());
            vh.mCommissionTv.setText(bean.getCommission());
            vh.mPackageCountTv.setText("(" + bean.getPackageCount() + "个方案)");

            // Flag 0 hides the label; flag 1 shows it with the red outline.
            if(bean.getIsFullFiling()==0){
                vh.mIsFullingTv.setText("前三后四");
                vh.mIsFullingTv.setBackgroundResource(R.drawable.isfulling_blue_shape);
                vh.mIsFullingTv.setVisibility(View.GONE);
            }
            else if(bean.getIsFullFiling()==1){
                vh.mIsFullingTv.setText("全号");
                vh.mIsFullingTv.setBackgroundResource(R.drawable.redline_transparentsolid_shape);
                vh.mIsFullingTv.setVisibility(View.VISIBLE);
            }

            // A reused view's box still has the previous project's listener: it is detached before
            // the box shows whether this project is ticked.
            vh.mIconSelected.setOnCheckedChangeListener(null);
            vh.mIconSelected.setChecked(StringUtils.isContain(checkedIds, bean.getProjectId()));
            vh.mIconSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        // Stops the same project from being added twice when its box is set ticked
                        // again.
                        if (!StringUtils.isContain(checkedIds,bean.getProjectId())) {
                            checkedIds.add(bean.getProjectId());
                            isFullFiling.add(bean.getIsFullFiling());
                        }
                    }else {
                        // The flag at the project's own index goes with it, so the lists stay paired.
                        isFullFiling.remove(checkedIds.indexOf(bean.getProjectId()));
                        // The index is read above before the id is removed, since indexOf would
                        // not find the id afterwards. The Integer cast makes remove drop the id
                        // value itself; a plain int would be taken as an index.
                        checkedIds.remove((Integer)bean.getProjectId());
                    }
                    if (chooseItemClick != null) {
                        // The listener gets the live lists, not copies, so later ticks change the
                        // lists it already holds.
                        chooseItemClick.hasSelected(checkedIds,isFullFiling);
                    }
                }
            });

            vh.mChooseListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling the box runs the change listener above, so a row tap updates the
                    // lists the same way a box tap does.
                    vh.mIconSelected.setChecked(!vh.mIconSelected.isChecked());
                }
            });
        }
    }

    public void setChooseClickListenser(ChooseItemClickListenser chooseItemClick) {
        this.chooseItemClick = chooseItemClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.pro_name_tv)
        TextView mProNameTv;
        @InjectView(R.id.isFulling_tv)
        TextView mIsFullingTv;
        @InjectView(R.id.commission_tv)
        TextView mCommissionTv;
        @InjectView(R.id.packageCount_tv)
        TextView mPackageCountTv;
        @InjectView(R.id.icon_selected)
        CheckBox mIconSelected;
        @InjectView(R.id.choose_list_item)
        RelativeLayout mChooseListItem;
        /**
         * ButterKnife binds the six row views.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
