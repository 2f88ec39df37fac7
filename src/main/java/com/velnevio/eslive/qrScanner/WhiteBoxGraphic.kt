package com.velnevio.eslive.qrScanner

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/**
 * The white scan box in the middle of the overlay: an outline while scanning, filled half
 * transparent once a code is found.
 */
class WhiteBoxGraphic(overlay: GraphicOverlay?, found: Boolean) : GraphicOverlay.Graphic(overlay) {
    private val paint = Paint().apply {
        color = Color.WHITE
        strokeWidth = 8.0f
        style = if (found) Paint.Style.FILL_AND_STROKE else Paint.Style.STROKE
        if (found) alpha = 128
    }

    override fun draw(canvas: Canvas) {
        val size = 100f
        canvas.drawRect(canvas.width / 2 - size, canvas.height / 2 - size, canvas.width / 2 + size, canvas.height / 2 + size, paint)
    }
}
