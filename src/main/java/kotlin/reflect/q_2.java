package kotlin.reflect;

/**
 * Holds the widget receiver registered at run time (the name the decompiled build gave it).
 * Typed Object: Robolectric loads classes of kotlin.* outside its sandbox, where android.* is not theirs.
 */
public final class q_2 {
    public static Object p;
}
