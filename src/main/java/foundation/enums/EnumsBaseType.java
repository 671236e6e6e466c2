package foundation.enums;

/**
 * The counter the app's enums number their constants from: a constant given a code sets it to code + 1,
 * one without takes the next value.
 */
public class EnumsBaseType {
    public static int _basecode = 0;
}
