/*
 * Abstract MediaSource subtype serialized by BaseSourceSerializer; its Companion hides
 * MediaSource's.
 */
package app.model.serial;

import kotlinx.serialization.Serializable;

@Serializable(with = BaseSourceSerializer.class)
public abstract class BaseSource extends MediaSource {

    public static final BaseCompanion Companion = new BaseCompanion();
}
