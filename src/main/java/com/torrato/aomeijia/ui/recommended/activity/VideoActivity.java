/*
 * Loads the list of video categories over the network and shows one swipeable page per category,
 * with the category names as tab titles. netData asks VideoModel for the list, parses the "datas"
 * JSON array through parserVideo and parserTag into a BaseVideoModel, and hands it to refreshData.
 * refreshData fills two parallel lists of titles and fragments and attaches a new
 * InformationAdapter to the ViewPager and the tab strip. Around that, the activity reports page
 * start and end to the analytics agent, stops all video players when destroyed, and lets the back
 * key leave full-screen playback before it closes the screen.
 */
package com.torrato.aomeijia.ui.recommended.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.VideoModel;
import com.torrato.aomeijia.ui.recommended.fragment.BaseVideoFragment;
import com.torrato.aomeijia.ui.recommended.model.BaseVideoModel;
import com.umeng.analytics.MobclickAgent;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoActivity extends BaseActivity {


    /**
     * stringList and fragmentList are read by index through InformationAdapter, so they must
     * always have the same length; refreshData clears and refills both together.
     */
    List<String> stringList = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();
    @BindView(R.id.slding_tab)
    SlidingTabLayout slding_tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Reused by every parse: parserVideo clears it and returns this same instance, so the model
     * built from one response holds a reference to this list.
     */
    List<BaseVideoModel.DatasBean> datasBeanList = new ArrayList<>();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_video);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts on every creation of the activity, so a recreated activity fetches
        // the categories again.
        netData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the analytics page span under a fixed page name; onPause closes it with the same
        // name so the two calls pair up.
        MobclickAgent.onPageStart("视屏列表");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视屏列表");
        MobclickAgent.onPause(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, VideoActivity.class);
        context.startActivity(starter);
    }

    private void netData() {
        VideoModel videoModel = new VideoModel();
        // The callback drives the loading indicator: StartOp shows it, and both successful and
        // failed hide it, with failed also passing the server's error message.
        videoModel.video_class_list(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                try {
                    // The response is parsed from its string form; a JSONException is only
                    // printed, and since the loader is already hidden the screen stays without
                    // pages.
                    JSONObject object = new JSONObject(o.toString());
                    BaseVideoModel baseWallPaperModel = new BaseVideoModel();
                    // A missing or non-array "datas" becomes an empty array, which leads to zero
                    // categories and an adapter with no pages.
                    JSONArray array = object.optJSONArray("datas") == null ? new JSONArray() : object.optJSONArray("datas");
                    baseWallPaperModel.setDatas(parserVideo(array));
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
     * Maps each array element to a DatasBean; optString gives an empty string for any absent key,
     * so a category without "vc_name" gets an empty tab title.
     */
    private List<BaseVideoModel.DatasBean> parserVideo(JSONArray arrayList) {
        datasBeanList.clear();
        for (int i = 0; i < arrayList.length(); i++) {
            JSONObject object = arrayList.optJSONObject(i);
            BaseVideoModel.DatasBean datasBean = new BaseVideoModel.DatasBean();
            datasBean.setVc_addtime(object.optString("vc_addtime"));
            datasBean.setVc_id(object.optString("vc_id"));
            datasBean.setVc_name(object.optString("vc_name"));
            // Each category's tag list falls back to an empty array the same way "datas" does, so
            // a category with no "vc_tag" gets an empty tag list.
            datasBean.setVc_tag(parserTag(object.optJSONArray("vc_tag") == null ? new JSONArray() : object.optJSONArray("vc_tag")));
            datasBeanList.add(datasBean);
        }
        return datasBeanList;
    }

    private List<BaseVideoModel.DatasBean.VcTagBean> parserTag(JSONArray arrayList) {
        // Unlike datasBeanList, a fresh list is made on each call, so every category keeps its own
        // tags.
        List<BaseVideoModel.DatasBean.VcTagBean> vcTagBeanList = new ArrayList<>();
        for (int i = 0; i < arrayList.length(); i++) {
            JSONObject object = arrayList.optJSONObject(i);
            BaseVideoModel.DatasBean.VcTagBean datasBean = new BaseVideoModel.DatasBean.VcTagBean();
            datasBean.setVc_id(object.optString("vc_id"));
            datasBean.setVc_tag_id(object.optString("vc_tag_id"));
            datasBean.setVc_tag_name(object.optString("vc_tag_name"));
            vcTagBeanList.add(datasBean);

        }
        return vcTagBeanList;
    }


    /**
     * Builds one page per category: for three categories this yields titles at indices 0 to 2 and
     * three fragments at the same indices.
     */
    private void refreshData(BaseVideoModel model) {

        stringList.clear();
        fragmentList.clear();
        for (int i = 0; i < model.getDatas().size(); i++) {
            stringList.add(model.getDatas().get(i).getVc_name());
            BaseVideoFragment baseVideoFragment = new BaseVideoFragment();
            Bundle bundle = new Bundle();
            // Each fragment gets the whole model plus its own index, not just its own category, so
            // the index is what ties a page to its category.
            bundle.putInt("position", i);
            bundle.putSerializable("data", model);
            baseVideoFragment.setArguments(bundle);
            fragmentList.add(baseVideoFragment);
        }

        InformationAdapter shoppingCartOrderAdapter = new InformationAdapter(getSupportFragmentManager());
        // Keeps up to two pages on each side of the current one alive; with page 3 selected, pages
        // 1 to 5 stay created.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(shoppingCartOrderAdapter);
        // The tab strip reads its titles from the pager's adapter through getPageTitle, so the
        // adapter must be set before this call.
        slding_tab.setViewPager(viewpager);
        // The listener only prints page events to standard output and does not change any state.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                System.out.println("mmmviewpager+onPageScrolled:" + position);
            }

            @Override
            public void onPageSelected(int position) {
                System.out.println("mmmviewpager+onPageSelected:" + position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                System.out.println("mmmviewpager+onPageScrollStateChanged:" + state);
            }
        });
    }

    /**
     * Reads the activity's lists at call time, so it reflects whatever refreshData last put in
     * them.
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
         * The empty body means pages scrolled out of range are not removed from the fragment
         * manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }


    @OnClick(R.id.iv_back)
    void onFinish() {
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video player when the screen goes away, so playback started on any page
        // stops with it.
        GSYVideoPlayer.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves full-screen playback first and resumes the player
        if ((keyCode == KeyEvent.KEYCODE_BACK) && GSYVideoPlayer.backFromWindowFull(this)) {
            GSYVideoManager.instance().onResume();
            // In this branch super is not called, so the back press only leaves full screen; the
            // activity's default back handling runs only when playback was not in full screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
