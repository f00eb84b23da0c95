/*
 * A memberless MediaExtractor type, recognized by class checks such as is PrimaryExtractor.
 */
package app.extractor.primary

import app.extractor.MediaExtractor

class PrimaryExtractor : MediaExtractor
