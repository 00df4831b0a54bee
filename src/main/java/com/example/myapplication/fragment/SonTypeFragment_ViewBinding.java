/*
 * Binds a SonTypeFragment to its layout by looking up the pager and the tab strip by id and
 * storing them in the fragment's fields; unbind clears both and throws on a second call.
 */
package com.example.myapplication.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.myapplication.R;
import com.google.android.material.tabs.TabLayout;

public class SonTypeFragment_ViewBinding implements Unbinder {
  private SonTypeFragment target;

  /**
   * The lookups throw if either id is missing from the view or has another type.
   */
  @UiThread
  public SonTypeFragment_ViewBinding(SonTypeFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SonTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
