/*
 * Butter Knife binder for SettingsFragment. bind looks up the push switch, the language radio
 * group and the log-out button in source, stores the first two in the fragment's fields, and sends
 * clicks on the button to onLogout. The returned InnerUnbinder keeps the target and the button so
 * that unbind can clear those fields and remove the listener.
 */
package com.ixvadex.coopetaxi.ui;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixvadex.coopetaxi.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SettingsFragment> implements Unbinder {
    protected T target;

    private View logoutButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails at bind time when the layout lacks this id or holds a view of
      // another type.
      target.pushSwitch = finder.findRequiredViewAsType(source, R.id.push_switch, "field 'pushSwitch'", SwitchCompat.class);
      target.languageRadioGroup = finder.findRequiredViewAsType(source, R.id.language_radio_group, "field 'languageRadioGroup'", RadioGroup.class);
      view = finder.findRequiredView(source, R.id.logout_button, "method 'onLogout'");
      logoutButtonView = view;
      // The debouncing listener ignores further clicks until its re-enable runs, so a double tap
      // calls onLogout once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLogout();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // this.target is nulled at the end, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.pushSwitch = null;
      target.languageRadioGroup = null;

      // Removing the listener drops the button's reference to the fragment.
      logoutButtonView.setOnClickListener(null);
      logoutButtonView = null;

      this.target = null;
    }
  }
}
