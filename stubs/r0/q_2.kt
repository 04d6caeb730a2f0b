// Stand-in for the bundled camera library's transform helpers.
package r0

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size

object q_2 {
    private val normalized = RectF(-1f, -1f, 1f, 1f)

    // Maps source to target through normalized space, rotating and mirroring on the way.
    @JvmStatic fun a(source: RectF, target: RectF, rotation: Int, mirroring: Boolean) = Matrix().apply {
        setRectToRect(source, normalized, Matrix.ScaleToFit.FILL)
        postRotate(rotation.toFloat())
        if (mirroring) postScale(-1f, 1f)
        postConcat(Matrix().apply { setRectToRect(normalized, target, Matrix.ScaleToFit.FILL) })
    }

    @JvmStatic fun j(size: Size) = RectF(0f, 0f, size.width.toFloat(), size.height.toFloat())
    @JvmStatic fun g(rect: Rect) = Size(rect.width(), rect.height())
    @JvmStatic fun i(rotation: Int, size: Size) = if (Math.floorMod(rotation, 180) == 90) Size(size.height, size.width) else size

    // Aspect ratios match when they agree within a pixel of rounding.
    @JvmStatic fun e(a: Size, b: Size) =
        (a.width + 1f) / (a.height - 1f) >= (b.width - 1f) / (b.height + 1f) &&
            (b.width + 1f) / (b.height - 1f) >= (a.width - 1f) / (a.height + 1f)
}
