// Stand-in for outside code (media library's MIDI extension): the extractor.
package androidx.media3.decoder.midi

import app.extractor.MediaExtractor

class MidiExtractor : MediaExtractor
