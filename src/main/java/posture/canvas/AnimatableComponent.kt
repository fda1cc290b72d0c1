/*
 * startAnimation and stopAnimation are built only from the three abstract members. Both clear the
 * extra shapes first, so repeated starts never stack grids, and only startAnimation adds the grid.
 */
package posture.canvas

import shapes.CanvasShape

/**
 * A component that can show extra shapes over its own while an animation runs (the canvas draws
 * them after every component).
 */
interface AnimatableComponent {
    fun shapes(): List<CanvasShape>

    fun clearExtraShapes()

    fun addGridShapes()

    fun startAnimation() {
        clearExtraShapes()
        addGridShapes()
    }

    fun stopAnimation() {
        clearExtraShapes()
    }

    companion object {
        /**
         * Side of the square grid, centred on the component, and of each cell in it (8 cells a
         * side, each in a 20 px slot).
         */
        const val GRID_SIZE = 160f
        /**
         * A 16 px cell in a 20 px slot leaves a 4 px gap.
         */
        const val GRID_CELL_SIZE = 16f
    }
}
