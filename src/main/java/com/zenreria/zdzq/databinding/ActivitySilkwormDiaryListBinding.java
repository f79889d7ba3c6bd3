/*
 * Binds the activity_silkworm_diary_list layout to typed references for its floating add button,
 * list, empty-state container and text, and toolbar. inflate builds the view tree and forwards its
 * root to bind. bind checks five ids beneath the root in the order btnAddDiary, diaryListView,
 * emptyLayout, toolbar, tvEmpty and stops at the first one absent. Only when all five resolve does
 * it construct the binding around the root.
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

public final class ActivitySilkwormDiaryListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton btnAddDiary;

  @NonNull
  public final ListView diaryListView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Takes views already looked up by bind and stores them unchanged; it performs no checks of its
   * own.
   */
  private ActivitySilkwormDiaryListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton btnAddDiary, @NonNull ListView diaryListView,
      @NonNull LinearLayout emptyLayout, @NonNull Toolbar toolbar, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.btnAddDiary = btnAddDiary;
    this.diaryListView = diaryListView;
    this.emptyLayout = emptyLayout;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the exact view bind received, cast to CoordinatorLayout.
    return rootView;
  }

  @NonNull
  public static ActivitySilkwormDiaryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySilkwormDiaryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than by the inflater; with true and
    // a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_silkworm_diary_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySilkwormDiaryListBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id for the error message.
    int id;
    // Lookup order decides the error: with only emptyLayout and tvEmpty missing, id ends as
    // emptyLayout's id and the message names emptyLayout.
    missingId: {
      id = R.id.btnAddDiary;
      FloatingActionButton btnAddDiary = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDiary == null) {
        break missingId;
      }

      id = R.id.diaryListView;
      ListView diaryListView = ViewBindings.findChildViewById(rootView, id);
      if (diaryListView == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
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

      return new ActivitySilkwormDiaryListBinding((CoordinatorLayout) rootView, btnAddDiary,
          diaryListView, emptyLayout, toolbar, tvEmpty);
    }
    // The message carries the package:type/entry name of the missing id, not its number. An id
    // unknown to these resources would instead make getResourceName throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
