// Stand-ins for kotlinx-serialization-json's internal JsonElementSerializer, JsonPrimitiveSerializer and
// JsonNullSerializer, which MediaSource, BaseSource and ParsedSource name in their annotations: each hands
// on to the library's public serializer of that JSON type.
package app.model.serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive

object MediaSourceSerializer : KSerializer<JsonElement> by JsonElement.serializer()

object BaseSourceSerializer : KSerializer<JsonPrimitive> by JsonPrimitive.serializer()

object ParsedSourceSerializer : KSerializer<JsonNull> by JsonNull.serializer()
