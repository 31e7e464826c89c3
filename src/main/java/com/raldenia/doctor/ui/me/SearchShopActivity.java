/*
 * Lets the user search for shops by a keyword and show the matches in a paged, pull-to-refresh
 * list. The keyboard's search key, a tap on the box's right-hand icon and every text change all go
 * through onEditorAction. That method classifies the keyword as all digits or not, puts it and the
 * type on SearchShopApi, and asks the refresh controller for the first page. A blank keyword hides
 * the list. result() hands a chosen intent back to the caller and closes the screen.
 */
package com.raldenia.doctor.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.raldenia.common.app.RaldeniaActivity;
import com.raldenia.common.helper.SwipeRefreshController;
import com.raldenia.common.utils.StringUtils;
import com.raldenia.common.widget.CenterTitleToolbar;
import com.raldenia.common.widget.DrawClickableEditText;
import com.raldenia.common.widget.SmartSwipeRefreshLayout;
import com.raldenia.doctor.R;
import com.raldenia.doctor.adapter.ShopListAdapter;
import com.raldenia.doctor.api.SearchShopApi;
import com.raldenia.doctor.bean.ShopBean;
import com.raldenia.doctor.bean.ShopListBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchShopActivity extends RaldeniaActivity implements TextView.OnEditorActionListener, TextWatcher {

  private ShopListAdapter adapter;

  @InjectView(R.id.toolbar)
  CenterTitleToolbar mToolbar;
  @InjectView(R.id.searchEditText)
  DrawClickableEditText mSearchEditText;
  @InjectView(R.id.search_shop_list)
  SmartSwipeRefreshLayout mShopListView;
  // 搜索关键词
  private String word;
  /**
   * matches() needs the whole word to be digits: "123" gives type 1, "12a" gives type 2. The empty
   * match never applies because blank words are rejected first.
   */
  Pattern pattern = Pattern.compile("[0-9]*");
  Matcher isNum;
  private SearchShopApi mApi;
  private SwipeRefreshController<ShopListBean<ShopBean>> mController;


  /**
   * Starts the screen with no extras.
   */
  public static void startActivity(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, SearchShopActivity.class);
    context.startActivity(intent);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shop_search);
    // Injection must run before init(), which uses the bound views.
    ButterKnife.inject(this);
    init();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    ButterKnife.reset(this);
  }

  private void init() {
    mToolbar.setTitle(R.string.shop_name);
    setSupportActionBar(mToolbar);
    getSupportActionBar().setTitle(R.string.shop_name);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.home_up_indicator);

    mSearchEditText.setOnEditorActionListener(this);
    // A tap on the right-hand icon runs the same search as the keyboard's search key.
    mSearchEditText.setDrawableClickListener(new DrawClickableEditText.DrawableClickListener() {
      @Override
      public void onClick(DrawClickableEditText v, DrawClickableEditText.DrawablePosition target) {
        if (target == DrawClickableEditText.DrawablePosition.RIGHT) {
          onEditorAction(v, EditorInfo.IME_ACTION_SEARCH, null);
        }
      }
    });
    // Every edit re-runs the search, so the list follows the typed text and hides when the box is
    // cleared.
    mSearchEditText.addTextChangedListener(this);
    // The list stays hidden until a non-blank search has run.
    mShopListView.setVisibility(View.GONE);
    adapter = new ShopListAdapter(this);
    mApi = new SearchShopApi();
    mShopListView.initWithLinearLayout();
    mShopListView.setAdapter(adapter);
    // Anonymous subclass with no overrides. The controller is given mApi, which onEditorAction
    // sets up before it calls loadFirstPage.
    mController = new SwipeRefreshController<ShopListBean<ShopBean>>(this, mShopListView, mApi, adapter) {
    };
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    boolean handled = false;
    // The trimmed text is kept in the word field, so "  ab " searches for "ab".
    word = v.getText().toString().trim();
    // Any other action, or blank text, takes the else branch: the list hides and false is
    // returned, so the event is not consumed.
    if (actionId == EditorInfo.IME_ACTION_SEARCH && !StringUtils.isEmpty(word)) {
      handled = true;
      isNum = pattern.matcher(word);
      if (isNum.matches()) {
        // Keyword and type are set on the api before loadFirstPage so that the first request uses
        // them.
        mApi.setType(1);
      } else {
        mApi.setType(2);
      }
      mApi.setKeyWord(word);
      adapter.notifyDataSetChanged();
      mController.loadFirstPage();
      mShopListView.setVisibility(View.VISIBLE);
    } else {
      mShopListView.setVisibility(View.GONE);
    }
    return handled;
  }

  /**
   * Returns the intent to the caller as RESULT_OK and closes this screen.
   */
  public void result(Intent intent) {
    setResult(Activity.RESULT_OK, intent);
    finish();
  }

  /**
   * Required by TextWatcher; only afterTextChanged does work.
   */
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // Passes the search action with a null event so that typing behaves like pressing search.
    onEditorAction(mSearchEditText, EditorInfo.IME_ACTION_SEARCH, null);
  }
}
