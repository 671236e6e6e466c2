/*
 * Wraps the activity_picuter_book_read layout in an Android data binding object whose public
 * fields are the layout's views, already cast to their types. A static inflate or bind call
 * supplies the root view. The constructor walks that tree once through mapBindings, which fills an
 * index-keyed array, and then casts each slot into a field. The layout has no variables or
 * expressions, so the rebind cycle only sets and clears mDirtyFlags, the one piece of mutable
 * state, guarded by the instance lock.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.ui.aoman.GalleryView;

public class ActivityPicuterBookReadBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 0 and 1 are
     * absent because the root FrameLayout and the RelativeLayout are located by their binding
     * tags, not by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pbrGv, 2);
        sViewsWithIds.put(R.id.pbrVp, 3);
        sViewsWithIds.put(R.id.pagerText, 4);
        sViewsWithIds.put(R.id.pbrTv, 5);
        sViewsWithIds.put(R.id.imageView, 6);
    }

    // dirty flag
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView imageView;
    /**
     * Root view at slot 0, kept private; callers reach the same view through getRoot().
     */
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * RelativeLayout at slot 1, which has no entry in sViewsWithIds and is found only through its
     * binding tag.
     */
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    public final TextView pagerText;
    @NonNull
    public final GalleryView pbrGv;
    @NonNull
    public final TextView pbrTv;
    @NonNull
    public final ViewPager pbrVp;

    /**
     * Precondition: root must carry this layout's binding tags, which both bind overloads check.
     * The 0 passed to super is the number of observed fields, which is why onFieldChange has
     * nothing to handle.
     */
    public ActivityPicuterBookReadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Sized 7 for slots 0 to 6. For example, the view with id pbrVp lands in bindings[3] and
        // becomes pbrVp below. If an element's type changes in the XML, its cast here throws
        // ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[6];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tag was needed only to find this view during mapping, so clearing it leaves the
        // view's tag free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.pagerText = (TextView) bindings[4];
        this.pbrGv = (GalleryView) bindings[2];
        this.pbrTv = (TextView) bindings[5];
        this.pbrVp = (ViewPager) bindings[3];
        // Stores this binding on the root so that DataBindingUtil.getBinding can return it for the
        // same view later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the scheduled pass never sees an unset
        // field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only bit 0x1 is ever set, because no variable has a dirty bit of its own.
                mDirtyFlags = 0x1L;
        }
        // Queues executeBindings to run later on the UI thread instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, where -1L already counts as pending, or from any
            // invalidateAll, until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is recognised, so every call ignores the object and returns false.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    /**
     * Reads and zeroes the flags in one locked block. An invalidateAll on another thread is
     * therefore either consumed by this pass or left pending for the next. With no expressions,
     * nothing else is applied.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityPicuterBookReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPicuterBookReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and binds it; when attachToRoot is true, the new
        // view is also added to root.
        return (ActivityPicuterBookReadBinding)DataBindingUtil.<ActivityPicuterBookReadBinding>inflate(inflater, R.layout.activity_picuter_book_read, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPicuterBookReadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPicuterBookReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the root's layout_ attributes get no
        // parent LayoutParams. The result then passes through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_picuter_book_read, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPicuterBookReadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPicuterBookReadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must be tagged exactly layout/activity_picuter_book_read_0. A view from another
        // layout, a null tag, or a tag replaced by app code makes this throw RuntimeException.
        if (!"layout/activity_picuter_book_read_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPicuterBookReadBinding(bindingComponent, view);
    }
}
