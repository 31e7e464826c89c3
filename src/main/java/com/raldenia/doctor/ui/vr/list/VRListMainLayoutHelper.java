/*
 * Builds and drives a tabbed list screen for one house kind. getView inflates the layout, binds
 * the filter bar and pager, and adds a button plus a matching page for each tab; onViewCreated
 * then attaches the adapter and opens page 0. Clicking a tab button selects it, moves the pager to
 * the same index, rebuilds the status menu strings for that tab and records which data kind is
 * showing. Picking a status menu entry forwards that entry's string id to the registered menu
 * listener.
 */
package com.raldenia.doctor.ui.vr.list;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.view.TabViewPager;
import com.raldenia.doctor.R;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.vr.list.child.VRListFavoriteFragment;
import com.raldenia.doctor.ui.vr.list.child.VRListLocalFragment;
import com.raldenia.doctor.ui.vr.list.child.VRListOnlineFragment;
import com.raldenia.doctor.widget.VRFilterBar;

public class VRListMainLayoutHelper implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Fixed at build time; it decides which tabs getView adds and which status menus
     * makeStatueMenu builds.
     */
    private final HouseAttr houseAttr;

    @InjectView(R.id.vrFilterBar)
    VRFilterBar vrFilterBar;

    @InjectView(R.id.viewPager)
    TabViewPager viewPager;

    /**
     * Created in getView and given one page per tab button, in button order, so a button's index
     * in the filter bar is also its page index.
     */
    private TabViewPager.PagerAdapter pagerAdapter;

    /**
     * Null until onClick has handled a tab button; after that it names the tab clicked last.
     */
    private DataAttr dataAttr;

    /**
     * String ids for the current tab's status menu, with R.string.status at index 0 in every
     * array; null before any tab click, or when the tab has no menu for this house kind.
     */
    private int[] menuTextResId;

    private OnMenuChangedListener onMenuChangedListener;

    private VRListMainLayoutHelper(HouseAttr houseAttr) {
        this.houseAttr = houseAttr;
    }

    public static VRListMainLayoutHelper build(HouseAttr houseAttr) {
        return new VRListMainLayoutHelper(houseAttr);
    }

    /**
     * Must run before onViewCreated, because it creates the adapter and binds the views that
     * onViewCreated uses.
     */
    public View getView(LayoutInflater inflater, @Nullable ViewGroup container, FragmentManager childFragmentManager) {
        Context context = inflater.getContext();
        View view = inflater.inflate(R.layout.vr_list_main_layout, container, false);
        ButterKnife.inject(this, view);

        pagerAdapter = new TabViewPager.PagerAdapter(childFragmentManager);

        switch (houseAttr) {
            case NEW_HOUSE:
                addNewHouseButton(context);
                break;
            case SECOND_HAND_HOUSE:
                addSecHandHouse();
                break;
            case RENTAL_HOUSE:
                addRentalHouse();
                break;
        }
        vrFilterBar.setOnStatusMenuSelectedListener(this);
        return view;
    }

    /**
     * Attaches the adapter only now, after getView has added every tab page, then checks the first
     * button and shows the first page.
     */
    public void onViewCreated() {
        viewPager.setAdapter(pagerAdapter);
        setCurrentPage(0);
    }

    public DataAttr getDataAttr() {
        return dataAttr;
    }

    private void addRentalHouse() {
        addLocalTab();
        addOnlineTab();
    }

    private void addSecHandHouse() {
        addLocalTab();
        addOnlineTab();
    }

    private void addNewHouseButton(Context context) {
        // Only a user whose vrStatus is 1 gets the local and online tabs; any other user gets the
        // favorite tab alone.
        boolean hasRight = UserHelper.getInstance(context).getUserBean().getVrStatus() == 1;
        if (hasRight) {
            addLocalTab();
            addOnlineTab();
        } else {
            addFavoriteTab();
        }
    }

    /**
     * Each add method pairs one filter bar button with one pager page; keeping both calls together
     * keeps button and page indexes in step.
     */
    private void addLocalTab() {
        vrFilterBar.addButton(R.id.local, R.string.local, this);
        pagerAdapter.addFragment(VRListLocalFragment.newFragment(houseAttr));
    }

    private void addOnlineTab() {
        vrFilterBar.addButton(R.id.online, R.string.online, this);
        pagerAdapter.addFragment(VRListOnlineFragment.newFragment(houseAttr));
    }

    private void addFavoriteTab() {
        vrFilterBar.addButton(R.id.favorite, R.string.favorite, this);
        pagerAdapter.addFragment(VRListFavoriteFragment.newFragment(houseAttr));
    }

    public void setCurrentPage(int position) {
        vrFilterBar.setCheckedButton(position);
        viewPager.setCurrentItem(position);
    }

    /**
     * Maps the data kind to a button id, with anything other than ONLINE or FAVORITE falling back
     * to local, then replays a click on that button; when getButton returns null, nothing happens.
     */
    public void showAndRefreshTab(DataAttr dataAttr) {
        final int buttonId;
        switch (dataAttr) {
            case ONLINE:
                buttonId = R.id.online;
                break;
            case FAVORITE:
                buttonId = R.id.favorite;
                break;
            default: {
                buttonId = R.id.local;
                break;
            }
        }
        View view = vrFilterBar.getButton(buttonId);
        if (view != null) {
            onClick(view);
            // Reports entry 0 of the menu the replayed click just rebuilt, which is
            // R.string.status in every array makeStatueMenu builds.
            if (onMenuChangedListener != null) {
                onMenuChangedListener.onMenuChanged(menuTextResId[0]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Marks the clicked view selected and every sibling in its parent unselected, so only one
        // child stays highlighted.
        int viewId = v.getId();
        ViewGroup parent = (ViewGroup) v.getParent();
        int len = parent.getChildCount();
        View child;
        for (int i = 0; i < len; i++) {
            child = parent.getChildAt(i);
            if (child == v) {
                child.setSelected(true);
            } else {
                child.setSelected(false);
            }
        }
        // Only the three tab buttons move the pager, to the button's position in the filter bar;
        // for example, the second button added opens page 1.
        if (viewId == R.id.local || viewId == R.id.online || viewId == R.id.favorite) {
            int position = vrFilterBar.getButtonIndex(v);
            viewPager.setCurrentItem(position);
            makeStatueMenu(viewId);
            // Skipped when makeStatueMenu found no menu for this house kind and tab, so the filter
            // bar keeps the menu it already had.
            if (menuTextResId != null) {
                vrFilterBar.setStatusMenu(menuTextResId);
            }
        }

        // Any id other than the three tab buttons leaves dataAttr unchanged.
        switch (viewId) {
            case R.id.favorite:
                dataAttr = DataAttr.FAVORITE;
                break;
            case R.id.local:
                dataAttr = DataAttr.LOCAL;
                break;
            case R.id.online:
                dataAttr = DataAttr.ONLINE;
                break;
        }
    }

    /**
     * Rebuilds the menu from house kind and tab: every local tab gets the same three entries, the
     * online tabs differ only in their last entry, and a favorite menu exists only for new houses;
     * any other pairing leaves the field null.
     */
    private void makeStatueMenu(int viewId) {
        menuTextResId = null;
        if (houseAttr == HouseAttr.NEW_HOUSE) {
            if (viewId == R.id.local) {
                menuTextResId = new int[]{
                        R.string.status,
                        R.string.status_not_upload,
                        R.string.status_no_approved
                };
            } else if (viewId == R.id.online) {
                menuTextResId = new int[]{
                        R.string.status,
                        R.string.status_not_post,
                        R.string.status_in_review,
                        R.string.status_review_ok,
                        R.string.status_offline_item
                };
            } else if (viewId == R.id.favorite) {
                menuTextResId = new int[]{
                        R.string.status,
                        R.string.status_online_item,
                        R.string.status_offline_item
                };
            }
        } else if (houseAttr == HouseAttr.SECOND_HAND_HOUSE) {
            if (viewId == R.id.local) {
                menuTextResId = new int[]{
                        R.string.status,
                        R.string.status_not_upload,
                        R.string.status_no_approved
                };
            } else if (viewId == R.id.online) {
                menuTextResId = new int[]{
                        R.string.status,
                        R.string.status_not_post,
                        R.string.status_in_review,
                        R.string.status_review_ok,
                        R.string.status_sold_out_item
                };
            }
        } else if (houseAttr == HouseAttr.RENTAL_HOUSE) {
            if (viewId == R.id.local) {
                menuTextResId = new int[]{
                        R.string.status,
                        R.string.status_not_upload,
                        R.string.status_no_approved
                };
            } else if (viewId == R.id.online) {
                menuTextResId = new int[]{
                        R.string.status,
                        R.string.status_not_post,
                        R.string.status_in_review,
                        R.string.status_review_ok,
                        R.string.status_rental_out_item
                };
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the array built for the tab clicked last, so position 2 on a local
        // tab gives R.string.status_no_approved.
        int textResId = menuTextResId[position];
        if (onMenuChangedListener != null) {
            onMenuChangedListener.onMenuChanged(textResId);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public enum HouseAttr {
        NEW_HOUSE(1), SECOND_HAND_HOUSE(2), RENTAL_HOUSE(3);
        private int value;

        HouseAttr(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Scans the constants in order; valueOf(3) gives RENTAL_HOUSE, and any code outside 1 to 3
         * gives null instead of throwing.
         */
        public static HouseAttr valueOf(int value) {
            for (HouseAttr attr : values()) {
                if (attr.value == value) {
                    return attr;
                }
            }
            return null;
        }
    }

    public enum DataAttr {
        ONLINE(1), LOCAL(2), FAVORITE(3);

        private int value;

        DataAttr(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * The same lookup for data kinds: 1 gives ONLINE, 2 LOCAL, 3 FAVORITE, and any other code
         * null.
         */
        public static DataAttr valueOf(int value) {
            for (DataAttr attr : values()) {
                if (attr.value == value) {
                    return attr;
                }
            }
            return null;
        }
    }

    /**
     * Read on each status menu selection and after showAndRefreshTab; while it is null, those
     * events go nowhere.
     */
    public void setOnMenuChangedListener(OnMenuChangedListener onMenuChangedListener) {
        this.onMenuChangedListener = onMenuChangedListener;
    }
}
