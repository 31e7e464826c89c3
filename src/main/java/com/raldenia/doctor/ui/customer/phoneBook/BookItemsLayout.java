/*
 * Form view that collects a customer's wanted price bracket, areas, house types, property type and
 * a typed area. refresh fetches the option lists for the user's city, and initData fills three
 * FlowTagLayouts and the price array from them, then preselects whatever selectedData holds. Each
 * tag selection is stored in selectedMap, keyed by its layout, and the getters turn the stored
 * indices back into joined names or values from the current lists. A tag pick, a confirmed price
 * or a text edit calls the InfomationListenser if one is set, so the host can re-read the getters.
 */
package com.raldenia.doctor.ui.customer.phoneBook;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.raldenia.common.helper.BeanRequest;
import com.raldenia.common.helper.HttpClient;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.TagAdapter;
import com.raldenia.doctor.api.ParametersApi;
import com.raldenia.doctor.bean.BookDetailListBean;
import com.raldenia.doctor.bean.BookItemsBean;
import com.raldenia.doctor.bean.CityListBean;
import com.raldenia.doctor.bean.SameBean;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.widget.FlowTagLayout;
import com.raldenia.widget.wheel.WheelDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BookItemsLayout extends LinearLayout implements OnTagSelectListener, TextWatcher {
    @InjectView(R.id.peice_choose)
    TextView mPeiceChoose;

    @InjectView(R.id.peice_choose_llt)
    LinearLayout mPeiceChooseLlt;

    @InjectView(R.id.intented_area)
    FlowTagLayout mWantedArea;

    @InjectView(R.id.intented_houseType)
    FlowTagLayout mWantedHouse;

    @InjectView(R.id.intented_propType)
    FlowTagLayout mWantedProp;

    @InjectView(R.id.area_editText)
    EditText mAreaEditText;

    /**
     * The adapters are rebuilt on every response in initData, so each refresh swaps in fresh tag
     * lists.
     */
    private TagAdapter mAreaTagAdapter;
    private TagAdapter mHouseTagAdapter;
    private TagAdapter mPropTagAdapter;

    /**
     * Lists from the last response. The indices in selectedMap point into these, so they must stay
     * paired with the adapters that show them.
     */
    private List<SameBean> areaList;
    private List<SameBean> houseList;
    private List<SameBean> propList;
    private List<SameBean> budgetAmount;

    /**
     * Names of budgetAmount in the same order, fed to the wheel picker. It is null until the first
     * response arrives, and until then peiceClick does nothing.
     */
    private String[] priceItems;
    /**
     * Index into priceItems that was last confirmed or preselected. It starts at 0, so the picker
     * opens on the first bracket when nothing has been chosen.
     */
    private int pricePosition;

    /**
     * The value, not the name, of the chosen budget entry. It stays null until a preselection
     * matches or the user confirms a choice.
     */
    private String priceValue;
    private InfomationListenser infomationListenser;
    /**
     * Holds, per FlowTagLayout, the positions last reported to onItemSelect. A layout with no
     * entry or an empty list reads as no selection.
     */
    private HashMap<FlowTagLayout, List<Integer>> selectedMap = new HashMap();

    /**
     * Earlier choices to restore. It is set through setSelectedData, which also triggers a reload.
     */
    private BookDetailListBean selectedData;

    public BookItemsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated before inject because the binder looks views up by id inside it.
        inflate(context, R.layout.book_items_layout, this);
        ButterKnife.inject(this, this);
    }

    /**
     * The data is stored before refresh runs because initData reads selectedData to preselect
     * choices.
     */
    public void setSelectedData(BookDetailListBean data) {
        selectedData = data;
        refresh();
    }

    public String getPriceValue() {
        return priceValue;
    }

    public String getPriceName() {
        return mPeiceChoose.getText().toString().trim();
    }

    public void setArea(String area) {
        mAreaEditText.setText(area);
    }

    public String getArea() {
        return mAreaEditText.getText().toString().trim();
    }

    /**
     * Joins the value of each selected entry with commas, in the order the indices were reported.
     * For example, indices [2,0] over values "7","3","5" give "5,7". Returns null, not "", when
     * nothing is selected.
     */
    private String getValueString(FlowTagLayout layout, List<SameBean> data) {
        StringBuilder sb = new StringBuilder();
        List<Integer> integerList = selectedMap.get(layout);
        if (integerList == null || integerList.isEmpty()) return null;
        for (int selected : integerList) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(data.get(selected).value);
        }
        return sb.toString();
    }

    /**
     * Same walk as getValueString, but it joins names with "/": two picked areas named A and B
     * give "A/B".
     */
    private String getNameString(FlowTagLayout layout, List<SameBean> data) {
        List<Integer> integerList = selectedMap.get(layout);
        if (integerList == null || integerList.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        for (int selected : integerList) {
            if (sb.length() > 0) {
                sb.append("/");
            }
            sb.append(data.get(selected).name);
        }
        return sb.toString();
    }

    /**
     * Joins the selected area names with commas, whereas getCityArea joins the same names with
     * "/".
     */
    public String getCityAreaName() {
        StringBuilder sb = new StringBuilder();
        List<Integer> integerList = selectedMap.get(mWantedArea);
        if (integerList == null || integerList.isEmpty()) return null;
        for (int selected : integerList) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(areaList.get(selected).name);
        }
        return sb.toString();
    }

    public String getHouseType() {
        return getValueString(mWantedHouse, houseList);
    }

    public String getCityArea() {
        return getNameString(mWantedArea, areaList);
    }

    public String getPropType() {
        return getValueString(mWantedProp, propList);
    }

    public String getHouseName() {
        return getNameString(mWantedHouse, houseList);
    }

    public String getPropName() {
        return getNameString(mWantedProp, propList);
    }

    /**
     * Comma-joined values of the selected areas, the counterpart of getCityAreaName.
     */
    public String getCityAreaId() {
        return getValueString(mWantedArea, areaList);
    }

    /**
     * Clears the tags shown in the three layouts. This method itself does not touch selectedMap,
     * the price choice or the typed area.
     */
    public void clear() {
        mWantedArea.clearAllOption();
        mWantedHouse.clearAllOption();
        mWantedProp.clearAllOption();
    }

    @Override
    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
        // Replaces, rather than merges, this layout's previous list, so the map holds the latest
        // reported selection.
        selectedMap.put(parent, selectedList);
        if (infomationListenser != null) {
            infomationListenser.selectedInfo();
        }
    }

    /**
     * Sends no request when the user has no city; the form then keeps its previous lists, or stays
     * empty on first load. initData runs only from the success callback, and only when data is
     * non-null.
     */
    public void refresh() {
        ParametersApi api = new ParametersApi();
        CityListBean.CityBean bean = UserHelper.getInstance(getContext()).getUserCity();
        if (bean != null) {
            api.cityId = bean.getId();
            HttpClient.newInstance(getContext()).loadingRequest(api, new BeanRequest.SuccessListener<BookItemsBean>() {
                @Override
                public void onResponse(BookItemsBean response) {
                    if (response.data != null) {
                        initData(response.data);
                    }
                }
            });
        }
    }

    /**
     * Provide data for list adapters.
     */
    private void initData(HashMap<String, List<SameBean>> data) {

        // Each key picks one option list from the response map; a missing key leaves that list
        // null.
        areaList = data.get("cityArea");
        houseList = data.get("willApartments");
        propList = data.get("propType");
        budgetAmount = data.get("budgetAmount");

        // Removed first, so each response leaves one listener however often refresh() runs.
        mAreaEditText.removeTextChangedListener(this);
        mAreaEditText.addTextChangedListener(this);

        // Only the first stored budget entry is used to preselect the price.
        String selectedPriceValue = null;
        if (selectedData != null && selectedData.budgetAmount != null
                && !selectedData.budgetAmount.isEmpty()
                && selectedData.budgetAmount.get(0) != null) {
            selectedPriceValue = selectedData.budgetAmount.get(0).value;
        }
        int size = budgetAmount.size();
        priceItems = new String[size];
        for (int i = 0; i < size; i++) {
            SameBean sameBean = budgetAmount.get(i);
            priceItems[i] = sameBean.name;
            // Entries are matched by value. When none matches, priceValue, the label and
            // pricePosition keep their earlier contents.
            if (selectedPriceValue != null && selectedPriceValue.equals(sameBean.value)) {
                priceValue = sameBean.value;
                mPeiceChoose.setText(sameBean.name);
                pricePosition = i;
            }
        }


        mAreaTagAdapter = new TagAdapter(getContext());
        // Area and house type take multiple tags; property type below takes one.
        mWantedArea.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        mWantedArea.setAdapter(mAreaTagAdapter);
        mWantedArea.setMulLimited(false);
        mWantedArea.setOnTagSelectListener(this);
        mAreaTagAdapter.setData(areaList);

        mHouseTagAdapter = new TagAdapter(getContext());
        mWantedHouse.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_MULTI);
        mWantedHouse.setAdapter(mHouseTagAdapter);
        mWantedHouse.setMulLimited(false);
        mWantedHouse.setOnTagSelectListener(this);
        mHouseTagAdapter.setData(houseList);

        mPropTagAdapter = new TagAdapter(getContext());
        mWantedProp.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
        mWantedProp.setAdapter(mPropTagAdapter);
        mWantedProp.setOnTagSelectListener(this);
        mPropTagAdapter.setData(propList);

        // Each restore sets the tags on screen and also calls onItemSelect, so selectedMap matches
        // and the getters report the restored choice.
        if (selectedData != null) {
            if (selectedData.cityArea != null && !selectedData.cityArea.isEmpty()) {
                List<Integer> cityArea = getSelectedList(areaList, selectedData.cityArea);
                mWantedArea.setSelectList(cityArea);
                onItemSelect(mWantedArea, cityArea);
            }

            if (selectedData.houseType != null && !selectedData.houseType.isEmpty()) {
                List<Integer> willApartments = getSelectedList(houseList, selectedData.houseType);
                mWantedHouse.setSelectList(willApartments);
                onItemSelect(mWantedHouse, willApartments);
            }

            if (selectedData.propType != null && !selectedData.propType.isEmpty()) {
                List<Integer> propType = getSelectedList(propList, selectedData.propType);
                mWantedProp.setSelectList(propType);
                onItemSelect(mWantedProp, propType);
            }
        }
    }

    /**
     * Maps stored beans to positions in the fresh list by comparing value strings. The result
     * follows the order of data and skips values absent from it: data values ["a","b","c"] with
     * selected ["c","x","a"] give [0,2]. Null entries in selected are ignored.
     */
    private List<Integer> getSelectedList(List<SameBean> data, List<SameBean> selected) {
        ArrayList<Integer> list = null;
        if (selected == null || selected.isEmpty()) {
            list = new ArrayList<>();
        } else {
            // The map acts as a set of selected values; the stored 1 is never read.
            HashMap<String, Integer> map = new HashMap(selected.size());
            for (SameBean bean : selected) {
                if (bean != null) {
                    map.put(bean.value, 1);
                }
            }
            list = new ArrayList<>(selected.size());

            int size = data.size();
            for (int i = 0; i < size; i++) {
                if (map.containsKey(data.get(i).value)) {
                    list.add(i);
                }
            }
        }

        return list;
    }

    @OnClick(R.id.peice_choose_llt)
    public void peiceClick() {
        // priceItems is null until initData has run, so a tap before the first response opens
        // nothing.
        if (priceItems != null) {
            WheelDialog pickerUI = new WheelDialog(getContext());
            pickerUI.setItems(priceItems);
            pickerUI.setSelectedPosition(pricePosition);
            pickerUI.setOnValueConfirmListener(new WheelDialog.OnValueConfirmListener() {
                @Override
                public void onResult(int position, String text) {
                    // The confirmed position also indexes budgetAmount, because priceItems was
                    // built from it in the same order.
                    pricePosition = position;
                    priceValue = budgetAmount.get(position).value;
                    mPeiceChoose.setText(text);
                    if (infomationListenser != null) {
                        infomationListenser.selectedInfo();
                    }
                }
            });
            pickerUI.show();
        }
    }

    public void setInforListenser(InfomationListenser infomationListenser) {
        this.infomationListenser = infomationListenser;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Fires on every keystroke in the area field, so listeners can re-read getArea each time the
     * text changes.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (infomationListenser != null) {
            infomationListenser.selectedInfo();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
