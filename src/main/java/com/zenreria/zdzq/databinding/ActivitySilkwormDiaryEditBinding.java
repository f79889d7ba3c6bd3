/*
 * Binds the activity_silkworm_diary_edit layout to typed references for its two buttons, text
 * field, list, toolbar and date label. inflate produces the root view and hands it to bind, which
 * resolves six ids in a fixed order beneath that root. The binding is constructed only when all
 * six are present, so every public field is non-null once a binding exists. A missing view ends
 * the sequence with an exception that names it.
 */
package com.zenreria.zdzq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.oeownndhbs.doznqfxgh.qfld.R;

public final class ActivitySilkwormDiaryEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnAddFeed;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ListView feedListView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDate;

  /**
   * Private, so bind is the only way in, and a binding cannot be created with any reference left
   * unset.
   */
  private ActivitySilkwormDiaryEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnAddFeed, @NonNull Button btnSave, @NonNull EditText etContent,
      @NonNull ListView feedListView, @NonNull Toolbar toolbar, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.btnAddFeed = btnAddFeed;
    this.btnSave = btnSave;
    this.etContent = etContent;
    this.feedListView = feedListView;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySilkwormDiaryEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and no attachment; the root comes back unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySilkwormDiaryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent while passing false keeps parent-derived layout params without
    // attaching. addView then attaches on request, and it throws NullPointerException if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_silkworm_diary_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySilkwormDiaryEditBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw with id still holding the id just tried.
    missingId: {
      id = R.id.btnAddFeed;
      Button btnAddFeed = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFeed == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // All six views resolved; the cast throws ClassCastException if the root passed to bind is
      // not a CoordinatorLayout.
      return new ActivitySilkwormDiaryEditBinding((CoordinatorLayout) rootView, btnAddFeed, btnSave,
          etContent, feedListView, toolbar, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
