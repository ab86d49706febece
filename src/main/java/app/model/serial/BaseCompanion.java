package app.model.serial;

import app.share.Serializer;

public final class BaseCompanion {

    /**
     * Must match the serializer named in BaseSource's annotation.
     */
    public final Serializer serializer() {
        return BaseSourceSerializer.INSTANCE;
    }
}
