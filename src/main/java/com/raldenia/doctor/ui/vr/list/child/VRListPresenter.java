/*
 * Base for the list presenters. It holds the context, the view and the house type, registers
 * itself as the view's button listener and handles the edit actions every list shares.
 * onViewCreated passes this presenter to the view, which in the online fragment sets it on the
 * adapter, so the adapter must already exist. It then calls the subclass's doQueryData only when
 * asked to query.
 */
package com.raldenia.doctor.ui.vr.list.child;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.VRListAdapter;
import com.raldenia.doctor.bean.VRInfoBean;
import com.raldenia.doctor.ui.MainActivity;
import com.raldenia.doctor.ui.resource.ResourceInfoActivity;
import com.raldenia.doctor.ui.resource.ResourceInfoFromHomeActivity;
import com.raldenia.doctor.ui.vr.list.VRListMainLayoutHelper;

public abstract class VRListPresenter implements VRListAdapter.OnButtonClickListener {
    protected final Context context;
    protected final VRListChildView view;

    protected final VRListMainLayoutHelper.HouseAttr houseAttr;

    VRListPresenter(Context context, VRListChildView view, VRListMainLayoutHelper.HouseAttr houseAttr) {
        this.context = context;
        this.view = view;
        this.houseAttr = houseAttr;
    }

    void onViewCreated(boolean queryData) {
        view.setOnButtonClick(this);
        if (queryData) {
            doQueryData();
        }
    }

    public VRListChildView getView() {
        return view;
    }

    @Override
    public void onButtonClick(int buttonIdResId, final VRInfoBean bean) {

        switch (buttonIdResId) {

            // Edit and continue-photo open the resource page with argument 1: new houses use the
            // from-home page, and other house types also pass the house type value.
            case R.string.edit:
            case R.string.continue_take_photos:
                if (houseAttr == VRListMainLayoutHelper.HouseAttr.NEW_HOUSE) {
                    ResourceInfoFromHomeActivity.startThisActivity(context, bean.id, 1);
                } else {
                    ResourceInfoActivity.startThisActivity(context, bean.id, 1, houseAttr.getValue());
                }
                break;

            default:
                break;
        }

    }

    void gotoAddHousePage() {
        MainActivity.startActivity(context);
    }

    /**
     * Starts a call to the number held in the server_phone string resource.
     */
    void applyDevice() {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(context.getString(R.string.server_phone)));
        context.startActivity(intent);
    }

    abstract void doQueryData();
}
