package app.model.serial;

import objects.ListHolder;

import androidx.compose.runtime.U_2;
import androidx.compose.runtime.c_2;

import functions.Action;

import java.lang.annotation.Annotation;

import kotlin.w_2;

import navigation.HomeDestination;
import navigation.SelectVideoDestination;

/**
 * Supplies a value chosen by kind each time invoke is called.
 */
public final class DefaultValueProvider implements Action {

    public final int kind;

    public DefaultValueProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kinds 0–4 return serializer singletons or BaseSourceSerializer.defaultValue.
                return BaseSourceSerializer.defaultValue;
            case 1:
                return ParsedSourceSerializer.INSTANCE;
            case 2:
                return TrackSerializer.INSTANCE;
            case 3:
                return FormatSerializer.INSTANCE;
            case 4:
                return RequestSerializer.INSTANCE;
            case 5:
               // Kinds 5–20 differ only in the first argument to c_2.Q. Kinds 5, 12 and 18 pass
               // "MP3". Kinds 6, 11, 13, 14, 17 and 19 pass TRUE. Kinds 7, 8, 9, 15, 16 and 20
               // pass FALSE.
               return c_2.Q("MP3", U_2.f);
            case 6:
                Boolean initialTrue = Boolean.TRUE;
                U_2 policy = U_2.f;
                return c_2.Q(initialTrue, policy);
            case 7:
                Boolean initialFalse = Boolean.FALSE;
                U_2 policy2 = U_2.f;
                return c_2.Q(initialFalse, policy2);
            case 8:
                return c_2.Q(Boolean.FALSE, U_2.f);
            case 9:
                return c_2.Q(Boolean.FALSE, U_2.f);
            case 10:
                return w_2.a;
            case 11:
                return c_2.Q(Boolean.TRUE, U_2.f);
            case 12:
                return c_2.Q("MP3", U_2.f);
            case 13:
                return c_2.Q(Boolean.TRUE, U_2.f);
            case 14:
                return c_2.Q(Boolean.TRUE, U_2.f);
            case 15:
                return c_2.Q(Boolean.FALSE, U_2.f);
            case 16:
                return c_2.Q(Boolean.FALSE, U_2.f);
            case 17:
                return c_2.Q(Boolean.TRUE, U_2.f);
            case 18:
                return c_2.Q("MP3", U_2.f);
            case 19:
                return c_2.Q(Boolean.TRUE, U_2.f);
            case 20:
                return c_2.Q(Boolean.FALSE, U_2.f);
            case 21:
                // The qualified name string and the destination singleton have to stay paired.
                // Annotations are always empty.
                return new ListHolder("com.welroto.easy.converter.navigation.HomeScreen",
                        HomeDestination.INSTANCE, new Annotation[0]);
            // Any kind above 21, or negative, yields the SelectVideo holder.
            default:
                return new ListHolder("com.welroto.easy.converter.navigation.SelectVideo",
                 SelectVideoDestination.INSTANCE, new Annotation[0]);
        }
    }
}
