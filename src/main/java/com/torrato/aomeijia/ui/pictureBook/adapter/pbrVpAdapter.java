/*
 * Converts a picture book's page list into the model the newer adapter takes, copying each page's
 * image and description in order, and hands that model to the newer adapter's constructor.
 */
package com.torrato.aomeijia.ui.pictureBook.adapter;

import android.content.Context;

import com.torrato.aomeijia.model.PictureBookImagesModel;
import com.torrato.aomeijia.model.aimeijianew.BookImagesModel;
import com.torrato.aomeijia.ui.aoman.activity.MonographModel;

import java.util.ArrayList;

/**
 * The older reader's name of {@link com.torrato.aomeijia.ui.aoman.adapter.pbrVpAdapter}: one page
 * per picture of the book's list.
 */
public class pbrVpAdapter extends com.torrato.aomeijia.ui.aoman.adapter.pbrVpAdapter {

    public pbrVpAdapter(Context context, PictureBookImagesModel pbim) {
        super(context, pages(pbim));
    }

    /**
     * Static because it runs inside the super call, before this object's own setup. pbim and its
     * list must not be null; an empty list gives an adapter with no pages.
     */
    private static MonographModel pages(PictureBookImagesModel pbim) {
        MonographModel model = new MonographModel();
        model.bookImagesModelList = new ArrayList<>();
        for (PictureBookImagesModel page : pbim.list) {
            BookImagesModel image = new BookImagesModel();
            image.book_image = page.pbi_images;
            image.book_image_desc = page.pbi_desc;
            model.bookImagesModelList.add(image);
        }
        return model;
    }
}
