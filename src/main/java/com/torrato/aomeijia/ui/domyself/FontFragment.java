/*
 * Shows a horizontal list of fonts fetched from the server, each row with a preview image and a
 * round progress button. Tapping the progress button hands the font to ToolUtils.saveFile with the
 * folder name FontList, and the progress bar is passed along with it. Tapping the preview looks
 * the font up by name among the paths listed from that folder when onActivityCreated ran, and
 * hands the matching path to the registered OnFontClickListener. fontList is read only once, so a
 * font saved later is not matched until the fragment is recreated.
 */
package com.torrato.aomeijia.ui.domyself;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.databinding.FragmentFontBinding;
import com.torrato.aomeijia.model.BaseModel;
import com.torrato.aomeijia.model.ResultsModel;
import com.torrato.aomeijia.model.aimeijianew.FontModel;
import com.torrato.aomeijia.system.DatasStore;
import com.torrato.aomeijia.ui.aoman.utils.ToolUtils;
import com.torrato.aomeijia.ui.domyself.view.WMARoundProgressBar;

import foundation.base.fragment.BaseFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FontFragment extends BaseFragment {

    FragmentFontBinding binding;
    private HorizontalListView horizontalLv;
    private OnFontClickListener onFontClickListener;
    /**
     * Paths listed from the FontList folder in onActivityCreated; preview taps match font names
     * against them by substring.
     */
    private List<String> fontList;

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.fragment_font, _containerLayout, false);
        return binding.getRoot();
    }

    /**
     * The folder listing is read synchronously before the request goes out, so fontList is filled
     * before any row can exist.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        horizontalLv = binding.horizontalLv;
        this.fontList = getFontPathFromSD();
        getDatas();

    }

    /**
     * Requests fonts with the current member's key, and each success installs a new adapter.
     * Failures are ignored, which leaves the list as it was.
     */
    private void getDatas() {

        new FontModel().font_list(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                final ArrayList<FontModel> fontModels = (ArrayList<FontModel>) o;

                horizontalLv.setAdapter(new CommonListAdapter<FontModel>(mActivity, R.layout.item_fontfragment_listivew_new, fontModels) {
                    @Override
                    public void convert(CommonListAdapterViewHolder holder, final FontModel fontModel, final int position) {
                        ImageView iv = (ImageView) holder.findViewById(R.id.fontIv);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the local path of this row's font, found in fontList by its
                                // name as FontFragmentNew does; a font not downloaded passes nothing.
                                // The listener must be set before any row is clicked.
                                for (int i = 0; i < fontList.size(); i++) {
                                    // The first path in listFiles order whose text contains
                                    // font_name is taken.
                                    if (fontList.get(i).contains(fontModel.font_name)) {
                                        onFontClickListener.onFontClick(fontList.get(i));
                                        break;
                                    }
                                }
                            }
                        });
                        ToolUtils.loadImage(iv, fontModel.font_image, R.drawable.default_img);

                        final WMARoundProgressBar progressBar = ((WMARoundProgressBar) holder.findViewById(R.id.progress_bar));
                        // Progress runs from 0 to 100.
                        progressBar.setMax(100);

                        progressBar.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToolUtils.saveFile(fontModel.font_name, fontModel.font_url, String.valueOf(fontModel.font_id), fontModel.font_name, "9", "FontList", progressBar);
                            }
                        });
                    }
                });

            }

            @Override
            public void failed(ResultsModel resultsModel) {

            }
        });
    }

    public void setOnFontClickListener(OnFontClickListener onFontClickListener) {
        this.onFontClickListener = onFontClickListener;
    }

    /**
     * Lists the full path of every entry in FontList under external storage, files and folders
     * alike, with no filter. An IOException while resolving the path leaves the list empty.
     */
    private List<String> getFontPathFromSD() {
        List<String> imagePathList = new ArrayList<>();
        try {
            String filePath = Environment.getExternalStorageDirectory().getCanonicalPath() + "/FontList";
            File fileAll = new File(filePath);
            File[] files = fileAll.listFiles();
            // listFiles() returns null when the folder does not exist yet
            if (files == null) {
                return imagePathList;
            }
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                imagePathList.add(file.getPath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imagePathList;
    }

    /**
     * Returns true when the text after the last dot is "ttf" in any case; a name with no dot is
     * compared as a whole.
     */
    @SuppressLint("DefaultLocale")
    private boolean checkIsImageFile(String fName) {
        boolean isImageFile = false;
        // 获取扩展名
        String FileEnd = fName.substring(fName.lastIndexOf(".") + 1,
                fName.length()).toLowerCase();
        if (FileEnd.equals("ttf") || FileEnd.equals("TTF")
                ) {
            isImageFile = true;
        } else {
            isImageFile = false;
        }
        return isImageFile;
    }


    /**
     * Receives the local file path of the tapped font.
     */
    public interface OnFontClickListener {
        void onFontClick(String typfaceUrl);
    }


}
