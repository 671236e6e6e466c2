package foundation.widget.convenientbanner;

/** A tap on the page at position of a {@link ConvenientBanner}. */
public interface OnItemClickListener {
    void onItemClick(int position);
}
