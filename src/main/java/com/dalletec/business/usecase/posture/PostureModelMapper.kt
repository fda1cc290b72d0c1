/*
 * Converts postures between the app model and the network request and response types. toRequest
 * copies every shared field and maps the segment measure and the components into request types,
 * and toPostureModel does the reverse for a server response. The two functions mirror each other
 * field by field, so a field added to the model must be added to both, or it is lost on the round
 * trip between app and server. Metadata passes through toAppMetadataRequest on the way out and
 * toAppMetadata on the way back.
 */
package com.dalletec.business.usecase.posture

import com.dalletec.business.usecase.dynamic.toAppMetadata
import com.dalletec.domain.posture.PostureModel
import com.dalletec.domain.posture.SegmentsMeasure
import com.dalletec.domain.posture.component.ComponentModel
import com.dalletec.networking.model.request.ComponentModelRequest
import com.dalletec.networking.model.request.PostureModelRequest
import com.dalletec.networking.model.request.SegmentsMeasureRequest
import com.dalletec.networking.model.response.PostureModelResponse
import mappers.toAppMetadataRequest

/**
 * The body sent to the server for this posture. The local sync flags stay behind; null
 * components, metadata and segment measure are sent as null.
 */
fun PostureModel.toRequest(): PostureModelRequest =
    PostureModelRequest(
        id = id,
        deleted = deleted,
        featureId = featureId,
        patientId = patientId,
        dotsPosition = dotsPosition,
        dotsIdSelected = dotsIdSelected,
        containerSize = containerSize,
        customResults = customResults,
        pitchAngle = pitchAngle,
        leftFeetAngle = leftFeetAngle,
        rightFeetAngle = rightFeetAngle,
        photoFilename = photoFilename,
        displayName = displayName,
        segmentMeasure = segmentMeasure?.run {
            // Inside run, firstDot, secondDot and centimetersPerPixel are read from the segment
            // measure, because run makes it the receiver. A null measure skips the block entirely.
            SegmentsMeasureRequest(
                firstDot = firstDot,
                secondDot = secondDot,
                centimetersPerPixel = centimetersPerPixel
            )
        },
        components = components?.map { model ->
            ComponentModelRequest(
                dotsPool = model.dotsPool,
                type = model.type,
                colorInt = model.colorInt,
                metadata = model.metadata?.toAppMetadataRequest(),
                name = model.name
            )
        },
        observations = observations,
        dateCreated = dateCreated,
        dateUpdated = dateUpdated
    )

/**
 * A posture as the server returned it. It keeps the defaults of the local flags: not marked for
 * sync, and its photo still to be downloaded.
 */
fun PostureModelResponse.toPostureModel(): PostureModel =
    PostureModel(
        id = id,
        deleted = deleted,
        featureId = featureId,
        patientId = patientId,
        dotsPosition = dotsPosition,
        dotsIdSelected = dotsIdSelected,
        containerSize = containerSize,
        customResults = customResults,
        pitchAngle = pitchAngle,
        leftFeetAngle = leftFeetAngle,
        rightFeetAngle = rightFeetAngle,
        photoFilename = photoFilename,
        displayName = displayName,
        segmentMeasure = segmentMeasure?.run {
            // Copies the measure the same way in the other direction. Further down, toMutableList
            // gives each component its own new copy of dotsPool, so editing the app model's list
            // leaves the response's list unchanged.
            SegmentsMeasure(
                firstDot = firstDot,
                secondDot = secondDot,
                centimetersPerPixel = centimetersPerPixel
            )
        },
        components = components?.map { stored ->
            ComponentModel(
                dotsPool = stored.dotsPool.toMutableList(),
                type = stored.type,
                colorInt = stored.colorInt,
                metadata = stored.metadata?.toAppMetadata(),
                name = stored.name
            )
        },
        observations = observations,
        dateCreated = dateCreated,
        dateUpdated = dateUpdated
    )
