/*
 * Uses one FlowCollector class for two of the view model's flows, chosen by collectorKind. Kind 0
 * gets a favourites list and compares it as text with the stored list. Only when they differ does
 * it store the new list and reload the last requested layout. Any other kind gets a UserServer
 * value and reloads the last layout each time. Both kinds reload only if lastRequest has been set,
 * and both return Unit without suspending.
 */
package app.spotlight;

import com.quarilor.android.data.entities.models.UserServer;
import com.quarilor.android.presentation.ui.spotlight.SpotlightViewModel;

import kotlin.Unit;
import checks.Checks;
import collections.CollectionUtils2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.util.ItemMapper;

import java.util.List;

public final class SpotlightFlowCollector implements FlowCollector {
    /* 0 collects the favorites list, any other value collects user changes. */
    public final int collectorKind;
    public final SpotlightViewModel $viewModel;

    public SpotlightFlowCollector(SpotlightViewModel spotlightViewModel, int collectorKind) {
        this.collectorKind = collectorKind;
        this.$viewModel = spotlightViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.collectorKind) {
            case 0:
                List list = (List) obj;
                List currentFavorites = this.$viewModel.favorites;
                // Both lists are joined with "+", the stored one through FAVORITE_ID_MAPPER and
                // the new one through ARTICLE_ID_MAPPER, and the two strings are compared. A
                // missing stored list counts as "". Because whole strings are compared, the same
                // items in a different order count as a change and trigger a reload.
                if (!Checks.areEqual(currentFavorites != null ? CollectionUtils2.joinToString((Iterable) currentFavorites, "+", null, null, ItemMapper.FAVORITE_ID_MAPPER, 30) : "", CollectionUtils2.joinToString((Iterable) list, "+", null, null, ItemMapper.ARTICLE_ID_MAPPER, 30))) {
                    // The new list is stored before the reload starts, so the layout is rebuilt
                    // with the updated favourites.
                    this.$viewModel.favorites = list;
                    CacheTimestamp cacheTimestamp = this.$viewModel.lastRequest;
                    if (cacheTimestamp != null) {
                        // The cached path, request, refresh flag and layout type are reused, so
                        // the same screen is reloaded and not a different one.
                        SpotlightViewModel.loadLayout$default(this.$viewModel, cacheTimestamp.path, cacheTimestamp.request, cacheTimestamp.refresh, cacheTimestamp.layoutType, null, 16);
                    }
                }
                return Unit.INSTANCE;
            default:
                UserServer userServer = (UserServer) obj;
                CacheTimestamp lastRequest = this.$viewModel.lastRequest;
                if (lastRequest != null) {
                    // The reload here does not depend on the UserServer value.
                    SpotlightViewModel.loadLayout$default(this.$viewModel, lastRequest.path, lastRequest.request, lastRequest.refresh, lastRequest.layoutType, null, 16);
                }
                return Unit.INSTANCE;
        }
    }
}
