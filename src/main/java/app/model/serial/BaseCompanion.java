/*
 * Returns BaseSourceSerializer.INSTANCE as the serializer for BaseSource values.
 */
package app.model.serial;

import kotlinx.serialization.KSerializer;

public final class BaseCompanion {

    public final KSerializer serializer() {
        return BaseSourceSerializer.INSTANCE;
    }
}
