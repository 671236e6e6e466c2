/*
 * Holds references to the views of item_book_in_fragment_recommend and a slot for a
 * BookRecommendModel, but evaluates no expressions. The constructor finds the root by its tag, and
 * finds the list name, the inner row and the RecyclerView by id; callers fill those views
 * themselves through the public fields. setVariable accepts only id 1 and stores the model, while
 * executeBindings only clears the dirty flags, so this class never writes the stored model into
 * the views. The inflate and bind overloads follow the same tag-checked path as the other
 * bindings.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.BookRecommendModel;

public class ItemBookInFragmentRecommendBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView bookListName;
    /**
     * Starts with all bits set; the constructor's call to invalidateAll replaces that with bit 2
     * alone.
     */
    private long mDirtyFlags = -1;
    private BookRecommendModel mBookRecommendModel;
    private final LinearLayout mboundView0;
    public final RecyclerView recycler;
    public final LinearLayout rootView2;

    static {
        sViewsWithIds.put(R.id.root_view2, 1);
        sViewsWithIds.put(R.id.book_list_name, 2);
        sViewsWithIds.put(R.id.recycler, 3);
    }

    public ItemBookInFragmentRecommendBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the tagged root at 0 and the three registered ids at 1 to 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bookListName = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recycler = (RecyclerView) bindings[3];
        this.rootView2 = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        switch (variableId) {
            // Any other id returns false, which the caller reads as not handled.
            case 1:
                setBookRecommendModel((BookRecommendModel) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setBookRecommendModel(BookRecommendModel BookRecommendModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so calling
        // this method changes nothing on screen by itself.
        this.mBookRecommendModel = BookRecommendModel;
    }

    /**
     * Returns whatever was last stored, or null if nothing has been set; callers that fill the
     * recycler or the name text can read the model from here.
     */
    public BookRecommendModel getBookRecommendModel() {
        return this.mBookRecommendModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        // Clearing the flags is the whole binding pass, and hasPendingBindings returns false once
        // it has run.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ItemBookInFragmentRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBookInFragmentRecommendBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemBookInFragmentRecommendBinding) DataBindingUtil.inflate(inflater, R.layout.item_book_in_fragment_recommend, root, attachToRoot, bindingComponent);
    }

    public static ItemBookInFragmentRecommendBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBookInFragmentRecommendBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_book_in_fragment_recommend, null, false), bindingComponent);
    }

    public static ItemBookInFragmentRecommendBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBookInFragmentRecommendBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout, including an untagged one, with a
        // RuntimeException.
        if ("layout/item_book_in_fragment_recommend_0".equals(view.getTag())) {
            return new ItemBookInFragmentRecommendBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
