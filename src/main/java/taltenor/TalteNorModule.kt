/*
 * Koin module that the active pledges screen loads while it is open: the pledges page source, the
 * revoke use case and the view model, built per owner.
 */
package taltenor

import app.cache.RevokeAPledgeUseCase
import app.cache.TalteNorRepository
import app.pledge.PledgesCacheViewModel
import com.selvatec.android.constants.ApiVersions
import com.selvatec.android.data.money.ActivePledgeDto
import com.selvatec.android.network.UserApiClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val talteNorModule = module {
    viewModel<PledgesCacheViewModel> { PledgesCacheViewModel(getActivePledges = get(), preferencesCache = get(), revokeAPledgeUseCase = get(), requestsCachePreferences = get(), deletePledgesUseCase = get()) }

    single<TalteNorRepository<ActivePledgeDto>> {
        val api = get<UserApiClient>()
        TalteNorRepository { offset, limit -> api.getActivePledges(ApiVersions.PLEDGE_LIST.version, offset, limit) }
    }

    single<RevokeAPledgeUseCase> { RevokeAPledgeUseCase(get<UserApiClient>()) }
}
