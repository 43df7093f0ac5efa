package b.d.b;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for Kotlin's Intrinsics under its shrunk name; hands on to kotlin.jvm.internal.Intrinsics.
 */
public final class d {

    private d() {
    }

    /** Rejects a null parameter. */
    public static void b(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Null-safe equality. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
