/*
 * Binds the activity_feed_record_list layout to typed references for its add button, list, toolbar
 * and empty-state views. Both inflate overloads inflate the layout and pass the root to bind. bind
 * looks up five ids beneath that root in a fixed order and builds a binding only when every lookup
 * succeeds; otherwise it throws with the first missing id. The fields are final and set once, so a
 * binding stays tied to one view tree.
 */
package com.zenreria.zdzq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oeownndhbs.doznqfxgh.qfld.R;

public final class ActivityFeedRecordListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddFeed;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ListView feedListView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  private ActivityFeedRecordListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton btnAddFeed, @NonNull LinearLayout emptyLayout,
      @NonNull ListView feedListView, @NonNull Toolbar toolbar, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnAddFeed = btnAddFeed;
    this.emptyLayout = emptyLayout;
    this.feedListView = feedListView;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment the returned root is detached, so the caller must place
    // getRoot() into a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so layout params can be built from it, and
    // attaching happens separately below. Asking for attachment with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_feed_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedRecordListBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnAddFeed;
      FloatingActionButton btnAddFeed = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFeed == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.feedListView;
      ListView feedListView = ViewBindings.findChildViewById(rootView, id);
      if (feedListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null; the cast throws ClassCastException
      // if the view handed to bind is not a CoordinatorLayout.
      return new ActivityFeedRecordListBinding((CoordinatorLayout) rootView, btnAddFeed,
          emptyLayout, feedListView, toolbar, tvEmpty);
    }
    // getResourceName gives the id's package:type/entry name for the message. If both feedListView
    // and tvEmpty are absent, only feedListView is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
