/*
 * Binds the views of the map address picker layout to the activity's fields and connects five of
 * those views to the activity's click methods. The constructor looks each view up by id in the
 * given source. The description string passed with each lookup names the field or method that view
 * serves. Each click listener drops rapid repeat clicks before calling the activity. unbind undoes
 * all of this once: it clears the fields, detaches the listeners and forgets the target, and a
 * second call throws.
 */
package com.ixvadex.coopetaxi.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixvadex.coopetaxi.R;

public class PickAddressFromMapActivity$$ViewBinder<T extends PickAddressFromMapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Binding happens entirely in the InnerUnbinder constructor, so the returned object is both
    // the result of binding and the handle used to undo it.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PickAddressFromMapActivity> implements Unbinder {
    protected T target;

    /**
     * The clickable views are kept here only so unbind can detach their listeners after the
     * activity's fields have been cleared.
     */
    private View centerImageView;

    private View pickAddressButtonView;

    private View cancelButtonView;

    private View locateFabView;

    private View cardViewView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
      target.addressTypeTitle = finder.findRequiredViewAsType(source, R.id.address_title, "field 'addressTypeTitle'", TextView.class);
      target.addressTextView = finder.findRequiredViewAsType(source, R.id.pick_address, "field 'addressTextView'", TextView.class);
      // centerImage is both a field and a click target, so a single lookup serves both and is then
      // cast for the field.
      view = finder.findRequiredView(source, R.id.center_image, "field 'centerImage' and method 'onCenterClicked'");
      target.centerImage = finder.castView(view, R.id.center_image, "field 'centerImage'");
      centerImageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCenterClicked();
        }
      });
      target.fetchProgress = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'fetchProgress'", ProgressBar.class);
      // These buttons have no field in the activity, so the view is held only by this binder.
      view = finder.findRequiredView(source, R.id.pick_address_button, "method 'onPickAddress'");
      pickAddressButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onPickAddress();
        }
      });
      view = finder.findRequiredView(source, R.id.cancel_button, "method 'onCancel'");
      cancelButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCancel();
        }
      });
      view = finder.findRequiredView(source, R.id.locate_fab, "method 'onCenterToMyLocation'");
      locateFabView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCenterToMyLocation();
        }
      });
      view = finder.findRequiredView(source, R.id.cardview, "method 'onCardViewClick'");
      cardViewView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onCardViewClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks bindings that were already cleared, so calling unbind twice fails
      // instead of touching null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar = null;
      target.addressTypeTitle = null;
      target.addressTextView = null;
      target.centerImage = null;
      target.fetchProgress = null;

      // Removing each listener drops the listener's reference to the target, so the views no
      // longer keep the activity reachable.
      centerImageView.setOnClickListener(null);
      centerImageView = null;
      pickAddressButtonView.setOnClickListener(null);
      pickAddressButtonView = null;
      cancelButtonView.setOnClickListener(null);
      cancelButtonView = null;
      locateFabView.setOnClickListener(null);
      locateFabView = null;
      cardViewView.setOnClickListener(null);
      cardViewView = null;

      this.target = null;
    }
  }
}
