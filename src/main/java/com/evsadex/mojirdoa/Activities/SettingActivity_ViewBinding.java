/*
 * Assigns SettingActivity's nine bound views from a view tree: the back and ad rows, the font-size
 * and font-type rows, the two keep-screen-on rows, the two selected-font labels and the switch.
 * unbind clears all nine again, and a second unbind throws. ButterKnife.bind(this) in
 * SettingActivity.initialValues reaches this class. Every field is filled before that call
 * returns, so eventClicks can attach listeners right after it.
 */
package com.evsadex.mojirdoa.Activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsadex.mojirdoa.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The window's decor view is the search root, so binding must run after
    // setContentView(R.layout.setting_layout).
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class. The quoted field name goes into that error.
    target.lBack = Utils.findRequiredViewAsType(source, R.id.lBack_settings_activity, "field 'lBack'", LinearLayout.class);
    target.lAd = Utils.findRequiredViewAsType(source, R.id.lAd_settings_activity, "field 'lAd'", LinearLayout.class);
    target.lFont_size = Utils.findRequiredViewAsType(source, R.id.lFont_size, "field 'lFont_size'", LinearLayout.class);
    target.lFont_type = Utils.findRequiredViewAsType(source, R.id.lFont_type, "field 'lFont_type'", LinearLayout.class);
    target.lKeep_screen_on = Utils.findRequiredViewAsType(source, R.id.lKeep_screen_on, "field 'lKeep_screen_on'", LinearLayout.class);
    target.lIco_keep_screen_on = Utils.findRequiredViewAsType(source, R.id.lIco_keep_screen_on, "field 'lIco_keep_screen_on'", LinearLayout.class);
    target.txt_selected_font_size = Utils.findRequiredViewAsType(source, R.id.txt_selected_font_size, "field 'txt_selected_font_size'", TextView.class);
    target.txtSelected_font_type = Utils.findRequiredViewAsType(source, R.id.txtSelected_font_type, "field 'txtSelected_font_type'", TextView.class);
    // The switch id must resolve to a Switch, or binding fails here before any listener is
    // attached.
    target.switch_keep_on_screen = Utils.findRequiredViewAsType(source, R.id.switch_keep_on_screen, "field 'switch_keep_on_screen'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared before the fields, so calling unbind twice is reported instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lBack = null;
    target.lAd = null;
    target.lFont_size = null;
    target.lFont_type = null;
    target.lKeep_screen_on = null;
    target.lIco_keep_screen_on = null;
    target.txt_selected_font_size = null;
    target.txtSelected_font_type = null;
    target.switch_keep_on_screen = null;
  }
}
