/*
 * Registers one lazily created singleton per navigation interface in a Koin module, so callers ask
 * the container for an interface and all receive the same shared implementation instance. Each
 * binding is keyed by the type argument of single rather than by the implementation class, so
 * asking for an implementation class by its own type finds nothing here. The module only takes
 * effect once it is loaded into a Koin application.
 */
package com.dalletec.di.modules

import com.dalletec.navigation.ComparisonNavigationImpl
import com.dalletec.navigation.EditorNavigationImpl
import com.dalletec.navigation.FeedbackNavigationImpl
import com.dalletec.navigation.MainNavigationImpl
import com.dalletec.navigation.ModelEditorNavigationImpl
import com.dalletec.navigation.NewPatientNavigationImpl
import com.dalletec.navigation.PatientNavigationImpl
import com.dalletec.navigation.PermissionNavigationImpl
import com.dalletec.navigation.Posture3DNavigationImpl
import com.dalletec.navigation.Posture3DPlansNavigationImpl
import com.dalletec.navigation.PostureEditorResultNavigationImpl
import com.dalletec.navigation.TermsNavigationImpl
import com.dalletec.navigation.CameraNavigationImpl
import com.dalletec.navigation.UserNavigationImpl
import navigation.ActionHolder
import navigation.CameraNavigation
import navigation.ComparisonNavigation
import navigation.DeepLinkNavigation
import navigation.EditorNavigation
import navigation.ModelEditorNavigation
import navigation.NewPatientNavigation
import navigation.PatientNavigation
import navigation.PermissionNavigation
import navigation.Posture3DNavigation
import navigation.Posture3DPlansNavigation
import navigation.PostureEditorNavigation
import navigation.TermsNavigation
import navigation.UserNavigation
import org.koin.dsl.module

val navigationModule = module {

    // get() resolves the constructor parameter's type from the container when UserNavigation is
    // first requested; if no loaded module provides that type, that first request fails.
    single<UserNavigation> { UserNavigationImpl(get()) }

    single<PermissionNavigation> { PermissionNavigationImpl() }

    single<PatientNavigation> { PatientNavigationImpl() }

    single<CameraNavigation> { CameraNavigationImpl() }

    single<EditorNavigation> { EditorNavigationImpl() }

    single<ModelEditorNavigation> { ModelEditorNavigationImpl() }

    single<ComparisonNavigation> { ComparisonNavigationImpl() }

    single<TermsNavigation> { TermsNavigationImpl() }

    single<NewPatientNavigation> { NewPatientNavigationImpl() }

    // The feedback implementation is reachable here only through the ActionHolder type.
    single<ActionHolder> { FeedbackNavigationImpl() }

    single<Posture3DPlansNavigation> { Posture3DPlansNavigationImpl() }

    single<Posture3DNavigation> { Posture3DNavigationImpl() }

    single<DeepLinkNavigation> { MainNavigationImpl() }

    single<PostureEditorNavigation> { PostureEditorResultNavigationImpl() }
}
