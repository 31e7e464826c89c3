/*
 * Drives the main-area screen from the me tab against the test backend. Slots are filled by
 * choosing district and street ids on a cascade wheel in a dialog and cleared with the dialog's
 * negative button. The test polls each slot's text until the backend's answer shows. The @After
 * logout clears the saved login, so each test begins with no account.
 */
package com.raldenia.doctor.ui.me;

import static com.raldenia.doctor.ui.me.Steps.*;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.raldenia.doctor.R;
import com.raldenia.doctor.helper.UserHelper;
import com.raldenia.doctor.ui.MainActivity;
import com.raldenia.widget.wheel.WheelCascadeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainAreaActivityTest {

    @After
    public void logout() {
        UserHelper.getInstance(RuntimeEnvironment.getApplication()).cleanLogin();
    }

    @Test
    public void setsAndClearsAMainArea() {
        login("13800000001");
        MainActivity main = openMeTab();
        click(main, R.id.mainAreaLayout);
        MainAreaActivity areas = next(MainAreaActivity.class);
        // picked for the third slot while all are empty, it shows first, where the server keeps it
        pick(areas, R.id.area3Layout, 1972, 19722);
        await(() -> "滨江区 西兴".equals(text(areas, R.id.area1TextView)));
        pick(areas, R.id.area2Layout, 1973, 19731);
        await(() -> "余杭区 良渚".equals(text(areas, R.id.area2TextView)));

        // Tapping a filled slot and pressing the negative button clears it. The text empties only
        // after the backend answers, hence the wait.
        click(areas, R.id.area1Layout);
        dialog().findViewById(R.id.negativeBtn).performClick();
        await(() -> text(areas, R.id.area1TextView).isEmpty());
        // the cleared slot's wheel no longer opens at the cleared area
        click(areas, R.id.area1Layout);
        assertEquals(1971, ((WheelCascadeView) dialog().findViewById(R.id.wheelCascadeView)).getSelectedItems()[0].id);
        dialog().dismiss();
        // the cleared slot keeps its place: picked again, it shows its own area
        pick(areas, R.id.area1Layout, 1971, 19711);
        await(() -> "西湖区 文三路".equals(text(areas, R.id.area1TextView)));
    }

    /**
     * Waits until the latest dialog holds the wheel, because a tap may show it only after the
     * looper runs. It then selects both ids and confirms with the positive button.
     */
    private static void pick(MainAreaActivity areas, int slot, int district, int street) {
        click(areas, slot);
        await(() -> dialog() != null && dialog().findViewById(R.id.wheelCascadeView) != null);
        Dialog wheel = dialog();
        ((WheelCascadeView) wheel.findViewById(R.id.wheelCascadeView)).setSelectedIds(district, street);
        wheel.findViewById(R.id.positiveBtn).performClick();
    }
}
