/*
 * Binds a BookImagesModel and a Boolean display flag to one list item: book_image_desc fills
 * tvDesc, and the flag shows tvDesc or removes it from the layout. The setters mark dirty bits,
 * 0x1 for the model and 0x2 for the flag, and request a rebind; invalidateAll sets 0x4.
 * executeBindings reads and clears the bits under the instance lock, then writes only what
 * changed. civBook is looked up by id and is exposed but never written here.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.BookImagesModel;

public class ItemMonographBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // civBook has no binding tag, so its resource id places it in slot 2.
        sViewsWithIds.put(R.id.civ_book, 2);
    }

    /**
     * All bits are set at first; the constructor's invalidateAll narrows them to 0x4.
     */
    private long mDirtyFlags = -1L;
    public final ImageView civBook;
    private final RelativeLayout mboundView0;
    public final TextView tvDesc;
    private BookImagesModel mModel;
    private Boolean mIsShowDesc;

    public ItemMonographBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root RelativeLayout at 0, tvDesc at 1 and civBook at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.civBook = (ImageView) bindings[2];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc = (TextView) bindings[1];
        // The tag was only needed to find tvDesc during mapping.
        this.tvDesc.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 satisfies both the 0x5 and 0x6 masks, so the next pass sets both the text and
            // the visibility.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any bit left by a setter or by invalidateAll keeps this true until
                // executeBindings runs.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 4 expects a Boolean and id 5 a BookImagesModel; a mismatched type fails the cast,
            // and an unknown id returns false.
            case 4:
                setIsShowDesc((Boolean) variable);
                break;
            case 5:
                setModel((BookImagesModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(BookImagesModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Set under the lock that executeBindings uses for its read-and-clear, so a concurrent
            // change is not dropped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public BookImagesModel getModel() {
        return mModel;
    }

    public void setIsShowDesc(Boolean IsShowDesc) {
        this.mIsShowDesc = IsShowDesc;
        synchronized (this) {
            // Marks only the visibility write; the description text is not refreshed by this
            // setter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public Boolean getIsShowDesc() {
        return mIsShowDesc;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes the pending bits and zeroes them together; later setters leave bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookImagesModel model = mModel;
        java.lang.String modelBookImageDesc = null;
        int isShowDescVISIBLEGONE = 0;
        Boolean isShowDesc = mIsShowDesc;
        boolean isShowDescSafeUnbox = false;

        // Example: after only setModel the flags are 0x1, so the text is read here and the
        // visibility stays as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null model leaves the description null, which clears the text.
            if (model != null) {
                // read model.book_image_desc
                modelBookImageDesc = model.book_image_desc;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read DynamicUtil.safeUnbox(isShowDesc)
            isShowDescSafeUnbox = DynamicUtil.safeUnbox(isShowDesc);
            if ((dirtyFlags & 0x6L) != 0) {
                if (isShowDescSafeUnbox) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read isShowDesc ? View.VISIBLE : View.GONE
            isShowDescVISIBLEGONE = (isShowDescSafeUnbox) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tvDesc, modelBookImageDesc);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Visibility is set after the text, and each write depends only on its own mask.
            this.tvDesc.setVisibility(isShowDescVISIBLEGONE);
        }
    }

    public static ItemMonographBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMonographBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_monograph through DataBindingUtil, which returns this binding type.
        return (ItemMonographBinding) DataBindingUtil.<ItemMonographBinding>inflate(inflater, R.layout.item_monograph, root, attachToRoot, bindingComponent);
    }

    public static ItemMonographBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMonographBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent applies no container layout params, then the view is
        // checked and bound.
        return bind(inflater.inflate(R.layout.item_monograph, null, false), bindingComponent);
    }

    public static ItemMonographBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMonographBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose root tag names item_monograph is accepted; any other view causes
        // RuntimeException.
        if (!"layout/item_monograph_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMonographBinding(bindingComponent, view);
    }
}
