package hu.elrodex.android.motosound.data.entity;

/**
 * Marker interface with no members; it only tags the local database entity classes that implement it.
 */
public interface Entity {
}
