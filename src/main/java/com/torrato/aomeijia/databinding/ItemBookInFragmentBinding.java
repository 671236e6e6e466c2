/*
 * Binds a BookModel into the item_book_in_fragment row: the name, description, comment count and
 * like count as text, the like checkbox state, and a status label whose text and background follow
 * the book's state. setBookModel stores the model, sets dirty bit 1 and schedules a rebind, while
 * invalidateAll sets bit 2. executeBindings copies and clears the flags under the lock, recomputes
 * every value whenever either bit is set, and writes them all through the standard binding
 * adapters. civBook and tvReadProgress are located by id and exposed to callers, but they receive
 * nothing from the model here.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.aomeijia.R;
import com.torrato.aomeijia.model.aimeijianew.BookModel;

public class ItemBookInFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final CheckBox cbZan;
    public final ImageView civBook;
    /**
     * Two bits are used: 1 for a newly set model and 2 for a full invalidation. executeBindings
     * acts when either is set, through mask 3.
     */
    private long mDirtyFlags = -1;
    private BookModel mBookModel;
    private final TextView mboundView3;
    public final LinearLayout rootView;
    public final TextView tvBookIntroduce;
    public final TextView tvBookName;
    public final TextView tvCommentNum;
    public final TextView tvReadProgress;
    public final TextView tvZanNum;

    static {
        // Slots 7 and 8 are untagged views found by id; slots 0 to 6 are found by their binding
        // tags in the layout.
        sViewsWithIds.put(R.id.civ_book, 7);
        sViewsWithIds.put(R.id.tv_read_progress, 8);
    }

    public ItemBookInFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Nine slots, indices 0 through 8, matching the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cbZan = (CheckBox) bindings[5];
        this.cbZan.setTag(null);
        this.civBook = (ImageView) bindings[7];
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.tvBookIntroduce = (TextView) bindings[2];
        this.tvBookIntroduce.setTag(null);
        this.tvBookName = (TextView) bindings[1];
        this.tvBookName.setTag(null);
        this.tvCommentNum = (TextView) bindings[4];
        this.tvCommentNum.setTag(null);
        this.tvReadProgress = (TextView) bindings[8];
        this.tvZanNum = (TextView) bindings[6];
        this.tvZanNum.setTag(null);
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
            // Id 2 is the same id that setBookModel announces through notifyPropertyChanged. Any
            // other id returns false so the caller can tell it was not accepted.
            case 2:
                setBookModel((BookModel) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    /**
     * The field is assigned outside the lock and only the flag update is synchronized. The rebind
     * is requested after observers have been notified of the change.
     */
    public void setBookModel(BookModel BookModel) {
        this.mBookModel = BookModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public BookModel getBookModel() {
        return this.mBookModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags together under the lock means a setBookModel call
            // made during the view updates sets a fresh bit and triggers another pass, so that
            // update is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // These defaults stand when the model is null: counts show "0", the checkbox is unchecked,
        // the label takes the blue background and first text, and the name and description are
        // null.
        int bookModelBookState = 0;
        int bookModelBookEvaluations = 0;
        String stringValueOfBookModelBookEvaluations = null;
        int bookModelIsSnslike = 0;
        String bookModelBookDesc = null;
        String bookModelBookName = null;
        String stringValueOfBookModelBookLikes = null;
        int bookModelBookLikes = 0;
        BookModel bookModel = this.mBookModel;
        boolean bookModelBookStateEq0 = false;
        boolean bookModelIsSnslikeEq0 = false;
        Drawable mboundView3BookModelBookStateEq0DrawableBgBlueMboundView3DrawableBgRed = null;
        String bookModelBookStateText = null;
        boolean notBookModelIsSnslikeEq0 = false;
        // For example, after invalidateAll alone dirtyFlags is 2, and 2 & 3 = 2, so this block
        // runs even if no model was ever set.
        if ((dirtyFlags & 3) != 0) {
            if (bookModel != null) {
                bookModelBookState = bookModel.book_state;
                bookModelBookEvaluations = bookModel.book_evaluations;
                bookModelIsSnslike = bookModel.is_snslike;
                bookModelBookDesc = bookModel.book_desc;
                bookModelBookName = bookModel.book_name;
                bookModelBookLikes = bookModel.book_likes;
            }
            bookModelBookStateEq0 = bookModelBookState == 0;
            // A book_evaluations value of 12 becomes the text "12"; book_likes is converted the
            // same way.
            stringValueOfBookModelBookEvaluations = String.valueOf(bookModelBookEvaluations);
            bookModelIsSnslikeEq0 = bookModelIsSnslike == 0;
            stringValueOfBookModelBookLikes = String.valueOf(bookModelBookLikes);
            if ((dirtyFlags & 3) != 0) {
                if (bookModelBookStateEq0) {
                    // These bits go only into the local copy, because mDirtyFlags was already
                    // cleared above; the view writes below test mask 3 only.
                    dirtyFlags |= 40;
                } else {
                    dirtyFlags |= 20;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (bookModelIsSnslikeEq0) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            // A book_state of 0 picks the blue drawable and the first label; any other value, such
            // as 1 or -1, picks red and the second label.
            mboundView3BookModelBookStateEq0DrawableBgBlueMboundView3DrawableBgRed = bookModelBookStateEq0 ? getDrawableFromResource(this.mboundView3, R.drawable.status_blue_bg) : getDrawableFromResource(this.mboundView3, R.drawable.status_red_bg);
            bookModelBookStateText = bookModelBookStateEq0 ? "连载中" : "已完结";
            // The box is checked whenever is_snslike is non-zero: 0 leaves it unchecked, while 1
            // or any other value checks it.
            notBookModelIsSnslikeEq0 = !bookModelIsSnslikeEq0;
        }
        if ((dirtyFlags & 3) != 0) {
            // All seven view writes share one mask test, so any model change refreshes every bound
            // view, not just the fields that changed.
            CompoundButtonBindingAdapter.setChecked(this.cbZan, notBookModelIsSnslikeEq0);
            ViewBindingAdapter.setBackground(this.mboundView3, mboundView3BookModelBookStateEq0DrawableBgBlueMboundView3DrawableBgRed);
            TextViewBindingAdapter.setText(this.mboundView3, bookModelBookStateText);
            TextViewBindingAdapter.setText(this.tvBookIntroduce, bookModelBookDesc);
            TextViewBindingAdapter.setText(this.tvBookName, bookModelBookName);
            TextViewBindingAdapter.setText(this.tvCommentNum, stringValueOfBookModelBookEvaluations);
            TextViewBindingAdapter.setText(this.tvZanNum, stringValueOfBookModelBookLikes);
        }
    }

    public static ItemBookInFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBookInFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemBookInFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.item_book_in_fragment, root, attachToRoot, bindingComponent);
    }

    public static ItemBookInFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBookInFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_book_in_fragment, null, false), bindingComponent);
    }

    public static ItemBookInFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBookInFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root inflated from item_book_in_fragment carries this tag; any other view throws,
        // and the message includes the tag it actually had.
        if ("layout/item_book_in_fragment_0".equals(view.getTag())) {
            return new ItemBookInFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
