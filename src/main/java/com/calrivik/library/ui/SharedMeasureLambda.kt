/*
 * Holds measure bodies picked by classId: body 4 measures the child with its width range widened
 * by twenty dp and reports a layout that much narrower, body 5 does the same with height, and any
 * other id returns Unit without measuring anything.
 */
package com.calrivik.library.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

// The measure bodies of SharedComposableLambda (p1 the scope, p2 the child, p3 its constraints).
class SharedMeasureLambda(
    val classId: Byte,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (classId.toInt()) {
            4 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                // Ten dp in pixels at the scope's density, e.g. 20 px at density 2, so the child
                // may take up to 40 px more width.
                val dpPx = with(scope) { 10.dp.roundToPx() }
                val placeable = measurable.measure(
                    (p3 as Constraints).offset(dpPx * 2),
                )
                // With dpPx 20 and a 300 px child, the reported width is 260.
                val width = placeable.width - 2 * dpPx
                return scope.layout(width, placeable.height, emptyMap(), fun Placeable.PlacementScope.() {
                    placeable.place(dpPx, 0)
                })
            }
            5 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val dpPx = with(scope) { 10.dp.roundToPx() }
                val placeable = measurable.measure(
                    (p3 as Constraints).offset(vertical = dpPx * 2),
                )
                val height = placeable.height - 2 * dpPx
                return scope.layout(placeable.width, height, emptyMap(), fun Placeable.PlacementScope.() {
                    placeable.place(0, dpPx)
                })
            }

        }
        return Unit
    }
}
