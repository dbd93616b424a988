/*
 * Butter Knife binder for TutorialActivity. bind stores the view pager, tab layout and next button
 * in the activity's fields and sends clicks on the button to onNext. The returned InnerUnbinder
 * keeps the target and the button so that unbind can clear the fields and remove the listener.
 */
package com.ixvadex.coopetaxi.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixvadex.coopetaxi.R;

public class TutorialActivity$$ViewBinder<T extends TutorialActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TutorialActivity> implements Unbinder {
    protected T target;

    private View nextButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails at bind time when the layout lacks the id or holds a view of
      // another type.
      target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
      target.nextButton = finder.findRequiredViewAsType(source, R.id.next_button, "field 'nextButton'", Button.class);
      // The same next_button view is looked up a second time to attach the click handler, and it
      // is kept so unbind can detach it.
      view = finder.findRequiredView(source, R.id.next_button, "method 'onNext'");
      nextButtonView = view;
      // Repeat taps are ignored until the debounce re-enables, so one double tap advances a single
      // page.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onNext();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is nulled at the end, so unbinding twice throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewPager = null;
      target.tabLayout = null;
      target.nextButton = null;

      // Removing the listener drops the button's reference to the activity.
      nextButtonView.setOnClickListener(null);
      nextButtonView = null;

      this.target = null;
    }
  }
}
