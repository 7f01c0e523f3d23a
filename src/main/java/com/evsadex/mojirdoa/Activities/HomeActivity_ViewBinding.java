/*
 * Assigns HomeActivity's five bound view fields from a view tree and nulls them again in unbind.
 * ButterKnife.bind(this) in HomeActivity reaches this class and runs the one-argument constructor.
 */
package com.evsadex.mojirdoa.Activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evsadex.mojirdoa.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The window's decor view is the root, so the ids are searched in whatever content view is set
    // when binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // field name appears in that error.
    target.mLAdHome = Utils.findRequiredViewAsType(source, R.id.lAdHomeActivity, "field 'mLAdHome'", LinearLayout.class);
    target.img_start = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'img_start'", ImageView.class);
    target.imgIcoSettings = Utils.findRequiredViewAsType(source, R.id.imgIcoSettings, "field 'imgIcoSettings'", ImageView.class);
    target.imgIconRate = Utils.findRequiredViewAsType(source, R.id.imgIconRate, "field 'imgIconRate'", ImageView.class);
    target.imgIconPrivacy = Utils.findRequiredViewAsType(source, R.id.imgIconPrivacy, "field 'imgIconPrivacy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws. target is nulled before the fields so this check catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLAdHome = null;
    target.img_start = null;
    target.imgIcoSettings = null;
    target.imgIconRate = null;
    target.imgIconPrivacy = null;
  }
}
