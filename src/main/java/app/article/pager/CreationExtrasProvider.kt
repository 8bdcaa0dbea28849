/*
 * Lazily supplies the activity's default view model creation extras, read from the activity each
 * time it is invoked.
 */
package app.article.pager

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val activity: ComponentActivity,
    private val kind: Int,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
