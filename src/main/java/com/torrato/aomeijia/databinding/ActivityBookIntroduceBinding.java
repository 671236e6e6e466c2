/*
 * Binds the activity_book_introduce layout to one BookModel variable. The constructor finds the
 * views through mapBindings and the static id table, then calls invalidateAll so that the first
 * executeBindings pass fills them. setBookModel and invalidateAll set bits in mDirtyFlags under
 * the object lock and ask the base class to rebind. executeBindings then takes and clears those
 * bits, reads the model's fields once, and writes them into two checkboxes and four text views.
 * The static inflate and bind methods create instances and check that the view belongs to this
 * layout.
 */
package com.torrato.aomeijia.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

public class ActivityBookIntroduceBinding extends ViewDataBinding {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places views whose values are not bound at fixed slots 7 to 16 of the bindings array. Slots
     * 0 to 6 hold the root and the views that executeBindings writes to.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final CheckBox cbLike;
    @NonNull
    public final CheckBox cbZan;
    @NonNull
    public final ImageView civBook;
    @NonNull
    public final View commentLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivComment;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView tvBookIntroduce;
    @NonNull
    public final TextView tvBookName;
    @NonNull
    public final TextView tvCommentNum;
    @NonNull
    public final TextView tvDashang;
    @NonNull
    public final TextView tvReadProgress;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvZanNum;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Bound variable. It may be null, in which case executeBindings writes zero counts, unchecked
     * boxes and null texts.
     */
    private BookModel mBookModel;
    /**
     * Bit 0x1 marks a new BookModel and bit 0x2 a full invalidate. The field starts at -1, with
     * every bit set, until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.iv_back, 7);
        sViewsWithIds.put(R.id.iv_share, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.iv_more, 10);
        sViewsWithIds.put(R.id.civ_book, 11);
        sViewsWithIds.put(R.id.tv_read_progress, 12);
        sViewsWithIds.put(R.id.iv_comment, 13);
        sViewsWithIds.put(R.id.tv_dashang, 14);
        sViewsWithIds.put(R.id.tab_layout, 15);
        sViewsWithIds.put(R.id.view_pager, 16);
    }

    public ActivityBookIntroduceBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 17 slots, one more than the highest index, 16, in the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.cbLike = (CheckBox) bindings[1];
        // Views that receive bound values have their lookup tag cleared once they are placed in
        // their slot. Views reached through the id table are left untouched.
        this.cbLike.setTag(null);
        this.cbZan = (CheckBox) bindings[5];
        this.cbZan.setTag(null);
        this.civBook = (ImageView) bindings[11];
        this.commentLayout = (View) bindings[0];
        this.commentLayout.setTag(null);
        this.ivBack = (ImageView) bindings[7];
        this.ivComment = (ImageView) bindings[13];
        this.ivMore = (ImageView) bindings[10];
        this.ivShare = (ImageView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabLayout = (TabLayout) bindings[15];
        this.tvBookIntroduce = (TextView) bindings[3];
        this.tvBookIntroduce.setTag(null);
        this.tvBookName = (TextView) bindings[2];
        this.tvBookName.setTag(null);
        this.tvCommentNum = (TextView) bindings[4];
        this.tvCommentNum.setTag(null);
        this.tvDashang = (TextView) bindings[14];
        this.tvReadProgress = (TextView) bindings[12];
        this.tvTitle = (TextView) bindings[9];
        this.tvZanNum = (TextView) bindings[6];
        this.tvZanNum.setTag(null);
        this.viewPager = (ViewPager) bindings[16];
        setRootTag(root);
        // Schedules the first pass so the views show the model, or the null defaults, before any
        // setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because bit 0x2 alone is enough: executeBindings tests both
            // bits together with the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction, invalidateAll or setBookModel until executeBindings
            // resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2, the same id passed to notifyPropertyChanged in setBookModel, is
        // known. Any other id leaves the binding unchanged and returns false, so callers can tell
        // the value was ignored.
        switch (variableId) {
            case 2:
                setBookModel((BookModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setBookModel(@Nullable BookModel BookModel) {
        // The field is written before the dirty bit is set under the lock, so a pass that sees bit
        // 0x1 reads this model.
        this.mBookModel = BookModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 2, then requests a rebind. Setting the same model again
        // still causes a full pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public BookModel getBookModel() {
        return mBookModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes 0 to the base class,
        // so every callback reports no change.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A setBookModel call during this pass
        // therefore sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String bookModelBookLikesJavaLangString = null;
        BookModel bookModel = mBookModel;
        java.lang.String bookModelBookEvaluationsJavaLangString = null;
        java.lang.String bookModelBookDesc = null;
        java.lang.String bookModelBookName = null;
        int bookModelBookEvaluations = 0;
        int bookModelSnsLiked = 0;
        int bookModelBookLikes = 0;
        boolean bookModelIsFavoritesCheckedInt0 = false;
        boolean bookModelSnsLikedCheckedInt0 = false;
        int bookModelIsFavorites = 0;
        boolean bookModelSnsLikedFlag = false;
        boolean bookModelIsFavoritesFlag = false;

        // Either bit 0x1 or bit 0x2 forces a full refresh of every bound view. With neither bit
        // set, nothing is written.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model, every int stays 0 and every text stays null. Both checkboxes end
            // up unchecked, both counts read "0", and the name and description receive null.
            if (bookModel != null) {
                // read bookModel.is_favorites
                bookModelIsFavorites = bookModel.is_favorites;
                // read bookModel.book_evaluations
                bookModelBookEvaluations = bookModel.book_evaluations;
                // read bookModel.is_snslike
                bookModelSnsLiked = bookModel.is_snslike;
                // read bookModel.book_desc
                bookModelBookDesc = bookModel.book_desc;
                // read bookModel.book_name
                bookModelBookName = bookModel.book_name;
                // read bookModel.book_likes
                bookModelBookLikes = bookModel.book_likes;
            }


            // read bookModel.is_favorites == 0
            bookModelIsFavoritesCheckedInt0 = (bookModelIsFavorites) == (0);
            // read bookModel.book_evaluations + ""
            bookModelBookEvaluationsJavaLangString = (bookModelBookEvaluations) + ("");
            // read bookModel.is_snslike == 0
            bookModelSnsLikedCheckedInt0 = (bookModelSnsLiked) == (0);
            // read bookModel.book_likes + ""
            bookModelBookLikesJavaLangString = (bookModelBookLikes) + ("");
            if ((dirtyFlags & 0x3L) != 0) {
                if (bookModelIsFavoritesCheckedInt0) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (bookModelSnsLikedCheckedInt0) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read bookModel.is_favorites == 0 ? false : true
            bookModelIsFavoritesFlag = (bookModelIsFavoritesCheckedInt0) ? (false) : (true);
            // read bookModel.is_snslike == 0 ? false : true
            bookModelSnsLikedFlag = (bookModelSnsLikedCheckedInt0) ? (false) : (true);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Any nonzero is_favorites checks the box. For example, 3 makes the == 0 test false,
            // so the flag is true and cbLike is checked, while 0 leaves it unchecked. cbZan
            // follows is_snslike the same way.
            CompoundButtonBindingAdapter.setChecked(this.cbLike, bookModelIsFavoritesFlag);
            CompoundButtonBindingAdapter.setChecked(this.cbZan, bookModelSnsLikedFlag);
            TextViewBindingAdapter.setText(this.tvBookIntroduce, bookModelBookDesc);
            TextViewBindingAdapter.setText(this.tvBookName, bookModelBookName);
            // Counts are shown as decimal text, so book_evaluations 12 appears as "12" and
            // book_likes is handled the same way.
            TextViewBindingAdapter.setText(this.tvCommentNum, bookModelBookEvaluationsJavaLangString);
            TextViewBindingAdapter.setText(this.tvZanNum, bookModelBookLikesJavaLangString);
        }
    }

    @NonNull
    public static ActivityBookIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default DataBindingComponent that applies across the app.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBookIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which builds the binding for this layout. attachToRoot
        // decides whether the new view is added to root.
        return (ActivityBookIntroduceBinding)DataBindingUtil.<ActivityBookIntroduceBinding>inflate(inflater, com.torrato.aomeijia.R.layout.activity_book_introduce, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBookIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBookIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params apply, and then validates the result
        // through bind.
        return bind(inflater.inflate(com.torrato.aomeijia.R.layout.activity_book_introduce, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBookIntroduceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBookIntroduceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose root tag does not match this layout, such as one inflated from another
        // layout, is rejected with a RuntimeException that shows the tag it found.
        if (!"layout/activity_book_introduce_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBookIntroduceBinding(bindingComponent, view);
    }
}
