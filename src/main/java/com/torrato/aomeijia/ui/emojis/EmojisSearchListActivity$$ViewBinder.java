/*
 * Connects each view field of EmojisSearchListActivity to its layout view and sends clicks into
 * the activity's single onClick. bind walks the ids in a fixed order. It looks each view up in
 * source, casts it to the field's type and stores it on target. For the 23 ids that carry a click
 * binding, it also attaches a debouncing listener that forwards to target.onClick. The other six
 * views (the two panels, the list and the three history delete icons) are only stored. unbind
 * later sets all 29 fields back to null, and the activity's network callbacks test for that null
 * to tell that the screen is gone.
 */
package com.torrato.aomeijia.ui.emojis;

import android.view.View;

import butterknife.ButterKnife;

import com.torrato.aomeijia.R;

/**
 * ButterKnife finds this class by the activity's class name followed by $$ViewBinder. The bound T
 * lets bind write the activity's package-private fields directly, so making a bound field private
 * breaks this class.
 */
public class EmojisSearchListActivity$$ViewBinder<T extends com.torrato.aomeijia.ui.emojis.EmojisSearchListActivity> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // One local holds the current view only long enough to store it and attach its listener,
      // then is reused for the next id.
      View view;
      // The description names both the field and the click method because this view serves both;
      // it is used only in the error message.
      view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt' and method 'onClick'");
      // castView checks the found view against the declared field type, EditText here. A layout
      // that uses an incompatible widget for this id fails here with the same kind of message.
      target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
      // DebouncingOnClickListener keeps one enabled flag shared by all its instances. After a
      // click it drops any further debounced click until a re-enable task posted to the view runs,
      // so two rows tapped in quick succession start only one search.
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            // The clicked view is passed through unchanged because onClick tells all 23 sources
            // apart by view.getId().
            target.onClick(p0);
          }
        });
      // search_tv reaches the finish case in onClick, so this button closes the screen.
      view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv' and method 'onClick'");
      target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      // search_ll has no case in onClick. Because it is still debounced, a tap on it can swallow
      // another click that lands right after it.
      view = finder.findRequiredView(source, R.id.search_ll, "field 'searchLl' and method 'onClick'");
      target.searchLl = finder.castView(view, R.id.search_ll, "field 'searchLl'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      // editDeleteIv's click empties searchEt; no search is run.
      view = finder.findRequiredView(source, R.id.editDeleteIv, "field 'editDeleteIv' and method 'onClick'");
      target.editDeleteIv = finder.castView(view, R.id.editDeleteIv, "field 'editDeleteIv'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      // For history rows, onClick reads the query from the row's text view, so a tap searches
      // whatever setHistory last wrote there.
      view = finder.findRequiredView(source, R.id.history_one_tv, "field 'historyOneTv' and method 'onClick'");
      target.historyOneTv = finder.castView(view, R.id.history_one_tv, "field 'historyOneTv'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.history_one_rl, "field 'historyOneRl' and method 'onClick'");
      target.historyOneRl = finder.castView(view, R.id.history_one_rl, "field 'historyOneRl'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.history_two_tv, "field 'historyTwoTv' and method 'onClick'");
      target.historyTwoTv = finder.castView(view, R.id.history_two_tv, "field 'historyTwoTv'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.history_two_rl, "field 'historyTwoRl' and method 'onClick'");
      target.historyTwoRl = finder.castView(view, R.id.history_two_rl, "field 'historyTwoRl'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.history_three_tv, "field 'historyThreeTv' and method 'onClick'");
      target.historyThreeTv = finder.castView(view, R.id.history_three_tv, "field 'historyThreeTv'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.history_three_rl, "field 'historyThreeRl' and method 'onClick'");
      target.historyThreeRl = finder.castView(view, R.id.history_three_rl, "field 'historyThreeRl'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      // The text views of rows also route to onClick, where each acts as its enclosing row.
      view = finder.findRequiredView(source, R.id.history_mory_tv, "field 'historyMoryTv' and method 'onClick'");
      target.historyMoryTv = finder.castView(view, R.id.history_mory_tv, "field 'historyMoryTv'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      // history_mory_rl makes onClick switch to the list panel with the full stored history.
      view = finder.findRequiredView(source, R.id.history_mory_rl, "field 'historyMoryRl' and method 'onClick'");
      target.historyMoryRl = finder.castView(view, R.id.history_mory_rl, "field 'historyMoryRl'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      // The history section container is stored because setHistory hides and shows it as a whole.
      view = finder.findRequiredView(source, R.id.emojis_search_history_ll, "field 'emojisSearchHistoryLl' and method 'onClick'");
      target.emojisSearchHistoryLl = finder.castView(view, R.id.emojis_search_history_ll, "field 'emojisSearchHistoryLl'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      // Hot rows mirror the history rows: the text view and the row both search the text that
      // setHot wrote.
      view = finder.findRequiredView(source, R.id.hot_one_tv, "field 'hotOneTv' and method 'onClick'");
      target.hotOneTv = finder.castView(view, R.id.hot_one_tv, "field 'hotOneTv'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.hot_one_rl, "field 'hotOneRl' and method 'onClick'");
      target.hotOneRl = finder.castView(view, R.id.hot_one_rl, "field 'hotOneRl'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.hot_two_tv, "field 'hotTwoTv' and method 'onClick'");
      target.hotTwoTv = finder.castView(view, R.id.hot_two_tv, "field 'hotTwoTv'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.hot_two_rl, "field 'hotTwoRl' and method 'onClick'");
      target.hotTwoRl = finder.castView(view, R.id.hot_two_rl, "field 'hotTwoRl'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.hot_three_tv, "field 'hotThreeTv' and method 'onClick'");
      target.hotThreeTv = finder.castView(view, R.id.hot_three_tv, "field 'hotThreeTv'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      view = finder.findRequiredView(source, R.id.hot_three_rl, "field 'hotThreeRl' and method 'onClick'");
      target.hotThreeRl = finder.castView(view, R.id.hot_three_rl, "field 'hotThreeRl'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      // hot_mory_tv routes to onClick, which opens the full hot list like hot_more_rl.
      view = finder.findRequiredView(source, R.id.hot_mory_tv, "field 'hotMoryTv' and method 'onClick'");
      target.hotMoryTv = finder.castView(view, R.id.hot_mory_tv, "field 'hotMoryTv'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      // hot_more_rl is the row setHot shows only when there are more than three hot terms.
      view = finder.findRequiredView(source, R.id.hot_more_rl, "field 'hotMoreRl' and method 'onClick'");
      target.hotMoreRl = finder.castView(view, R.id.hot_more_rl, "field 'hotMoreRl'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      // The hot section container is kept so setHot can hide it when no terms arrive.
      view = finder.findRequiredView(source, R.id.emojis_search_hot_ll, "field 'emojisSearchHotLl' and method 'onClick'");
      target.emojisSearchHotLl = finder.castView(view, R.id.emojis_search_hot_ll, "field 'emojisSearchHotLl'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
      // From here on only fields are bound, with no click routing. mainLl and listLl are the two
      // panels that onClick and search swap between.
      view = finder.findRequiredView(source, R.id.main_ll, "field 'mainLl'");
      target.mainLl = finder.castView(view, R.id.main_ll, "field 'mainLl'");
      // list_lv must be a PullToRefreshListView in the layout; castView fails on a plain ListView.
      view = finder.findRequiredView(source, R.id.list_lv, "field 'listLv'");
      target.listLv = finder.castView(view, R.id.list_lv, "field 'listLv'");
      // The three delete icons get no binding here. setHistory gives each one a plain,
      // non-debounced listener tied to the term shown in its row.
      view = finder.findRequiredView(source, R.id.history_one_del_iv, "field 'historyOneDelIv'");
      target.historyOneDelIv = finder.castView(view, R.id.history_one_del_iv, "field 'historyOneDelIv'");
      view = finder.findRequiredView(source, R.id.history_two_del_iv, "field 'historyTwoDelIv'");
      target.historyTwoDelIv = finder.castView(view, R.id.history_two_del_iv, "field 'historyTwoDelIv'");
      view = finder.findRequiredView(source, R.id.history_three_del_iv, "field 'historyThreeDelIv'");
      target.historyThreeDelIv = finder.castView(view, R.id.history_three_del_iv, "field 'historyThreeDelIv'");
      view = finder.findRequiredView(source, R.id.listLl, "field 'listLl'");
      target.listLl = finder.castView(view, R.id.listLl, "field 'listLl'");
      // clearHistoryTv routes to onClick, which wipes the stored history and returns to the main
      // panel.
      view = finder.findRequiredView(source, R.id.clearHistoryTv, "field 'clearHistoryTv' and method 'onClick'");
      target.clearHistoryTv = finder.castView(view, R.id.clearHistoryTv, "field 'clearHistoryTv'");
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    }

    /**
     * Nulls every field that bind set, releasing the views along with the activity. The listeners
     * attached in bind stay on the views, but once the fields are null the activity's reply
     * handlers stop at their null checks.
     */
    @Override public void unbind(T target) {
      target.searchEt = null;
      target.searchTv = null;
      target.searchLl = null;
      target.editDeleteIv = null;
      target.historyOneTv = null;
      target.historyOneRl = null;
      target.historyTwoTv = null;
      target.historyTwoRl = null;
      target.historyThreeTv = null;
      target.historyThreeRl = null;
      target.historyMoryTv = null;
      target.historyMoryRl = null;
      target.emojisSearchHistoryLl = null;
      target.hotOneTv = null;
      target.hotOneRl = null;
      target.hotTwoTv = null;
      target.hotTwoRl = null;
      target.hotThreeTv = null;
      target.hotThreeRl = null;
      target.hotMoryTv = null;
      target.hotMoreRl = null;
      target.emojisSearchHotLl = null;
      target.mainLl = null;
      target.listLv = null;
      target.historyOneDelIv = null;
      target.historyTwoDelIv = null;
      target.historyThreeDelIv = null;
      target.listLl = null;
      target.clearHistoryTv = null;
    }
  }
