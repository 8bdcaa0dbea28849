/*
 * A card view that shows whether the user has a subscription and, if so, its kind and end date.
 * The init block reads a starting SubscriptionState from a styled attribute, inflates and styles
 * the layout, and applies that state. setState records the state, recolours the card and toggles
 * the none and premium groups. setUser maps the user's SubscriptionType onto those two states,
 * then fills the title and the limit-date text. setActions wires the single button.
 */
package com.quarilor.android.presentation.ui.account.custom

import dimens.toPx

import app.ui.menu.SubscriptionActions
import app.ui.menu.SubscriptionState
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import com.quarilor.android.R
import com.quarilor.android.data.entities.models.UserServer
import com.quarilor.android.domain.models.SubscriptionType
import app.databinding.ViewAccountSubscriptionBinding
import util.toColor
import utils.formatDate
import utils.parseDate
import resources.Styleables
import views.applyBorder

class UserSubscriptionState(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {

    /**
     * Mirrors the last state passed to setState. Assigning it directly does not update the view.
     */
    @JvmField
    var state: SubscriptionState

    @JvmField
    val binding: ViewAccountSubscriptionBinding

    init {
        val array = context.obtainStyledAttributes(attrs, Styleables.userSubscriptionState)
        isSaveEnabled = true
        // Same ordinal lookup as the account card: the attribute value must be a valid
        // SubscriptionState index, and NONE is used when it is absent.
        state = SubscriptionState.values()[array.getInt(0, SubscriptionState.NONE.ordinal)]
        array.recycle()

        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.view_account_subscription,
                this,
                false
            )
        addView(view)
        binding = ViewAccountSubscriptionBinding.bind(view)

        cardElevation = 0f
        radius = 10f.toPx()
        // This yellow is replaced almost at once, because setState at 249 applies the state's own
        // colour.
        setCardBackgroundColor(R.color.yellowNormal.toColor(context))
        binding.showSubscriptionButton.applyBorder(R.color.black.toColor(context))

        // Makes the button clickable from creation, before setActions attaches any listener.
        binding.showSubscriptionButton.apply {
            isClickable = true
        }

        setState(state)
    }

    private fun setState(
        s: SubscriptionState
    ) {
        state = s
        setCardBackgroundColor(s.colorRes.toColor(context))
        when (state) {
            SubscriptionState.NONE -> {
                binding.noSubscriptionGroup.visibility = View.VISIBLE
                binding.premiumGroup.visibility = View.GONE
            }
            SubscriptionState.PREMIUM -> {
                binding.noSubscriptionGroup.visibility = View.GONE
                binding.premiumGroup.visibility = View.VISIBLE
            }
        }
    }

    fun setActions(
        actions: SubscriptionActions?
    ) {
        if (actions == null) {
            binding.showSubscriptionButton.setOnClickListener(null)
        } else {
            binding.showSubscriptionButton.setOnClickListener { actions.onShowSubscriptionClicked() }
        }
    }

    fun setUser(
        user: UserServer?
    ) {

        // Every type other than NONE shows the premium group. The per-type title below then tells
        // the types apart.
        val type = SubscriptionType.get(user)
        when (type) {
            SubscriptionType.NONE -> setState(SubscriptionState.NONE)
            else -> setState(SubscriptionState.PREMIUM)
        }

        // Only four types have a title. For any other type the title view keeps whatever text it
        // already had.
        val title = when (type) {
            SubscriptionType.INITIAL ->
                R.string.account_subscription_type_initial

            SubscriptionType.PREMIUM ->
                R.string.account_subscription_type_premium

            SubscriptionType.PRINT ->
                R.string.account_subscription_type_print

            SubscriptionType.PRO ->
                R.string.account_subscription_type_pro

            else -> null
        }
        if (title != null) {
            binding.premiumSubscriptionTitle.setText(title)
        }
        // Only the first subscription is read. A null user, an empty list, a missing end date or a
        // date that does not parse all fall through to the no-date text. Otherwise the date is
        // shown as a two-digit day, the full month name and a four-digit year.
        val subtitle = user
            ?.subscriptions
            .orEmpty()
            .firstOrNull()
            ?.endDate
            ?.parseDate()
            ?.formatDate(
                "dd MMMM yyyy"
            )
            ?.let { context.getString(R.string.account_premium_subscription_limit_date, it) }
            ?: context.getString(R.string.account_premium_subscription_no_date)
        binding.premiumSubscriptionLimitDate.text = subtitle
    }
}
