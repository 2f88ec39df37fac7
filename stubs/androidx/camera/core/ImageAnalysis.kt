// Stand-in for CameraX's ImageAnalysis (the camera is a device these machines lack): hands each
// frame of the camera stand-in to the analyzer, on the analyzer's executor.
package androidx.camera.core

import java.util.concurrent.Executor

class ImageAnalysis private constructor() {
    private var executor: Executor? = null
    private var analyzer: Analyzer? = null

    fun interface Analyzer {
        fun analyze(image: ImageProxy)
    }

    class Builder {
        fun build() = ImageAnalysis()
    }

    fun setAnalyzer(executor: Executor, analyzer: Analyzer) {
        this.executor = executor
        this.analyzer = analyzer
    }

    internal fun analyze(image: ImageProxy) {
        val analyzer = analyzer ?: return image.close()
        executor!!.execute { analyzer.analyze(image) }
    }
}
