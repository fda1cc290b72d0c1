package com.dalletec.camera_feature.viewmodel

import com.dalletec.app.UnderApp

/** The camera view model as cameraModule builds it, once it has read the plan (on the IO dispatcher). */
internal fun UnderApp.cameraViewModel(): CameraViewModel =
    koin.get<CameraViewModel>().also { vm -> waitFor(5000) { vm.planType.value != null } }
