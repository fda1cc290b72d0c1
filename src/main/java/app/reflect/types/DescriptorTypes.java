package app.reflect.types;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.DeprecationCausedByFunctionNInfo;

/**
 * Типы дескрипторов для рефлексии
 */
public final class DescriptorTypes {

    /**
     * Ключ дескриптора
     */
    public static final CallableDescriptor.UserDataKey<DeprecationCausedByFunctionNInfo> FIELD_TYPE_TOKEN = new CallableDescriptor.UserDataKey<DeprecationCausedByFunctionNInfo>() {
    };
}
