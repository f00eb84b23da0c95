package app.playback

/** Groups of media sources, one of them current. */
class MediaSourceHolder(private val groups: List<Group>) {
    /**
     * No bounds check: an index outside groups makes currentGroup throw IndexOutOfBoundsException.
     */
    var currentIndex = 0

    fun currentGroup(): Group = groups[currentIndex]

    class Group(@JvmField val items: List<Any?>)
}
