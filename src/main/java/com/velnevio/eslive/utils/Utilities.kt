/*
 * Helpers for QR payloads and colours: Base64 encoding and decoding, scaling a colour's alpha, and
 * parsing a decoded payload split on "|" into a QRModel of message, points, detail, logo and icon.
 */
package com.velnevio.eslive.utils

import android.graphics.Color
import android.util.Base64

import com.velnevio.eslive.model.QRModel

import java.nio.charset.Charset

import kotlin.math.roundToInt

class Utilities {

    companion object {

        fun decodeQR(value: String): String {
            // Bytes are read in the platform default charset; malformed Base64 throws
            // IllegalArgumentException.
            return String(Base64.decode(value, Base64.DEFAULT), Charset.defaultCharset())
        }

        fun encodeQR(decval: ByteArray): String {
            // DEFAULT breaks the output into lines and ends it with a newline.
            return Base64.encodeToString(decval, Base64.DEFAULT)
        }

        fun adjustAlpha(color: Int, factor: Float): Int {
            // Only alpha changes: alpha 200 with factor 0.5 gives 100, and red, green and blue are
            // kept.
            val alpha = (Color.alpha(color) * factor).roundToInt()
            val red = Color.red(color)
            val green = Color.green(color)
            val blue = Color.blue(color)
            return Color.argb(alpha, red, green, blue)
        }

        fun getColorWithAlpha(color: Int, ratio: Float): Int {
            val alpha = Math.round(Color.alpha(color) * ratio)
            val r: Int = Color.red(color)
            val g: Int = Color.green(color)
            val b: Int = Color.blue(color)
            return Color.argb(alpha, r, g, b)
        }

        fun getQRValues(value: String): QRModel {
            var message: String
            var points: String
            var detail: String
            var logo: String
            var icon: String
            val decodedResult: String
            var fields = listOf<String>()
            points = ""
            detail = ""
            logo = ""
            icon = ""
            message = ""

            try {
                // decode the string
                decodedResult = decodeQR(value)
                fields = decodedResult.split("|")

                // With four or five fields, the third field becomes the logo if it contains "http"
                // and the detail otherwise.
                when (fields.size) {
                    4 -> {
                        if (fields[2].contains("http") || fields[2].contains("https")) {
                            logo = fields[2]
                        } else {
                            detail = fields[2]
                        }
                    }
                    5 -> {
                        if (fields[2].contains("http") || fields[2].contains("https")) {
                            logo = fields[2]
                        } else {
                            detail = fields[2]
                        }
                    }
                }

                // "Hello|10|Find the tree|star" gives message "Hello", points "10", detail "Find
                // the tree", icon "star" and no logo.
                message = fields.first()
                // A payload with no "|" has only one field, so this throws and the catch returns
                // an all-empty model.
                points = fields[1]
                icon = fields.last()

                // the last field holding a link is used as the logo
                for (field in fields) {
                    if (field.contains("http") || field.contains("https")) {
                        logo = field
                    }
                }

            } catch (ex: Exception) {
                return QRModel("", "", "", "", "")
            }

            return QRModel(message, points, detail, logo, icon)
        }

    }

}
