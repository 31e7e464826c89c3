/*
 * Binds the fragment's skill text view by its id from the given source into the fragment's field,
 * and reset clears that field again.
 */
package com.raldenia.doctor.ui.house;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.raldenia.doctor.R;

public class ExtensionGuestSkillsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ExtensionGuestSkillsFragment target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws when the id is absent, so the layout must contain
    // skill_tv.
    view = finder.findRequiredView(source, R.id.skill_tv, "field 'mSkillView'");
    target.mSkillView = (TextView) view;
  }

  public static void reset(ExtensionGuestSkillsFragment target) {
    target.mSkillView = null;
  }
}
