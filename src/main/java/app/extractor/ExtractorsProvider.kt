/*
 * A functional interface that supplies an array of MediaExtractor instances.
 */
package app.extractor

fun interface ExtractorsProvider {
    fun createExtractors(): Array<MediaExtractor>
}
