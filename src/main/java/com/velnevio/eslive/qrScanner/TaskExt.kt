/*
 * Lets Kotlin lambdas be registered as Play services Task listeners that run on a chosen Executor,
 * by wrapping each lambda in the matching listener interface. Each function returns the Task from
 * the underlying call, so registrations can be chained.
 */
package com.velnevio.eslive.qrScanner

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

fun <TResult> Task<TResult>.addOnSuccessListener(executor: Executor,
                                                 listener: (result: TResult) -> Unit): Task<TResult> {

  // The SAM constructor turns the Kotlin function into the Java listener type that the member
  // method accepts.
  return addOnSuccessListener(executor, OnSuccessListener(listener))

}

fun <TResult> Task<TResult>.addOnFailureListener(executor: Executor,
                                                 listener: (result: Exception) -> Unit): Task<TResult> {

  return addOnFailureListener(executor, OnFailureListener(listener))

}

fun <TResult> Task<TResult>.addOnCompleteListener(executor: Executor,
                                                  listener: (result: Task<TResult>) -> Unit): Task<TResult> {

  return addOnCompleteListener(executor, OnCompleteListener(listener))

}


fun <TResult> Task<TResult>.addOnCanceledListener(executor: Executor,
                                                  listener: () -> Unit): Task<TResult> {

  return addOnCanceledListener(executor, OnCanceledListener(listener))

}
