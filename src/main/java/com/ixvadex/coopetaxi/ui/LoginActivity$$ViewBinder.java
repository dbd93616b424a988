/*
 * Connects a LoginActivity to its inflated views. bind builds an InnerUnbinder whose constructor
 * looks up eleven views by resource id, stores each in the matching activity field and wires the
 * login button to onLoginClick. The returned unbinder reverses all of this and may be called only
 * once per bind.
 */
package com.ixvadex.coopetaxi.ui;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixvadex.coopetaxi.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * Held only while bound; unbind sets it to null, and that is how a second unbind is detected.
     */
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the button.
     */
    private View loginButtonView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: a view missing from source fails with the quoted description
      // naming the field. A view that is found is cast to the given class.
      target.spinner = finder.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", AppCompatSpinner.class);
      target.nameTextInputLayout = finder.findRequiredViewAsType(source, R.id.name_input, "field 'nameTextInputLayout'", TextInputLayout.class);
      target.nameEditText = finder.findRequiredViewAsType(source, R.id.name, "field 'nameEditText'", EditText.class);
      target.phoneTextInputLayout = finder.findRequiredViewAsType(source, R.id.mobile_number_input, "field 'phoneTextInputLayout'", TextInputLayout.class);
      target.phoneEditText = finder.findRequiredViewAsType(source, R.id.mobile_number, "field 'phoneEditText'", EditText.class);
      target.emailTextInputLayout = finder.findRequiredViewAsType(source, R.id.email_input, "field 'emailTextInputLayout'", TextInputLayout.class);
      target.emailEditText = finder.findRequiredViewAsType(source, R.id.email, "field 'emailEditText'", EditText.class);
      target.corpNameTextInputLayout = finder.findRequiredViewAsType(source, R.id.corp_name_input, "field 'corpNameTextInputLayout'", TextInputLayout.class);
      target.corpNameEditText = finder.findRequiredViewAsType(source, R.id.corp_name, "field 'corpNameEditText'", EditText.class);
      target.corpPassInputLayout = finder.findRequiredViewAsType(source, R.id.corp_pass_input, "field 'corpPassInputLayout'", TextInputLayout.class);
      target.corpPassEditText = finder.findRequiredViewAsType(source, R.id.corp_pass, "field 'corpPassEditText'", EditText.class);
      View view;
      view = finder.findRequiredView(source, R.id.login_button, "method 'onLoginClick'");
      loginButtonView = view;
      // The debouncing listener ignores clicks that arrive right after an accepted one, so a quick
      // double tap normally reaches onLoginClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onLoginClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.spinner = null;
      target.nameTextInputLayout = null;
      target.nameEditText = null;
      target.phoneTextInputLayout = null;
      target.phoneEditText = null;
      target.emailTextInputLayout = null;
      target.emailEditText = null;
      target.corpNameTextInputLayout = null;
      target.corpNameEditText = null;
      target.corpPassInputLayout = null;
      target.corpPassEditText = null;

      // Removing the listener drops the anonymous class's reference to the target, so the button
      // no longer keeps the activity reachable.
      loginButtonView.setOnClickListener(null);
      loginButtonView = null;

      this.target = null;
    }
  }
}
