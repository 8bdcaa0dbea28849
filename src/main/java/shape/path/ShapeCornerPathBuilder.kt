/*
 * Builds the closed outline of a rectangle with shaped corners into `pathToFill`. The first loop
 * asks each corner's treatment to draw into `cornerPaths`, going clockwise from the top right. It
 * also builds `edgeMatrices`, which move a corner's local frame to its bounds corner and rotate
 * it, and `transformMatrices`, which place the edge that follows at that corner's end. The second
 * loop joins the pieces: each corner's mapped start, then the corner, then a straight edge toward
 * the next corner's start. Edges that cross a corner are collected in `interiorPath` and unioned
 * in at the end. When `callback` is non-null, copies of each corner and edge, with their matrices,
 * are stored for shadow drawing. All the fields are scratch state reused on every call, so calls
 * on one instance must not overlap.
 */
package shape.path

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import com.bumptech.glide.c_2
import com.google.android.gms.internal.ads.pr0
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max

class ShapeCornerPathBuilder {
    /**
     * One slot per corner, indexed 0 top right, 1 bottom right, 2 bottom left, 3 top left;
     * matching indices in the two matrix arrays belong to the same corner.
     */
    val cornerPaths = Array(4) { ShapePath() }
    val edgeMatrices = Array(4) { Matrix() }
    val transformMatrices = Array(4) { Matrix() }
    val tempPoint = PointF()
    val interiorPath = Path()
    val rectPath = Path()
    val tempCornerPath = ShapePath()
    val tempPoints = FloatArray(2)
    val tempEdgePoints = FloatArray(2)
    val tempEdgePath = Path()
    val boundsPath = Path()
    val hasEdgeClipping = true

    fun buildShapePath(
        shapeAppearanceModel: ShapeAppearanceModel,
        interpolation: Float,
        bounds: RectF,
        callback: c_2?,
        pathToFill: Path
    ) {
        // All three paths are cleared at the start, so nothing from a previous build carries over.
        pathToFill.rewind()
        interiorPath.rewind()
        rectPath.rewind()
        // `rectPath` is the plain bounds rectangle, used in the difference step for edges that
        // cross a corner.
        rectPath.addRect(bounds, Path.Direction.CW)
        val pathSpec = pr0(
            shapeAppearanceModel, interpolation, bounds, callback, pathToFill
        )
        val appearanceModel = pathSpec.c as ShapeAppearanceModel
        for (index in 0..3) {
            // The index-to-corner mapping here must stay in the same clockwise order as the
            // translation points set below.
            val cornerSize = when (index) {
                1 -> appearanceModel.bottomRightCornerSize
                2 -> appearanceModel.bottomLeftCornerSize
                3 -> appearanceModel.topLeftCornerSize
                else -> appearanceModel.topRightCornerSize
            }
            val cornerTreatment = when (index) {
                1 -> appearanceModel.bottomRightCorner
                2 -> appearanceModel.bottomLeftCorner
                3 -> appearanceModel.topLeftCorner
                else -> appearanceModel.topRightCorner
            }
            val cornerPath = cornerPaths[index]
            cornerTreatment.f(interpolation, cornerSize.getCornerSize(bounds), cornerPath)

            // Each corner is rotated a quarter turn per index, wrapping at 4: index 0 gives 90°, 1
            // gives 180°, 2 gives 270° and 3 gives 0°.
            val angle = (((index + 1) % 4) * 90).toFloat()
            edgeMatrices[index].reset()

            // Corners go clockwise starting at the top right
            when (index) {
                0 -> tempPoint.set(bounds.right, bounds.top)
                1 -> tempPoint.set(bounds.right, bounds.bottom)
                2 -> tempPoint.set(bounds.left, bounds.bottom)
                else -> tempPoint.set(bounds.left, bounds.top)
            }

            edgeMatrices[index].setTranslate(tempPoint.x, tempPoint.y)
            edgeMatrices[index].preRotate(angle)

            tempPoints[0] = cornerPaths[index].endX
            tempPoints[1] = cornerPaths[index].endY
            edgeMatrices[index]!!.mapPoints(tempPoints)

            // The edge frame starts where the corner ends in bounds coordinates and uses the
            // corner's rotation, so an edge drawn along the local x axis leaves that corner in the
            // right direction.
            transformMatrices[index].reset()
            transformMatrices[index].setTranslate(
                tempPoints[0], tempPoints[1]
            )
            transformMatrices[index]!!.preRotate(angle)
        }

        for (cornerIndex in 0..3) {
            tempPoints[0] = cornerPaths[cornerIndex].startX
            tempPoints[1] = cornerPaths[cornerIndex].startY

            edgeMatrices[cornerIndex]!!.mapPoints(tempPoints)

            // Only the first corner starts a subpath; every later corner is joined by a line from
            // where the previous edge stopped.
            if (cornerIndex == 0) {
                pathToFill.moveTo(tempPoints[0], tempPoints[1])
            } else {
                pathToFill.lineTo(tempPoints[0], tempPoints[1])
            }
            cornerPaths[cornerIndex].applyToPath(edgeMatrices[cornerIndex], pathToFill)

            if (callback != null) {
                (callback.b_4 as ShapeShadowState).edgeClipBits.set(cornerIndex, false)
                val cornerPath = cornerPaths[cornerIndex]
                cornerPath.addConnectingShadow(cornerPath.endShadowAngle)
                (callback.b_4 as ShapeShadowState).cornerShapes[cornerIndex] = ShapePathEdge(
                    ArrayList(cornerPaths[cornerIndex]!!.operations),
                    Matrix(edgeMatrices[cornerIndex])
                )
            }

            // The index wraps from 3 to 0, so the last edge runs from the top left back to the top
            // right.
            val nextCornerIndex = (cornerIndex + 1) % 4

            tempPoints[0] = cornerPaths[cornerIndex].endX
            tempPoints[1] = cornerPaths[cornerIndex].endY
            edgeMatrices[cornerIndex]!!.mapPoints(tempPoints)

            tempEdgePoints[0] = cornerPaths[nextCornerIndex].startX
            tempEdgePoints[1] = cornerPaths[nextCornerIndex].startY
            edgeMatrices[nextCornerIndex]!!.mapPoints(tempEdgePoints)

            val distance = hypot(
                (tempPoints[0] - tempEdgePoints[0]).toDouble(),
                (tempPoints[1] - tempEdgePoints[1]).toDouble()
            ).toFloat()

            // The edge is shortened by 0.001 and floored at 0. Coincident points therefore give a
            // zero-length edge, and a 40-unit gap gives 39.999.
            val clamped = max(distance - 0.001f, 0.0f)

            val cornerPathLength = if (cornerIndex == 1 || cornerIndex == 3) {
                abs(bounds.centerX() - tempPoints[0])
            } else {
                abs(bounds.centerY() - tempPoints[1])
            }

            tempCornerPath.reset(0.0f, 270.0f, 0.0f)

            // The edge between two corners is a straight line
            tempCornerPath.lineTo(clamped, 0.0f)
            tempEdgePath.reset()
            tempCornerPath.applyToPath(transformMatrices[cornerIndex], tempEdgePath)

            // Whether the edge overlaps either neighbouring corner decides which path it joins.
            // Note that `intersectsEdge` replaces `tempEdgePath` with that overlap.
            if (hasEdgeClipping && (intersectsEdge(tempEdgePath, cornerIndex) || intersectsEdge(
                    tempEdgePath,
                    nextCornerIndex
                ))
            ) {
                tempEdgePath.op(tempEdgePath, rectPath, Path.Op.DIFFERENCE)
                tempPoints[0] = tempCornerPath.startX
                tempPoints[1] = tempCornerPath.startY
                transformMatrices[cornerIndex].mapPoints(tempPoints)
                // The overlapping edge starts its own subpath in `interiorPath` at the edge's
                // mapped start instead of continuing the outline.
                interiorPath.moveTo(tempPoints[0], tempPoints[1])
                tempCornerPath.applyToPath(transformMatrices[cornerIndex], interiorPath)
            } else {
                // Otherwise the edge continues the main outline from the current corner's end.
                tempCornerPath.applyToPath(transformMatrices[cornerIndex], pathToFill)
            }

            if (callback != null) {
                (callback.b_4 as ShapeShadowState).edgeClipBits.set(cornerIndex + 4, false)
                tempCornerPath.addConnectingShadow(tempCornerPath.endShadowAngle)
                (callback.b_4 as ShapeShadowState).edgeShapes[cornerIndex] = ShapePathEdge(
                    ArrayList(tempCornerPath!!.operations),
                    Matrix(transformMatrices[cornerIndex])
                )
            }
        }

        pathToFill.close()
        interiorPath.close()
        // The union runs only when at least one edge was routed to `interiorPath`.
        if (!interiorPath.isEmpty) {
            pathToFill.op(interiorPath, Path.Op.UNION)
        }
    }

    /**
     * Draws corner `i` with its edge matrix into `boundsPath` and intersects `path` with it in
     * place, so the caller's path afterwards holds only the overlap. The result is true when the
     * bounds of that overlap are non-empty.
     */
    fun intersectsEdge(path: Path, i: Int): Boolean {
        boundsPath.reset()
        cornerPaths[i].applyToPath(edgeMatrices[i], boundsPath)
        val rectF = RectF()
        path.computeBounds(rectF, true)
        boundsPath.computeBounds(rectF, true)
        path.op(boundsPath, Path.Op.INTERSECT)
        path.computeBounds(rectF, true)
        return !rectF.isEmpty || (rectF.width() > 1.0f && rectF.height() > 1.0f)
    }
}
