// Stand-in for outside code (media library): load event info.
package i0

class t
