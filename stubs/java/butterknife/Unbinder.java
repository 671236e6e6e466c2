package butterknife;

/**
 * Stand-in for ButterKnife's {@code Unbinder}: what a binding returns, to clear its fields and listeners.
 */
public interface Unbinder {
    void unbind();
}
