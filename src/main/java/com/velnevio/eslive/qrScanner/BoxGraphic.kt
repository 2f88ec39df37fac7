package com.velnevio.eslive.qrScanner

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

/**
 * Draws the given bitmap stretched over the whole canvas, with a fixed square
 * outlined in its center.
 */
class BoxGraphic(overlay: GraphicOverlay?,private val bitmap: Bitmap) : GraphicOverlay.Graphic(overlay) {



  private var rectPaint: Paint

  init {
    rectPaint = Paint()

    rectPaint.color = TEXT_COLOR
    rectPaint.style = Paint.Style.STROKE
    rectPaint.strokeWidth = STROKE_WIDTH

  }

  /** Draw the bitmap and the centered box in the provided canvas.  */
  override fun draw(canvas: Canvas) {


    val centerX = canvas.width / 2
    val centerY = canvas.height / 2
    val size = 100

    // A square 200 px wide centered on the canvas; on 1080x1920 it spans (440, 860) to (640,
    // 1060).
    val rect = Rect(centerX - size, centerY - size, centerX + size, centerY + size)



    // A null source rect takes the whole bitmap, stretched to the canvas without keeping its
    // aspect ratio.
    canvas.drawBitmap(bitmap, null, Rect(0,0,canvas.width,canvas.height), null)

    // Drawn after the bitmap so the box stays on top.
    canvas.drawRect(rect, rectPaint)

  }

  companion object {
    private const val TEXT_COLOR = Color.WHITE
    private const val TEXT_SIZE = 54.0f
    private const val STROKE_WIDTH = 4.0f
  }
}
