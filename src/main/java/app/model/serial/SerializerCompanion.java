/*
 * Returns MediaSourceSerializer.INSTANCE, reached through the static MediaSource.Companion.
 */
package app.model.serial;

import kotlinx.serialization.KSerializer;

public final class SerializerCompanion {

    public final KSerializer serializer() {
        return MediaSourceSerializer.INSTANCE;
    }
}
