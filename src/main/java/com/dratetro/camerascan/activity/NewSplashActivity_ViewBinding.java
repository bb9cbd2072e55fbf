/*
 * Assigns the splash activity's skip button, logo and ad container from the given view, failing if
 * any of them is missing, and nulls them on unbind. The target reference is dropped before the
 * fields, so a second unbind throws instead of clearing twice.
 */
package com.dratetro.camerascan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetro.camerascan.R;

public class NewSplashActivity_ViewBinding implements Unbinder {
  private NewSplashActivity target;

  public NewSplashActivity_ViewBinding(NewSplashActivity target, View source) {
    this.target = target;

    target.mSpJumpBtn = Utils.findRequiredViewAsType(source, R.id.sp_jump_btn, "field 'mSpJumpBtn'", Button.class);
    target.imageViewLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'imageViewLogo'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NewSplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpJumpBtn = null;
    target.imageViewLogo = null;
    target.container = null;
  }
}
