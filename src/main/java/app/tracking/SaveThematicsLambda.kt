/*
 * Reloads the opt-ins, then clears the Batch user tag collection "thematics_optins". It refills
 * the collection with the push codes of enabled opt-ins only, so disabled ones drop out, and saves
 * the edit.
 */
package app.tracking

import com.batch.android.Batch

class SaveThematicsLambda(
    private val repository: PushOptInManager,
) {
    suspend operator fun invoke() {
        repository.loadPushOptIns()
        val batchEditor = Batch.User.editor()
        batchEditor.clearTagCollection("thematics_optins")
        repository.optIns.filter { it.isOn }.forEach {
            batchEditor.addTag("thematics_optins", it.pushCode)
        }
        batchEditor.save()
    }
}
