/*
 * Root of the source hierarchy, encoded and decoded through MediaSourceSerializer as its
 * annotation specifies.
 */
package app.model.serial;

import kotlinx.serialization.Serializable;

@Serializable(with = MediaSourceSerializer.class)
public abstract class MediaSource {
    public static final SerializerCompanion Companion = new SerializerCompanion();

    public MediaSource() {
    }
}
