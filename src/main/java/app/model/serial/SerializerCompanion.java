package app.model.serial;

import app.share.Serializer;

public final class SerializerCompanion {

    /**
     * Must return the same serializer that MediaSource names in its annotation.
     */
    public final Serializer serializer() {
        return MediaSourceSerializer.INSTANCE;
    }
}
