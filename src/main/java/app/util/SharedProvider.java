/*
 * Holds one eagerly created SharedProvider, reachable only through getInstance, typed as a
 * Provider.
 */
package app.util;

import androidx.annotation.NonNull;

public class SharedProvider implements Provider{
    private static final SharedProvider INSTANCE = new SharedProvider();

    private SharedProvider() {
    }
    @NonNull
    public static Provider getInstance() {

        return INSTANCE;
    }
}
