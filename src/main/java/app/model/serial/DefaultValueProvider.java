/*
 * Supplies a value on each invoke, chosen by kind: JSON element descriptors, Compose mutable
 * states holding a string or boolean, Unit, or object serializers for two navigation routes.
 * Nothing is cached, so two invokes of kind 6 give two independent states. As a Function0, an
 * instance fits the action LazyDescriptor takes, and only kinds 0 to 4 return the SerialDescriptor
 * that LazyDescriptor casts to.
 */
package app.model.serial;

import kotlinx.serialization.internal.ObjectSerializer;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;

import kotlin.Unit;

import navigation.VideoListRoute;
import navigation.VideoPlayerRoute;

public final class DefaultValueProvider implements Function0<Object> {

    /**
     * Fixed at construction and read by each invoke; any value outside 0 to 21 falls to the
     * default branch.
     */
    public final int kind;

    public DefaultValueProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kinds 0–4 return the descriptors of the JSON element serializers.
                return kotlinx.serialization.json.JsonPrimitive.Companion.serializer().getDescriptor();
            case 1:
                return kotlinx.serialization.json.JsonNull.INSTANCE.serializer().getDescriptor();
            case 2:
                // Builds a new primitive string descriptor named JsonLiteral on every call instead
                // of taking one from a serializer.
                return kotlinx.serialization.descriptors.SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", kotlinx.serialization.descriptors.PrimitiveKind.STRING.INSTANCE);
            case 3:
                return kotlinx.serialization.json.JsonObject.Companion.serializer().getDescriptor();
            case 4:
                return kotlinx.serialization.json.JsonArray.Companion.serializer().getDescriptor();
            case 5:
               // Kinds 5–20 differ only in the first argument to mutableStateOf. Kinds 5, 12 and 18 pass
               // "MP3". Kinds 6, 11, 13, 14, 17 and 19 pass TRUE. Kinds 7, 8, 9, 15, 16 and 20
               // pass FALSE.
               return SnapshotStateKt.mutableStateOf("MP3", SnapshotStateKt.structuralEqualityPolicy());
            case 6:
                Boolean initialTrue = Boolean.TRUE;
                SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
                // Under structural equality, writing a value equal to the current one is not a
                // change, so setting TRUE over TRUE triggers no recomposition.
                return SnapshotStateKt.mutableStateOf(initialTrue, policy);
            case 7:
                Boolean initialFalse = Boolean.FALSE;
                SnapshotMutationPolicy policy2 = SnapshotStateKt.structuralEqualityPolicy();
                return SnapshotStateKt.mutableStateOf(initialFalse, policy2);
            case 8:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 9:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 10:
                // Kind 10 builds nothing and returns the shared Unit instance.
                return Unit.INSTANCE;
            case 11:
                return SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            case 12:
                return SnapshotStateKt.mutableStateOf("MP3", SnapshotStateKt.structuralEqualityPolicy());
            case 13:
                return SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            case 14:
                return SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            case 15:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 16:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 17:
                return SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            case 18:
                return SnapshotStateKt.mutableStateOf("MP3", SnapshotStateKt.structuralEqualityPolicy());
            case 19:
                return SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            case 20:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 21:
                // The string becomes the descriptor's serial name, so VideoListRoute is described
                // under the HomeScreen name rather than its own, and the empty annotation array
                // adds no annotations.
                return new ObjectSerializer("com.welroto.easy.converter.navigation.HomeScreen",
                        VideoListRoute.INSTANCE, new Annotation[0]);
            default:
                // Same pattern for VideoPlayerRoute under the SelectVideo name, with a new
                // serializer built on every call.
                return new ObjectSerializer("com.welroto.easy.converter.navigation.SelectVideo",
                 VideoPlayerRoute.INSTANCE, new Annotation[0]);
        }
    }
}
