package foundation.widget.convenientbanner;

/** Makes the {@link Holder} of each page of a {@link ConvenientBanner}. */
public interface CBViewHolderCreator<H extends Holder> {
    H createHolder();
}
