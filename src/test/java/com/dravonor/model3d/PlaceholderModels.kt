/*
 * Builds five single-box models (a flat plane, two feet and two bodies) and writes each one as a
 * UBJSON tree whose nesting is kept by matching object()/array() calls with pop(). Only male and
 * skeletonv2 receive extra node entries, named after the BodyPartDot and Skeleton3DBodyPart
 * values.
 */
package com.dravonor.model3d

import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.VertexAttributes.Usage
import com.badlogic.gdx.graphics.g3d.utils.MeshBuilder
import com.badlogic.gdx.utils.UBJsonWriter
import com.dalletec.domain.posture.skeleton3d.BodyPartDot
import com.dalletec.domain.posture.skeleton3d.Skeleton3DBodyPart
import java.io.File

/**
 * Writes the placeholder art of the 3D views (the models are missing art) into src/main/assets:
 * one solid box each, built by libGDX's MeshBuilder and written as g3db (UBJSON) by its
 * UBJsonWriter, with the named nodes that the scenes look up. Run once from the project folder
 * with the test class path; its output is committed.
 */
fun main() {
    // Relative to the working directory, so the program must be started from the project folder.
    val assets = File("src/main/assets").apply { mkdirs() }
    write(File(assets, "plane.g3db"), 400f, 2f, 400f, emptyList())
    write(File(assets, "lfeet.g3db"), 30f, 10f, 60f, emptyList())
    write(File(assets, "rfeet.g3db"), 30f, 10f, 60f, emptyList())
    write(File(assets, "male.g3db"), 50f, 180f, 30f, BodyPartDot.values().map { it.value })
    write(File(assets, "skeletonv2.g3db"), 40f, 170f, 20f, Skeleton3DBodyPart.values().map { it.value })
}

private fun write(file: File, width: Float, height: Float, depth: Float, nodes: List<String>) {
    val builder = MeshBuilder()
    builder.begin((Usage.Position or Usage.Normal).toLong(), GL20.GL_TRIANGLES)
    builder.box(width, height, depth)
    // vertexSize is in bytes; dividing by 4 gives floats, so position plus normal is 6 floats (24
    // bytes) per vertex.
    val vertices = FloatArray(builder.numVertices * builder.attributes.vertexSize / 4).also { builder.getVertices(it, 0) }
    val indices = ShortArray(builder.numIndices).also { builder.getIndices(it, 0) }
    UBJsonWriter(file.outputStream()).use { out ->
        out.`object`().set("version", intArrayOf(0, 1)).set("id", file.nameWithoutExtension)
        out.array("meshes").`object`().array("attributes").value("POSITION").value("NORMAL").pop().set("vertices", vertices)
        // The four pops close the part object, the parts array, the mesh object and the meshes
        // array.
        out.array("parts").`object`().set("id", "shape").set("type", "TRIANGLES").set("indices", IntArray(indices.size) { indices[it].toInt() }).pop().pop().pop().pop()
        // One grey material, solid, which the node part refers to by id.
        out.array("materials").`object`().set("id", "solid").set("diffuse", floatArrayOf(0.8f, 0.8f, 0.8f)).pop().pop()
        out.array("nodes").`object`().set("id", file.nameWithoutExtension)
        // The third pop closes the file-named node itself, so the named entries that follow are
        // sibling nodes in the same array, each carrying only an id.
        out.array("parts").`object`().set("meshpartid", "shape").set("materialid", "solid").pop().pop().pop()
        nodes.forEach { out.`object`().set("id", it).pop() }
        // Closes the nodes array and then the root object before use closes the stream.
        out.pop().pop()
    }
}
