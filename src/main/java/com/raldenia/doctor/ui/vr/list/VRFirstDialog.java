/*
 * Opens ResourceInfoActivity with the given type, showing an intro dialog first on the first call
 * ever. A flag in the default shared preferences records that the dialog was shown.
 */
package com.raldenia.doctor.ui.vr.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.raldenia.doctor.R;
import com.raldenia.doctor.ui.resource.ResourceInfoActivity;

public class VRFirstDialog {

  public static void showStartVrTravelDialog(final Context context,final int type){

    final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    // The flag defaults to false, so only the very first call reaches the dialog branch.
    boolean first = sp.getBoolean("vr_first_dialog",false);
    if (first){

      ResourceInfoActivity.startNormalActivity(context,null,type);

    }else{
       // The flag is written before the dialog appears, so the dialog is not shown again even if
       // it is dismissed without tapping confirm.
       sp.edit().putBoolean("vr_first_dialog", true).commit();
        final AlertDialog dialog = new AlertDialog.Builder(context)
              .create();
      View layout = View.inflate(context, R.layout.start_vr_travel_dialog, null);
      final TextView sureTv = (TextView) layout.findViewById(R.id.start_sure_tv);
      // Only the confirm tap opens the activity; dismissing the dialog any other way opens
      // nothing.
      sureTv.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          dialog.dismiss();
          ResourceInfoActivity.startNormalActivity(context,null,type);
        }
      });
      dialog.setView(layout);
      dialog.show();

        }


  }


}
