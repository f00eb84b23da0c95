/*
 * An empty MediaExtractor implementation that is distinguished only by its class.
 */
package app.extractor.fallback

import app.extractor.MediaExtractor

class FallbackExtractor : MediaExtractor
