/*
 * Looks up SearchActivity's search box, comic and article result sections, history list, keyword
 * flexbox, empty states and clear buttons in the root view, and assigns them to the activity's
 * fields. unbind clears the same fields. Each lookup throws with the field name if the id is
 * missing, and the typed lookups also throw if the view has another class.
 */
package com.user.quhua.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.user.quhua.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Whether it is null is the only record of whether the bindings
   * are live.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    target.mLayoutSearchResultList = Utils.findRequiredViewAsType(source, R.id.layoutSearchResultList, "field 'mLayoutSearchResultList'", LinearLayout.class);
    target.mRecyclerComic = Utils.findRequiredViewAsType(source, R.id.recyclerComic, "field 'mRecyclerComic'", RecyclerView.class);
    target.mRecyclerArticle = Utils.findRequiredViewAsType(source, R.id.recyclerArticle, "field 'mRecyclerArticle'", RecyclerView.class);
    target.mRecyclerHistory = Utils.findRequiredViewAsType(source, R.id.recyclerHistory, "field 'mRecyclerHistory'", RecyclerView.class);
    // These fields take any View, so no class check is made.
    target.mLayoutComicTitle = Utils.findRequiredView(source, R.id.layoutComicTitle, "field 'mLayoutComicTitle'");
    target.mLayoutArticleTitle = Utils.findRequiredView(source, R.id.layoutArticleTitle, "field 'mLayoutArticleTitle'");
    target.mLayoutNoSearch = Utils.findRequiredView(source, R.id.layoutNoSearch, "field 'mLayoutNoSearch'");
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexBox, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.topTitleView = Utils.findRequiredView(source, R.id.topTitleView, "field 'topTitleView'");
    target.noSearchResult = Utils.findRequiredView(source, R.id.noSearchResult, "field 'noSearchResult'");
    target.mBtnClearSearch = Utils.findRequiredView(source, R.id.clearSearch, "field 'mBtnClearSearch'");
    target.mBtnDelAll = Utils.findRequiredView(source, R.id.delAll, "field 'mBtnDelAll'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call throws.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to one list needs adding to
    // the other.
    target.mEtSearch = null;
    target.mLayoutSearchResultList = null;
    target.mRecyclerComic = null;
    target.mRecyclerArticle = null;
    target.mRecyclerHistory = null;
    target.mLayoutComicTitle = null;
    target.mLayoutArticleTitle = null;
    target.mLayoutNoSearch = null;
    target.mFlexboxLayout = null;
    target.topTitleView = null;
    target.noSearchResult = null;
    target.mBtnClearSearch = null;
    target.mBtnDelAll = null;
  }
}
