package app.util;

/** The type that SharedProvider hands out. */
public interface Provider {
}
