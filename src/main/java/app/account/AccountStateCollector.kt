package app.account

import app.tracking.EmitForwarder
import com.quarilor.android.presentation.ui.account.AccountViewModel

// Collects the account state for as long as the caller's scope lives; never returns.
    internal suspend fun accountStateCollector(
        viewModel: AccountViewModel,

    ): Nothing
    {
        // Forwards every account state through EmitForwarder and ends only by cancellation.
        viewModel.userManager.currentUser.collect(EmitForwarder(viewModel, 2))
    }
