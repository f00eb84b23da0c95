/*
 * A MediaExtractor with no members of its own, told apart by its type.
 */
package app.extractor.alternate

import app.extractor.MediaExtractor

class AlternateExtractor : MediaExtractor
