package app.reflect.types;

import kotlin.reflect.jvm.internal.impl.descriptors.a_2;
import kotlin.reflect.jvm.internal.impl.load.java.f_2;

/**
 * Типы дескрипторов для рефлексии
 */
public final class DescriptorTypes {

    /**
     * Ключ дескриптора
     */
    public static final a_2.a_3<f_2> FIELD_TYPE_TOKEN = new a_2.a_3<f_2>() {
    };
}
