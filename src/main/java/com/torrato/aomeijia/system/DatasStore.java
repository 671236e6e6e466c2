/*
 * Keeps app settings and small records in one private SharedPreferences file, "aomeijia_info",
 * behind static getter and setter pairs that all share the infoSP handle. Plain flags and numbers
 * are stored directly. Model objects and lists go through putObj2Sp and getObjectFromSp as Gson
 * JSON strings. Search histories and per-book maps are read whole, changed in memory and written
 * back whole, so the read-modify-write steps of one history must not interleave. Each getter
 * returns a fixed default when its key was never written. Most writes use commit, which finishes
 * before returning; a few use apply, which writes to disk later.
 */
package com.torrato.aomeijia.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrato.aomeijia.model.AreaModel;
import com.torrato.aomeijia.model.MemberModel;

import foundation.toast.ToastUtil;
import foundation.util.StringUtil;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * 本地数据存储
 *
 */
public class DatasStore {

    /**
     * Resolved once, when the class is first loaded, so AppContext.getInstance() must already
     * return the application before any member here is touched.
     */
    private static AppContext myApp = AppContext.getInstance();
    /**
     * Every key in this class lives in this one file, so key strings must stay unique across all
     * the pairs below.
     */
    public static SharedPreferences infoSP = myApp.getSharedPreferences("aomeijia_info",
            Context.MODE_PRIVATE);

    public static void setFirstLaunch(Boolean mm) {
        infoSP.edit().putBoolean(KEY_FIRST_LAUNCH, mm).commit();
    }

    public static Boolean isFirstLaunch() {
        // Defaults to true, so a fresh install counts as a first launch until
        // setFirstLaunch(false) is called.
        return infoSP.getBoolean(KEY_FIRST_LAUNCH, true);
    }

    /**
     * The string itself is the stored name, so changing it makes isFirstLaunch read true again on
     * devices that already saved false; the same holds for every key string in this class.
     */
    private static final String KEY_FIRST_LAUNCH = "fistLaunch";//首次启动程序

    private static String KEY_SAVE_PASSWORD = "isSavePassword";//是否保存密码

    public static boolean isSavePassword() {
        return infoSP.getBoolean(KEY_SAVE_PASSWORD, false);
    }

    public static void setSavePassword(boolean isSave) {
        infoSP.edit().putBoolean(KEY_SAVE_PASSWORD, isSave).commit();
    }

    private static final String KEY_USER_PHONE = "key_user_phone";//用户手机号
    private static final String KEY_USER_PASSWORD = "key_user_password";//用户登录密码


    public static void saveUserPhone(String phone) {
        infoSP.edit().putString(KEY_USER_PHONE, phone).commit();
    }

    public static String getUserPhone() {
        // Returns an empty string, not null, when no phone was saved.
        return infoSP.getString(KEY_USER_PHONE, "");
    }


    static final String CUR_LATLNG_FLAG = "curLatLng";
    static final String CUR_STATE_FLAG = "curState";
    static final String SELECT_AREA_FLAG = "selectArea";

    private static final String CUR_LOCATION_FLAG = "curLocation";
    private static final String CUR_MEMBER_KEY = "curMember";
    private static final String RECENTLY_VISITED_FLAG = "recentlyVisited";


    /**
     * A null model only shows a toast and leaves any member saved earlier in place; use
     * removeCurMember to clear it. A model is written only when isLegal() returns exactly
     * "access"; any other returned text is appended to the toast and nothing is saved.
     */
    public static void setCurMember(MemberModel mm) {
        if (mm == null) {
            ToastUtil.showToast("模型消息：setCurMember 模型为 null");
        } else {
            String verString = mm.isLegal();
            if (verString.equals("access")) {
                putObj2Sp(infoSP, CUR_MEMBER_KEY, mm);
            } else {
                ToastUtil.showToast("模型消息：setCurMember" + verString);
            }
        }

    }


    /**
     * Three outcomes: nothing stored gives a new, unsaved MemberModel; a stored model that passes
     * isLegal() is returned as read; a stored model that fails isLegal() gives null plus a toast.
     * Callers must therefore handle null even though the empty case is non-null.
     */
    public static MemberModel getCurMember() {
        MemberModel mmMemberModel = (MemberModel) getObjectFromSp(infoSP,
                CUR_MEMBER_KEY, MemberModel.class);
        if (mmMemberModel == null) {
            mmMemberModel = new MemberModel();
        } else {
            String verString = mmMemberModel.isLegal();
            if (!verString.equals("access")) {
                mmMemberModel = null;
                ToastUtil.showToast("模型消息：getCurMember" + verString);
            }
        }
        return mmMemberModel;
    }


    public static void removeCurMember() {
        infoSP.edit().remove(CUR_MEMBER_KEY).commit();
    }

    /**
     * 获取当前用户登录状态
     *
     * @return true:已登录    false:未登录
     */
    public static boolean isLogin() {
        // Each getCurMember call deserializes the stored JSON again. The result is true only when
        // the stored member passes isLegal() and its key is non-empty. When nothing is stored, the
        // result depends on the key of a newly constructed MemberModel.
        if (DatasStore.getCurMember() != null && !StringUtil.isEmpty(DatasStore.getCurMember().key)) {
            return true;
        } else {
            return false;
        }
    }

    public static void setRecentlyVisitedCity(ArrayList<AreaModel> am) {
        // Passing null removes the stored list, because putObj2Sp turns null into a key removal.
        putObj2Sp(infoSP, RECENTLY_VISITED_FLAG, am);
    }

    public static ArrayList<AreaModel> getRecentlyVisitedCity() {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds AreaModel
        // elements instead of generic maps. If nothing was saved, the result is null.
        Type type = new TypeToken<ArrayList<AreaModel>>() {
        }.getType();
        ArrayList<AreaModel> am = (ArrayList<AreaModel>) getObjectFromSp(infoSP, RECENTLY_VISITED_FLAG, type);
        return am;
    }


    public static void setCurLocation(AreaModel am) {
        putObj2Sp(infoSP, CUR_LOCATION_FLAG, am);
    }

    public static AreaModel getCurLocation() {
        // Returns null when no location was saved, since an empty JSON string deserializes to
        // null.
        AreaModel am = (AreaModel) getObjectFromSp(infoSP, CUR_LOCATION_FLAG, AreaModel.class);
        return am;
    }


    public static void setSelectedState(AreaModel am) {
        // Stored under CUR_STATE_FLAG, which getSelectArea also reads as its fallback.
        putObj2Sp(infoSP, CUR_STATE_FLAG, am);
    }


    public static AreaModel getSelectedState() {
        AreaModel am = (AreaModel) getObjectFromSp(infoSP, CUR_STATE_FLAG, AreaModel.class);
        return am;
    }


    public static void setSelectArea(AreaModel am) {
        putObj2Sp(infoSP, SELECT_AREA_FLAG, am);
    }


    public static AreaModel getSelectArea() {
        AreaModel am = (AreaModel) getObjectFromSp(infoSP, SELECT_AREA_FLAG, AreaModel.class);
        // Falls back to the selected state when no area was saved, so a cleared area does not
        // leave callers with null as long as a state exists.
        if (am == null) am = getSelectedState();
        return am;
    }


    /**
     * A non-null object is stored as JSON under key; null deletes the key, so every setter built
     * on this doubles as a clear.
     */
    public static void putObj2Sp(SharedPreferences sp, String key, Object o) {
        if (o != null) {
            Gson gson = new Gson();
            try {
                // Serializes with the runtime class rather than the declared type, so fields of
                // subclasses are written too.
                String ssString = gson.toJson(o, o.getClass());
                sp.edit().putString(key, ssString).commit();
            } catch (Exception e) {
                // A serialization failure is only logged, and the earlier value under key stays as
                // it was.
                Log.e("putObj2Sp json转换出错: ", e.getMessage());
            }
        } else {
            sp.edit().remove(key).commit();
        }

    }

    /**
     * type may be a plain Class or a TypeToken type for generic collections. A missing key reads
     * as "", which Gson turns into null. Stored text that is not valid JSON for type makes
     * fromJson throw, and this method does not catch it.
     */
    public static Object getObjectFromSp(SharedPreferences sp,
                                         String key, Type type) {
        Gson gson = new Gson();
        String ssString = sp.getString(key, "");
        return gson.fromJson(ssString, type);
    }

    private static final String VERSION_NUM = "version_num";

    /**
     * 上一次记录过的版本号码
     **/
    public static String getVersionNum() {

        // The default "1" is returned until saveVersionNum is first called.
        return infoSP.getString(VERSION_NUM, "1");
    }

    /**
     * 保存版本号
     **/
    public static void saveVersionNum(String versionNum) {
        // apply writes in the background; getVersionNum sees the new value at once through the
        // in-memory copy.
        infoSP.edit().putString(VERSION_NUM, versionNum).apply();
    }


    private static final String KEY_GETUI_CID = "getui_cid";

    /**
     * 保存个推id
     **/

    public static void setCid(String cid) {
        infoSP.edit().putString(KEY_GETUI_CID, cid).apply();
    }

    /**
     * 获得个推id
     */

    public static String getCid() {
        // Unlike getUserPhone, the default here is null, so callers must check for null before
        // using the id.
        return infoSP.getString(KEY_GETUI_CID, null);
    }


    private static final String KEY_IMGAGE_STATUES = "key_imgage_statues";

    public static int getImageReadState() {
        // Defaults to 1 when the state was never saved.
        return infoSP.getInt(KEY_IMGAGE_STATUES, 1);
    }

    public static void setSaveImageStatues(int statues) {
        infoSP.edit().putInt(KEY_IMGAGE_STATUES, statues).commit();
    }


    private static final String KEY_VIDEO_STATUES = "key_video_statues";

    public static int getVideoReadState() {
        // Defaults to 1, as with the image state.
        return infoSP.getInt(KEY_VIDEO_STATUES, 1);
    }

    public static void setSaveVideoStatues(int statues) {
        infoSP.edit().putInt(KEY_VIDEO_STATUES, statues).commit();
    }

    private static final String SP_SEARCH_STORE_HISTORY = "sp_search_store_history";

    /**
     * 保存门店搜索记录
     */
    public static void saveStoreSearchHistory(String word) {
        // Appends to the end of the list even if the word is already present, so one word can
        // appear more than once, oldest first.
        ArrayList<String> list = getStoreSearchHistory();
        list.add(word);
        infoSP.edit().putString(SP_SEARCH_STORE_HISTORY, new Gson().toJson(list)).apply();
    }

    /**
     * 获取门店的搜索历史记录列表
     */
    public static ArrayList<String> getStoreSearchHistory() {
        // Starts as an empty list so that a missing or empty entry still yields a non-null,
        // mutable list the save and remove methods can change.
        ArrayList<String> list = new ArrayList<String>();
        String json = infoSP.getString(SP_SEARCH_STORE_HISTORY, null);
        if (!TextUtils.isEmpty(json)) {
            list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        }
        return list;
    }

    /**
     * 删除指定的搜索历史记录
     */
    public static void removeStoreSearcHistory(String word) {
        ArrayList<String> list = getStoreSearchHistory();
        // ArrayList.remove(Object) drops only the first equal entry; repeated saves of one word
        // leave the later copies in place.
        list.remove(word);
        infoSP.edit().putString(SP_SEARCH_STORE_HISTORY, new Gson().toJson(list)).apply();
    }

    private static String IS_FIRST_IN_TAG = "isFirstInTag";//是否为第一次进入标签页

    /**
     * 是否为第一次进入标签页
     *
     * @return Boolean
     */
    public static boolean isFirstInTag() {
        // Like the other first-time flags below, this defaults to true until the matching setter
        // stores false.
        return infoSP.getBoolean(IS_FIRST_IN_TAG, true);
    }

    /**
     * 保存是否为第一次进入标签页
     */
    public static void setIsFirstInTag(boolean is) {

        infoSP.edit().putBoolean(IS_FIRST_IN_TAG, is).commit();
    }

    /**
     * 是否是第一次进入下载页
     */
    private static String IS_FIRST_IN_DOWNLOAD = "isFirstinDownLoad";

    /**
     * @return true  是第一次进入
     * false 不是第一次进入
     */
    public static boolean isFirstInDown() {
        return infoSP.getBoolean(IS_FIRST_IN_DOWNLOAD, true);
    }

    /**
     * 设置是否是第一次进入下载页
     */
    public static void setIsFirstInDown(boolean is) {
        infoSP.edit().putBoolean(IS_FIRST_IN_DOWNLOAD, is).commit();
    }

    /**
     * 是否显示评论
     */
    private static String IS_Show_Comment = "isShowComment";

    /**
     * @return true  显示
     * false 不显示
     */
    public static boolean isShowComment() {
        return infoSP.getBoolean(IS_Show_Comment, true);
    }

    /**
     * 设置是否显示
     */
    public static void setShowComment(boolean is) {
        infoSP.edit().putBoolean(IS_Show_Comment, is).commit();
    }

    private static String IS_FIRST_IN_CARTOON_DETAIL = "isFirstInCartoonDetail";

    /**
     * 是否是第一次进入漫画详情页
     */
    public static boolean isFirstInCartoonDetail() {
        return infoSP.getBoolean(IS_FIRST_IN_CARTOON_DETAIL, true);
    }

    public static void setIsFirstInCartoonDetail(boolean is) {
        infoSP.edit().putBoolean(IS_FIRST_IN_CARTOON_DETAIL, is).commit();
    }

    private static String IS_FIRST_IN_HOME = "isFirstInHome";

    /**
     * 是否是第一次进入首页
     */
    public static boolean isisFirstInHome() {
        return infoSP.getBoolean(IS_FIRST_IN_HOME, true);
    }

    public static void setIsFirstInHome(boolean is) {
        infoSP.edit().putBoolean(IS_FIRST_IN_HOME, is).commit();
    }


    private static final String SP_PICTUREBOOK_HISTORY = "sp_picturebook_history";

    /**
     * 保存绘本的读取历史
     */
    public static void savePictureBookHistory(int pb_id, int page) {
        HashMap<Integer, Integer> pbMap = getPictureBookHistory();
        // put overwrites the page stored earlier for the same book, so the map holds one page per
        // book id.
        pbMap.put(pb_id, page);
        infoSP.edit().putString(SP_PICTUREBOOK_HISTORY, new Gson().toJson(pbMap)).commit();
    }

    /**
     * 获取指定绘本的阅读页面
     *
     * @param pb_id 绘本id
     * @return 绘本页码
     */
    public static int getPictureBookHistoryPage(int pb_id) {
        // -1 marks a book with no saved page.
        Integer integer = -1;
        HashMap<Integer, Integer> pbmap = getPictureBookHistory();
        if (pbmap.containsKey(pb_id)) {
            integer = pbmap.get(pb_id);
        }
        return integer;
    }

    /**
     * 获取所有绘本阅读历史的合集
     *
     * @return map
     */
    private static HashMap<Integer, Integer> getPictureBookHistory() {
        HashMap<Integer, Integer> hm = new HashMap<Integer, Integer>();
        String json = infoSP.getString(SP_PICTUREBOOK_HISTORY, null);
        if (!TextUtils.isEmpty(json)) {
            // Gson writes the Integer keys as JSON object names, which are strings; the TypeToken
            // turns them back into Integer keys on read.
            hm = new Gson().fromJson(json, new TypeToken<HashMap<Integer, Integer>>() {
            }.getType());
        }
        return hm;
    }

    private static final String BOOK_SIZE = "book_size";

    /**
     * 保存绘本总数量
     */
    public static void saveBookSize(int pb_id, int size) {
        HashMap<Integer, Integer> pbMap = getBookSizeMap();
        // Keeps one size per book id in its own JSON map, separate from the page map.
        pbMap.put(pb_id, size);
        infoSP.edit().putString(BOOK_SIZE, new Gson().toJson(pbMap)).commit();
    }

    /**
     * 获取绘本size的合集
     */
    public static HashMap<Integer, Integer> getBookSizeMap() {
        HashMap<Integer, Integer> hm = new HashMap<Integer, Integer>();
        String json = infoSP.getString(BOOK_SIZE, null);
        if (!TextUtils.isEmpty(json)) {
            hm = new Gson().fromJson(json, new TypeToken<HashMap<Integer, Integer>>() {
            }.getType());
        }
        return hm;
    }

    /**
     * 获取指定书的总数量
     */
    public static int getBookSize(int pb_id) {
        // -1 marks a book whose size was never saved; getReadProgress uses it to return an empty
        // string.
        Integer integer = -1;
        HashMap<Integer, Integer> pbmap = getBookSizeMap();
        if (pbmap.containsKey(pb_id)) {
            integer = pbmap.get(pb_id);
        }
        return integer;
    }

    /**
     * 获取指定绘本的读取进度
     */
    public static String getReadProgress(int pb_id) {
        String s = "";
        // Adds 1 to turn the saved page index into pages read: stored page 4 gives 5, and a
        // missing page (-1) gives 0, so an unread book with a known size yields "0%".
        int pictureBookHistoryPage = getPictureBookHistoryPage(pb_id) + 1;
        int bookSize = getBookSize(pb_id);

        if (pictureBookHistoryPage != -1 && bookSize != -1) {
            // Float division: a size of 0 gives Infinity or NaN, which fails both branches below
            // and leaves the result empty.
            float progress = pictureBookHistoryPage / (float) bookSize;
            // Example: page 4 of size 10 gives 0.5, formatted "0.50", times 100 is 50.0, shown as
            // "50%". Page 1 of size 3 gives 0.6667, rounded to "0.67", then "67%".
            if (progress < 1f) {
                // Locale.ROOT keeps '.' as the decimal separator so Float.valueOf can parse the
                // text; a comma locale would make it throw NumberFormatException.
                DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
                String format = df.format(progress);
                float wii = Float.valueOf(format) * 100;
                DecimalFormat df2 = new DecimalFormat("0");
                String s1 = df2.format(wii);
                s = s1 + "%";
            } else if (progress == 1.0f) {
                s = "100%";
            }
        }
        return s;
    }
    private static final String LAST_BOOK = "last_book";

    /**
     * 保存最后阅读的书本
     */
    public static void saveLastBook(int pb_id) {
        infoSP.edit().putInt(LAST_BOOK, pb_id).commit();
    }

    /**
     * 获取最后阅读的书本
     *
     * @return pb_id 对应的书本
     */
    public static int getLastBook() {
        // -1 means no book has been saved as last read.
        return infoSP.getInt(LAST_BOOK, -1);
    }

    private static final String KEY_BARRACKS_ARMS_TYPE = "key_barracks_arms_type";//兵营兵种筛选

    public static int getBarracks_Amrs_type() {
        // This and the other filter and tab getters below default to 0 when never saved.
        return infoSP.getInt(KEY_BARRACKS_ARMS_TYPE, 0);
    }

    public static void saveBarracks_Amrs_type(int type) {
        infoSP.edit().putInt(KEY_BARRACKS_ARMS_TYPE, type).commit();
    }

    private static final String KEY_BARRACKS_COUNTRY = "key_barracks_country";//兵营国家筛选

    public static int getBarracks_CountryHistory() {
        return infoSP.getInt(KEY_BARRACKS_COUNTRY, 0);
    }

    public static void saveBarracks_CountryHistory(int country_id) {
        infoSP.edit().putInt(KEY_BARRACKS_COUNTRY, country_id).commit();
    }

    private static final String KEY_COMPOSE_COUNTRY = "key_compose_country";//合成国家记录

    public static int getSearchRecode_ComposeCountry() {
        return infoSP.getInt(KEY_COMPOSE_COUNTRY, 0);
    }

    public static void saveSearchRecode_ComposeCountry(int country_id) {
        infoSP.edit().putInt(KEY_COMPOSE_COUNTRY, country_id).commit();
    }

    private static final String KEY_COMPOSE_TAB = "key_compose_tab";//合成兵种页记录

    public static int getSearchRecode_ComposeTab() {
        return infoSP.getInt(KEY_COMPOSE_TAB, 0);
    }

    public static void saveSearchRecode_ComposeTab(int tab) {
        infoSP.edit().putInt(KEY_COMPOSE_TAB, tab).commit();
    }

    private static final String SP_SEARCH_EMOTICON = "sp_search_emoticon";//表情搜索记录

    /**
     * A copy of the stored set, so callers may change it and save it back.
     */
    public static HashSet<String> getSearchRecode_Emoticon() {
        // The default empty set means this never returns null.
        return new HashSet<>(infoSP.getStringSet(SP_SEARCH_EMOTICON, new HashSet<String>()));
    }

    public static void saveSearchRecode_Emoticon(HashSet<String> words) {
        // Pass the set from the getter above, not the one returned by getStringSet itself. HashSet
        // keeps no order, so the order of search words is not kept.
        infoSP.edit().putStringSet(SP_SEARCH_EMOTICON, words).commit();
    }

    private static final String SP_SEARCH_GOODS = "sp_search_goods";//商品搜索记录

    public static HashSet<String> getGoodsSearchHistory() {
        // As with the emoticon history, this returns a copy that is never null and can be changed
        // and saved back.
        return new HashSet<>(infoSP.getStringSet(SP_SEARCH_GOODS, new HashSet<String>()));
    }

    public static void saveGoodsSearchHistory(HashSet<String> words) {
        infoSP.edit().putStringSet(SP_SEARCH_GOODS, words).commit();
    }

    private static final String KEY_PICTURE_BROWSE_MODE = "key_picture_browse_mode";//0普清 1自适应 2高清

    public static int getPictureBrowseMode() {
        // Defaults to mode 1 from the scale in the key's comment.
        return infoSP.getInt(KEY_PICTURE_BROWSE_MODE, 1);
    }

    public static void savePictureBrowseMode(int mode) {
        infoSP.edit().putInt(KEY_PICTURE_BROWSE_MODE, mode).commit();
    }

    private static final String KEY_VIDEO_PLAY_SETTINGS = "key_video_play_settings";//0 WIFI 1自适应 2蜂窝网络

    public static int getVideoPlaySettings() {
        // Defaults to setting 1, with the same 0 to 2 scale as the key's comment.
        return infoSP.getInt(KEY_VIDEO_PLAY_SETTINGS, 1);
    }

    public static void saveVideoPlaySettings(int settings) {
        infoSP.edit().putInt(KEY_VIDEO_PLAY_SETTINGS, settings).commit();
    }
}
