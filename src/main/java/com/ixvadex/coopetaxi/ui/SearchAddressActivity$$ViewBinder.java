/*
 * Connects SearchAddressActivity to its layout. bind creates an InnerUnbinder whose constructor
 * looks up the search field and the list and stores them in the activity. It also attaches click
 * handlers to two buttons that call onSearch and onUseText. The returned Unbinder is the only way
 * to undo this: unbind nulls the fields, detaches both listeners and may be called once.
 */
package com.ixvadex.coopetaxi.ui;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixvadex.coopetaxi.R;

public class SearchAddressActivity$$ViewBinder<T extends SearchAddressActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchAddressActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the listeners from the same button views they were set on.
     */
    private View searchView;
    private View useTextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Throws if the layout has no such view or it is of another type; the quoted text names the
      // member in that error.
      target.searchText = finder.findRequiredViewAsType(source, R.id.search_text, "field 'searchText'", TextInputEditText.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.search_button, "method 'onSearch'");
      searchView = view;
      // The debouncing listener filters rapid repeat clicks before onSearch runs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSearch();
        }
      });
      view = finder.findRequiredView(source, R.id.use_text_button, "method 'onUseText'");
      useTextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onUseText();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // A second unbind fails here, since the first one nulled the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.searchText = null;
      target.recyclerView = null;

      // Detaching the listeners drops their references to the activity as well as the button
      // references.
      searchView.setOnClickListener(null);
      searchView = null;
      useTextView.setOnClickListener(null);
      useTextView = null;

      this.target = null;
    }
  }
}
