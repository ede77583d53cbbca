/*
 * Holds a file name, serializer, lock, and volatile cached store, initially null.
 */
package app.settings.datastore

class DataStoreHolder(
    val fileName: String,
    corruptionHandler: a5.a_2?,
    lazyListBuilder: pa.k_2?,
    val serializer: id.w_2?,
) {
    val lock = Any()

    @Volatile
    var cachedDataStore: i1.c_2? = null
}
