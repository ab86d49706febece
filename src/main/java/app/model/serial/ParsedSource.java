/*
 * Abstract BaseSource subtype whose annotation names ParsedSourceSerializer; it declares no
 * companion of its own.
 */
package app.model.serial;

import kotlinx.serialization.Serializable;

@Serializable(with = ParsedSourceSerializer.class)
public abstract class ParsedSource extends BaseSource {
}
