/*
 * The music catalogue of the backend stand-in, as the video editor's audio picker reads it: the
 * songs that were added to it, their categories and genres (the music tags), and the songs of a
 * category or genre, or all of them (trending), filtered by a search term and paged by
 * continuation token.
 */
package stubs.backend

class Music(private val backend: Backend) : Area {
    class Song(val id: String, val title: String, val artist: String, val category: String, val genre: String, val audioFile: String)

    val songs = ArrayList<Song>()

    fun addSong(title: String, artist: String, category: String, genre: String, audioFile: String) =
        synchronized(backend) { songs += Song(newId(), title, artist, category, genre, audioFile) }

    override fun routes(router: Router) {
        val music = "$API/eightcontentapi/v{version}/music"
        router.on("GET", "$music/tags") { call ->
            call.account
            mapOf("genres" to songs.map { it.genre }.distinct(), "categories" to songs.map { it.category }.distinct())
        }
        router.on("GET", "$music/songs") { call ->
            call.account
            val query = call.request.requestUrl!!
            val category = query.queryParameter("category").orEmpty()
            val genre = query.queryParameter("genre").orEmpty()
            val term = query.queryParameter("q").orEmpty()
            val start = query.queryParameter("continuationToken")?.toIntOrNull() ?: 0
            val size = query.queryParameter("size")?.toIntOrNull() ?: 20
            val found = songs.filter {
                (category.isEmpty() || it.category == category) && (genre.isEmpty() || it.genre == genre) &&
                    (it.title.contains(term, ignoreCase = true) || it.artist.contains(term, ignoreCase = true))
            }
            mapOf(
                "data" to found.drop(start).take(size).map {
                    mapOf("songId" to it.id, "songTitle" to it.title, "artistName" to it.artist, "artistUri" to null, "audioFile" to it.audioFile)
                },
                "continuationToken" to (start + size).takeIf { it < found.size }?.toString()
            )
        }
    }
}
