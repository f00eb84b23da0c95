package app.extractor

/** A media container extractor. */
interface MediaExtractor
