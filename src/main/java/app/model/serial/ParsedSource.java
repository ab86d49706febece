package app.model.serial;

import app.share.Serializable;

/**
 * Names ParsedSourceSerializer rather than inheriting BaseSource's serializer.
 */
@Serializable(with = ParsedSourceSerializer.class)
public abstract class ParsedSource extends BaseSource {
}
