/*
 * Packs the arguments of the question destination, a task id and a ScavengerHunt that may be null,
 * into a Bundle and restores them from one. toBundle and fromBundle share the literal keys
 * "taskId" and "scavengerHunt", so renaming one key means changing both methods. An empty bundle
 * yields QuestionFragmentArgs("0", null).
 */
package com.velnevio.eslive.ui.scavengerHunt.question

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.velnevio.eslive.data.models.scavengerHunt.ScavengerHunt
import java.io.Serializable

data class QuestionFragmentArgs(
    val taskId: String = "0",
    val scavengerHunt: ScavengerHunt? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("taskId", this.taskId)
        // Parcelable is checked first, so a type that implements both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(ScavengerHunt::class.java)) {
            result.putParcelable("scavengerHunt", this.scavengerHunt as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ScavengerHunt::class.java)) {
            result.putSerializable("scavengerHunt", this.scavengerHunt as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuestionFragmentArgs {
            val classLoader = QuestionFragmentArgs::class.java.classLoader
            bundle.setClassLoader(classLoader)
            var taskId = "0"
            // If "taskId" is present but null, the method throws IllegalArgumentException; it is
            // not treated like an absent key.
            if (bundle.containsKey("taskId")) {
                val value = bundle.getString("taskId")
                    ?: throw IllegalArgumentException("Argument \"taskId\" is marked as non-null but was passed a null value.")
                taskId = value
            }

            var scavengerHunt: ScavengerHunt? = null
            if (bundle.containsKey("scavengerHunt")) {
                if (Parcelable::class.java.isAssignableFrom(ScavengerHunt::class.java) || Serializable::class.java.isAssignableFrom(
                        ScavengerHunt::class.java
                    )
                ) {
                    // The cast throws ClassCastException if the key holds a value of another type.
                    // A stored null gives null.
                    scavengerHunt = bundle.get("scavengerHunt") as ScavengerHunt?
                } else {
                    throw UnsupportedOperationException(ScavengerHunt::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

            return QuestionFragmentArgs(taskId, scavengerHunt)
        }
    }
}
