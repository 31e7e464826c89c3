/*
 * Shows rate options in a bottom dialog, with a footer where a custom rate can be typed, and
 * reports the choice through OnValueConfirmListener. The caller supplies items with setItems, can
 * set a title and selection, registers a listener and calls show, which builds the dialog around
 * this view. Picking a listed item reports its index and text, and confirming a typed rate reports
 * index items.length with the entered text. Either path dismisses the dialog, and so does cancel.
 */
package com.raldenia.doctor.ui.tools;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.utils.UIBaseUtils;
import com.raldenia.doctor.R;

public class RateSelectView extends LinearLayout {
    /**
     * A new dialog is created on each show call; the click handlers in setItems dismiss it, so
     * they expect show to have run first.
     */
    Dialog mDialog;
    @InjectView(R.id.list_view)
    ListView mListView;
    @InjectView(R.id.title_textView)
    TextView mTitleTextView;
    @InjectView(R.id.cancel_textView)
    TextView mCancelTextView;
    private String[] mItems;
    private OnValueConfirmListener mListener;
    /**
     * Index that the adapter highlights and that the list scrolls to after setItems; it is read
     * when rows are drawn, so later changes take effect on the next redraw.
     */
    private int mSelection = 0; // 设置选中项

    public RateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(int res) {
        mTitleTextView.setText(res);
    }

    public void setSelection(int position) {
        mSelection = position;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are bound only after inflation, so setTitle and setItems must not be called before
        // inflation finishes.
        ButterKnife.inject(this,this);
    }

    public void setItems(final String[] items, int basePosition) {
        mItems = items;
        mListView.setAdapter(new RateArrayAdapter(getContext(),
                android.R.layout.simple_list_item_1,
                items));

        final View footerView = View.inflate(getContext(), R.layout.custom_rate_view, null);
        mListView.addFooterView(footerView);
        mListView.setFooterDividersEnabled(true);
        // A second, blank footer is added as not selectable, so it takes no clicks.
        mListView.addFooterView(View.inflate(getContext(), android.R.layout.simple_list_item_1, null), null, false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the item count belong to the footers; they skip the
                // listener but still close the dialog.
                if (mListener != null && mItems != null && position < mItems.length) {
                    mListener.onResult(position, mItems[position]);
                }
                mDialog.dismiss();
            }
        });

        final EditText rateEditText = (EditText)footerView.findViewById(R.id.rate_et);

        String item = items[basePosition];
        // Prefills the custom field with the text between the first "(" and the first "%" of the
        // base item, e.g. "Base (4.90%)" gives "4.90"; an item without "%" makes substring throw.
        String rateText = item.substring(item.indexOf("(") + 1, item.indexOf("%"));
        rateEditText.setText(rateText);

        footerView.findViewById(R.id.ok_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                   // Reports the typed text, unchecked, at index mItems.length, one past the last
                   // list item, so a listener can tell a custom rate from a listed one.
                   mListener.onResult(mItems.length, rateEditText.getText().toString());
                }
                mDialog.dismiss();
            }
        });

        // 设置选中项
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so the selection is applied after the list lays out, using mSelection as
                // it stands when the runnable runs.
                if (mListView != null) {
                    mListView.setSelection(mSelection);
                }
            }
        });
    }

    public void show() {
        mDialog = new Dialog(getContext(), R.style.RateDialog);
        mDialog.show();
        // The content view is set after show; the window is then pinned to the bottom, full width
        // and 280 dp high.
        mDialog.setContentView(this);

        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.gravity = Gravity.BOTTOM;
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;    //宽度
        p.height = (int) UIBaseUtils.dp2px(getContext(), 280);    //高度
        mDialog.getWindow().setAttributes(p);     //设置生效


        mCancelTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    public void setOnValueConfirmListener(OnValueConfirmListener listener) {
        mListener = listener;
    }

    public static interface OnValueConfirmListener {
        public void onResult(int position, String value);
    }

    private class RateArrayAdapter<T> extends ArrayAdapter<T> {

        public RateArrayAdapter(Context context, int resource, T[] objects) {
            super(context, resource, objects);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);
            if (v instanceof TextView) {
                // The row at mSelection is drawn in the accent red, and all others in the default
                // text color.
                int rid = (position == mSelection)
                        ? R.color.red_raldenia : R.color.primary_text_default;
                ((TextView) v).setTextColor(getResources().getColor(rid));
            }
            return v;
        }
    }
}
