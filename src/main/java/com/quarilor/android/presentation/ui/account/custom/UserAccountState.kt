/*
 * A card view that shows the signed-in user's account state and fills itself from a user record.
 * The init block reads a starting AccountState from a styled attribute, inflates and binds the
 * layout, styles the card, and then shows that state. setUser later works out a new state from the
 * user, switches the visible groups through setState, and paints the initials, welcome title,
 * email and colours chosen from the subscription. setActions attaches or clears the button
 * listeners. The binding is assigned in init before setState runs, because setState reads it.
 */
package com.quarilor.android.presentation.ui.account.custom

import dimens.toPx

import app.ui.menu.AccountActions
import app.ui.menu.AccountState
import app.ui.menu.SubscriptionDisplay
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.quarilor.android.R
import com.quarilor.android.data.entities.models.UserServer
import app.databinding.ViewAccountUserBinding
import util.toColor
import resources.Styleables
import views.applyBackgroundRes
import views.applyBorder

class UserAccountState(
    context: Context,
    attrs: AttributeSet?
) : CardView(context, attrs) {

    @JvmField
    val binding: ViewAccountUserBinding

    init {
        // Only index 0 of this attribute set is read. When the attribute is absent, the default
        // ordinal gives DISCONNECTED.
        val array = context.obtainStyledAttributes(attrs, Styleables.userAccountState)
        isSaveEnabled = true
        // The stored integer is used as an array index into the enum. It must lie between 0 and
        // the number of constants minus one, or the lookup throws.
        val account = AccountState.values()[array.getInt(0, AccountState.DISCONNECTED.ordinal)]
        // The TypedArray is recycled once the one value has been read, and before the rest of the
        // setup.
        array.recycle()

        // The view is inflated with attachToRoot false and then added by hand. The layout params
        // still come from this card as the parent.
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.view_account_user,
                this,
                false
            )
        addView(view)
        binding = ViewAccountUserBinding.bind(view)

        cardElevation = 0f
        radius = 10f.toPx()
        setCardBackgroundColor(R.color.blueNormal.toColor(context))
        binding.connectionButton.applyBorder(R.color.black.toColor(context))

        // Shows the attribute's state so the card looks right before any setUser call.
        setState(account)
    }

    /**
     * The four groups and the no-name image are all set in every branch, so no earlier state leaks
     * through. mainTitle is written only in the two branches that show the shared
     * disconnected/anonymous group.
     */
    private fun setState(
        account: AccountState
    ) {
        when (account) {
            AccountState.DISCONNECTED -> {
                binding.userConnectedGroup.visibility = View.GONE
                binding.userDisconnectedGroup.visibility = View.VISIBLE
                binding.userAnonymousGroup.visibility = View.GONE
                binding.disconnectedAnonymousCommonGroup.visibility = View.VISIBLE
                binding.userNoNameImage.visibility = View.GONE
                binding.mainTitle.setText(R.string.account_disconnected_title)
            }
            AccountState.CONNECTED -> {
                binding.userConnectedGroup.visibility = View.VISIBLE
                binding.userDisconnectedGroup.visibility = View.GONE
                binding.userAnonymousGroup.visibility = View.GONE
                binding.disconnectedAnonymousCommonGroup.visibility = View.GONE
                binding.userNoNameImage.visibility = View.GONE
            }
            AccountState.CONNECTED_NO_NAME -> {
                binding.userConnectedGroup.visibility = View.VISIBLE
                binding.userDisconnectedGroup.visibility = View.GONE
                binding.userAnonymousGroup.visibility = View.GONE
                binding.disconnectedAnonymousCommonGroup.visibility = View.GONE
                binding.userNoNameImage.visibility = View.VISIBLE
            }
            AccountState.ANONYMOUS -> {
                binding.userConnectedGroup.visibility = View.GONE
                binding.userDisconnectedGroup.visibility = View.GONE
                binding.userAnonymousGroup.visibility = View.VISIBLE
                binding.disconnectedAnonymousCommonGroup.visibility = View.VISIBLE
                binding.userNoNameImage.visibility = View.GONE
                binding.mainTitle.setText(
                    R.string.account_anonymous_title
                )
            }
        }
    }

    fun setActions(
        actions: AccountActions?
    ) {
        // Passing null removes both listeners, so the view no longer holds the previous actions
        // object.
        if (actions == null) {
            binding.connectionButton.setOnClickListener(null)
            binding.forgotPasswordButton.setOnClickListener(null)
        } else {
            binding.connectionButton.setOnClickListener {
                actions.onConnectionClicked(
                )
            }
            binding.forgotPasswordButton.setOnClickListener {
                actions.onForgotPasswordClicked(
                )
            }
        }
    }

    fun setUser(
        user: UserServer?
    ) {

        val connected = user != null
        // A missing user, a missing profile or a null flag all count as false.
        val premium = user?.profile?.isSubscriber
            ?: false
        val anonymous = user?.profile?.isAnonymousSubscriber
            ?: false
        val firstName = user?.profile?.firstName.orEmpty()
        val lastName = user?.profile?.lastName.orEmpty()

        // With both names empty this is a single space, which is blank, so the title at 157 falls
        // back to the unnamed text. With "Ann" and "" it becomes "Ann ", which is trimmed to
        // "Ann".
        val userName = "$firstName $lastName"

        val email = user?.profile?.email
        // Builds the initials from the uppercased first letter of each non-empty name: "ann" and
        // "lee" give "AL", "ann" alone gives "A", and two empty names give "".
        val initials = "${
            if (firstName
                .isEmpty()
            ) "" else firstName[0]
                .uppercaseChar()
        }${
            if (lastName
                .isEmpty()
            ) "" else lastName[0]
                .uppercaseChar()
        }"

        // The anonymous flag is checked before the names. A connected user needs both names
        // non-blank to get CONNECTED, so "Ann" with a blank last name ends in CONNECTED_NO_NAME.
        val state = when (connected) {
            false -> AccountState.DISCONNECTED
            true -> when {
                anonymous -> AccountState.ANONYMOUS
                !firstName.isBlank() && !lastName.isBlank() ->
                    AccountState.CONNECTED
                !firstName.isBlank() && !lastName.isBlank() ->
                    AccountState.ANONYMOUS
                else -> {
                    AccountState.CONNECTED_NO_NAME
                }
            }
        }
        val subscription = when (premium) {
            true -> SubscriptionDisplay.PREMIUM
            false -> SubscriptionDisplay.NONE
        }

        setState(state)
        val title = if (userName.isBlank()) {

            context.getString(R.string.account_connected_welcome_title)
        } else context.getString(
            R.string.account_connected_welcome_title_named,
            userName.trim()
        )
        // Anonymous users keep the base blue card, while everyone else takes the subscription
        // display's colour.
        val color = when {
            anonymous -> R.color.blueNormal
            else -> subscription.colorRes
        }


        binding.userInitials.text = initials
        binding.userWelcomeTitle.text = title
        // The email may be null, in which case the TextView shows no text.
        binding.userEmail.text = email
        setCardBackgroundColor(color.toColor(context))
        val imageBackground = binding.userImageBackground
        // Without a colour of its own, the display keeps the view's current fill colour
        val backgroundColor = subscription.backgroundColorRes
            ?.also { imageBackground.fillColor = it }
            ?: imageBackground.fillColor
        // Reapplies the background with the chosen colour, keeping the view's existing corner
        // radius.
        imageBackground.applyBackgroundRes(
            backgroundColor,
            imageBackground.cornerRadius,
            null
        )
        binding.userInitials.setTextColor(
            subscription.textColorRes.toColor(context)
        )
        binding.userNoNameImage.setImageDrawable(
            ContextCompat.getDrawable(context, subscription.imageRes)
        )
    }
}
