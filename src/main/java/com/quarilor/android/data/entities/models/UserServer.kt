/*
 * Models the user API's JSON as a tree of Moshi data classes: the top object carries
 * authorizations, preferences, profile and subscriptions, and each nested JSON object maps to its
 * own nested class with its own generated adapter. The outer adapter hands each nested value to
 * the adapter of that value's class, so parsing walks the tree top down. Values keep their JSON
 * types: dates stay the strings the server sent, and each @Json name, not the property name, fixes
 * the key read.
 */
package com.quarilor.android.data.entities.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The signed-in user as the user API returns it. Every property is nullable and defaults to null,
 * so a JSON object with any subset of these keys parses.
 */
@JsonClass(generateAdapter = true)
data class UserServer(
    @Json(name = "authorizations") val authorizations: List<String>? = null,
    @Json(name = "preferences") val preferences: Preferences? = null,
    @Json(name = "profile") val profile: Profile? = null,
    @Json(name = "subscriptions") val subscriptions: List<Subscription>? = null,
) {

    @JsonClass(generateAdapter = true)
    data class Preferences(
        @Json(name = "editions") val editions: List<Edition>? = null,
        @Json(name = "newsletters") val newsletters: List<String>? = null,
        @Json(name = "pushs") val pushPreferences: List<String>? = null,
        @Json(name = "topics") val topics: List<Topic>? = null,
    ) {

        /**
         * One edition entry; code and label are each null when their key is missing or JSON null.
         */
        @JsonClass(generateAdapter = true)
        data class Edition(
            @Json(name = "code") val code: String? = null,
            @Json(name = "label") val label: String? = null,
        )

        /**
         * A followed topic; order must be a JSON integer when present, since Moshi's Int adapter
         * rejects a value such as 2.5 with a JsonDataException that fails the whole user parse.
         */
        @JsonClass(generateAdapter = true)
        data class Topic(
            @Json(name = "insee_code") val inseeCode: String? = null,
            @Json(name = "name") val name: String? = null,
            @Json(name = "order") val order: Int? = null,
            @Json(name = "path") val path: String? = null,
        )
    }

    /**
     * Java callers read these properties as fields, hence JvmField.
     */
    @JsonClass(generateAdapter = true)
    data class Profile(
        @Json(name = "address") @JvmField val address: Address? = null,
        @Json(name = "billing_address") @JvmField val billingAddress: BillingAddress? = null,
        @Json(name = "company") @JvmField val company: String? = null,
        @Json(name = "email") @JvmField val email: String? = null,
        @Json(name = "email_hash") @JvmField val emailHash: String? = null,
        @Json(name = "email_status") @JvmField val emailStatus: Int? = null,
        @Json(name = "first_name") @JvmField val firstName: String? = null,
        @Json(name = "first_subscription_date") @JvmField val firstSubscriptionDate: String? = null,
        @Json(name = "id_sso") @JvmField val idSso: String? = null,
        @Json(name = "id_fenteno") @JvmField val idFenteno: String? = null,
        @Json(name = "id_tracking") @JvmField val idTracking: String? = null,
        @Json(name = "is_cancelled_subscriber") @JvmField val isCancelledSubscriber: Boolean? = null,
        @Json(name = "is_anonymous_subscriber") @JvmField val isAnonymousSubscriber: Boolean? = null,
        @Json(name = "is_subscriber") @JvmField val isSubscriber: Boolean? = null,
        @Json(name = "last_name") @JvmField val lastName: String? = null,
        @Json(name = "nickname") @JvmField val nickname: String? = null,
        @Json(name = "phone") @JvmField val phone: String? = null,
        @Json(name = "registration_date") @JvmField val registrationDate: String? = null,
        @Json(name = "registration_origin") @JvmField val registrationOrigin: String? = null,
        @Json(name = "subscriber_type") @JvmField val subscriberType: String? = null,
        @Json(name = "subscription_type") @JvmField val subscriptionType: String? = null,
        @Json(name = "title") @JvmField val title: String? = null,
    ) {

        // Postal address read from "address"; zipCode is a string, so a code such as "01000" keeps
        // its leading zero.
        @JsonClass(generateAdapter = true)
        data class Address(
            @Json(name = "city") val city: String? = null,
            @Json(name = "country") val country: String? = null,
            @Json(name = "street") val street: String? = null,
            @Json(name = "zip_code") val zipCode: String? = null,
        )

        // Same four keys as Address but a separate type, read from "billing_address"; changing one
        // class leaves the other's parsing as it is.
        @JsonClass(generateAdapter = true)
        data class BillingAddress(
            @Json(name = "city") val city: String? = null,
            @Json(name = "country") val country: String? = null,
            @Json(name = "street") val street: String? = null,
            @Json(name = "zip_code") val zipCode: String? = null,
        )
    }

    /**
     * One subscription of the list; startDate and endDate stay raw strings that callers must parse
     * themselves, and a missing payment object leaves payment null.
     */
    @JsonClass(generateAdapter = true)
    data class Subscription(
        @Json(name = "code") val code: String? = null,
        @Json(name = "description") val description: String? = null,
        @Json(name = "end_date") val endDate: String? = null,
        @Json(name = "label") val label: String? = null,
        @Json(name = "pack") val pack: String? = null,
        @Json(name = "payment") val payment: Payment? = null,
        @Json(name = "start_date") val startDate: String? = null,
        @Json(name = "type") val type: String? = null,
    ) {

        /**
         * nextAmount is a Double, so a JSON integer such as 12 reads as 12.0.
         */
        @JsonClass(generateAdapter = true)
        data class Payment(
            @Json(name = "card_expiration") val cardExpiration: String? = null,
            @Json(name = "last_status") val lastStatus: String? = null,
            @Json(name = "mode") val mode: String? = null,
            @Json(name = "next_amount") val nextAmount: Double? = null,
            @Json(name = "next_date") val nextDate: String? = null,
        )
    }
}
