/*
 * Loads the list of wallpaper categories over the network and shows one swipeable page per
 * category, with the category names as tab titles. netData asks WallpaperModel for the list,
 * parses the "datas" JSON array through parserList and parserTag into a BaseWallpaperModel, and
 * passes it to refreshData. refreshData fills two parallel lists of titles and fragments and
 * attaches a new InformationAdapter to the ViewPager and the tab strip. Page start and end are
 * reported to the analytics agent in onResume and onPause.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.WallpaperModel;
import com.torrato.aomeijia.ui.recommended.fragment.WallpaperClassFragment;
import com.torrato.aomeijia.ui.recommended.model.BaseWallpaperModel;
import com.umeng.analytics.MobclickAgent;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperActivity extends BaseActivity {


    /**
     * Titles and fragments share indices and are read through InformationAdapter, so they must
     * always change together and keep the same length.
     */
    List<String> stringList = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.slding_tab)
    SlidingTabLayout slding_tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Cleared and refilled by each parserList call, which returns this same instance to the model.
     */
    List<BaseWallpaperModel.DatasBean> datasBeanList = new ArrayList<>();


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_wallpaper);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each creation of the activity triggers a new fetch of the categories.
        netData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page span; onPause ends it under the same fixed name so the calls
        // pair.
        MobclickAgent.onPageStart("壁纸列表页面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("壁纸列表页面");
        MobclickAgent.onPause(this);
    }

    private void netData() {
        WallpaperModel wallpaperModel = new WallpaperModel();
        // StartOp shows the loader, and both outcomes hide it; failure also shows the server's
        // error message.
        wallpaperModel.wallpaper_class_list(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                try {
                    // A JSONException is only printed, so a malformed response leaves the pager
                    // without an adapter.
                    JSONObject object = new JSONObject(o.toString());
                    BaseWallpaperModel baseWallPaperModel = new BaseWallpaperModel();
                    // A missing or non-array "datas" becomes an empty array, giving zero pages.
                    JSONArray array = object.optJSONArray("datas") == null ? new JSONArray() : object.optJSONArray("datas");
                    baseWallPaperModel.setDatas(parserList(array));
                    refreshData(baseWallPaperModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Reads the activity's lists at call time, so page count and titles follow the last
     * refreshData.
     */
    class InformationAdapter extends FragmentPagerAdapter {

        public InformationAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stringList.get(position);
        }

        @Override
        public int getCount() {
            return stringList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        /**
         * With an empty body, fragments scrolled out of range stay in the fragment manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }


    /**
     * One page per category: two categories give titles and fragments at indices 0 and 1.
     */
    private void refreshData(BaseWallpaperModel model) {
        stringList.clear();
        fragmentList.clear();
        for (int i = 0; i < model.getDatas().size(); i++) {
            model.getDatas().get(i).getWc_id();
            stringList.add(model.getDatas().get(i).getWc_name());
            WallpaperClassFragment wallpaperClassFragment = new WallpaperClassFragment();
            Bundle bundle = new Bundle();
            // Each fragment receives the full model and its own index, and the index is what
            // selects its category.
            bundle.putInt("position", i);
            bundle.putSerializable("data", model);
            wallpaperClassFragment.setArguments(bundle);
            fragmentList.add(wallpaperClassFragment);
        }

        InformationAdapter shoppingCartOrderAdapter = new InformationAdapter(getSupportFragmentManager());
        // Keeps up to two pages on each side of the current one; with page 2 selected, pages 0 to
        // 4 stay alive.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(shoppingCartOrderAdapter);
        // The tab strip takes titles from the pager's adapter, so the adapter must be set first.
        slding_tab.setViewPager(viewpager);

    }


    @OnClick(R.id.iv_back)
    void onFinish() {
        finish();
    }

    /**
     * wc_addtime and wc_id are read with optInt, so each becomes 0 when absent or not numeric; the
     * tag entries, by contrast, read their ids as strings.
     */
    private List<BaseWallpaperModel.DatasBean> parserList(JSONArray array) {

        datasBeanList.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            BaseWallpaperModel.DatasBean datasBean = new BaseWallpaperModel.DatasBean();
            datasBean.setWc_addtime(object.optInt("wc_addtime"));
            datasBean.setWc_name(object.optString("wc_name"));
            datasBean.setWc_id(object.optInt("wc_id"));
            datasBean.setWc_tag(parserTag(object.optJSONArray("wc_tag") == null ? new JSONArray() : object.optJSONArray("wc_tag")));
            datasBeanList.add(datasBean);
        }
        return datasBeanList;
    }

    /**
     * A new list is built per category, so each category keeps its own tags; an empty input array
     * yields an empty list.
     */
    private List<BaseWallpaperModel.DatasBean.WcTagBean> parserTag(JSONArray arrayTag) {
        List<BaseWallpaperModel.DatasBean.WcTagBean> wcTagBeanList = new ArrayList<>();
        for (int i = 0; i < arrayTag.length(); i++) {
            JSONObject object = arrayTag.optJSONObject(i);
            BaseWallpaperModel.DatasBean.WcTagBean wcTagBean = new BaseWallpaperModel.DatasBean.WcTagBean();
            wcTagBean.setWc_id(object.optString("wc_id"));
            wcTagBean.setWc_tag_id(object.optString("wc_tag_id"));
            wcTagBean.setWc_tag_name(object.optString("wc_tag_name"));
            wcTagBeanList.add(wcTagBean);
        }
        return wcTagBeanList;

    }

}
