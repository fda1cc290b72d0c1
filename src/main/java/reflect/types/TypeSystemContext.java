/*
 * Declares the operations a type checker needs over the marker types of this package and Kotlin's
 * internal type model. These include is-queries that classify a type or constructor, as-methods
 * that narrow a marker to a more specific one, accessors for arguments, parameters, bounds and
 * supertypes, and builders such as intersectTypes, withNullability and captureFromArguments. It
 * extends TypeEqualityChecker, so an implementation must also provide equalTypes. Unqualified
 * TypeParameterMarker and TypeArgumentMarker here always mean the reflect.types interfaces;
 * Kotlin's types of the same names are written fully qualified.
 */
package reflect.types;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.DefinitelyNotNullTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

public interface TypeSystemContext extends TypeEqualityChecker {

    boolean isClassType(SimpleTypeMarker type);

    KotlinTypeMarker makeDefinitelyNotNullOrNotNull(KotlinTypeMarker type);

    /**
     * Converts the local TypeParameterMarker, which is a TypeConstructorMarker, into Kotlin's
     * separate TypeParameterMarker; the two share only a simple name.
     */
    kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker getTypeParameter(TypeParameterMarker constructor);

    SimpleTypeMarker captureFromArguments(SimpleTypeMarker type, CaptureStatus status);

    KotlinTypeMarker intersectTypes(List<? extends KotlinTypeMarker> types);

    CaptureStatus getCaptureStatus(CapturedTypeMarker type);

    boolean isDenotable(TypeConstructorMarker constructor);

    List<kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker> getParameters(TypeConstructorMarker constructor);

    /**
     * Counterpart of argumentsCount for a DefinitelyNotNullTypeMarker; getCapturedArgument pairs
     * with it for indexed access.
     */
    int getArgumentsCount(DefinitelyNotNullTypeMarker arguments);

    TypeConstructorMarker getTypeConstructor(KotlinTypeMarker type);

    int argumentsCount(KotlinTypeMarker type);

    /**
     * RigidTypeMarker itself extends FlexibleTypeMarker, so the result can be passed back to other
     * FlexibleTypeMarker methods such as lowerBound.
     */
    RigidTypeMarker asRigidType(FlexibleTypeMarker type);

    DefinitelyNotNullTypeMarker asDefinitelyNotNullType(SimpleTypeMarker type);

    int getParameterCount(TypeConstructorMarker constructor);

    boolean isStarProjection(kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker projection);

    boolean isMarkedNullable(KotlinTypeMarker type);

    boolean isNullableType(KotlinTypeMarker type);

    KotlinTypeMarker withNullability(KotlinTypeMarker type, boolean nullable);

    boolean isOldCapturedType(CapturedTypeMarker type);

    boolean isIntersection(TypeConstructorMarker constructor);

    KotlinTypeMarker getType(kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker projection);

    boolean isProjectionNotNull(CapturedTypeMarker type);

    FlexibleTypeMarker asFlexibleType(KotlinTypeMarker type);

    kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker getTypeParameterDescriptorOrNull(TypeConstructorMarker constructor);

    boolean hasRecursiveBounds(kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker parameter, TypeConstructorMarker selfConstructor);

    SimpleTypeMarker withSimpleNullability(SimpleTypeMarker type, boolean nullable);

    /**
     * Takes the local TypeArgumentMarker and returns Kotlin's TypeArgumentMarker, bridging the two
     * types that share a name.
     */
    kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker projection(TypeArgumentMarker constructor);

    /**
     * Bound accessors for flexible types; lowerBoundIfFlexible and upperBoundIfFlexible accept any
     * KotlinTypeMarker instead.
     */
    SimpleTypeMarker lowerBound(FlexibleTypeMarker type);

    SimpleTypeMarker asSimpleType(KotlinTypeMarker type);

    boolean isClassTypeConstructor(TypeConstructorMarker constructor);

    CapturedTypeMarker asCapturedType(SimpleTypeMarker type);

    boolean isNothing(KotlinTypeMarker type);

    TypeConstructorMarker typeConstructor(SimpleTypeMarker type);

    boolean isIntegerLiteralTypeConstructor(TypeConstructorMarker constructor);

    SimpleTypeMarker upperBound(FlexibleTypeMarker type);

    boolean isSingleClassifierType(SimpleTypeMarker type);

    boolean isDefinitelyNotNullType(KotlinTypeMarker type);

    boolean areEqualTypeConstructors(TypeConstructorMarker first, TypeConstructorMarker second);

    boolean isStubType(SimpleTypeMarker type);

    List<SimpleTypeMarker> getSuperTypesFor(SimpleTypeMarker type, TypeConstructorMarker constructor);

    boolean isError(KotlinTypeMarker type);

    boolean isNothingConstructor(TypeConstructorMarker constructor);

    /**
     * Gives indexed access to the arguments of a simple type; compare getTypeArgument, which
     * accepts any KotlinTypeMarker.
     */
    kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker getArgument(SimpleTypeMarker type, int index);

    SimpleTypeMarker lowerBoundIfFlexible(KotlinTypeMarker type);

    StubTypeMarker asStubType(SimpleTypeMarker type);

    boolean isFlexible(KotlinTypeMarker type);

    kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker asTypeProjection(KotlinTypeMarker type);

    /**
     * IntersectionTypeMarker also extends FlexibleTypeMarker, so the narrowed result stays usable
     * with the bound accessors.
     */
    IntersectionTypeMarker asIntersectionType(FlexibleTypeMarker type);

    boolean isStubTypeForBuilderInference(SimpleTypeMarker type);

    kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker getCapturedArgument(DefinitelyNotNullTypeMarker arguments, int index);

    TypeVariance getVarianceOf(kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker projection);

    List<kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker> getArguments(KotlinTypeMarker type);

    KotlinTypeMarker lowerType(CapturedTypeMarker type);

    boolean isCapturedType(KotlinTypeMarker type);

    /**
     * Maps a StubTypeMarker to a SimpleTypeMarker; asStubType goes in the other direction.
     */
    SimpleTypeMarker getOriginalType(StubTypeMarker type);

    boolean isPrimitiveType(SimpleTypeMarker type);

    /**
     * Returns a policy type defined by Kotlin's TypeCheckerState rather than by this package.
     */
    TypeCheckerState.SupertypesPolicy substitutionPolicy(SimpleTypeMarker type);

    boolean isIntegerLiteralType(SimpleTypeMarker type);

    Collection<KotlinTypeMarker> getSupertypes(SimpleTypeMarker type);

    boolean isAnyConstructor(TypeConstructorMarker constructor);

    boolean isTypeVariableType(KotlinTypeMarker type);

    kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker getParameterAt(TypeConstructorMarker constructor, int index);

    SimpleTypeMarker upperBoundIfFlexible(KotlinTypeMarker type);

    boolean isCommonFinalClassConstructor(TypeConstructorMarker constructor);

    kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker getTypeArgument(KotlinTypeMarker type, int index);

    /**
     * Returns the local TypeArgumentMarker, so the result can be fed to projection to reach
     * Kotlin's argument type.
     */
    TypeArgumentMarker getConstructor(CapturedTypeMarker type);

    /**
     * getVariance works on a type parameter and getVarianceOf on a type argument; both return
     * Kotlin's TypeVariance, which TypeVarianceConverter produces from Variance.
     */
    TypeVariance getVariance(kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker parameter);

    Collection<KotlinTypeMarker> getSupertypesOf(TypeConstructorMarker constructor);

    boolean isDynamic(KotlinTypeMarker type);
}
