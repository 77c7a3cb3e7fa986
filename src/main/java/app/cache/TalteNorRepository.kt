/*
 * Loads one page (offset and limit) of a cached screen's list through the loader it is given. Nothing
 * is kept between calls, so every policy reads the network.
 */
package app.cache

import com.selvatec.android.data.NetworkPolicy
import com.selvatec.android.network.utils.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TalteNorRepository<T>(private val load: suspend (offset: Int, limit: Int) -> T) {

    fun fetch(networkPolicy: NetworkPolicy, offset: Int, limit: Int): Flow<Resource<T>> = flow {
        emit(Resource.Success(load(offset, limit)))
    }
}
