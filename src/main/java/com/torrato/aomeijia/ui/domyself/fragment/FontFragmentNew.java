/*
 * Lets the user pick a font from a horizontal list of five built-in typefaces followed by fonts
 * listed by the server, and reports the choice to a listener. On start it scans the FontList
 * folder on external storage into the static fontList, then getDatas puts the built-in entries
 * (type 1) ahead of the server list and attaches FontAdapter. A server font counts as present when
 * some scanned path contains its name; otherwise its progress bar is shown, and tapping the bar
 * starts a download into that folder. Tapping an image hands the listener either a built-in
 * Typeface, looked up by position in getList, or the matching file path.
 */
package com.torrato.aomeijia.ui.domyself.fragment;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.bumptech.glide.Glide;
import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentFontNewBinding;
import com.torrato.aomeijia.databinding.ItemFontBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.FontModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.adapter.IViewDataRecyclerAdapter;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.domyself.MyFontTypeFace;

import foundation.base.fragment.BaseFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FontFragmentNew extends BaseFragment {
    private OnFontClickListener onFontClickListener;
    FragmentFontNewBinding binding;
    private FontAdapter fontAdapter;
    /**
     * Rebuilt on every getList call.
     */
    private List<Typeface> list;
    /**
     * Static, so all instances share the last scan; it is refreshed only in onActivityCreated, so
     * a newly downloaded file is not seen until then.
     */
    public static List<String> fontList;

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_font_new, _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The scan runs before the adapter is filled, because bindData reads fontList.
        fontList = getFontPathFromSD();
        fontAdapter = new FontAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recycler.setLayoutManager(linearLayoutManager);
        getDatas();
    }

    private void getDatas() {
        new FontModel().font_list(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                ArrayList<FontModel> array = (ArrayList<FontModel>) object;

                // 先加入5种系统自带字体，再加入服务端字体
                for (int i = 0; i < 5; i++) {
                    FontModel fontModel = new FontModel();
                    fontModel.type = 1;
                    switch (i) {
                        case 0:
                            fontModel.font_name = "Default";
                            fontModel.font_image_int = R.drawable.font_default;
                            break;
                        case 1:
                            fontModel.font_name = "DefaultBold";
                            fontModel.font_image_int = R.drawable.font_defalut_bold;
                            break;
                        case 2:
                            fontModel.font_name = "SansSerif";
                            fontModel.font_image_int = R.drawable.font_sansserif;
                            break;
                        case 3:
                            fontModel.font_name = "Serif";
                            fontModel.font_image_int = R.drawable.font_serif;
                            break;
                        case 4:
                            fontModel.font_name = "Monospace";
                            fontModel.font_image_int = R.drawable.font_mono;
                            break;
                    }
                    fontAdapter.addInfo(fontModel);
                }
                // Server fonts follow the built-ins, and the adapter is attached only once every
                // item is in it.
                fontAdapter.addInfos(array);
                binding.recycler.setAdapter(fontAdapter);
            }


            @Override
            public void failed(ResultsModel err) {
                // A failed request is treated as an empty server list, so the five built-ins still
                // show.
                successful(new ArrayList<FontModel>());
            }
        });


    }

    /**
     * 读取存储卡FontList文件夹下所有文件的路径
     */
    public static List<String> getFontPathFromSD() {
        // 字体文件路径列表
        List<String> imagePathList = new ArrayList<String>();
        String filePath = null;
        try {
            // getCanonicalPath can throw IOException, in which case the returned list is empty.
            filePath = Environment.getExternalStorageDirectory().getCanonicalPath()
                    + "/FontList";
            // 得到该路径文件夹下所有的文件
            File fileAll = new File(filePath);
            // listFiles returns null when the folder is missing or unreadable, which also leaves
            // the list empty; otherwise every entry, folders included, is added by full path.
            File[] files = fileAll.listFiles();
            // 将所有的文件路径存入列表中
            if (null != files) {
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    imagePathList.add(file.getPath());
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        return imagePathList;
    }


    public void setOnFontClickListener(OnFontClickListener onFontClickListener) {
        this.onFontClickListener = onFontClickListener;
    }


    class FontAdapter extends IViewDataRecyclerAdapter<FontModel, ItemFontBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_font;
        }

        @Override
        protected void bindData(final ItemFontBinding itemFontBinding, final FontModel info, final int position) {

            // Built-ins need no download, so both download controls are hidden and the image comes
            // from a drawable resource.
            if (info.type == 1) {
                itemFontBinding.ivDownload.setVisibility(View.GONE);
                itemFontBinding.progressBar.setVisibility(View.GONE);
                Glide.with((Activity) mActivity).load(info.font_image_int).into(itemFontBinding.fontIv);

            } else {
                // The loop stops at the first path containing the font name, and that path hides
                // the controls. Example: with paths [a.ttf, Kai.ttf] and name Kai, the first pass
                // shows the bar and the second hides it and breaks. If no path matches, the bar
                // stays visible.
                if (fontList != null && fontList.size() != 0) {
                    for (int i = 0; i < fontList.size(); i++) {
                        if (fontList.get(i).contains(info.font_name)) {
                            itemFontBinding.ivDownload.setVisibility(View.GONE);
                            itemFontBinding.progressBar.setVisibility(View.GONE);
                            break;
                        } else {
                            itemFontBinding.progressBar.setMax(100);
                            itemFontBinding.ivDownload.setVisibility(View.GONE);
                            itemFontBinding.progressBar.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    itemFontBinding.progressBar.setMax(100);
                    itemFontBinding.ivDownload.setVisibility(View.GONE);
                    itemFontBinding.progressBar.setVisibility(View.VISIBLE);
                }
                ToolUtils.loadImage(itemFontBinding.fontIv, info.font_image, R.drawable.test_img);
                // The progress bar also acts as the download button; ToolUtils.saveFile receives
                // the name, URL, id, the FontList folder and the bar to update.
                itemFontBinding.progressBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showToast("下载准备中...");
                        ToolUtils.saveFile(info.font_name, info.font_url, String.valueOf(info.font_id), info.font_name, "9", "FontList", itemFontBinding.progressBar);
                    }
                });

            }
            itemFontBinding.fontIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyFontTypeFace myFontTypeFace = new MyFontTypeFace();
                    if (onFontClickListener != null) {
                        if (info.type == 1) {
                            // position is a valid getList index here only because the built-ins
                            // occupy the first five adapter slots.
                            myFontTypeFace.typeface = getList().get(position);
                            myFontTypeFace.type = 1;
                            onFontClickListener.onFontClick(myFontTypeFace);
                        } else {
                            // For a server font the listener is called once for each scanned path
                            // containing the name, and not at all if no such file was found.
                            for (int i = 0; i < fontList.size(); i++) {
                                if (fontList.get(i).contains(info.font_name)) {
                                    myFontTypeFace.filePath = fontList.get(i);
                                    onFontClickListener.onFontClick(myFontTypeFace);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    public interface OnFontClickListener {
        /**
         * @param font 选中的字体
         */
        public void onFontClick(MyFontTypeFace font);
    }

    /**
     * Returns a fresh list each time, in the same order as the built-in entries added in getDatas.
     */
    public List<Typeface> getList() {
        list = new ArrayList<>();
        list.add(Typeface.DEFAULT);
        list.add(Typeface.DEFAULT_BOLD);
        list.add(Typeface.SANS_SERIF);
        list.add(Typeface.SERIF);
        list.add(Typeface.MONOSPACE);
        return list;
    }
}
