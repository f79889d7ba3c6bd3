/*
 * Provides linear membership tests for int and object arrays, each returning false for a null
 * array.
 */
package app.util;

import androidx.annotation.NonNull;

import app.common.ObjectUtils;

public final class ArrayUtils {

    public static boolean containsInt(final @NonNull int[] values, final int value) {
        if (values == null) {
            return false;
        }

        for (final int element : values) {
            if (element == value) {
                return true;
            }
        }

        return false;
    }

    public static <T> boolean contains(final @NonNull T[] values, final @NonNull T value) {
        int index = -1;
        int size = values != null ? values.length : 0;

        for (int i = 0; i < size; i++) {
            // Stops at the first element that ObjectUtils.areEqual accepts.
            if(ObjectUtils.areEqual(values[i], value)) {
                index = i;
                break;
            }
        }

        return index >= 0;

    }
}
